/*
 * Drives the app under Robolectric against the local test server, from launch through the screens
 * a user browses, and checks what each screen shows and where each tap leads. Every test begins
 * with signedInHome or guestHome, which launch the app, take the activity it starts and wait until
 * the home list has an adapter. The row, tile and portraitTile helpers then scroll that list and
 * wait for views to be bound before touching them. Started activities are read from the
 * application shadow's queue of started intents through waitForStart or AppDriver.followNext.
 * Connectivity is switched with online, and the registered network callbacks are told of the loss
 * or return so that screens react as they would on a device.
 */
package com.garrovan.streaming.ibg.fragment

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.garrovan.streaming.ibg.AppDriver
import com.garrovan.streaming.ibg.AppDriver.app
import com.garrovan.streaming.ibg.AppDriver.followNext
import com.garrovan.streaming.ibg.AppDriver.launch
import com.garrovan.streaming.ibg.AppDriver.online
import com.garrovan.streaming.ibg.AppDriver.texts
import com.garrovan.streaming.ibg.AppDriver.visibleFragment
import com.garrovan.streaming.ibg.AppDriver.waitFor
import com.garrovan.streaming.ibg.AppTestRunner
import com.garrovan.streaming.ibg.RevoltApplication
import com.garrovan.streaming.ibg.TestServer
import com.garrovan.streaming.ibg.account.Account
import com.garrovan.streaming.ibg.activity.IndividualVideoActivity
import com.garrovan.streaming.ibg.activity.MainActivity
import com.garrovan.streaming.ibg.activity.NoConnectionActivity
import com.garrovan.streaming.ibg.activity.OnBoardingActivity
import com.garrovan.streaming.ibg.db.SharedPreferencesManager
import com.garrovan.streaming.ibg.models.api_models.Playlist
import com.garrovan.streaming.ibg.utils.CustomDialog
import com.melrebex.revolt.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The browsing jobs from the app's start against the local server: the main screen, home, discover
 * and search, the series page, the no-connection screens and the guest gate.
 */
@RunWith(AppTestRunner::class)
class BrowseTest {
    /**
     * Each test starts online, whatever the previous test left set.
     */
    @Before
    fun setUp() = online(true)

    @After
    fun closeScreens() = AppDriver.closeAll()

    @Test
    fun mainScreenSwitchesTabsGoesBackAndShowsTheUser() {
        // The signed-in home, with its rows already adapted.
        val main = signedInHome()
        val bar = main.binding.bottomNavigationBar
        // The profile item's icon must be a BitmapDrawable; this is the check behind "shows the
        // user" in the test name.
        assertTrue(bar.menu.findItem(R.id.profile).icon is BitmapDrawable)
        // Setting selectedItemId runs the same selection handling as a tap, and the fragment swap
        // lands later, so each switch is waited for rather than asserted at once.
        bar.selectedItemId = R.id.discover
        waitFor("discover") { visibleFragment(main) is DiscoverFragment }
        bar.selectedItemId = R.id.profile
        waitFor("profile") { visibleFragment(main) is ProfileFragment }
        bar.selectedItemId = R.id.home
        waitFor("home") { visibleFragment(main) is HomeFragment }

        // Two ways back from the series page are checked, system back and then the page's close
        // icon, and both must land on home.
        portraitTile(main).performClick()
        waitFor("the series page") { visibleFragment(main) is SeriesFilmFragment }
        main.onBackPressedDispatcher.onBackPressed()
        waitFor("home again") { visibleFragment(main) is HomeFragment }
        portraitTile(main).performClick()
        waitFor("the series page") { visibleFragment(main) is SeriesFilmFragment }
        main.findViewById<View>(R.id.x_icon)!!.performClick()
        waitFor("home after the close icon") { visibleFragment(main) is HomeFragment }

        // Back on home asks before leaving; the question is a CustomDialog among the activity's
        // fragments.
        main.onBackPressedDispatcher.onBackPressed()
        waitFor("the exit question") { main.supportFragmentManager.fragments.any { it is CustomDialog } }
        // Re-created as after a rotation, the question closes, and back asks it again.
        val again = AppDriver.recreate(main) as MainActivity
        assertTrue(again.supportFragmentManager.fragments.none { it is CustomDialog })
        again.onBackPressedDispatcher.onBackPressed()
        waitFor("the exit question again") { again.supportFragmentManager.fragments.any { it is CustomDialog } }
        // single fails if more than one question is up after the re-creation and the new back
        // press.
        val exit = again.supportFragmentManager.fragments.single { it is CustomDialog } as CustomDialog
        // The positive button confirms leaving, so the activity must be finishing.
        exit.dialog!!.findViewById<View>(R.id.positiveBtn)!!.performClick()
        assertTrue(again.isFinishing)
    }

