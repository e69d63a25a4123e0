/*
 * Runs the Discover screen: a two-column grid of all TV shows, plus a playlist search whose
 * results replace the grid. Both lists come from the activity-scoped MainViewModel. The show list
 * is fetched once and reused, and search results arrive through discoverLiveData, whose observer
 * rebuilds the results list in init. Typing more than two characters starts a search, and taps on
 * tiles or results become RxBus events that open other screens. isQuerySubmitted and searchQuery
 * are shared between the query listener and the result tap handler, so a result tap can log the
 * search when the keyboard submit was never used.
 */
package com.garrovan.streaming.ibg.fragment

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrovan.streaming.ibg.RevoltApplication
import com.garrovan.streaming.ibg.activity.MainActivity
import com.garrovan.streaming.ibg.adapter.DiscoveryAdapter
import com.garrovan.streaming.ibg.adapter.DiscoveryAllTvShowsAdapter
import com.garrovan.streaming.ibg.analytics.RevoltAnalyticsManager
import com.garrovan.streaming.ibg.interfaces.OnBottomNavigationClickListener
import com.garrovan.streaming.ibg.models.IndividualVideoPlayerRxEvent
import com.garrovan.streaming.ibg.models.api_models.JWPlaylistResponse
import com.garrovan.streaming.ibg.models.api_models.Playlist
import com.garrovan.streaming.ibg.utils.AuthHelper
import com.garrovan.streaming.ibg.utils.ClassNameHelper
import com.garrovan.streaming.ibg.utils.Listener
import com.garrovan.streaming.ibg.utils.NetworkTracker
import com.garrovan.streaming.ibg.utils.RxBus
import com.garrovan.streaming.ibg.utils.ToastUtil
import com.garrovan.streaming.ibg.viewmodels.MainViewModel
import com.melrebex.revolt.R
import com.melrebex.revolt.databinding.FragmentDiscoverBinding
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Acts as the click listener for the all-shows adapter (onItemClick), for bottom navigation
 * reselection (scrollToTopOnNavItemClick) and for network changes, whose handler is empty.
 */
