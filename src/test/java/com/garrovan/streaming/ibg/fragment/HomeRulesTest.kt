/*
 * Checks, without the UI, the two rules the home rows rest on: which row becomes the carousel, and
 * how rows are ordered. The first test builds a MainViewModel over a Retrofit API aimed at the
 * local server, and the second sorts plain rows.
 */
package com.garrovan.streaming.ibg.fragment

import com.garrovan.streaming.ibg.AppDriver
import com.garrovan.streaming.ibg.AppTestRunner
import com.garrovan.streaming.ibg.TestServer
import com.garrovan.streaming.ibg.db.SharedPreferencesManager
import com.garrovan.streaming.ibg.models.HomeOuterList
import com.garrovan.streaming.ibg.models.api_models.JWPlaylistResponse
import com.garrovan.streaming.ibg.repository.MainRepository
import com.garrovan.streaming.ibg.retrofit.RevoltAPI
import com.garrovan.streaming.ibg.viewmodels.MainViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import retrofit2.Retrofit

/** The rules the home rows rest on: the carousel filter and the two row comparators. */
@RunWith(AppTestRunner::class)
class HomeRulesTest {
    /**
     * The feed id defaults to the title, so only the carousel row and the null-feed row need one
     * given.
     */
    private fun row(title: String?, feedId: String? = title) = HomeOuterList(title, JWPlaylistResponse(feedid = feedId))

    @Test
    fun carouselRowIsTakenOutAndPosted() = runBlocking {
        val prefs = SharedPreferencesManager(AppDriver.app)
        val api = Retrofit.Builder().baseUrl(TestServer.server.baseUrl() + "/").build().create(RevoltAPI::class.java)
        // The same API object fills every API parameter of MainRepository.
        val model = MainViewModel(MainRepository(prefs, api, api, api, api), prefs)
        val carousel = row("Featured", "W3JJa1iq")
        // The row whose feed id equals the given carousel id is removed from the list, and its
        // playlist is posted.
        val kept = model.filterHomeOuterList(listOf(row("Trending"), carousel, row("Latest")), "W3JJa1iq")
        assertEquals(listOf("Trending", "Latest"), kept.map { it.title })
        // A posted value reaches LiveData through the main looper, so it is idled before being
        // read.
        AppDriver.idle()
        assertEquals(carousel.JWPlaylistResponse, model.playlistLiveData.value)
        // A row without a feed id is not kept either.
        assertEquals(emptyList<String>(), model.filterHomeOuterList(listOf(row("Untitled", null)), "W3JJa1iq").map { it.title })
    }

    @Test
    fun comparatorsRankTrendingThenLatestAndPinTheOthersFirst() {
        val rows = listOf(row("Latest"), row("Studio"), row("Trending"), row(null), row("All Shows"))
        // sortedWith is stable. By title rank, Trending then Latest come first and the rest keep
        // their input order, the null title included.
        assertEquals(listOf("Trending", "Latest", "Studio", null, "All Shows"),
            rows.sortedWith(HomeFragmentTitleRankComparator()).map { it.title })
        // Pinned-first is the reverse: the other rows come first in input order, with Latest then
        // Trending last.
        assertEquals(listOf("Studio", null, "All Shows", "Latest", "Trending"),
            rows.sortedWith(HomeFragmentPinnedFirstComparator()).map { it.title })
    }
}
