/*
 * Builds the home screen: a vertical list of content rows whose header is an auto-advancing
 * carousel of playlist items. onCreateView inflates and injects, then onViewCreated checks
 * connectivity and runs init(). init() shows a one-time password-reset banner, wires scroll
 * analytics and an RxBus refresh subscription, observes the carousel playlist, and then either
 * loads rows through getDataInParallel() or rebuilds them from rows already cached in the
 * activity-scoped view model. Rows are prepared on the IO dispatcher and attached to the
 * RecyclerView on the UI thread by setMainListAdapter(). The outer adapter reports the header's
 * logo, pager and dots to setHeaderData(), which waits until those and the playlist are all known
 * before wiring the pager and starting the auto-scroll coroutine. That coroutine reads flags
 * written from the UI side (continueScroll, isScrollDelay, isBackwardSwipe, currentIndex), so page
 * selection, holds and resumes steer it without restarting it.
 */
package com.garrovan.streaming.ibg.fragment

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.garrovan.streaming.ibg.RevoltApplication
import com.garrovan.streaming.ibg.activity.MainActivity
import com.garrovan.streaming.ibg.adapter.HomeCarouselPagerAdapter
import com.garrovan.streaming.ibg.adapter.HomeOuterContentAdapter
import com.garrovan.streaming.ibg.analytics.RevoltAnalyticsManager
import com.garrovan.streaming.ibg.db.RevoltDAO
import com.garrovan.streaming.ibg.db.RevoltDB
import com.garrovan.streaming.ibg.db.SharedPreferencesManager
import com.garrovan.streaming.ibg.interfaces.OnBottomNavigationClickListener
import com.garrovan.streaming.ibg.models.HomeOuterList
import com.garrovan.streaming.ibg.models.api_models.JWConfigResponse
import com.garrovan.streaming.ibg.models.api_models.JWPlaylistResponse
import com.garrovan.streaming.ibg.models.api_models.Playlist
import com.garrovan.streaming.ibg.repository.MainRepository
import com.garrovan.streaming.ibg.utils.AuthHelper
import com.garrovan.streaming.ibg.utils.ClassNameHelper
import com.garrovan.streaming.ibg.utils.ListenerHome_v2
import com.garrovan.streaming.ibg.utils.NetworkTracker
import com.garrovan.streaming.ibg.utils.RxBus
import com.garrovan.streaming.ibg.viewmodels.MainViewModel
import com.garrovan.streaming.ibg.viewmodels.MainViewModelFactory
import com.melrebex.revolt.R
import com.melrebex.revolt.databinding.FragmentHomeBinding
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Background work runs on ioDispatcher and view updates on mainDispatcher; they default to IO and
 * Main, and passing other dispatchers moves those steps elsewhere.
 */