class DiscoverFragment : Fragment(), DiscoveryAllTvShowsAdapter.OnAllTvShowClicked, OnBottomNavigationClickListener,
    NetworkTracker.NetworkStatusChangedListener {

    /**
     * Filled by the inject call in onCreateView, which must run before onMoreClicked reads it.
     */
    @Inject
    lateinit var authHelper: AuthHelper

    private lateinit var binding: FragmentDiscoverBinding
    /**
     * Scoped to the activity, so the loaded show list and search results outlive this fragment's
     * view; that is what lets getAllTvShow skip a second fetch.
     */
    private val viewmodel: MainViewModel by activityViewModels()
    private lateinit var networkTracker: NetworkTracker
    /**
     * Set true by a keyboard submit, and reset by a new query longer than two characters and after
     * each result tap; while false, a result tap sends the search analytics event itself.
     */
    var isQuerySubmitted: Boolean = false
    /**
     * Holds the last query longer than two characters, for the analytics event sent on a result
     * tap.
     */
    var searchQuery: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (requireActivity().application as RevoltApplication).applicationComponent.inject(this)
        // Every later binding access depends on this assignment, since the property is lateinit.
        binding = FragmentDiscoverBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new tracker is created for each view and unregistered in onDestroyView.
        networkTracker = NetworkTracker(requireContext(), this)

        // When offline at view creation, the destination id is flagged and the no-connection
        // screen is requested, but setup below still runs.
        if (!networkTracker.isOnline) {
            MainActivity.setFlag(R.id.discover)
            RxBus.sendEvent(ClassNameHelper.NoConnectionFragment)
        }


        // The coroutine resumes after setEventHandler has installed the listeners, so setQuery("")
        // calls queryChange with "": online, that hides the grid and logs a video_searched event,
        // and hideSearchScreenElements then shows the grid again. lifecycleScope follows the
        // fragment, not its view.
        if(viewmodel.allTvShowListData.value != null) {
            lifecycleScope.launch {
                delay(100)
                binding.searchView.setQuery("", false)
                binding.searchView.clearFocus()
                binding.searchView.setIconified(true)
                hideSearchScreenElements()
            }
        }

        //build bundle for analytics event
        val bundle: Bundle = Bundle()
        bundle.putString("search", "search")
        RevoltApplication.revoltApp!!.setAnalyticsEvents("search", bundle)


        // Stays on until either branch of getAllTvShow turns it off.
        viewmodel.updateProgressBar(true)
        // Registers the discoverLiveData observer before the show list is requested.
        setEventHandler()
        getAllTvShow()
    }

    private fun getAllTvShow() {
        binding.recyclerViewAllTvShow.layoutManager = GridLayoutManager(context, 2)
        // A null list or a null or empty playlist triggers a fetch. The observer exists only on
        // this branch, so later changes to allTvShowListData go unobserved when the cached branch
        // is taken. A null emission only hides the progress bar.
        if(viewmodel.allTvShowListData.value?.playlist.isNullOrEmpty()) {
            viewmodel.fetchAllTvShows("M9qM1nwb")
            viewmodel.allTvShowListData.observe(viewLifecycleOwner) {
                viewmodel.updateProgressBar(false)
                if (it != null) {
                    binding.recyclerViewAllTvShow.adapter = DiscoveryAllTvShowsAdapter(it, this)
                }
            }
        } else {
            viewmodel.updateProgressBar(false)
            // This branch needs a non-empty playlist, which implies a non-null value, so the !!
            // cannot throw here.
            binding.recyclerViewAllTvShow.adapter = DiscoveryAllTvShowsAdapter(viewmodel.allTvShowListData.value!!, this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-shows the grid whenever shows are loaded, without checking whether a search is on
        // screen.
        if(!viewmodel.allTvShowListData.value?.playlist.isNullOrEmpty()) {
            binding.secondaryTitle.visibility = View.VISIBLE
            binding.recyclerViewAllTvShow.visibility = View.VISIBLE
        }
    }

    private fun setEventHandler() {
        // Despite its name, this is the whole SearchView, not its icon.
        val searchIcon = binding.searchView
        //set color for search icon
        val searchIconImg: ImageView =
            searchIcon.findViewById(androidx.appcompat.R.id.search_mag_icon)!!
        searchIconImg.setColorFilter(
            ContextCompat.getColor(
                requireActivity(),
                R.color.bottom_nav_unselected_item_color
            ), PorterDuff.Mode.SRC_IN
        )

        //clear and collapse the search field when its close icon is tapped
        val searchCloseIcon: ImageView =
            searchIcon.findViewById(androidx.appcompat.R.id.search_close_btn)!!

        // The list of all shows is restored here. Pushing null clears the held results; the
        // observer's init(null) runs afterwards and only adds an empty result list.
        searchCloseIcon.setOnClickListener {
            val context = requireContext()
            RevoltAnalyticsManager.sendCancelButtonTapEvent(context, "Clear Search Field", "Discover Screen")
            binding.errorTitleTxt.isVisible = false
            binding.errorSubTitleTxt.isVisible = false
            binding.secondaryTitle.text = null
            hideKeyboard(binding.searchView)
            searchIcon.setQuery("", false)
            searchIcon.setIconified(true)
            viewmodel.updateDiscoverLiveData(null)
            hideSearchScreenElements()
        }

        // Only gaining focus is handled: the grid and title hide and the cancel text appears.
        // Losing focus changes nothing.
        binding.searchView.setOnQueryTextFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                val context = requireContext()
                RevoltAnalyticsManager.sendFieldTapEvent(context)
                binding.cancelTv.visibility = View.VISIBLE
                binding.recyclerViewAllTvShow.visibility = View.GONE
                binding.secondaryTitle.visibility = View.GONE
            }

        }

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Returning false lets the SearchView also run its default submit handling.
                return querySubmit(query)
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                return queryChange(newText)
            }

        })

        // Runs for every emission, null included, and each run builds a new adapter.
        viewmodel.discoverLiveData.observe(viewLifecycleOwner) {
            init(it)
        }

        binding.cancelTv.setOnClickListener {
            Log.d("Discover:value:", viewmodel.allTvShowListData.value.toString())
            val context = requireContext()
            RevoltAnalyticsManager.sendCancelButtonTapEvent(context, "Search Cancel", "Discover Screen")
            // Restores the grid but leaves discoverLiveData as it is, unlike the close icon.
            hideSearchScreenElements()
        }

    }

    private fun queryChange(newText: String?): Boolean {
        // While offline, every keystroke asks for the no-connection screen and nothing else
        // changes.
        if (networkTracker.isOnline) {

            //build bundle for analytics event
            val bundle: Bundle = Bundle()
            bundle.putString("video_searched", "video_searched")
            // Fires on every text change while online, including the programmatic clears to "".
            RevoltApplication.revoltApp!!.setAnalyticsEvents("video_searched", bundle)

            binding.recyclerViewAllTvShow.visibility = View.GONE
            // The !! throws on a null text. For example, "abc" (3 chars) starts a search, while
            // "ab" (2) hides the results and errors. The results list is shown again only when
            // init receives results.
            if (newText!!.length > 2) {
                isQuerySubmitted = false
                this.searchQuery = newText
                binding.secondaryTitle.text = requireActivity().getString(R.string.search_results)
                viewmodel.searchPlaylist(newText)
            }
            if (newText.length <= 2) {
                binding.recyclerView.visibility = View.GONE
                binding.secondaryTitle.visibility = View.GONE
                binding.errorTitleTxt.isVisible = false
                binding.errorSubTitleTxt.isVisible = false
            }
        } else {
            RxBus.sendEvent(ClassNameHelper.NoConnectionFragment)
        }
        return true
    }

    /**
     * Checks only the results held at the moment of submit; a response that arrives later is
     * handled by init.
     */
    private fun querySubmit(query: String?): Boolean {
        if (networkTracker.isOnline) {
            isQuerySubmitted = true
            if (query != null) {
                val context = requireContext()
                RevoltAnalyticsManager.sendSearchEvent(context, query)
            }
            val searchView = binding.searchView
            hideKeyboard(searchView)
            // The == true test makes a null response or null playlist count as not empty, so no
            // message is shown for it.
            if (viewmodel.discoverLiveData.value?.playlist?.isEmpty() == true) {
                showNoResultsMessage()
                binding.searchView.clearFocus()
            }
        } else {
            val context = requireContext()
            // Offline, a submit shows a toast, whereas a text change requests the no-connection
            // screen.
            ToastUtil.show(context, "No Internet Connection")
        }
        return false
    }

    /**
     * setQuery("") re-enters queryChange, which hides the grid and results while online, so the
     * visibility lines after it must stay in this order to show the grid again.
     */
    private fun hideSearchScreenElements() {
        hideKeyboard(binding.searchView)
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        binding.cancelTv.visibility = View.GONE
        binding.secondaryTitle.visibility = View.VISIBLE
        binding.secondaryTitle.text = requireActivity().getString(R.string.all_tv_show)
        binding.recyclerViewAllTvShow.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
        binding.errorTitleTxt.isVisible = false
        binding.errorSubTitleTxt.isVisible = false
    }

    /**
     * Replaces the results list and title with the two error texts.
     */
    private fun showNoResultsMessage() {
        binding.secondaryTitle.visibility = View.GONE
        binding.errorTitleTxt.visibility = View.VISIBLE
        binding.errorSubTitleTxt.visibility = View.VISIBLE
        binding.errorTitleTxt.text = requireActivity().getString(R.string.we_didnt_find)
        binding.errorSubTitleTxt.text =
            requireActivity().getString(R.string.something_else)
        binding.recyclerView.visibility = View.GONE
    }

    fun hideKeyboard(view: View) {
        val inputMethodManager =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the given view's window token; flag 0 means no hide restrictions.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Receives the latest discoverLiveData value; playList may be null.
     */
    private fun init(playList: JWPlaylistResponse?) {

        binding.recyclerView.apply {
            visibility = View.VISIBLE
            layoutManager = LinearLayoutManager(this.context)
            adapter = DiscoveryAdapter(playList, object : Listener {
                override fun onClick(position: Int) {
                    val playlistItem: Playlist =
                        playList?.playlist!![position]
                    val event =
                        IndividualVideoPlayerRxEvent(
                            playList.playlist,
                            playlistItem
                        )
                    // A tap after typing without a keyboard submit still records the search once,
                    // using searchQuery.
                    if (!isQuerySubmitted) {
                        //Send Search event to analytics
                        val context = requireContext()
                        RevoltAnalyticsManager.sendSearchEvent(context ,searchQuery)
                    }

                    val selectedPlaylist: Playlist = playList.playlist[position]
                    val context = requireContext()
                    RevoltAnalyticsManager.sendSearchResultVideoTapAnalyticsData(context, selectedPlaylist)

                    RxBus.sendDataForIndividualVideo(event)
                    RxBus.sendEvent(ClassNameHelper.IndividualVideoActivity)
                    // Resets the flag, so the next result tap logs the search again unless a new
                    // submit happens.
                    isQuerySubmitted = false
                }

                override fun onMoreClicked(position: Int) {
                    val playlistItem: Playlist? =
                        playList?.playlist?.get(position)

                    // Without a stored token, the sign-in reminder sheet opens instead of the
                    // item's action sheet.
                    if (authHelper.isTokenPresent()) {
                        playlistItem?.let { playlist ->

                            UniversalContextActionsFragment.getInstance(playlist, "")
                                .show(childFragmentManager, UniversalContextActionsFragment::class.java.simpleName)
                        }
                    } else {
                        showAuthReminder()
                    }
                }

            })
        }

        // Only a non-null, empty playlist shows the no-results message; a null response or null
        // playlist takes the else branch and shows the title and list.
        if (playList?.playlist?.isEmpty() == true) {
            showNoResultsMessage()
        } else {
            binding.secondaryTitle.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.VISIBLE
            binding.errorTitleTxt.visibility = View.GONE
            binding.errorSubTitleTxt.visibility = View.GONE
        }

    }

    override fun onItemClick(item: Playlist?) {
        // Analytics are skipped for a null item, but the view model update and navigation event
        // still run.
        item?.let {
            val context = requireContext()
            RevoltAnalyticsManager.sendSeriesTileTapAnalyticsData(context, it)
        }
        viewmodel.setCurrentSeriesFilmItem(item)
        RxBus.sendEvent(ClassNameHelper.SeriesFilmFragment)
    }

    override fun onPause() {
        super.onPause()
        // Clearing the query calls queryChange with "", the same path as the other programmatic
        // clears.
        binding.searchView.setQuery("", false)
    }

    override fun onDestroyView() {
        // Both adapters hold this fragment as their click listener, so they are detached before
        // the view goes.
        binding.recyclerViewAllTvShow.adapter = null
        binding.recyclerView.adapter = null
        networkTracker.unregister()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Clears the shared search results so that the next instance of the screen starts with
        // none. Also turns the progress bar off in case the fetch never delivered.
        viewmodel.updateDiscoverLiveData(null)
        viewmodel.updateProgressBar(false)
        super.onDestroy()
    }

    override fun onNetworkStatusChanged(isOnline: Boolean) {

    }

    override fun scrollToTopOnNavItemClick() {
        // Scrolls only the all-shows grid; the search results list keeps its position.
        binding.recyclerViewAllTvShow.scrollToPosition(0)
    }

    private fun showAuthReminder() {
        // Builds a new reminder sheet on each call and shows it as a child of this fragment.
        val dialogFragment: UniversalAuthReminderBottomSheet = UniversalAuthReminderBottomSheet()
        dialogFragment.show(childFragmentManager, dialogFragment.tag)
    }
}
