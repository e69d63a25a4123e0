package com.garrovan.streaming.ibg.fragment

import androidx.core.content.ContextCompat
import com.melrebex.revolt.R

/**
 * Function to render the my-list button depending on whether the current playlist is in the user's list.
 */
internal fun UniversalContextActionsFragment.renderMyListState(myListDataResult: List<String>?) {
    // The item counts as in the list when its series title appears in the result.
    val isItemInList = myListDataResult?.any {
        it == UniversalContextActionsFragment.playlist.seriesTitle
    } ?: false
    // A null result counts as not in the list, so the add icon and text are shown.
    if (isItemInList) {
        binding.myListIV.setImageResource(R.drawable.saved_to_my_list)
        binding.myListTV.text = ContextCompat.getString(requireContext(), R.string.added_to_mylist)
        // Only this branch writes inMyList; the other branch leaves its previous value.
        UniversalContextActionsFragment.playlist.inMyList = true
    } else {
        binding.myListIV.setImageResource(R.drawable.add_my_list_icon)
        binding.myListTV.text = ContextCompat.getString(requireContext(), R.string.add_to_mylist)
    }
    binding.myListTV.isEnabled = true
}
