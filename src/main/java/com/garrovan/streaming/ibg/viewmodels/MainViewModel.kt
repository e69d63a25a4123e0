/*
 * Holds the main screen's state, fetching playlists, account actions and channel data through
 * MainRepository and publishing the results through LiveData pairs: a private MutableLiveData
 * written here and a read-only LiveData exposed to observers. Most network methods launch in
 * viewModelScope, catch and print exceptions, and signal a 401 by calling getRefreshToken, which
 * replaces the stored sign-up data in SharedPreferencesManager. Account deletion, device deletion
 * and their error handlers all write to the same deleteAccountResponse, so observers see server
 * successes and parsed 400/406 errors in one stream. Error dialogs need a FragmentManager, so
 * setFragmentManager must be called before any request that can reach showErrorDialog.
 */
package com.garrovan.streaming.ibg.viewmodels

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.garrovan.streaming.ibg.db.SharedPreferencesManager
import com.garrovan.streaming.ibg.fragment.UsernameChangeCallback
import com.garrovan.streaming.ibg.models.DeactivateOTPResponse
import com.garrovan.streaming.ibg.models.HomeOuterList
import com.garrovan.streaming.ibg.models.IndividualVideoPlayerRxEvent
import com.garrovan.streaming.ibg.models.api_models.ChangePasswordRequest
import com.garrovan.streaming.ibg.models.api_models.ChangePasswordResponse
import com.garrovan.streaming.ibg.models.api_models.ChangeUsernameRequest
import com.garrovan.streaming.ibg.models.api_models.DeactivateAccountRequest
import com.garrovan.streaming.ibg.models.api_models.DeactivateAccountResponse
import com.garrovan.streaming.ibg.models.api_models.DeviceInfoRequest
import com.garrovan.streaming.ibg.models.api_models.FastChannelConfigResponse
import com.garrovan.streaming.ibg.models.api_models.JWConfigResponse
import com.garrovan.streaming.ibg.models.api_models.JWPlaylistResponse
import com.garrovan.streaming.ibg.models.api_models.LogoutResponse
import com.garrovan.streaming.ibg.models.api_models.Playlist
import com.garrovan.streaming.ibg.models.api_models.Portrait
import com.garrovan.streaming.ibg.models.api_models.Schedules
import com.garrovan.streaming.ibg.models.api_models.SignUpResponse
import com.garrovan.streaming.ibg.repository.MainRepository
import com.garrovan.streaming.ibg.retrofit.NetworkResponse
import com.garrovan.streaming.ibg.retrofit.RevoltAPI
import com.garrovan.streaming.ibg.utils.CustomDialog
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Both dependencies are internal so that code in the same module can reach the repository and
 * preferences, as the overloads called by changePassword, changeUsername and deviceCheck pass only
 * context and request data.
 */
