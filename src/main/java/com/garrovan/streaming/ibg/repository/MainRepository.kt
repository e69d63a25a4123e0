/*
 * Wraps four RevoltAPI clients told apart by @Named qualifiers: "jw" for playlists, media, config,
 * ad schedules and token refresh, "backend" for account, device and my-list calls, "jwImage" for
 * portrait images, and "rivery" for pixel updates. Most "jw" getters return the parsed body on
 * success and null otherwise, without further status handling. Backend calls return the raw
 * Response after passing its HTTP status to handleErrorCodes. That step may clear stored
 * preferences, refresh the session, re-register the device, or show a blocking dialog whose OK
 * button wipes downloads, preferences and the database and restarts at onboarding. roomDB is
 * field-injected and is read only when that button is pressed.
 */
package com.garrovan.streaming.ibg.repository

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonObject
import com.garrovan.streaming.ibg.activity.OnBoardingActivity
import com.garrovan.streaming.ibg.db.RevoltDB
import com.garrovan.streaming.ibg.db.SharedPreferencesManager
import com.garrovan.streaming.ibg.models.DeactivateOTPResponse
import com.garrovan.streaming.ibg.models.api_models.AdConfigResponse
import com.garrovan.streaming.ibg.models.api_models.AddToMyListRequest
import com.garrovan.streaming.ibg.models.api_models.AllLoggedInDevices
import com.garrovan.streaming.ibg.models.api_models.BulkDeleteRequest
import com.garrovan.streaming.ibg.models.api_models.BulkDeleteResponse
import com.garrovan.streaming.ibg.models.api_models.ChangePasswordRequest
import com.garrovan.streaming.ibg.models.api_models.ChangePasswordResponse
import com.garrovan.streaming.ibg.models.api_models.ChangeUsernameRequest
import com.garrovan.streaming.ibg.models.api_models.ChangeUsernameResponse
import com.garrovan.streaming.ibg.models.api_models.CheckInMyListResponse
import com.garrovan.streaming.ibg.models.api_models.CheckMyListRequest
import com.garrovan.streaming.ibg.models.api_models.DeactivateAccountRequest
import com.garrovan.streaming.ibg.models.api_models.DeactivateAccountResponse
import com.garrovan.streaming.ibg.models.api_models.DeleteDeviceRequest
import com.garrovan.streaming.ibg.models.api_models.DeviceInfoRequest
import com.garrovan.streaming.ibg.models.api_models.DeviceInfoResponse
import com.garrovan.streaming.ibg.models.api_models.DominantColorRequest
import com.garrovan.streaming.ibg.models.api_models.DominantColorResponse
import com.garrovan.streaming.ibg.models.api_models.FastChannelConfigResponse
import com.garrovan.streaming.ibg.models.api_models.JWConfigResponse
import com.garrovan.streaming.ibg.models.api_models.JWPlaylistResponse
import com.garrovan.streaming.ibg.models.api_models.LogoutResponse
import com.garrovan.streaming.ibg.models.api_models.MyListResponse
import com.garrovan.streaming.ibg.models.api_models.Portrait
import com.garrovan.streaming.ibg.models.api_models.SignUpResponse
import com.garrovan.streaming.ibg.models.api_models.UpdateNotificationPreferenceRequest
import com.garrovan.streaming.ibg.models.api_models.UpdateNotificationPreferenceResponse
import com.garrovan.streaming.ibg.retrofit.RevoltAPI
import com.garrovan.streaming.ibg.utils.DownloadUtils
import com.melrebex.revolt.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response
import javax.inject.Inject
import javax.inject.Named

/**
 * The four clients share one type, so the qualifier alone decides which client a call reaches;
 * swapping two annotations compiles but sends requests to the wrong place.
 */