    @Test
    fun homeShowsTheOrderedRowsTheCarouselAndOpensTiles() {
        val main = signedInHome()
        val list = main.findViewById<RecyclerView>(R.id.outerRecyclerView)!!
        // Rows in the config's order are Featured (the carousel), Trending, Latest, a season
        // playlist and all shows; the pinned rows go last, Trending before Latest.
        val titles = (1 until list.adapter!!.itemCount).map { row(main, it).findViewById<TextView>(R.id.contentTitleBold)!!.text.toString() }
        // The adapter has five rows, so positions 1 to 4 give four titles. Featured is absent
        // because it feeds the carousel at position 0.
        assertEquals(listOf("Studio Sessions", "All Shows", "Trending", "Latest"), titles)
        // The carousel row may have been scrolled away while reading titles; scrolling back binds
        // it so its ViewPager2 can be found.
        list.scrollToPosition(0)
        waitFor("the carousel") { main.findViewById<ViewPager2>(R.id.viewPager)?.adapter?.itemCount == 4 }
        // Loading home is expected to have set RevoltApplication.adScheduleId as well.
        assertEquals("VWqBkARn", RevoltApplication.adScheduleId)
        // The series data kept in shared preferences holds four playlist items, the same count as
        // the carousel.
        assertEquals(4, SharedPreferencesManager(app).getSeriesData()!!.getAsJsonArray("playlist").size())

        // Position 1 is the Studio Sessions row, and its first tile is the episode First Take,
        // passed as the serializable extra currentItem.
        tile(main, 1).performClick()
        val video = waitForStart()
        assertEquals(IndividualVideoActivity::class.java.name, video.component!!.className)
        assertEquals("First Take", (video.getSerializableExtra("currentItem") as Playlist).title)

        // The three-dot icon opens UniversalContextActionsFragment in the visible home fragment's
        // child manager, not the activity's. It is dismissed so that the next tap reaches the
        // list.
        tile(main, 1).findViewById<View>(R.id.home_inner_list_bottom_three_dot_icon)!!.performClick()
        val home = visibleFragment(main)!!
        waitFor("the context actions") { home.childFragmentManager.fragments.any { it is UniversalContextActionsFragment } }
        (home.childFragmentManager.fragments.single { it is UniversalContextActionsFragment } as DialogFragment).dismiss()

        // A show from the portrait row opens the series page, which fills with that show's
        // description.
        portraitTile(main).performClick()
        waitFor("the series page") { visibleFragment(main) is SeriesFilmFragment }
        waitFor("the series title") { texts(main.window.decorView).contains("Artists rework their songs live in one room, one take at a time.") }
    }

    @Test
    fun carouselTapOpensThePagesVideo() {
        val main = signedInHome()
        waitFor("the carousel") { main.findViewById<ViewPager2>(R.id.viewPager)?.adapter?.itemCount == 4 }
        val pager = main.findViewById<ViewPager2>(R.id.viewPager)!!
        // Without smooth scrolling the pager moves at once. Its first child is ViewPager2's inner
        // RecyclerView, where each page is a view holder.
        pager.setCurrentItem(1, false)
        val pages = pager.getChildAt(0) as RecyclerView
        waitFor("the second page") { pages.findViewHolderForAdapterPosition(1) != null }
        val page = pages.findViewHolderForAdapterPosition(1)!!.itemView
        // The tap is sent as a raw down/up pair of MotionEvents to the page view. Page 1, the
        // second of four, is Street Beats.
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        val video = waitForStart()
        assertEquals(IndividualVideoActivity::class.java.name, video.component!!.className)
        assertEquals("Street Beats", (video.getSerializableExtra("currentItem") as Playlist).title)
    }

