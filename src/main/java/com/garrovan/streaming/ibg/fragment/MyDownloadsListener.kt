/*
 * Handles taps and checkbox changes on the profile screen's downloads list, reading and updating
 * state held on the ProfileFragment it is given. A parent tap opens the series screen, but only
 * when online. A child tap looks up the offline download record on the fragment's IO dispatcher,
 * finds the local video and image paths, and sends a player event through RxBus. Checkbox
 * callbacks recompute the select-all flag, relabel the toggle text and rebuild the delete data.
 * Removal callbacks drop parents that have no children left and reload the screen once the list is
 * empty.
 */
package com.garrovan.streaming.ibg.fragment

import androidx.lifecycle.viewModelScope

import com.garrovan.streaming.ibg.analytics.RevoltAnalyticsManager
import com.garrovan.streaming.ibg.models.IndividualVideoPlayerRxEvent
import com.garrovan.streaming.ibg.utils.ClassNameHelper
import com.garrovan.streaming.ibg.utils.DownloadUtils
import com.garrovan.streaming.ibg.utils.ListenerMyList
import com.garrovan.streaming.ibg.utils.RxBus
import com.melrebex.revolt.R

import kotlinx.coroutines.launch

class MyDownloadsListener(private val fragment: ProfileFragment) : ListenerMyList {

    override fun onParentItemClicked(selectedPosition: Int) {
        // Nothing happens while offline. The chosen parent is stored on the view model before the
        // navigation event is sent, so the series screen can read it.
        if (fragment.networkTracker.isOnline) {
            fragment.viewmodel.setCurrentSeriesFilmItem(fragment.parentDownloadList[selectedPosition])
            RxBus.sendEvent(ClassNameHelper.SeriesFilmFragment)
        }
    }

    override fun onChildItemClicked(parentPosition: Int, childSelectedPosition: Int) {
        // The parent playlist is built from the whole download list on the calling thread, before
        // the coroutine starts.
        val response =
            fragment.parentPlaylistForIndividualVideo(fragment.parentDownloadList)
        val selectedItem =
            fragment.parentDownloadList[parentPosition].arrSeriesList!![childSelectedPosition]
        fragment.viewmodel.viewModelScope.launch(fragment.ioDispatcher) {
            val downloadEntry =
                selectedItem.mediaid?.let { mediaId ->
                    fragment.revoltDB1.getRevoltDAO().getOfflineDownloadEntryById(mediaId)
                }
            // The coroutine returns without sending anything if the item has no media id, has no
            // stored entry, or no path is found for its download id.
            val filePath =
                downloadEntry?.let { entry ->
                    DownloadUtils.getFilePathByDownloadId(
                        fragment.requireActivity(),
                        downloadId = entry.downloadId
                    )
                } ?: return@launch
            // The image is optional: a missing image download id only leaves imagePath null.
            val imagePath =
                downloadEntry?.imageDownloadId?.let { imageDownloadId ->
                    DownloadUtils.getFilePathByDownloadId(
                        fragment.requireActivity(),
                        downloadId = imageDownloadId,
                    )
                }
            val rxEvent =
                IndividualVideoPlayerRxEvent(
                    parentPlaylist = response.playlist,
                    currentVideoPlaylistItem = null,
                    videoPath = filePath.toString(),
                    isDownload = true,
                    imagePath = imagePath?.toString(),
                    mediaId = selectedItem.mediaid,
                )
            RevoltAnalyticsManager.sendListVideoTapAnalyticsData(
                fragment.requireContext(),
                screenName = "Profile Screen",
                selectedPlaylist = selectedItem,
                tabName = "Downloads Tab",
            )
            // The event data is sent before the event that opens the player activity.
            RxBus.sendDataForIndividualVideo(rxEvent)
            RxBus.sendEvent(ClassNameHelper.IndividualVideoActivity)
        }
    }

    override fun onChildMoreClicked(parentPosition: Int, childSelectedPosition: Int) {
        val selectedItem = fragment.parentDownloadList[parentPosition].arrSeriesList!![childSelectedPosition]
        // Without a token, the context menu is not shown and the user gets the auth reminder
        // instead.
        if (fragment.authHelper.isTokenPresent()) {
            UniversalContextActionsFragment.getInstance(
                playlistItem = selectedItem,
                callingClassName = "",
            ).show(
                fragment.childFragmentManager,
                UniversalContextActionsFragment::class.simpleName,
            )
        } else {
            fragment.showAuthReminder()
        }
    }

    override fun onParentRadioCheckedChanged(checked: Boolean, selectedPosition: Int) {
        // The flag is true only when every parent is checked. An empty list also gives true,
        // because all() on an empty list returns true.
        fragment.isSelectAllDownloads = fragment.parentDownloadList.all { it.isChecked }

        fragment.binding.selectAllTxt.text =
                if (fragment.isSelectAllDownloads) (fragment.getString(R.string.unselect_all)) else (fragment.getString(
                    R.string.select_all
                ))

        fragment.prepareDownloadsDeleteData()
    }

    override fun onChildRadioCheckedChanged(
        checked: Boolean,
        parentPosition: Int,
        childSelectedPosition: Int,
        isAllRatioInnerChecked: Boolean,
    ) {
        // The parent's check state follows whether all of its children are checked.
        fragment.parentDownloadList[parentPosition].isChecked = isAllRatioInnerChecked
        fragment.isSelectAllDownloads = fragment.parentDownloadList.all { it.isChecked } && isAllRatioInnerChecked

       fragment.binding.selectAllTxt.text =
               if (fragment.isSelectAllDownloads) (fragment.getString(R.string.unselect_all)) else (fragment.getString(
                   R.string.select_all
               ))
        // Rebinds the parent row so that its checkbox shows the new state.
        fragment.myDownloadListAdapter?.notifyItemChanged(parentPosition)
        fragment.prepareDownloadsDeleteData()
    }

    override fun onChildItemRemoved(parentPosition: Int) {
        // A parent whose child list is null is kept, because a null size never equals 0.
        if (fragment.parentDownloadList[parentPosition].arrSeriesList?.size == 0) {
            fragment.myDownloadListAdapter?.removeItem(parentPosition)
        }
        // Once no parents remain, the progress bar is shown and the fragment reloads through init.
        if (fragment.parentDownloadList.size == 0) {
            fragment.viewmodel.updateProgressBar(true)
            fragment.init()
        }
    }

    override fun onRetryDownload() {
        // A retry rebuilds the downloads adapter.
        fragment.setMyDownloadsAdapter()
    }
}
