/*
 * Checks SharedPreferencesManager on the test application's preferences: defaults before anything
 * is written, storing a session and flags, clearing everything except named keys, and editing the
 * reminder and downloaded-media lists by ID.
 */
package com.garrovan.streaming.ibg.db

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.garrovan.streaming.ibg.models.api_models.JWPlaylistResponse
import com.garrovan.streaming.ibg.models.api_models.Playlist
import com.garrovan.streaming.ibg.models.api_models.SignUpData
import com.garrovan.streaming.ibg.models.api_models.SignUpResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.garrovan.streaming.ibg.AppTestRunner

@RunWith(AppTestRunner::class)
class SharedPreferencesManagerTest {
    private val prefs = SharedPreferencesManager(ApplicationProvider.getApplicationContext<Context>())

    @Test
    fun keepsSignUpDataAndFlags() {
        // With nothing written, there is no session and the first-time flag reads true.
        assertNull(prefs.getSignUpData())
        assertTrue(prefs.getFirstTime())
        // A 120-character token checks that a long value comes back whole.
        prefs.setSignUpData(SignUpResponse(data = SignUpData(token = "t".repeat(120)), message = "ok", status = true))
        prefs.setFirstTime(false)
        prefs.setResetPassword(true)
        assertEquals("t".repeat(120), prefs.getSignUpData()?.data?.token)
        assertFalse(prefs.getFirstTime())
        assertEquals(true, prefs.getResetPassword())

        // Only the isFirstTime key survives, so the session is gone while the first-time flag
        // keeps its stored false.
        prefs.clearSharedPrefsExcept(listOf("isFirstTime"))
        assertNull(prefs.getSignUpData())
        assertFalse(prefs.getFirstTime())
    }

    @Test
    fun remindersAndDownloadListAreEditedById() {
        prefs.setRemainderData("c1")
        prefs.setRemainderData("c2")
        // Removing one reminder ID leaves the other in place.
        prefs.removeRemainderData("c1")
        assertFalse(prefs.isRemainderDataExists("c1"))
        assertTrue(prefs.isRemainderDataExists("c2"))

        prefs.setDownloadMediaData(JWPlaylistResponse(playlist = listOf(Playlist(mediaid = "a"), Playlist(mediaid = "b"))))
        // Only the matching media ID is removed from the stored playlist, and the other keeps its
        // place.
        prefs.removeDownloadMediaDataByMediaIds(listOf("a"))
        assertEquals(listOf("b"), prefs.getDownloadMediaData()?.playlist?.map { it.mediaid })
    }
}