class HomeFragment(
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
) : Fragment(), OnBottomNavigationClickListener, NetworkTracker.NetworkStatusChangedListener {
    /**
     * Last selected carousel page; onPageSelected compares the new page with it to tell a backward
     * swipe from a forward one.
     */
    private var previousPosition: Int = 0
    /**
     * The auto-scroll coroutine. It runs in viewModelScope, which outlives this fragment's views,
     * so setCarousel and onDestroy must cancel it explicitly.
     */
    private var job: Job? = null
    /**
     * Belongs to the activity's layout, not this fragment's, and is only assigned when the
     * reset-password flag is set.
     */
    private lateinit var customNotificationLayout: LinearLayout
    /**
     * Holds a start timestamp while a carousel item is held and the elapsed duration after
     * release; refresh and setCarousel reset it to 0.
     */
    internal var holdTime: Long = 0L

    @Inject
    lateinit var mainRepository: MainRepository
    /**
     * Time of the last backward swipe; autoScroll measures from it to find how long to pause.
     */
    private var lastSwipeTime: Long = 0L
    private var elapsedTime: Long = 0L
    /**
     * Set by a backward page selection or by a resume after the first load; the auto-scroll loop
     * consumes it by pausing once and then clearing it.
     */
    private var isBackwardSwipe: Boolean = false

    @Inject
    lateinit var sharedPreferencesManager: SharedPreferencesManager

    @Inject
    lateinit var revoltDB1: RevoltDB

    @Inject
    lateinit var revoltDAO: RevoltDAO

    @Inject
    lateinit var authHelper: AuthHelper

    @Inject
    lateinit var mainViewModelFactory: MainViewModelFactory
    /**
     * RxBus refresh subscription; init disposes any previous one before subscribing again, and
     * onDestroy disposes the last.
     */
    private lateinit var subscription: Disposable
    /**
     * Scoped to the activity, so homeFinalListData survives the recreation of this view; init
     * relies on that to skip refetching.
     */
    val viewmodel by activityViewModels<MainViewModel>()
    private lateinit var homeCarouselPagerAdapter: HomeCarouselPagerAdapter
    private lateinit var mainListAdapter: HomeOuterContentAdapter

    /**
     * When set, one pass of the auto-scroll loop clears it and waits 2 seconds instead of
     * advancing.
     */
    private var isScrollDelay: Boolean = false
    private lateinit var binding: FragmentHomeBinding
    /**
     * Last page position reported by the carousel adapter; compared with the playlist size before
     * auto-scroll is started.
     */
    private var dotscount = 0
    /**
     * Page the loop advances from; onPageSelected updates it, so auto-scroll continues from a page
     * the user swiped to.
     */
    var currentIndex = 0
    /**
     * Pause in milliseconds between automatic page advances.
     */
    private var scrollSpeedDelay: Long = 5000
    /**
     * Cleared while a carousel item is held; the loop does not advance while it is false.
     */
    internal var continueScroll = true

    internal lateinit var networkTracker: NetworkTracker
    /**
     * Header views and playlist cached by setHeaderData; they stay null until the outer adapter
     * and the playlist observer have supplied them.
     */
    private var viewPager: ViewPager2? = null
    private var sliderDots: TabLayout? = null
    private var revoltLogo: ImageView? = null
    private var playlist: JWPlaylistResponse? = null
    /**
     * Guards autoScroll so only one loop starts; autoScroll clears it, while onViewCreated and
     * setCarousel set it again.
     */
    private var isFirst = true
    private var storedDeviceID: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Dependency injection runs here, before onViewCreated, so the @Inject fields are ready
        // when init() reads sharedPreferencesManager.
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        (requireActivity().application as RevoltApplication).applicationComponent.inject(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        storedDeviceID = preferences.getString("deviceID", null).toString()

        // When offline at creation, the home item is flagged on MainActivity and a no-connection
        // event is sent over RxBus; init() still runs afterwards.
        networkTracker = NetworkTracker(requireContext(), this)
        if (!networkTracker.isOnline) {
            MainActivity.setFlag(R.id.home)
            RxBus.sendEvent(ClassNameHelper.NoConnectionFragment)
        }
        binding.swiperefresh.isRefreshing = false

        // Allows autoScroll to start a new loop for this view.
        isFirst = true
        init()
        // Pull-to-refresh returns the carousel counters to their start values and refetches
        // everything; getDataInParallel clears the spinner on the main dispatcher once the new
        // adapter is built.
        binding.swiperefresh.setOnRefreshListener {
            dotscount = 0
            currentIndex = 0
            holdTime = 0L
            scrollSpeedDelay = 5000L
            continueScroll = true
            getDataInParallel()
        }
    }

    override fun onResume() {
        super.onResume()
        // Only after the first load: marking a backward swipe makes the running loop pause before
        // its next advance instead of jumping straight after the user returns.
        if (!isFirst) {
            isBackwardSwipe = true
            elapsedTime = 0L
        }
        binding.swiperefresh.isRefreshing = false
        // After a successful Adobe Pass sign-in the rows are rebound; the isInitialized check
        // covers a resume before any adapter has been built.
        if (RevoltApplication.isAdobePassSuccess == true && ::mainListAdapter.isInitialized) {
            mainListAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Reports which rows are at least 85% visible. Adapter position 0 is the carousel header,
     * always reported as "Home Marquee" with index "1" when it is the first visible item; data row
     * i sits at adapter position i+1 and is reported with index i+2.
     */
    private fun carousalAnalytics() {
        val layoutManager = binding.outerRecyclerView.layoutManager as LinearLayoutManager
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()

        val sliderIndexList = mutableListOf<String>()
        val rowIndexList = mutableListOf<String>()

        if (firstVisible == 0) {
            rowIndexList.add("Home Marquee")
            sliderIndexList.add("1")
        }
        // i walks data rows, and i+1 is the adapter position checked. With firstVisible 3 and
        // lastVisible 5, i runs 2 to 4 and checks positions 3 to 5; with nothing visible (-1) the
        // range is empty.
        for (i in maxOf(firstVisible - 1, 0)..lastVisible - 1) {
            // Positions without a laid-out view are skipped.
            val itemView = layoutManager.findViewByPosition(i + 1) ?: continue
            val recyclerViewRect = Rect()
            binding.outerRecyclerView.getGlobalVisibleRect(recyclerViewRect)
            val itemViewRect = Rect()
            itemView.getGlobalVisibleRect(itemViewRect)

            // Rect.intersect both tests the overlap and shrinks itemViewRect to it, so height()
            // afterwards is the visible part of the row.
            val visibleHeight = if (itemViewRect.intersect(recyclerViewRect)) {
                itemViewRect.height()
            } else {
                0
            }

            val totalHeight = itemView.height
            // totalHeight > 0 avoids dividing by zero. A 400 px row with 340 px visible gives 0.85
            // and is reported; 339 px is not.
            if (totalHeight > 0 && (visibleHeight.toFloat() / totalHeight >= 0.85f)) {
                val itemTitle = viewmodel.homeFinalListData[i].title
                rowIndexList.add(itemTitle.toString())
                sliderIndexList.add((i + 2).toString())
            }
        }


        // Both lists are sent in their toString form, e.g. "[Home Marquee, News]" and "[1, 2]".
        val sliderRowIndex = rowIndexList.toString()
        val carouselSliderIndex = sliderIndexList.toString()
        RevoltAnalyticsManager.sendHomeCarouselAnalyticsData(
            requireActivity(),
            sliderRowIndex,
            carouselSliderIndex
        )
    }

    private fun animateLayoutFromTopToBottom(layout: View) {
        // Posting waits for layout, so height is measured; the view slides in from one full height
        // above its place over 500 ms.
        layout.post {
            val diffY = (-layout.height).toFloat()
            val animator = ObjectAnimator.ofFloat(layout, "translationY", diffY, 0f)
            animator.duration = 500
            animator.addListener(ShowLayoutAnimatorListener(layout))
            animator.start()

            // Schedules the slide-out 3 seconds after the slide-in starts, whether or not the user
            // has already swiped the banner away.
            layout.postDelayed({ hideLayout(layout) }, 3000)
        }
    }


    /**
     * Slides the view up by its own height over 500 ms.
     */
    private fun hideLayout(layout: View) {
        val diffY = (-layout.getHeight()).toFloat()
        val animator = ObjectAnimator.ofFloat(layout, "translationY", 0f, diffY)
        animator.duration = 500
        animator.addListener(HideLayoutAnimatorListener(layout))
        animator.start()
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun setupCustomNotificationLayout(notificationLayout: View) {
        // Lets the user dismiss the banner by dragging it upward.
        notificationLayout.setOnTouchListener(object : View.OnTouchListener {
            private var downY = 0f
            private var upY = 0f

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    // Returning true on ACTION_DOWN claims the gesture so the following MOVE and
                    // UP events arrive here.
                    MotionEvent.ACTION_DOWN -> {
                        downY = event.rawY
                        return true
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val deltaY = event.rawY - downY

                        // Only upward drags move the view; a downward drag leaves it in place.
                        if (deltaY < 0) {
                            v.translationY = deltaY
                        }
                        return true
                    }

                    MotionEvent.ACTION_UP -> {
                        upY = event.rawY
                        val diffY = upY - downY

                        // Dismisses after a drag of more than half the height (integer division):
                        // for a 200 px banner the limit is -100, so -120 hides it and -80 does
                        // not.
                        if (diffY < -v.height / 2) {
                            hideLayout(notificationLayout)
                        }
                        return true
                    }
                }
                // Other actions, such as ACTION_CANCEL, are not consumed.
                return false
            }
        })
    }

    private val scrollHandler = Handler(Looper.getMainLooper())
    private val scrollRunnable = Runnable {
        carousalAnalytics()
    }

    /**
     * Each scroll change cancels the pending report and schedules a new one, so the analytics are
     * sent once, 1 second after scrolling stops.
     */
    private fun handleScrollChange() {
        scrollHandler.removeCallbacks(scrollRunnable)
        scrollHandler.postDelayed(scrollRunnable, 1000)
    }

    private fun init() {
        // The banner is shown once per flag: the flag is cleared right after the delayed slide-in
        // is scheduled.
        if (sharedPreferencesManager.getResetPassword() == true) {
            customNotificationLayout =
                requireActivity().findViewById(R.id.customNotificationLayout)!!
            val notificationMessage: TextView =
                customNotificationLayout.findViewById(R.id.message)!!
            notificationMessage.setText(getString(R.string.password_reset_successful))
            customNotificationLayout.postDelayed({
                customNotificationLayout.visibility = View.VISIBLE
                animateLayoutFromTopToBottom(customNotificationLayout)
            }, 500)
            setupCustomNotificationLayout(customNotificationLayout)
            sharedPreferencesManager.setResetPassword(false)
        }
        binding.outerRecyclerView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            handleScrollChange()
        }
        // init runs on each onViewCreated while the fragment instance may persist, so the previous
        // subscription is dropped to avoid duplicate refreshes.
        if (::subscription.isInitialized && !subscription.isDisposed) subscription.dispose()
        subscription = RxBus.observeRefreshListEvent().subscribe({
            refreshList()
        }, {
            it.printStackTrace()
        })
        // setMainListAdapter turns the progress bar off once rows are ready.
        viewmodel.updateProgressBar(true)
        // The playlist observer is registered before the rows load, so setHeaderData can receive
        // the playlist whichever arrives first.
        setCarousel()
        if (viewmodel.homeFinalListData.isNullOrEmpty()) {
            getDataInParallel()
        } else {
            refreshList()
        }
        // Stores the series JSON only when the fetch returns a value. Nothing orders this after
        // getDataInParallel, so getSeriesData uses whichever copy is stored when it runs.
        viewmodel.viewModelScope.launch {
            val seriesData = async { fetchPlaylistJson(this@HomeFragment) }.await()
            if (seriesData != null) sharedPreferencesManager.setSeriesData(seriesData)
        }
    }

    /**
     * For each stored series entry, matches playlist items by seriesTitle, ignoring case. The
     * given items receive seriesMediaId, the logo colour and the detail colours; items in every
     * home row receive the bottom-tab and detail colours. The stored JSON must have a "playlist"
     * array whose entries carry "seriesTitle" and "mediaid"; missing colour keys leave those
     * fields null.
     */
    private fun getSeriesData(playlist: List<Playlist>) {
        sharedPreferencesManager.getSeriesData()?.let {
            val playlistArray: JsonArray = it.getAsJsonArray("playlist")
            for (element in playlistArray) {
                val seriesItem: JsonObject = element.asJsonObject
                val seriesTitle: String = seriesItem.get("seriesTitle").asString
                for (playlistItem in playlist) {
                    if (seriesTitle.lowercase() == playlistItem.seriesTitle?.lowercase()) {
                        playlistItem.seriesMediaId = seriesItem.get("mediaid").asString
                        playlistItem.appLogoHex = seriesItem.get("appLogoHex")?.asString
                        playlistItem.appSeriesDetailHex1 = seriesItem.get("AppSeriesDetailHex1")?.asString
                        playlistItem.appSeriesDetailHex2 = seriesItem.get("AppSeriesDetailHex2")?.asString
                    }
                }
                for (homeItem in viewmodel.homeFinalListData) {
                    val homePlaylist = homeItem.JWPlaylistResponse?.playlist ?: continue
                    for (playlistItem in homePlaylist) {
                        if (playlistItem.seriesTitle?.lowercase() == seriesTitle.lowercase()) {
                            playlistItem.appBottomTabHex = seriesItem.get("appBottomTabHex")?.asString
                            playlistItem.appSeriesDetailHex1 = seriesItem.get("AppSeriesDetailHex1")?.asString
                            playlistItem.appSeriesDetailHex2 = seriesItem.get("AppSeriesDetailHex2")?.asString
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the adapter from the cached rows; setMainListAdapter moves the view work to the UI
     * thread itself.
     */
    private fun refreshList() {
        viewmodel.viewModelScope.launch(ioDispatcher) {
            setMainListAdapter()
        }
    }


    private fun getDataInParallel() {
        viewmodel.viewModelScope.launch(ioDispatcher) {
            // Each async is awaited at once, so the steps run one after another: config,
            // playlists, filtering, sorting, series details, adapter.
            val configDeferred = async { fetchHomeConfig(this@HomeFragment) }
            val config: JWConfigResponse? = configDeferred.await()

            RevoltApplication.adScheduleId = config?.adSchedule.toString()

            // fetchHomeConfig must return a config: a null result throws at config!!, and the
            // steps below, including clearing the spinner, do not run.
            val playlistDeferred = viewmodel.fetchPlaylistsFromContentIds(config!!)
            // The deferred result must be an ArrayList of HomeOuterList for this cast to succeed.
            val homeList = playlistDeferred.await() as java.util.ArrayList<HomeOuterList>

            val filteredDeferred = async {
                filterCarouselList(this@HomeFragment, homeList)
            }
            val filtered = filteredDeferred.await()

            val sortedList = ArrayList(sortDataList(filtered))
            // Kept on the shared view model so a recreated view can rebuild from it via
            // refreshList.
            viewmodel.homeFinalListData = sortedList

            for (item in sortedList) {
                item.JWPlaylistResponse?.playlist?.let {
                    getSeriesData(it)
                }
            }

            setMainListAdapter()
            withContext(mainDispatcher) {
                binding.swiperefresh.isRefreshing = false
            }
        }
    }

    /**
     * Resets the carousel state and observes the playlist; each emission applies the series
     * details, builds the carousel adapter and hands the playlist on to setHeaderData().
     */
    private fun setCarousel() {
        // The reset and the cancel together let the next autoScroll call start exactly one fresh
        // loop.
        dotscount = 0
        currentIndex = 0
        continueScroll = true
        holdTime = 0L
        isFirst = true
        job?.cancel()

        // Drops earlier observers so repeated calls do not stack callbacks on the same view
        // lifecycle.
        viewmodel.playlistLiveData.removeObservers(viewLifecycleOwner)

        viewmodel.playlistLiveData.observe(viewLifecycleOwner) {
            it?.let { responseItem ->
                responseItem.playlist?.let {
                    getSeriesData(it)
                }
                // Callbacks: page reported (may start auto-scroll), hold start (pause), hold
                // release (resume), and a tap handler that receives this playlist.
                homeCarouselPagerAdapter =
                    HomeCarouselPagerAdapter(requireContext(), responseItem.playlist!!,
                        { position: Int ->
                            dotscount = position
                            // autoScroll runs only once the header dots and playlist are known and
                            // the reported position lies inside the playlist; repeated calls
                            // return at its isFirst check.
                            if (sliderDots != null && playlist != null && dotscount < responseItem.playlist!!.size) {
                                viewPager?.let { pager -> autoScroll(pager) }
                            }
                        },
                        {
                            holdTime(true)
                            continueScroll = false
                            isScrollDelay = true
                        },
                        {
                            holdTime(false)
                            continueScroll = true
                            isScrollDelay = false
                        },
                        CarouselItemTapHandler(this, responseItem))
                // Passes only the playlist; the header views come from the outer adapter's
                // callback, and setHeaderData keeps the last non-null value of each.
                setHeaderData(
                    null, null, null, responseItem
                )
            }
        }
        binding.swiperefresh.isRefreshing = false
    }


    fun setHeaderData(
        revoltLogoHeader: ImageView?,
        viewPagerHeader: ViewPager2?,
        sliderDotsHeader: TabLayout?,
        playlistHeader: JWPlaylistResponse?
    ) {
        // Each argument replaces its field only when non-null, so the playlist and the header
        // views can arrive in separate calls in either order.
        if (revoltLogoHeader != null) {
            revoltLogo = revoltLogoHeader
        }
        if (viewPagerHeader != null) {
            viewPager = viewPagerHeader
        }
        if (sliderDotsHeader != null) {
            sliderDots = sliderDotsHeader
        }
        if (playlistHeader != null) {
            playlist = playlistHeader
        }
        if (revoltLogo != null) {
            val viewPager = viewPager
            val dots: TabLayout? = sliderDots
            // Wiring waits until the pager, dots and playlist are all present as well as the logo.
            if (viewPager == null || dots == null || playlist == null) return
            viewPager.adapter = homeCarouselPagerAdapter
            // The mediator adds one dot tab per page; the empty lambda leaves those tabs
            // unlabelled.
            TabLayoutMediator(dots, viewPager) { _, _ ->
            }.attach()
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageSelected(position: Int) {
                    // Tints the logo with the selected item's appLogoHex, or white when it has
                    // none.
                    val appLogoHex: String? =
                        playlist?.playlist?.get(position)?.appLogoHex
                    applyLogoColor(appLogoHex, revoltLogo!!)

                    if (isAdded) {
                        // Moving from page 3 to page 2 marks a backward swipe and stamps its time;
                        // moving from 2 to 3 clears the mark; reselecting the same page changes
                        // nothing.
                        if (position < previousPosition) {
                            isBackwardSwipe = true
                            lastSwipeTime = System.currentTimeMillis()
                        } else if (position > previousPosition) {
                            isBackwardSwipe = false
                        }
                        previousPosition = position
                        currentIndex = position
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
            autoScroll(viewPager)
        }
    }

    /**
     * Starts the auto-scroll loop of the carousel once; a backward swipe or a hold
     * postpones the next step.
     */
    private fun autoScroll(viewPager: ViewPager2) {
        if (!isFirst) {
            return
        }
        isFirst = false
        val playlist: JWPlaylistResponse? = viewmodel.playlistLiveData.value
        // Last page index; this requires playlistLiveData to hold a playlist, since size!! throws
        // otherwise.
        val maxSize = playlist?.playlist?.size!! - 1
        job = viewmodel.viewModelScope.launch(ioDispatcher) {
            while (isActive) {
                // Checked in order each pass: held, backward swipe, requested delay, then advance.
                if (!continueScroll) {
                    isScrollDelay = true
                    continue
                }
                val currentTime = System.currentTimeMillis()
                elapsedTime = currentTime - lastSwipeTime
                if (isBackwardSwipe) {
                    // Pauses for the rest of the current 5-second period counted from the last
                    // backward swipe: a swipe 1200 ms ago gives 3800 ms, one 6200 ms ago gives
                    // 3800 ms as well.
                    val remainingTime = 5000L - (elapsedTime % 5000L)
                    delay(remainingTime)
                    isBackwardSwipe = false
                    continue
                }
                if (!isScrollDelay) {
                    // Wraps around: with five items (maxSize 4) index 4 goes to 0.
                    currentIndex = if (currentIndex < maxSize) currentIndex + 1 else 0
                    // The pager is a view, so scrollToCurrentIndex is called on the main
                    // dispatcher while the loop itself stays on the IO dispatcher.
                    withContext(mainDispatcher) {
                        scrollToCurrentIndex(viewPager, this@HomeFragment)
                    }
                    delay(scrollSpeedDelay)
                } else {
                    isScrollDelay = false
                    delay(2 * 1000L)
                }
            }
        }
    }

    /**
     * Sets the "hold time" of the carousel.
     * When `startStop` is `true`, it stores the current system time as the starting point of the hold.
     * When `startStop` is `false`, it calculates the total hold time by subtracting the starting time from the current system time.
     *
     * @param startStop A Boolean flag indicating whether to start or stop the hold timer.
     *                 `true` to start tracking and `false` to stop and calculate the duration.
     */
    fun holdTime(startStop: Boolean) {
        when (startStop) {
            true -> holdTime = System.currentTimeMillis()
            else -> holdTime = System.currentTimeMillis() - holdTime
        }
    }

    /**
     * Applies a dynamic color filter to the logo based on its associated hex value
     */

    private fun applyLogoColor(appLogoHex: String?, logoView: ImageView) {
        // A null value, a string that does not match the pattern, or one that Color.parseColor
        // rejects all fall back to white.
        if (appLogoHex != null) {
            val cleanedHex = appLogoHex.trim()
            // Surrounding spaces are trimmed and a missing "#" is added, so " ff8800" becomes
            // "#ff8800".
            val finalHexString = if (cleanedHex.startsWith("#")) cleanedHex else "#$cleanedHex"
            // Match #RRGGBB (6 digits) or #AARRGGBB (8 digits)
            val hexPattern = "^#[0-9A-Fa-f]{6}$|#[0-9A-Fa-f]{8}$"
            try {
                if (finalHexString.matches(hexPattern.toRegex())) {
                    val colorInt = Color.parseColor(finalHexString)
                    logoView.setColorFilter(colorInt)
                } else {
                    logoView.setColorFilter(Color.WHITE)
                }
            } catch (e: IllegalArgumentException) {
                logoView.setColorFilter(Color.WHITE)
            }
        } else {
            logoView.setColorFilter(Color.WHITE)
        }
    }

    private fun showAuthReminder() {
        // A new bottom sheet is created and shown on each call.
        val authReminderBottomSheet = UniversalAuthReminderBottomSheet()
        authReminderBottomSheet.show(
            requireActivity().supportFragmentManager, authReminderBottomSheet.tag

        )
    }

    /**
     * Called from IO coroutines in refreshList and getDataInParallel: the adapter is built here
     * and attached to the list on the UI thread below.
     */
    private fun setMainListAdapter() {
        viewmodel.updateProgressBar(false)
        mainListAdapter = HomeOuterContentAdapter(
            viewmodel.homeFinalListData,
            object : ListenerHome_v2 {

                /**
                 * Opens the context actions for the selected item, or the sign-in reminder when no token is present
                 */
                override fun onMoreClick(outerListPosition: Int, currentPosition: Int) {
                    // Both positions must index an existing row and item; a row without a playlist
                    // throws at the !! below.
                    val playlist: JWPlaylistResponse? =
                        viewmodel.homeFinalListData[outerListPosition].JWPlaylistResponse
                    val data = playlist?.playlist?.get(currentPosition)!!
                    // Signed-in users get the context actions sheet for the item; others get the
                    // sign-in reminder.
                    if (authHelper.isTokenPresent()) {
                        val universalBottomSheet = UniversalContextActionsFragment.getInstance(
                            data, "")
                         universalBottomSheet.show(childFragmentManager, UniversalContextActionsFragment::class.simpleName)
                    } else {
                        showAuthReminder()
                    }
                }

                override fun onClick(position: Int) {
                    // Opening content touches views and fragments, so it is launched on the main
                    // dispatcher.
                    viewmodel.viewModelScope.launch(mainDispatcher) {
                        openSeriesFilm(this@HomeFragment, position)
                    }
                }

                override fun onPortraitItemClick(outerListPosition: Int, currentPosition: Int) {
                    viewmodel.viewModelScope.launch(mainDispatcher) {
                        loadPortraitPlaylist(outerListPosition, currentPosition)
                    }
                }
            },
            networkTracker
        ) { revoltLogo, viewPager, sliderDots, playlist ->
            setHeaderData(revoltLogo, viewPager, sliderDots, playlist)
        }
        // This runs from an ioDispatcher coroutine. It is skipped when the fragment is no longer
        // added, then or when the views are changed on the UI thread.
        if (isAdded) {
            requireActivity().runOnUiThread {
                if (!isAdded) return@runOnUiThread
                binding.outerRecyclerView.adapter = mainListAdapter
                // A new LinearLayoutManager is set with each adapter; carousalAnalytics relies on
                // the layout manager being this type.
                binding.outerRecyclerView.layoutManager = LinearLayoutManager(
                    requireActivity(), LinearLayoutManager.VERTICAL, false
                )
                binding.outerRecyclerView.setHasFixedSize(true)
                // With no item animator, rows are rebound without change animations.
                binding.outerRecyclerView.itemAnimator = null
            }
        }
    }

    /**
     * Orders the home rows by two successive sorts.
     */
    private fun sortDataList(dataList: List<HomeOuterList>): List<HomeOuterList> {
        // sortedWith is stable, so the second comparator decides the final order and rows it
        // treats as equal keep the order set by the first.
        return dataList.sortedWith(HomeFragmentTitleRankComparator())
            .sortedWith(HomeFragmentPinnedFirstComparator())
    }

    override fun onDestroy() {
        // The loop runs in the view model's scope and the analytics runnable sits on the main
        // looper, so both would otherwise outlive this fragment.
        job?.cancel()
        if (!subscription.isDisposed) subscription.dispose()
        scrollHandler.removeCallbacks(scrollRunnable)
        super.onDestroy()
    }

    override fun scrollToTopOnNavItemClick() {
        // Position 0 is the carousel header, so this returns the list to its top.
        binding.outerRecyclerView.scrollToPosition(0)
    }

    /**
     * Connectivity is only checked once, in onViewCreated; later status changes have no effect
     * here.
     */
    override fun onNetworkStatusChanged(isOnline: Boolean) {

    }
}