class MainViewModel @Inject constructor(
    internal val mainRepository: MainRepository,
    internal val sharedPreferencesManager: SharedPreferencesManager,
) : ViewModel() {

    /**
     * Plain field, not LiveData, so changing it through setCurrentSeriesFilmItem notifies no
     * observer; readers must call getCurrentSeriesFilmItem when they need the value.
     */
    private var _currentSeriesFilmItem: Playlist? = null

    /**
     * Kept only for showErrorDialog; it stays null until setFragmentManager is called.
     */
    private var fragmentManager: FragmentManager? = null

    private val _playlistLiveData = MutableLiveData<JWPlaylistResponse>()
    private val _allTvShowLiveData = MutableLiveData<JWPlaylistResponse>()
    private val _discoverLiveData = MutableLiveData<JWPlaylistResponse>()
    val playlistLiveData: LiveData<JWPlaylistResponse> = _playlistLiveData
    val discoverLiveData: LiveData<JWPlaylistResponse> = _discoverLiveData

    /**
     * Public mutable list with no LiveData wrapper; any caller may replace or change it, and no
     * observer is told.
     */
    var homeFinalListData = ArrayList<HomeOuterList>()

    val allTvShowListData: LiveData<JWPlaylistResponse> = _allTvShowLiveData

    private val _logoutLiveData = MutableLiveData<LogoutResponse>()
    val logoutLiveData: LiveData<LogoutResponse> = _logoutLiveData

    private val _deleteAccountResponse = MutableLiveData<DeactivateAccountResponse>()
    val deleteAccountResponse: LiveData<DeactivateAccountResponse> = _deleteAccountResponse

    private val _getDeleteAccountOtpResponse = MutableLiveData<DeactivateOTPResponse>()
    val getDeleteAccountOtpResponse: LiveData<DeactivateOTPResponse> = _getDeleteAccountOtpResponse
    private val _logOutAllDevices = MutableLiveData<LogoutResponse>()
    val logOutAllDevices: LiveData<LogoutResponse> = _logOutAllDevices

    private val _deleteAccountReasons = MutableLiveData<List<String>>()
    val deleteAccountReasons: LiveData<List<String>> = _deleteAccountReasons

    private val _getPortraitImage = MutableLiveData<Portrait>()

    private val _getLiveData = MutableLiveData<Schedules>()
    val getLiveData: LiveData<Schedules> = _getLiveData

    private val _extrasLiveData = MutableLiveData<JWPlaylistResponse>()
    val extrasData: LiveData<JWPlaylistResponse> = _extrasLiveData

    private val _trailerLiveData = MutableLiveData<JWPlaylistResponse>()
    val trailerData: LiveData<JWPlaylistResponse> = _trailerLiveData

    /**
     * Internal rather than private, so the changePassword overload taking context first can set
     * the result directly.
     */
    internal val _changePasswordLiveData = MutableLiveData<ChangePasswordResponse>()
    val changePasswordData: LiveData<ChangePasswordResponse> = _changePasswordLiveData

    // Indicator to know when a media item has been clicked
    var isItemClickProgrammatically: Boolean? = false

    // Progress bar visibility
    private val _showProgressBar = MutableLiveData<Boolean>()
    val showProgressBar: LiveData<Boolean> = _showProgressBar

    // Video context
    var individualVideoCurrentData: IndividualVideoPlayerRxEvent? = null

    // Fast Channel data
    private val _fastChannelLiveData =
        MutableLiveData<NetworkResponse<Response<FastChannelConfigResponse>>>()
    val fastChannelLiveData: LiveData<NetworkResponse<Response<FastChannelConfigResponse>>> =
        _fastChannelLiveData

    // My List
    private val _addOrRemoveMyList = MutableLiveData<Boolean>()
    /**
     * A property and a function share this name: the property exposes the value, while the
     * function of the same name sets it.
     */
    val handleAddOrRemoveMyList: LiveData<Boolean> get() = _addOrRemoveMyList

    fun setFragmentManager(manager: FragmentManager) {
        this.fragmentManager = manager
    }

    fun handleAddOrRemoveMyList(value: Boolean) {
        // Uses setValue, so this function must be called on the main thread.
        _addOrRemoveMyList.value = value
    }

    // Functions toggle ProgessBAr's visibility
    fun updateProgressBar(b: Boolean) {
        // postValue lets callers on any thread toggle the bar; if several posts arrive before the
        // main thread runs, only the last is delivered.
        _showProgressBar.postValue(b)
    }

    fun updateDiscoverLiveData(data: JWPlaylistResponse?) {
        _discoverLiveData.postValue(data)
    }

    fun getCurrentSeriesFilmItem(): Playlist? {
        return _currentSeriesFilmItem
    }

    fun setCurrentSeriesFilmItem(item: Playlist?) {
        _currentSeriesFilmItem = item
    }

    // Getting refresh token from API
    internal fun getRefreshToken() {
        // A non-successful response is ignored, and no failed request is retried after the
        // refresh.
        viewModelScope.launch {
            try {
                val call = mainRepository.refreshToken()
                if (call.isSuccessful) {
                    doPostRefreshToken(call)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Clearning SharedPrefManager + Setting New Data
    private fun doPostRefreshToken(call: Response<SignUpResponse>) {
        val responseBody = call.body()
        if (responseBody != null) {
            // Clearing must happen before setSignUpData, otherwise the fresh tokens would be
            // wiped; the two listed keys survive so the device ID and first-run flag are kept. A
            // null body leaves the preferences untouched.
            sharedPreferencesManager.clearSharedPrefsExcept(listOf("deviceID", "isFirstTime"))
            sharedPreferencesManager.setSignUpData(responseBody)
        }
    }

    // Getting Playlist by ID from JW Player
    suspend fun getPlaylistFromID(playlist_id: String): JWPlaylistResponse? {
        // Suspends the caller until the repository returns; unlike fetchAllTvShows, exceptions are
        // not caught here and reach the caller.
        return withContext(Dispatchers.IO) {
            mainRepository.getPlaylist(playlist_id)
        }
    }

    // Getting all TV-Shows
    fun fetchAllTvShows(playlist_id: String) {
        viewModelScope.launch {
            try {
                val playlistResponse = mainRepository.getPlaylist(playlist_id)
                _allTvShowLiveData.postValue(playlistResponse)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    suspend fun fetchMediaItem(media_id: String): JsonObject? {
        return withContext(Dispatchers.IO) {
            mainRepository.getMediaItem(media_id)
        }
    }

    fun fetchPortraitImage(mediaId: String) {
        // Runs on the IO dispatcher with no try block, so postValue is needed to hand the result
        // back to the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val response = mainRepository.getPortraitImage(mediaId)
            _getPortraitImage.postValue(response)
        }
    }

    // Searching Playlist by query
    fun searchPlaylist(query: String) {
        // Results go into the same discoverLiveData that updateDiscoverLiveData writes, so
        // whichever posts last is what observers see.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val playlistResponse = mainRepository.searchPlaylist(query)
                _discoverLiveData.postValue(playlistResponse)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Get $MyLists from API
    suspend fun watchListPlaylist(mediaId: String): JWPlaylistResponse? {
        // Returns the repository result directly; a null from the repository passes through
        // unchanged.
        return withContext(Dispatchers.IO) {
            mainRepository.getWatchList(mediaId)
        }
    }

    // Get extras playlist for a series from API
    fun extrasPlaylist(seriesTitle: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val playlistResponse = mainRepository.getExtrasPlaylist(seriesTitle)
            _extrasLiveData.postValue(playlistResponse)
        }
    }

    // Get trailer playlist for a series from API
    fun trailerPlaylist(seriesTitle: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val playlistResponse = mainRepository.getTrailerPlaylist(seriesTitle)
                _trailerLiveData.postValue(playlistResponse)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Getting all content from JW Player to show in APP
    suspend fun fetchPlaylistsFromContentIds(jwConfigResponse: JWConfigResponse?): Deferred<ArrayList<HomeOuterList>?> = viewModelScope.async {
        return@async jwConfigResponse?.let {
            PlaylistsFromContentIdsLoader(it, this@MainViewModel).load(this)
        }
    }

    /**
     * Only calls the parent; coroutines in viewModelScope are cancelled by the ViewModel itself
     * when it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
    }

    //ChangePassword Api
    fun changePassword(changePasswordRequest: ChangePasswordRequest, context: Context) {
        viewModelScope.launch {
            // Delegates to the overload taking context first; the qualified receiver is needed
            // because a bare call inside launch would resolve against the coroutine scope.
            this@MainViewModel.changePassword(context, changePasswordRequest)
        }
    }

    // Change Username API
    fun changeUsername(changeUsernameRequest: ChangeUsernameRequest, context: Context, callback: UsernameChangeCallback) {
        viewModelScope.launch {
            // Passes the launched coroutine scope along, so work started by that overload is
            // cancelled together with this view model.
            this@MainViewModel.changeUsername(this, context, changeUsernameRequest, callback)
        }
    }

    // Device Check API
    fun deviceCheck(deviceInfoRequest: DeviceInfoRequest, context: Context, accessToken: String) {
        viewModelScope.launch {
            // Same delegation pattern as changePassword, with the access token forwarded
            // unchanged.
            this@MainViewModel.deviceCheck(context, deviceInfoRequest, accessToken)
        }
    }

    // External variable to store Fast Channel URL
    var fastChannelLiveURL: String? = null

    // Getting all Fast Channel Data page from Server
    fun fastChannelConfig() {
        viewModelScope.launch {
            // Observers first see Loading; a non-successful config response leaves it at Loading,
            // because neither the Success nor the Error branch runs.
            _fastChannelLiveData.value = NetworkResponse.Loading
            try {
                val response = mainRepository.fastChannelConfig()
                if (response.isSuccessful) {
                    // The URL is stored before Success is emitted, so an observer reacting to
                    // Success can read fastChannelLiveURL.
                    fastChannelLiveURL = response.body()?.settings?.hlsUrl
                    _fastChannelLiveData.value = NetworkResponse.Success(response)
                    // The EPG request runs only when the config holds an epgUrl; if it throws, the
                    // catch below replaces the Success already emitted with Error, so Loading,
                    // Success, Error is a possible sequence.
                    response.body()?.settings?.epgUrl?.let {
                        apiService.getFastChannelData(it).apply {
                            if (this != null) {
                                if (this.isSuccessful) {
                                    _getLiveData.postValue(this.body())
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                _fastChannelLiveData.value = NetworkResponse.Error(e)
            }
        }
    }

    /**
     * Property initializers run in declaration order, so retrofit must stay above apiService; both
     * are ready before any method, including fastChannelConfig, can be called.
     */
    private val retrofit = Retrofit.Builder().baseUrl("https://dummy-url.com/")
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    private val apiService = retrofit.create(RevoltAPI::class.java)


    // Error Handler for Delete Account
    private fun deleteAccountErrorHandler(response: Response<DeactivateAccountResponse>) {
        // Only 400, 406 and 401 are handled; any other failure code is silently dropped here,
        // unlike deleteMyAccountErrorHandler.
        val code = response.raw().code
        when (code) {
            HttpURLConnection.HTTP_BAD_REQUEST, HttpURLConnection.HTTP_NOT_ACCEPTABLE -> {
                try {
                    // The error body is parsed into the success type, so observers of
                    // deleteAccountResponse get the server's error payload in the same shape; an
                    // empty body or bad JSON is caught and printed.
                    val jsonObject = JSONObject(response.errorBody()!!.string())
                    val gson = Gson()
                    val data = gson.fromJson(
                        jsonObject.toString(),
                        DeactivateAccountResponse::class.java
                    )
                    _deleteAccountResponse.value = data
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            HttpURLConnection.HTTP_UNAUTHORIZED -> getRefreshToken()
        }
    }

    //Delete Account API
    fun deleteAccount(
        accessToken: String,
        deactivateAccountRequest: DeactivateAccountRequest,
    ) {
        // Set synchronously with setValue, so deleteAccount must be called on the main thread; the
        // launched coroutine also runs on the main dispatcher, which is why setValue is used
        // inside it too.
        _showProgressBar.value = true
        viewModelScope.launch {
            try {
                val response = mainRepository.deleteAccount(accessToken, deactivateAccountRequest)
                // Hidden before the result is checked, so every path, success, failure or
                // exception, turns the bar off.
                _showProgressBar.value = false
                if (response.isSuccessful) {
                    val signUpResponse = response.body()
                    if (signUpResponse != null) {
                        // A successful response with a null body publishes nothing, leaving
                        // observers waiting.
                        _deleteAccountResponse.postValue(signUpResponse)
                    }
                } else {
                    deleteAccountErrorHandler(response)
                }
            } catch (e: Exception) {
                _showProgressBar.value = false
                e.printStackTrace()
            }
        }
    }

    // Error Handler for Delete My Account and Delete Device
    private fun deleteMyAccountErrorHandler(response: Response<DeactivateAccountResponse>) {
        // Shared by deleteMyAccount and deleteDevice: 400/406 publish the parsed error, 401
        // triggers a token refresh, and every other code shows a dialog.
        val code = response.raw().code
        when (code) {
            HttpURLConnection.HTTP_BAD_REQUEST, HttpURLConnection.HTTP_NOT_ACCEPTABLE -> {
                try {
                    val jsonObject = JSONObject(response.errorBody()!!.string())
                    val gson = Gson()
                    val data = gson.fromJson(
                        jsonObject.toString(),
                        DeactivateAccountResponse::class.java
                    )
                    _deleteAccountResponse.value = data
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            HttpURLConnection.HTTP_UNAUTHORIZED -> getRefreshToken()
            else -> {
                try {
                    val jsonObject = JSONObject(response.errorBody()!!.string())
                    val gson = Gson()
                    val errorMessage = gson.fromJson(
                        jsonObject.toString(),
                        DeactivateAccountResponse::class.java
                    )
                    // Show AlertDialog
                    showErrorDialog(errorMessage?.message?.toString() ?: "")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    //Delete My Account API
    fun deleteMyAccount(accessToken: String) {
        _showProgressBar.value = true
        viewModelScope.launch {
            try {
                val response = mainRepository.deleteMyAccount(accessToken)
                _showProgressBar.value = false
                // Same flow as deleteAccount but with a different error handler, so a 500 here
                // shows a dialog instead of being ignored.
                if (response.isSuccessful) {
                    val signUpResponse = response.body()
                    if (signUpResponse != null) {
                        _deleteAccountResponse.postValue(signUpResponse)
                    }
                } else {
                    deleteMyAccountErrorHandler(response)
                }
            } catch (e: Exception) {
                _showProgressBar.value = false
                e.printStackTrace()
            }
        }
    }

    //Delete Device API
    fun deleteDevice(accessToken: String, deviceId: String) {
        _showProgressBar.value = true
        viewModelScope.launch {
            try {
                val response = mainRepository.deleteDevice(accessToken, deviceId)
                _showProgressBar.value = false
                // The successful body is discarded; only failures reach observers, through
                // deleteAccountResponse or the error dialog.
                if (!response.isSuccessful) {
                    deleteMyAccountErrorHandler(response)
                }
            } catch (e: Exception) {
                _showProgressBar.value = false
                e.printStackTrace()
            }
        }
    }

    // GetAccount OTP For Deleting Account
    fun deleteAccountOtp(accessToken: String) {
        _showProgressBar.value = true
        viewModelScope.launch {
            try {
                val response = mainRepository.deleteAccountCodeOtp(accessToken)
                if (response.isSuccessful) {
                    val logoutResponse = response.body()
                    // A successful response with a null body still sets null on the LiveData,
                    // which observers receive.
                    _getDeleteAccountOtpResponse.value = logoutResponse
                } else {
                    if (response.raw().code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        getRefreshToken()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // The finally block hides the bar on success, failure and exception alike, so no
                // separate hide is needed in each branch.
                _showProgressBar.value = false
            }
        }
    }

    // Logout API
    fun logout(deviceId: String) {
        // Shown on the calling thread before the IO coroutine starts, then hidden with postValue
        // because the coroutine is not on the main thread.
        _showProgressBar.value = true
        viewModelScope.launch(Dispatchers.IO) {
            val result = mainRepository.logOut(deviceId)
            _showProgressBar.postValue(false)
            _logoutLiveData.postValue(result)
        }
    }

    // Keeps the rows whose feed id differs from compareString; every other row is posted to playlistLiveData
    suspend fun filterHomeOuterList(
        inputList: List<HomeOuterList>,
        compareString: String,
    ): List<HomeOuterList> {
        val filteredList = mutableListOf<HomeOuterList>()

        for (row in inputList) {
            // A row whose feed id is null counts as a match and is posted as well; when several
            // rows match, postValue may deliver only the last one.
            val title = row.JWPlaylistResponse?.feedid
            if (title != null && title != compareString) {
                filteredList.add(row)
            } else {
                _playlistLiveData.postValue(row.JWPlaylistResponse)
            }
        }

        return filteredList
    }

    // LogOut all Devices API
    fun logoutAllDevices() {
        viewModelScope.launch {
            // An exception from this call is only printed. A non-successful response leaves
            // logOutAllDevices unchanged.
            try {
                val response = mainRepository.logOutAllDevices()
                if (response.isSuccessful) {
                    val logoutResponse = response.body()
                    // A successful response with a null body still publishes null.
                    _logOutAllDevices.value = logoutResponse
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Get Delete Account Reason
    fun deleteAccountReasons() {
        viewModelScope.launch {
            try {
                val response = mainRepository.deleteAccountReasons()
                if (response.isSuccessful) {
                    val reason = response.body()
                    // The response body is published as is, so a null body sets null on
                    // deleteAccountReasons.
                    _deleteAccountReasons.value = reason
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Rivery Pixel API
    fun updateRiveryPixel(segmentId: String, hcPixel: String, deviceId: String? = null) {
        viewModelScope.launch {
            // The work is done by RiveryPixelUpdater, which receives this view model and the
            // optional deviceId, null by default; this method only starts it in viewModelScope.
            RiveryPixelUpdater(deviceId, this@MainViewModel, segmentId, hcPixel).run()
        }
    }

    // Error dialog for failed requests
    private fun showErrorDialog(errorMessage: String) {
        // Hides the progress bar with setValue, so this must run on the main thread, as it does
        // from the error handlers.
        _showProgressBar.value = false
        val message = if (errorMessage.isEmpty()) "Unknown error, Please contact support!" else errorMessage
        val customDialog = CustomDialog(null, {}, message, null, null, true)
        // Requires setFragmentManager to have been called first; with no manager set, the !!
        // operator throws a NullPointerException.
        customDialog.show(fragmentManager!!, "CustomDialog")
    }

}
