/*
 * Drives the profile tab against the local server on a fixed phone-sized screen. My List editing,
 * selection, bulk delete and swipe-to-delete are checked against the list the server keeps. The
 * Downloads tab's bulk delete is checked against DownloadManager, the Room rows and the stored
 * watchlist. Further tests cover returning home from a screen stacked over the profile, the verify
 * banner, and a guest's sign-in. row scrolls so that a view holder exists before it is read.
 * titles builds on it, and swipeLeft feeds ItemTouchHelper a synthetic drag.
 */
package com.garrovan.streaming.ibg.account

import android.app.DownloadManager
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.garrovan.streaming.ibg.AppDriver
import com.garrovan.streaming.ibg.AppDriver.app
import com.garrovan.streaming.ibg.AppDriver.waitFor
import com.garrovan.streaming.ibg.TestServer
import com.garrovan.streaming.ibg.AppTestRunner
import com.garrovan.streaming.ibg.activity.MainActivity
import com.garrovan.streaming.ibg.activity.OnBoardingActivity
import com.garrovan.streaming.ibg.db.SharedPreferencesManager
import com.garrovan.streaming.ibg.fragment.DownloadsFragment
import com.garrovan.streaming.ibg.fragment.HomeFragment
import com.garrovan.streaming.ibg.fragment.OnboardingMarketingFragment
import com.garrovan.streaming.ibg.fragment.ProfileFragment
import com.melrebex.revolt.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The profile tab: user card, My List, Downloads, edit mode and bulk delete, swipe, verify,
 * guest; on a phone-sized screen, which leaves the lists room below the user card.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ProfileTest {
    /**
     * Destroys MainActivity so it stops receiving navigation events shared across tests.
     */
    @After
    fun finish() = Account.finish()

    /**
     * The server's My List for the token, as strings. The test compares it with series titles.
     */
    private fun myList(token: String): List<String> =
        Account.call("POST", "v3/get-local-appdata", token, """{"deviceId":"x","actionType":"mylist"}""")
            .second.getAsJsonArray("result").map { it.asString }

    /** The row at [position], scrolled to as a user would. */
    private fun row(list: RecyclerView, position: Int): View? {
        // RecyclerView binds only laid-out rows, so the list is scrolled and given 100 ms to lay
        // out. The result is null if the row is still not bound.
        list.scrollToPosition(position)
        AppDriver.idle(100)
        return list.findViewHolderForAdapterPosition(position)?.itemView
    }

    /**
     * One entry per adapter position, null where the row is unbound or has no titleTv. A list
     * without an adapter gives an empty list.
     */
    private fun titles(list: RecyclerView) = (0 until (list.adapter?.itemCount ?: 0))
        .map { row(list, it)?.findViewById<TextView>(R.id.titleTv)?.text?.toString() }

    @Test
    fun myListEditSelectionBulkDeleteAndSwipe() {
        // start needs a stored session, so the user is signed in first.
        AppDriver.signedInUser()
        val main = Account.start()
        val token = Account.storedToken()!!
        // Added earlier from the series pages on this device.
        for (mediaId in listOf("SsA1e1Xk", "SbB1e1Pf", "BpC1e1Si")) {
            // Added on the server under this device's id before the profile opens, so its first
            // load already includes them.
            Account.call("POST", "v3/add-local-appdata", token,
                """{"deviceId":"${Account.storedDeviceId()}","mediaId":"$mediaId","actionType":"mylist","isDeleted":false}""")
        }
        val profile = Account.openProfile(main)
        val b = profile.binding
        assertEquals("Test User", b.userName.text.toString())
        // Initials from the first and last name of Test User.
        assertEquals("TU", b.profileLetters.text.toString())
        waitFor("the three series") { b.recyclerView.adapter?.itemCount == 3 }
        assertEquals(listOf("Studio Sessions", "Street Beats", "Backstage Pass"), titles(b.recyclerView))

        // Edit mode: one series checked is what the delete request carries.
        b.editImageView.performClick()
        // Radio buttons appear only in edit mode. Row 1 is Street Beats.
        waitFor("the radio buttons") { row(b.recyclerView, 1)?.findViewById<View>(R.id.radioBtnOuter)?.isShown == true }
        row(b.recyclerView, 1)!!.findViewById<View>(R.id.radioBtnOuter)!!.performClick()
        waitFor("the delete button") { b.bulkDeleteBtn.isShown }
        // One checked item gives the singular label.
        assertEquals("Delete 1 Video", b.deleteBtnText.text.toString())
        b.bulkDeleteBtn.performClick()
        // The server's list changes first. The UI reload is awaited separately.
        waitFor("Street Beats removed") { myList(token) == listOf("Studio Sessions", "Backstage Pass") }
        waitFor("the list reloaded") { titles(b.recyclerView) == listOf("Studio Sessions", "Backstage Pass") }

        // Swipe to delete, confirmed.
        swipeLeft(b.recyclerView, row(b.recyclerView, 0)!!)
        // The swipe opens a confirmation, and nothing is deleted until it is accepted.
        Account.confirm(main)
        waitFor("Studio Sessions removed") { myList(token) == listOf("Backstage Pass") }

        // Select all and delete leaves the empty state.
        waitFor("one row") { b.recyclerView.adapter?.itemCount == 1 && b.editImageView.isShown }
        b.editImageView.performClick()
        b.selectAllTxt.performClick()
        waitFor("the delete button") { b.bulkDeleteBtn.isShown }
        b.bulkDeleteBtn.performClick()
        // The server list empties before the empty state is awaited.
        waitFor("the list emptied") { myList(token).isEmpty() }
        waitFor("the empty state") { b.emptyState.isShown }
        assertEquals("Your list is empty", b.emptyStateTitleTv.text.toString())
    }

    @Test
    fun downloadsTabBulkDeleteRemovesFilesRowsAndStoredList() {
        AppDriver.signedInUser()
        val main = Account.start()
        val downloadManager = app.getSystemService(DownloadManager::class.java)!!
        // Two episodes of one series make one series row but two videos in the delete label.
        val downloadIds = Account.downloaded(main, "SsA1e1Xk", "SsA1e2Yb")
        val profile = Account.openProfile(main)
        val b = profile.binding
        b.downloadBtn.performClick()
        waitFor("the downloaded series") { b.downloadRecyclerView.adapter?.itemCount == 1 }
        assertEquals(listOf("Studio Sessions"), titles(b.downloadRecyclerView))
        // A reload builds the new list on the IO thread; the shown one stays whole meanwhile.
        val shown = b.downloadRecyclerView.adapter!!
        // A second tap on the tab reloads. After 500 ms the old adapter still holds its one item,
        // so the list shown is not cleared while the new one is built.
        b.downloadBtn.performClick()
        Thread.sleep(500)
        assertEquals(1, shown.itemCount)
        // Identity comparison: the reload installs a new adapter object.
        waitFor("the reloaded list") { b.downloadRecyclerView.adapter !== shown }

        b.editImageView.performClick()
        b.selectAllTxt.performClick()
        waitFor("the delete button") { b.bulkDeleteBtn.isShown }
        assertEquals("Delete 2 Videos", b.deleteBtnText.text.toString())
        b.bulkDeleteBtn.performClick()
        waitFor("the empty state") { b.emptyState.isShown }
        assertEquals("You have no downloads", b.emptyStateTitleTv.text.toString())
        val dao = main.revoltDB1.getRevoltDAO()
        // getAllOfflineEntities is called directly, without runBlocking, unlike getAllDownloads.
        waitFor("the offline rows removed") { dao.getAllOfflineEntities().isEmpty() }
        assertTrue(runBlocking { dao.getAllDownloads() }.isEmpty())
        // The stored watchlist remains, but with an empty playlist.
        assertTrue(SharedPreferencesManager(app).getDownloadMediaData()!!.playlist!!.isEmpty())
        // Each DownloadManager request is removed, not just hidden.
        downloadIds.forEach { assertNull(shadowOf(downloadManager).getRequest(it)) }
    }

    @Test
    fun homeTabFromAScreenOverTheProfileLeavesTheProfileClosed() {
        AppDriver.signedInUser()
        val main = Account.start()
        Account.openSettings(main)
        // Opens Downloads from settings, stacked over the profile.
        Account.openSetting<DownloadsFragment>(main, "Downloads")
        var profileViews = 0
        // Registered only after those screens open, and not recursive, so it counts profile views
        // created later by the activity's own manager.
        main.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, state: Bundle?) {
                if (f is ProfileFragment) profileViews++
            }
        }, false)
        main.binding.bottomNavigationBar.findViewById<View>(R.id.home)!!.performClick()
        waitFor("home") { AppDriver.visibleFragment(main) is HomeFragment }
        // Idles a second so that any delayed transaction that would recreate the profile has run
        // before counting.
        AppDriver.idle(1000)
        assertEquals(0, profileViews)
        // Home also leaves the back stack empty.
        assertEquals(0, main.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun verifyAccountResendsTheCodeAndOpensVerification() {
        val email = AppDriver.signedInUser().data!!.user!!.email!!
        val main = Account.start()
        // Counts the mails already sent, since earlier steps may have mailed this address.
        val sent = TestServer.server.outbox().count { it.to == email }
        val profile = Account.openProfile(main)
        waitFor("the verify banner") { profile.binding.verifyAccountLayout.isShown }
        profile.binding.verifyAccountLayout.performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(OnBoardingActivity::class.java.name, next.component!!.className)
        assertEquals("Verification", next.getStringExtra("openScreen"))
        // Exactly one more mail means the code was resent once.
        waitFor("a new code mailed") { TestServer.server.outbox().count { it.to == email } == sent + 1 }
    }

    @Test
    fun guestSignsInFromTheProfile() {
        // No signed-in user before launch, so the app opens onboarding.
        AppDriver.online(true)
        AppDriver.launch()
        val onboarding = AppDriver.followNext()
        waitFor("the marketing screen") { AppDriver.visibleFragment(onboarding) is OnboardingMarketingFragment }
        // Do later continues to the main screen as a guest.
        onboarding.findViewById<View>(R.id.doLaterTv)!!.performClick()
        val main = AppDriver.followNext() as MainActivity
        val profile = Account.openProfile(main)
        assertTrue(profile.binding.signInLayout.isShown)
        profile.binding.signInBtn.performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(OnBoardingActivity::class.java.name, next.component!!.className)
        assertEquals("SignIn", next.getStringExtra("openScreen"))
    }

    /** A finger dragged from the right of [row] to its far left, as ItemTouchHelper reads it. */
    private fun swipeLeft(list: RecyclerView, row: View) {
        // Coordinates are in the list's frame, as list.dispatchTouchEvent expects. row.top is
        // already relative to the list.
        val y = row.top + row.height / 2f
        // Every event shares this down time. Moves follow at 16 ms steps.
        val start = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float, at: Long) {
            // Pointer count 0 in the position after y is the meta state argument.
            val event = MotionEvent.obtain(start, start + at, action, x, y, 0)
            list.dispatchTouchEvent(event)
            // Recycled after dispatch, since obtain takes events from a pool.
            event.recycle()
        }
        // Starts at 90% of the width.
        send(MotionEvent.ACTION_DOWN, list.width * 0.9f, 0)
        // Each step moves 8.5% of the width left, so step 10 reaches 0.9 - 0.85 = 5%, where the
        // finger lifts.
        for (step in 1..10) send(MotionEvent.ACTION_MOVE, list.width * (0.9f - step * 0.085f), step * 16L)
        // Lifts at 176 ms, one 16 ms step after the last move.
        send(MotionEvent.ACTION_UP, list.width * 0.05f, 176)
        // Gives the swipe animation and the confirmation dialog time to appear.
        AppDriver.idle(1000)
    }
}