    @Test
    fun discoverListsAllShowsAndSearches() {
        val main = signedInHome()
        main.binding.bottomNavigationBar.selectedItemId = R.id.discover
        waitFor("all shows") { main.findViewById<RecyclerView>(R.id.recyclerViewAllTvShow)?.adapter?.itemCount == 4 }
        val search = main.findViewById<SearchView>(R.id.searchView)!!
        val results = main.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The SearchView is expanded first. With submit false, the results must come from the
        // query-text change alone.
        search.isIconified = false
        search.setQuery("footwork", false)
        // "footwork" matches one show, whose row shows both Footwork and Street Beats.
        waitFor("a result") { results.adapter?.itemCount == 1 }
        // Lets the result row bind before its texts are read.
        AppDriver.idle()
        assertTrue(texts(results).containsAll(listOf("Footwork", "Street Beats")))
        // The search field's close icon brings back the list of all shows.
        search.findViewById<View>(androidx.appcompat.R.id.search_close_btn)!!.performClick()
        AppDriver.idle()
        assertTrue(main.findViewById<View>(R.id.recyclerViewAllTvShow)!!.isShown)
        assertTrue(texts(main.window.decorView).contains("All TV Shows"))

        // This time the query is submitted. No match leaves zero results and the empty-state
        // texts.
        search.setQuery("harpsichord", true)
        waitFor("no results") { results.adapter?.itemCount == 0 && texts(main.window.decorView).contains("We didn't find any results") }
        assertTrue(texts(main.window.decorView).contains("Try searching for something else."))
        // cancelTv leaves the empty state; All TV Shows is asserted without waiting, so it must be
        // back as soon as the click returns.
        main.findViewById<View>(R.id.cancelTv)!!.performClick()
        assertTrue(texts(main.window.decorView).contains("All TV Shows"))
    }

    @Test
    fun seriesPageShowsSeasonsAddsToMyListAndPlays() {
        val main = signedInHome()
        // The My List requests carry this device id (see myListOnServer), so the device is
        // registered with the account before the series page loads.
        registerDevice()
        main.binding.bottomNavigationBar.selectedItemId = R.id.discover
        // childCount rather than the adapter count, because the first child view is clicked next.
        waitFor("all shows") { main.findViewById<RecyclerView>(R.id.recyclerViewAllTvShow)?.childCount == 4 }
        val shows = main.findViewById<RecyclerView>(R.id.recyclerViewAllTvShow)!!
        shows.getChildAt(0).performClick()
        waitFor("the series page") { visibleFragment(main) is SeriesFilmFragment }
        val episodes = main.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Season 1 has three episodes, and the header counts two seasons.
        waitFor("season 1") { episodes.adapter?.itemCount == 3 }
        assertTrue(texts(main.window.decorView).containsAll(listOf("2 Seasons", "Season 1", "First Take", "Horns Up")))

        // The season picker opens as a Dialog, taken as ShadowDialog's latest.
        main.findViewById<View>(R.id.seasonTextView)!!.performClick()
        val seasons = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.dropdownListView)!!
        AppDriver.idle()
        assertEquals(listOf("Season 1", "Season 2"), texts(seasons))
        // The second entry loads season 2, which has two episodes.
        seasons.getChildAt(1).findViewById<View>(R.id.titleTv)!!.performClick()
        waitFor("season 2") { texts(episodes).containsAll(listOf("Back Again", "Night Shift")) }
        assertEquals(2, episodes.adapter!!.itemCount)

        val myList = main.findViewById<View>(R.id.mylist_btn)!!
        // Each season shown checks My List once; a check still under way would overwrite the toggle.
        waitFor("both my-list checks") { TestServer.server.backendCalls().count { it.contains("get-local-appdata") && it.contains(deviceId()) } == 2 }
        // Leaves time after the second request reaches the server for its response to settle the
        // button before the first click.
        Thread.sleep(300)
        waitFor("the my-list button") { myList.hasOnClickListeners() && texts(myList) == listOf("My List") }
        // The first click saves the series under its title and the second removes it. Each state
        // is checked against the server's list, not only the label.
        myList.performClick()
        waitFor("saved") { texts(myList) == listOf("Saved") }
        assertEquals(listOf("Studio Sessions"), myListOnServer())
        myList.performClick()
        waitFor("removed") { texts(myList) == listOf("My List") }
        assertEquals(emptyList<String>(), myListOnServer())

