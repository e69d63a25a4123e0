/*
 * Handles clicks and check changes from the profile's my-list adapter by working directly on the
 * owning ProfileFragment's list, view model and binding. A parent click stores that item in the
 * view model and posts an RxBus event. A child click starts playback on the IO dispatcher, and its
 * more button opens the actions sheet. Check changes keep the fragment's select-all flag and label
 * in step and rebuild the delete data, and an emptied list triggers a reload through init().
 */
package com.garrovan.streaming.ibg.fragment

import androidx.lifecycle.viewModelScope
import com.garrovan.streaming.ibg.utils.ClassNameHelper
import com.garrovan.streaming.ibg.utils.ListenerMyList
import com.garrovan.streaming.ibg.utils.RxBus
import com.melrebex.revolt.R
import kotlinx.coroutines.launch

internal class MyListListener(private val fragment: ProfileFragment) : ListenerMyList {
    override fun onParentItemClicked(selectedPosition: Int) {
        // The item is stored in the view model before the event is posted; selectedPosition must
        // be a valid index into parentMyList.
        fragment.viewmodel.setCurrentSeriesFilmItem(fragment.parentMyList[selectedPosition])
        RxBus.sendEvent(ClassNameHelper.SeriesFilmFragment)
    }

    override fun onChildItemClicked(parentPosition: Int, childSelectedPosition: Int) {
        val arrSeriesList = fragment.parentMyList[parentPosition].arrSeriesList
        // Throws if the parent has no series list, and both indices must be in range.
        val playlist = arrSeriesList!![childSelectedPosition]
        val response = fragment.parentPlaylistForIndividualVideo(fragment.parentMyList)

        // Playback runs in the view model's scope, so it is cancelled if that view model is
        // cleared before it finishes.
        fragment.viewmodel.viewModelScope.launch(fragment.ioDispatcher) {
            playMyListItem(fragment, playlist, response)
        }
    }

    override fun onChildMoreClicked(parentPosition: Int, childSelectedPosition: Int) {
        val arrSeriesList = fragment.parentMyList[parentPosition].arrSeriesList
        val playlist = arrSeriesList!![childSelectedPosition]
        // Signed-out users see the auth reminder instead of the actions sheet.
        if (fragment.authHelper.isTokenPresent()) {
            UniversalContextActionsFragment.getInstance(playlist, "", true)
                .show(fragment.childFragmentManager, UniversalContextActionsFragment::class.simpleName)

        } else fragment.showAuthReminder()
    }

    override fun onParentRadioCheckedChanged(checked: Boolean, selectedPosition: Int) {
        fragment.isSelectAllMyList = fragment.parentMyList.all { it.isChecked }

        if (fragment.isSelectAllMyList.not()) {
            fragment.binding.selectAllTxt.text = fragment.getString(R.string.select_all)
        } else {
            fragment.binding.selectAllTxt.text = fragment.getString(R.string.unselect_all)
        }
        fragment.prepareMyListDeleteData()
    }

    override fun onChildRadioCheckedChanged(
        checked: Boolean,
        parentPosition: Int,
        childSelectedPosition: Int,
        isAllRatioInnerChecked: Boolean
    ) {
        // The parent's flag is written first so that the all() check below already sees the new
        // value.
        fragment.parentMyList[parentPosition].isChecked = isAllRatioInnerChecked

        fragment.isSelectAllMyList = fragment.parentMyList.all { it.isChecked } && isAllRatioInnerChecked

        if (fragment.isSelectAllMyList.not()) {
            fragment.binding.selectAllTxt.text = fragment.getString(R.string.select_all)
        } else {
            fragment.binding.selectAllTxt.text = fragment.getString(R.string.unselect_all)
        }

        // Redraws only the parent row, so its check mark follows its children.
        fragment.myListAdapter?.notifyItemChanged(parentPosition)
        fragment.prepareMyListDeleteData()
    }

    override fun onChildItemRemoved(parentPosition: Int) {
        // Reloads only once the last item is gone: the progress bar is shown, then init() is
        // called.
        if (fragment.parentMyList.size == 0) {
            fragment.viewmodel.updateProgressBar(true)
            fragment.init()
        }
    }

    override fun onRetryDownload() {
    }
}
