/*
 * Checks three timing and choice rules behind watching: which source file a download takes when
 * the fast-download setting is off, when a download's expiry label starts, reads TODAY and
 * expires, and how the guide's quarter-hour slots and horizon are built. The first test drives the
 * app through a WatchDriver, and each test's driver is destroyed after it. The other two call the
 * helpers directly against the wall clock.
 */
package com.garrovan.streaming.ibg

import android.app.DownloadManager
import android.content.Context
import com.garrovan.streaming.ibg.AppDriver.app
import com.garrovan.streaming.ibg.AppDriver.waitFor
import com.garrovan.streaming.ibg.utils.DownloadUtils
import com.garrovan.streaming.ibg.utils.HelperFunctions
import com.garrovan.streaming.ibg.utils.HelperFunctions.Companion.truncateToNearest15Minutes
import com.melrebex.revolt.R
import java.text.SimpleDateFormat
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The rules the watching jobs rest on. */
@RunWith(AppTestRunner::class)
class WatchRulesTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own driver, and tearDown
     * destroys only what that driver created.
     */
    private val driver = WatchDriver()

    @After
    fun tearDown() = driver.destroyAll()

    @Test
    fun downloadTakesTheBestQualityWhenTheFastestIsNotPreferred() {
        // The downloads setting off ("best quality"): 1080p or 720p, the last of them in the sources.
        app.getSharedPreferences("DownloadPreferences", Context.MODE_PRIVATE).edit()
            .putBoolean("download_preference_key", false).commit()
        // Online and signed in before launch, so that the download request can reach the server.
        AppDriver.online(true)
        AppDriver.signedInUser()
        driver.launchToHome()
        val sheet = driver.openActions(driver.openVideo("Tr8nd1Ng", 1))
        sheet.binding.addDownloads.performClick()
        // The label switches to the downloading text only once a request has been queued, so the
        // Room row read next exists.
        waitFor("the download queued") { sheet.binding.downloadTV.text == app.getString(R.string.downloading) }
        val row = runBlocking { sheet.revoltDB1.getRevoltDAO().getOfflineDownloadEntryById("SsA2e1Md") }!!
        val downloads = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // The shadow DownloadManager keeps each request by id. A URI ending in the 1080p file
        // shows that the best-quality source was picked with the setting off.
        assertTrue(shadowOf(downloads.getRequest(row.downloadId)).uri.toString().endsWith("/jw/videos/SsA2e1Md-1080p.mp4"))
        // Dismissing and idling lets the sheet's pending work run before tearDown destroys the
        // driver.
        sheet.dismiss()
        AppDriver.idle()
    }

    @Test
    fun downloadsExpireSevenDaysAfterTheDownload() {
        // The helpers read their own clock, which is at or after now. That is why the
        // exact-boundary cases assert only the outcome that a later clock keeps, and the other
        // side is held a minute off.
        val now = System.currentTimeMillis()
        val day = TimeUnit.DAYS.toMillis(1)
        // The label shows from the first day on: the weekday of the expiry, then TODAY in its last day.
        assertFalse(DownloadUtils.is24HoursPassed(now - day + 60_000))
        assertTrue(DownloadUtils.is24HoursPassed(now - day))
        val twoDaysAgo = now - 2 * day
        // Downloaded two days ago, expiring five days from now: the label is the weekday
        // abbreviation of that date.
        assertEquals(SimpleDateFormat("EEE", Locale.getDefault()).format(twoDaysAgo + 7 * day),
            DownloadUtils.calculateExpirationDay(twoDaysAgo))
        // Six days and a minute ago leaves under a day until the seven-day expiry, so the label
        // reads TODAY.
        assertEquals("TODAY", DownloadUtils.calculateExpirationDay(now - 6 * day - 60_000))
        // Seven days less a minute is still valid. Exactly seven days has expired.
        assertFalse(DownloadUtils.hasExpired(now - 7 * day + 60_000))
        assertTrue(DownloadUtils.hasExpired(now - 7 * day))
    }

    @Test
    fun guideTimeSlotsAreQuarterHoursFromNowForADay() {
        val slots = HelperFunctions.generateTimeSlots()
        val format = SimpleDateFormat("h:mm a", Locale.getDefault())
        // The first slot is now, rounded down to its quarter hour. For example, 10:37:12 becomes
        // 10:30:00.
        val start = Calendar.getInstance().apply {
            set(Calendar.MINUTE, get(Calendar.MINUTE) / 15 * 15)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        assertEquals(format.format(start.time), slots.first())
        // 96 slots are one day of 15-minute steps.
        assertEquals(24 * 4, slots.size)
        // Each slot is the one before it plus 15 minutes.
        slots.zipWithNext().forEach { (slot, next) -> assertEquals(next, HelperFunctions.addTimeSlot(slot)) }
        // Parsing and formatting both strings keeps the locale's AM/PM markers alike. 11:50 PM
        // plus 15 minutes wraps past midnight to 12:05 AM.
        assertEquals(format.format(format.parse("12:05 AM")!!), HelperFunctions.addTimeSlot(format.format(format.parse("11:50 PM")!!)))
        // The guide's horizon is a day ahead, rounded down to its quarter hour.
        val noon = ZonedDateTime.parse("2024-06-01T12:52:31+02:00")
        // 12:52:31 plus 24 hours is 12:52:31 the next day, rounded down to 12:45:00, with the
        // offset kept.
        assertEquals(ZonedDateTime.parse("2024-06-02T12:45:00+02:00"), noon.plusHours(24).truncateToNearest15Minutes())
        // The list moves on at the next quarter hour.
        assertTrue(HelperFunctions.calculateInitialDelay() in 1..TimeUnit.MINUTES.toMillis(15))
    }
}