        // The trailer button is used only once extrasBtn shows.
        waitFor("the extras") { main.findViewById<View>(R.id.extrasBtn)!!.isShown }
        main.findViewById<View>(R.id.trailer_btn)!!.performClick()
        assertEquals("Studio Sessions - Trailer", (waitForStart().getSerializableExtra("currentItem") as Playlist).title)
        // Child 1 is the second season-2 episode, Night Shift.
        episodes.getChildAt(1).performClick()
        val video = waitForStart()
        assertEquals(IndividualVideoActivity::class.java.name, video.component!!.className)
        assertEquals("Night Shift", (video.getSerializableExtra("currentItem") as Playlist).title)
        // Offline, the same kind of episode tap starts NoConnectionActivity instead of the video.
        offline()
        episodes.getChildAt(0).performClick()
        assertEquals(NoConnectionActivity::class.java.name, waitForStart().component!!.className)
    }

    @Test
    fun noConnectionScreensRetryGoToDownloadsAndClose() {
        val main = signedInHome()
        // Going offline before switching tabs makes discover show NoConnectionFragment in its
        // place.
        offline()
        main.binding.bottomNavigationBar.selectedItemId = R.id.discover
        waitFor("the no-connection screen") { visibleFragment(main) is NoConnectionFragment }
        val retry = main.findViewById<View>(R.id.retryBtn)!!
        // Retry while still offline stays put and shows the toast Offline.
        retry.performClick()
        assertEquals("Offline", ShadowToast.getTextOfLatestToast())
        backOnline()
        // Back online, the same retry brings discover back.
        retry.performClick()
        waitFor("discover again") { visibleFragment(main) is DiscoverFragment }

        // A tile tapped offline opens the no-connection activity; its retry opens the video.
        main.binding.bottomNavigationBar.selectedItemId = R.id.home
        waitFor("the rows") { main.findViewById<RecyclerView>(R.id.outerRecyclerView)?.adapter != null }
        offline()
        tile(main, 1).performClick()
        // The started NoConnectionActivity is taken through followNext so that its own buttons can
        // be clicked.
        val noConnection = followNext() as NoConnectionActivity
        noConnection.findViewById<View>(R.id.retryBtn)!!.performClick()
        assertEquals("Offline", ShadowToast.getTextOfLatestToast())
        backOnline()
        noConnection.findViewById<View>(R.id.retryBtn)!!.performClick()
        // Retry once online closes the no-connection screen and starts the video of the tile it
        // came from, First Take.
        assertTrue(noConnection.isFinishing)
        val video = waitForStart()
        assertEquals("First Take", (video.getSerializableExtra("currentItem") as Playlist).title)

        offline()
        tile(main, 1).performClick()
        val second = followNext() as NoConnectionActivity
        // The downloads button starts a MainActivity on the profile tab.
        second.findViewById<View>(R.id.downloadsBtn)!!.performClick()
        val downloads = followNext() as MainActivity
        waitFor("the profile tab") { visibleFragment(downloads) is ProfileFragment }
        // main is still offline, so its tile opens a third no-connection screen, which its x icon
        // closes.
        tile(main, 1).performClick()
        val third = followNext() as NoConnectionActivity
        third.findViewById<View>(R.id.x_icon)!!.performClick()
        assertTrue(third.isFinishing)
    }

    @Test
    fun guestGateOpensSignUpAndSignIn() {
        val main = guestHome()
        portraitTile(main).performClick()
        waitFor("the series page") { visibleFragment(main) is SeriesFilmFragment }
        val myList = main.findViewById<View>(R.id.mylist_btn)!!
        waitFor("the my-list button") { myList.hasOnClickListeners() }
        assertEquals(listOf("My List"), texts(myList))
        // For a guest, My List saves nothing and brings up UniversalAuthReminderBottomSheet.
        myList.performClick()
        reminder(main).requireView().findViewById<View>(R.id.signUpDialogBtn)!!.performClick()
        // Sign up finishes main and starts OnBoardingActivity on the sign-up fragment.
        assertTrue(main.isFinishing)
        val signUp = followNext() as OnBoardingActivity
        waitFor("the sign-up screen") { visibleFragment(signUp) is OnboardingSignUpFragment }

        // A second guest launch checks the other route: the three-dot icon also raises the
        // reminder, and its sign-in button opens the sign-in fragment.
        val again = guestHome()
        tile(again, 1).findViewById<View>(R.id.home_inner_list_bottom_three_dot_icon)!!.performClick()
        reminder(again).requireView().findViewById<View>(R.id.signInDialogBtn)!!.performClick()
        val signIn = followNext() as OnBoardingActivity
        waitFor("the sign-in screen") { visibleFragment(signIn) is OnboardingSignInFragment }
    }

    private fun signedInHome(): MainActivity {
        // The user must be set before launch; without it the app starts on onboarding, as
        // guestHome shows, and the cast to MainActivity fails.
        AppDriver.signedInUser()
        launch()
        return home(followNext() as MainActivity)
    }

    /** A new user who chooses "do this later" on the marketing screen. */
    private fun guestHome(): MainActivity {
        launch()
        val onBoarding = followNext()
        // The do-later link is looked up only once the marketing fragment is showing.
        waitFor("the marketing screen") { visibleFragment(onBoarding) is OnboardingMarketingFragment }
        onBoarding.findViewById<View>(R.id.doLaterTv)!!.performClick()
        return home(followNext() as MainActivity)
    }

    private fun home(main: MainActivity): MainActivity {
        // Once the outer list has an adapter, the row helpers below can find rows.
        waitFor("the home rows") { main.findViewById<RecyclerView>(R.id.outerRecyclerView)?.adapter != null }
        return main
    }

    private fun reminder(main: MainActivity): UniversalAuthReminderBottomSheet {
        // The reminder is added asynchronously after the tap, so it is waited for before single
        // takes it.
        waitFor("the sign-in reminder") { main.supportFragmentManager.fragments.any { it is UniversalAuthReminderBottomSheet } }
        return main.supportFragmentManager.fragments.single { it is UniversalAuthReminderBottomSheet } as UniversalAuthReminderBottomSheet
    }

    /** The home list's row at [position] (0 is the carousel), scrolled into view. */
    private fun row(main: Activity, position: Int): View {
        val list = main.findViewById<RecyclerView>(R.id.outerRecyclerView)!!
        // scrollToPosition only requests layout; the view holder exists after the next pass, hence
        // the wait.
        list.scrollToPosition(position)
        waitFor("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun tile(main: Activity, position: Int): View {
        // Inner rows fill after the outer row binds, so the wait is for at least one tile, and the
        // leftmost bound child is returned.
        val tiles = row(main, position).findViewById<RecyclerView>(R.id.homeInnerContentRecyclerView)!!
        waitFor("a tile") { tiles.childCount > 0 }
        return tiles.getChildAt(0)
    }

    /** The first tile of "All Shows", the portrait row. */
    private fun portraitTile(main: Activity) = tile(main, 2)

    private fun waitForStart() = shadowOf(app).let { shadow ->
        var next: android.content.Intent? = null
        // Each read of nextStartedActivity removes that intent from the queue, so a later call
        // sees only later starts.
        waitFor("an activity to start") { next = shadow.nextStartedActivity; next != null }
        next!!
    }

    /** The network goes away as Android reports it: the callbacks hear of the lost network. */
    private fun offline() {
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        // Read before online(false), so each onLost receives the network that was active.
        val network = cm.activeNetwork!!
        online(false)
        // toList copies the callbacks, so one that unregisters while being told does not change
        // the collection during iteration.
        shadowOf(cm).networkCallbacks.toList().forEach { it.onLost(network) }
    }

    private fun backOnline() {
        online(true)
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        // Each callback hears onAvailable with the network active after the switch.
        shadowOf(cm).networkCallbacks.toList().forEach { it.onAvailable(cm.activeNetwork!!) }
    }

    /**
     * The !! fails the test when no device id is stored.
     */
    private fun deviceId() = Account.storedDeviceId()!!

    /** This device registered for the account, as signing in in the app does. */
    private fun registerDevice() {
        Account.addDevice(Account.storedToken()!!, deviceId(), "mobile", "Test")
    }

    private fun myListOnServer(): List<String> =
        Account.call("POST", "v3/get-local-appdata", Account.storedToken(), """{"deviceId":"${deviceId()}","actionType":"mylist"}""")
            .second.getAsJsonArray("result").map { it.asString }
}
