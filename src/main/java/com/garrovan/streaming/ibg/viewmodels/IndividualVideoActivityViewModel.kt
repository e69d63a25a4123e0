/*
 * Wraps repository calls for a single-video screen. The suspend functions switch each fetch onto
 * the IO dispatcher and hand the result straight back to the calling coroutine. The ad schedule
 * instead loads in the view model's own scope, and observers receive it through LiveData.
 */
package com.garrovan.streaming.ibg.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.garrovan.streaming.ibg.models.api_models.AdConfigResponse
import com.garrovan.streaming.ibg.models.api_models.JWPlaylistResponse
import com.garrovan.streaming.ibg.repository.MainRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

class IndividualVideoActivityViewModel @Inject constructor(private val mainRepository: MainRepository) :
    ViewModel() {
    suspend fun fetchMediaItem(media_id: String): JsonObject? {
        return withContext(Dispatchers.IO) {

            mainRepository.getMediaItem(media_id)
        }
    }

    suspend fun watchListPlaylist(mediaId: String): JWPlaylistResponse? {

        return withContext(Dispatchers.IO) {
            mainRepository.getWatchList(mediaId)
        }
    }

    /**
     * The media item by id, with its sources; used for list items that came without them.
     */
    suspend fun fetchPlaylistForSource(mediaId: String): Response<JWPlaylistResponse> {
        // The whole Retrofit Response is returned, so the caller can inspect the status code and
        // error body, not just the parsed playlist.
        return withContext(Dispatchers.IO) {
            mainRepository.getJWMediaItem(mediaId)
        }
    }

    /**
     * The series playlist as raw JSON; each series entry names its season playlists in its
     * "PlayListId" keys.
     */
    suspend fun fetchSeasonResult(): JsonObject? {
        return withContext(Dispatchers.IO) {
            // The series playlist id is fixed here; callers cannot choose another.
            mainRepository.getPlaylistJson("M9qM1nwb")
        }
    }

    private val _adScheduleLiveData = MutableLiveData<AdConfigResponse>()
    val adScheduleData: LiveData<AdConfigResponse>
        get() = _adScheduleLiveData

    /**
     * Fire-and-forget: the result reaches only observers of adScheduleData, and the job is
     * cancelled when the view model is cleared.
     */
    fun getAdTag(adScheduleId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = mainRepository.getAdSchedule(adScheduleId)
            // postValue is required off the main thread; if two posts land before the main thread
            // runs, observers see only the later one.
            _adScheduleLiveData.postValue(response)
        }
    }
}