class MainRepository @Inject constructor(
    private val sharedPreferencesManager: SharedPreferencesManager,
    @Named("jw") private val revoltAPI: RevoltAPI,
    @Named("backend") private val revoltBackendAPI: RevoltAPI,
    @Named("jwImage") private val revoltImgAPI: RevoltAPI,
    @Named("rivery") private val riveryAPI: RevoltAPI
) {
    /**
     * Set by field injection after construction; being lateinit, reading it before injection
     * throws UninitializedPropertyAccessException, but only the dialog's click listener reads it.
     */
    @Inject
    lateinit var roomDB: RevoltDB

    /**
     * A non-2xx status yields null and is not passed to handleErrorCodes, so "jw" failures never
     * touch the session; network exceptions propagate to the caller.
     */
    suspend fun getPlaylist(playlist_id: String): JWPlaylistResponse? {
        val response = revoltAPI.getPlaylist(playlist_id)
        if (response.isSuccessful) return response.body()
        return null
    }

    /**
     * Same success test as getPlaylist, but returns the untyped Gson tree instead of a mapped
     * model.
     */
    suspend fun getPlaylistJson(media_id: String): JsonObject? {
        val response = revoltAPI.getPlaylistJson(media_id)
        if (response.isSuccessful) return response.body()!!
        return null
    }

    /**
     * Called by handleErrorCodes on a 403; its own status is not passed back through
     * handleErrorCodes, so a failed refresh cannot recurse.
     */
    suspend fun refreshToken(): Response<SignUpResponse> = revoltAPI.refreshToken()

    suspend fun updateNotification(
        updateNotificationPreferenceRequest: UpdateNotificationPreferenceRequest,
    ): Response<UpdateNotificationPreferenceResponse> {
        val response =
            revoltBackendAPI.updateNotificationPreference(updateNotificationPreferenceRequest)
        // Runs before the caller sees the response, and with no context: a 400 here goes through
        // handleDeviceIDError(null, false, "") to showErrorDialog(null, "") and only logs.
        handleErrorCodes(response.raw().code)
        return response
    }

    /**
     * Unlike getMediaItem, returns the raw Response with no status handling.
     */
    suspend fun getJWMediaItem(media_id: String): Response<JWPlaylistResponse> =
        revoltAPI.getJWMediaItem(media_id)

    suspend fun getMediaItem(media_id: String): JsonObject? {
        val response = revoltAPI.getMediaItem(media_id)
        if (response.isSuccessful) return response.body()!!
        return null
    }

    /**
     * The return type is the body itself, so Retrofit throws on a non-2xx status instead of
     * returning null.
     */
    suspend fun getPortraitImage(mediaId: String): Portrait = revoltImgAPI.getPortraitImage(mediaId)


    suspend fun searchPlaylist(query: String): JWPlaylistResponse? {
        val response = revoltAPI.searchContentInCDN(query)
        if (response.isSuccessful) return response.body()
        return null
    }


    suspend fun getWatchList(mediaId: String): JWPlaylistResponse? {
        val response = revoltAPI.getWatchList(mediaId)
        if (response.isSuccessful) return response.body()
        return null
    }

    suspend fun getExtrasPlaylist(seriesTitle: String): JWPlaylistResponse? {
        val response = revoltAPI.getExtrasPlaylist(seriesTitle)
        if (response.isSuccessful) return response.body()
        return null
    }

    suspend fun getTrailerPlaylist(seriesTitle: String): JWPlaylistResponse? {
        val response = revoltAPI.getTrailerPlaylist(seriesTitle)
        if (response.isSuccessful) return response.body()
        return null
    }

    /**
     * Same as getPortraitImage: a failed status surfaces as an exception.
     */
    suspend fun getAdSchedule(adScheduleId: String): AdConfigResponse =
        revoltAPI.getAdSchedule(adScheduleId)

    /**
     * Returns an unexecuted Call; nothing is sent until the caller runs execute or enqueue.
     */
    fun getPlaylistFromRx(playlist_id: String): Call<JWPlaylistResponse> = revoltAPI.getPlaylistFromRx(playlist_id)

    suspend fun getHomeConfig(playlist_id: String): JWConfigResponse? {
        val response = revoltAPI.getConfig(playlist_id)
        if (response.isSuccessful) return response.body()
        return null
    }

    suspend fun changePassword(
        accessToken: String,
        changePasswordRequest: ChangePasswordRequest,
    ): Response<ChangePasswordResponse> {
        // The "Bearer " prefix is added here, so callers pass the bare token.
        val response = revoltBackendAPI.changePassword(
            "Bearer $accessToken",
            changePasswordRequest,
        )
        handleErrorCodes(response.raw().code)
        return response
    }

    suspend fun changeUsername(
        accessToken: String,
        changeUsernameRequest: ChangeUsernameRequest,
    ): Response<ChangeUsernameResponse> {
        val response =
            revoltBackendAPI.changeUsername("Bearer $accessToken", changeUsernameRequest)
        handleErrorCodes(response.raw().code)
        return response
    }

    suspend fun deviceInfo(
        deviceInfoRequest: DeviceInfoRequest,
        accessToken: String,
    ): Response<DeviceInfoResponse> {
        // The token is forwarded unchanged, so callers must already include "Bearer ", as
        // sendDeviceInfo does.
        val response = revoltBackendAPI.addDeviceInfo(deviceInfoRequest, accessToken)
        handleErrorCodes(response.raw().code)
        return response
    }

    suspend fun fastChannelConfig(): Response<FastChannelConfigResponse> {
        val response = revoltBackendAPI.getConfigData()
        handleErrorCodes(response.raw().code)
        return response
    }

    /**
     * Null covers both a failed status and any thrown exception, including one thrown by
     * refreshToken inside handleErrorCodes on a 403.
     */
    suspend fun logOut(deviceId: String): LogoutResponse? {
        try {
            val response = revoltBackendAPI.logOut(deviceId)
            if (response.isSuccessful) return response.body()
            handleErrorCodes(response.raw().code)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    suspend fun getAllLoggedInDevices(): AllLoggedInDevices? {
        // As logOut: a thrown exception, such as a network failure, also returns null.
        try {
            val response = revoltBackendAPI.getAllDevices()
            if (response.isSuccessful) return response.body()
            handleErrorCodes(response.raw().code)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Passes the backend's error message and the my-list flag on to handleErrorCodes, the only
     * caller that can lead to device re-registration.
     */
    suspend fun addToMyListV3(
        context: Context?,
        addToMyListRequest: AddToMyListRequest,
        accessToken: String,
    ): Response<MyListResponse> {
        val response = revoltBackendAPI.addToMyListV3(addToMyListRequest, "Bearer $accessToken")
        // Reading the error body consumes it, so the returned Response's errorBody cannot be read
        // again by the caller.
        val jsonString = response.errorBody()?.string()
        var errorMessage = ""

        if (!jsonString.isNullOrEmpty()) {
            try {
                val jsonObject = JSONObject(jsonString)
                // Example: {"message":"The device ID does not exist."} gives that text; a JSON
                // body without "message" gives "Unknown error"; a non-JSON body leaves "" and logs
                // the parse failure.
                errorMessage = jsonObject.optString("message", "Unknown error")
            } catch (e: Exception) {
                Log.i("response", "Error parsing JSON: " + e.localizedMessage)
            }
        }
        // With status 400 and errorMessage "", the exact-text test fails, so
        // showErrorDialog(context, "") shows "Unknown error, Please contact support!".
        handleErrorCodes(response.raw().code, context, true, errorMessage)

        return response
    }

    suspend fun getAllInMyListV3(
        context: Context?,
        checkMyListRequest: CheckMyListRequest,
        accessToken: String,
    ): Response<CheckInMyListResponse> {
        val response =
            revoltBackendAPI.getAllMyListV3(checkMyListRequest, "Bearer $accessToken")
        // A context is passed but the flag is false and the message is "", so a 400 always shows
        // the fallback dialog text and a 401 shows "Session expired".
        handleErrorCodes(response.raw().code, context)
        return response
    }

    suspend fun bulkDeleteLocalAppDataV3(
        deleteRequest: BulkDeleteRequest,
        accessToken: String,
    ): Response<BulkDeleteResponse> {
        val response =
            revoltBackendAPI.deleteLocalAppdataV3(deleteRequest, "Bearer $accessToken")
        handleErrorCodes(response.raw().code)
        return response
    }

    suspend fun getDominantColor(dominantColorRequest: DominantColorRequest): Response<DominantColorResponse> {
        val response = revoltBackendAPI.getDominantColor(dominantColorRequest)
        handleErrorCodes(response.raw().code)
        return response
    }

    suspend fun deleteAccount(
        accessToken: String,
        deactivateAccountRequest: DeactivateAccountRequest,
    ): Response<DeactivateAccountResponse> {
        val response = revoltBackendAPI.deleteAccount(
            "Bearer $accessToken",
            deactivateAccountRequest,
        )
        handleErrorCodes(response.raw().code)
        return response
    }

    suspend fun deleteMyAccount(accessToken: String): Response<DeactivateAccountResponse> {
        val response = revoltBackendAPI.deleteMyAccount("Bearer $accessToken")
        handleErrorCodes(response.raw().code)
        return response
    }

    suspend fun deleteDevice(
        accessToken: String,
        deviceId: String,
    ): Response<DeactivateAccountResponse> {
        // The bare device ID is wrapped into the request body here.
        val deleteDeviceRequest = DeleteDeviceRequest(deviceId)
        val response = revoltBackendAPI.deleteDevice("Bearer $accessToken", deleteDeviceRequest)
        handleErrorCodes(response.raw().code)
        return response
    }

    suspend fun deleteAccountCodeOtp(accessToken: String): Response<DeactivateOTPResponse> {
        val response = revoltBackendAPI.deleteAccountCode("Bearer $accessToken")
        handleErrorCodes(response.raw().code)
        return response
    }

    suspend fun logOutAllDevices(): Response<LogoutResponse> {
        val response = revoltBackendAPI.logoutAll()
        handleErrorCodes(response.raw().code)
        return response
    }

    suspend fun deleteAccountReasons(): Response<List<String>> {
        val response = revoltBackendAPI.deleteAccountReasons()
        handleErrorCodes(response.raw().code)
        return response
    }

    /**
     * Only 400, 401, 403, 480 and 481 do anything; 2xx, 404, 500 and every other code fall through
     * silently.
     */
    private suspend fun handleErrorCodes(
        code: Int,
        context: Context? = null,
        isMylist: Boolean? = false,
        message: String? = "",
    ) {
        when (code) {
            // Without a context this only logs; with one, the dialog's OK button signs the user
            // out completely.
            401 -> {
                showErrorDialog(context, "Session expired")
            }

            in 480..481 -> {
                clearSharedPrefsExceptDeviceID()
            }

            // The refreshed session is stored as MainViewModel.doPostRefreshToken stores it; the
            // original request is not retried.
            403 -> {
                // A refresh with no body leaves preferences untouched; if the refresh call throws,
                // the exception reaches the repository method's caller.
                refreshToken().body()?.let {
                    // Clearing first drops the expired session before the new sign-up data is
                    // stored.
                    clearSharedPrefsExceptDeviceID()
                    sharedPreferencesManager.setSignUpData(it)
                }
            }

            400 -> {
                handleDeviceIDError(context, isMylist, message)
            }
        }
    }

    private fun clearSharedPrefsExceptDeviceID() {
        // Keeping these two keys preserves the device identity used by handleDeviceIDError and the
        // onboarding flag.
        sharedPreferencesManager.clearSharedPrefsExcept(listOf("deviceID", "isFirstTime"))
    }

    private suspend fun handleDeviceIDError(
        context: Context?,
        isMylist: Boolean?,
        message: String?,
    ) {
        // Re-registration needs both the my-list flag and this exact backend wording; any other
        // 400 shows the message in a dialog.
        if (isMylist != true || message != "The device ID does not exist.") {
            showErrorDialog(context, message.toString())
        } else {
            // The backend no longer knows this device, so register it again
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context!!)
            val deviceId = sharedPreferences.getString("deviceID", null).toString()

            try {
                // await suspends until the Firebase token task completes; a failure throws and the
                // empty catch skips re-registration without notice.
                val deviceToken: String = FirebaseMessaging.getInstance().token.await()
                // Example: brand "google" and device "panther" give "google panther".
                val deviceModelName = "${Build.BRAND} ${Build.DEVICE}"

                sendDeviceInfo(
                    deviceId,
                    deviceModelName,
                    deviceToken,
                    sharedPreferencesManager.getSignUpData()?.data?.token.toString(),
                )
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Goes through deviceInfo, so this request's status is also handled with no context; a 400
     * here only logs and cannot reopen this path.
     */
    private suspend fun sendDeviceInfo(
        deviceID: String,
        deviceModelName: String,
        deviceToken: String,
        authToken: String,
    ) {
        // The "Bearer " prefix is added here because deviceInfo does not add it.
        deviceInfo(
            DeviceInfoRequest(
                deviceID,
                "mobile",
                deviceModelName,
                "7.4",
                "android",
                deviceToken,
            ),
            "Bearer $authToken",
        )
    }

    private suspend fun showErrorDialog(context: Context?, errorMessage: String) {
        // Dialogs must be built on the UI thread, while repository calls may run on a background
        // dispatcher.
        withContext(Dispatchers.Main) {
            val displayMessage = if (errorMessage.isNullOrEmpty()) {
                "Unknown error, Please contact support!"
            } else {
                errorMessage
            }

            if (context != null) {
                val dialogView =
                    LayoutInflater.from(context).inflate(R.layout.custom_dailog_layout, null)
                // The inflated layout must contain tvTitle, positiveBtn and negativeBtn, or the !!
                // throws.
                val title = dialogView.findViewById<TextView>(R.id.tvTitle)!!
                title.text = displayMessage

                // Not cancelable, so back or an outside tap cannot close it; OK is the only way
                // out.
                val builder =
                    AlertDialog.Builder(context).setView(dialogView).setCancelable(false)

                val positiveBtn = dialogView.findViewById<TextView>(R.id.positiveBtn)!!
                val negativeBtn = dialogView.findViewById<TextView>(R.id.negativeBtn)!!
                negativeBtn.visibility = View.GONE
                positiveBtn.text = "OK"

                positiveBtn.setOnClickListener {
                    // Downloaded files are deleted using IDs read from the database, so this must
                    // run before clearAllTables erases those rows.
                    for (offlineList in roomDB.getRevoltDAO().getAllOfflineEntities()) {
                        DownloadUtils.deleteDownloadedFile(context, offlineList.downloadId)
                    }
                    sharedPreferencesManager.clearSharedPrefs()
                    roomDB.clearAllTables()
                    val intent =
                        Intent(context, OnBoardingActivity::class.java).apply {
                            // CLEAR_TASK with NEW_TASK drops the existing back stack, so the user
                            // cannot navigate back into signed-in screens.
                            flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                    context.startActivity(intent)
                }

                val dialog = builder.create()
                // A transparent window lets the custom layout's own background shape show.
                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                dialog.show()
            } else {
                Log.e("showErrorDialog", "Context is null. Cannot show dialog.")
            }
        }
    }

    suspend fun updateIPPixel(
        segmentId: String,
        hcValue: String,
    ): Any {
        // The client's result is discarded and not status-checked; exceptions propagate to the
        // caller, and Unit is returned as Any.
        riveryAPI.updateIPPixel(segmentId, hcValue)
        return Unit
    }

    suspend fun updateDIDPixel(
        segmentId: String,
        hcValue: String,
        deviceId: String,
    ): Any {
        // Same as updateIPPixel, with the device ID sent as an extra argument.
        riveryAPI.updateDIDPixel(segmentId, hcValue, deviceId)
        return Unit
    }
}
