/*
 * Declares the Retrofit HTTP endpoints the client calls: account sign-up, sign-in, OTP and
 * password flows, device registration, a saved-data store, configuration, genre and country lists,
 * media and playlist lookups, ad schedules and tracking pixels. Retrofit builds the implementation
 * from the annotations. Most methods are suspend functions returning Response<T>, so a non-2xx
 * status comes back as a value the caller must check with isSuccessful rather than as an
 * exception. Calls that need a user token take it as an Authorization header argument; the rest
 * carry no credentials in their signature.
 */
package com.garrovan.streaming.ibg.retrofit

import com.google.gson.JsonObject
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
import com.garrovan.streaming.ibg.models.api_models.CountryCode
import com.garrovan.streaming.ibg.models.api_models.DeactivateAccountRequest
import com.garrovan.streaming.ibg.models.api_models.DeactivateAccountResponse
import com.garrovan.streaming.ibg.models.api_models.DeleteDeviceRequest
import com.garrovan.streaming.ibg.models.api_models.DeviceInfoRequest
import com.garrovan.streaming.ibg.models.api_models.DeviceInfoResponse
import com.garrovan.streaming.ibg.models.api_models.DominantColorRequest
import com.garrovan.streaming.ibg.models.api_models.DominantColorResponse
import com.garrovan.streaming.ibg.models.api_models.FastChannelConfigResponse
import com.garrovan.streaming.ibg.models.api_models.ForgotPasswordRequest
import com.garrovan.streaming.ibg.models.api_models.ForgotPasswordResponse
import com.garrovan.streaming.ibg.models.api_models.GenreResponse
import com.garrovan.streaming.ibg.models.api_models.JWConfigResponse
import com.garrovan.streaming.ibg.models.api_models.JWPlaylistResponse
import com.garrovan.streaming.ibg.models.api_models.LogoutResponse
import com.garrovan.streaming.ibg.models.api_models.MyListResponse
import com.garrovan.streaming.ibg.models.api_models.Portrait
import com.garrovan.streaming.ibg.models.api_models.ResendCodeRequest
import com.garrovan.streaming.ibg.models.api_models.ResendEmailResponse
import com.garrovan.streaming.ibg.models.api_models.ResetPasswordRequest
import com.garrovan.streaming.ibg.models.api_models.Schedules
import com.garrovan.streaming.ibg.models.api_models.SignInRequest
import com.garrovan.streaming.ibg.models.api_models.SignUpRequest
import com.garrovan.streaming.ibg.models.api_models.SignUpResponse
import com.garrovan.streaming.ibg.models.api_models.UpdateNotificationPreferenceRequest
import com.garrovan.streaming.ibg.models.api_models.UpdateNotificationPreferenceResponse
import com.garrovan.streaming.ibg.models.api_models.UserData
import com.garrovan.streaming.ibg.models.api_models.UserExistRequest
import com.garrovan.streaming.ibg.models.api_models.ValidateOtpRequest
import com.garrovan.streaming.ibg.models.api_models.VerificationCodeRequest
import com.garrovan.streaming.ibg.models.api_models.VerificationCodeResponse
import com.garrovan.streaming.ibg.models.api_models.VerifyForgetPasswordResponse
import com.garrovan.streaming.ibg.models.api_models.VerifyUserExistResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Every path is relative, so it resolves against the base URL of the Retrofit instance that
 * creates this interface.
 */
interface RevoltAPI {

    /**
     * The token string is sent verbatim as the Authorization value, so any scheme prefix must
     * already be in it; on an error status body() is null and the details sit in errorBody().
     */
    @GET("v1/user/details")
    suspend fun getCurrentUser(@Header("Authorization") accessToken: String):Response<UserData>

    /**
     * deviceId is appended URL-encoded as a query parameter, and no Authorization argument is
     * taken here.
     */
    @GET("v1/logout")
    suspend fun logOut(@Query("deviceId") deviceId: String): Response<LogoutResponse>

    /**
     * Request objects are serialized into the body by the converter configured on the Retrofit
     * instance.
     */
    @POST("v1/user/check-user-exist")
    suspend fun checkUserExist(@Body userRequest: UserExistRequest): Response<VerifyUserExistResponse>

    @POST("v1/user/signup")
    suspend fun doSignUp(@Body signUpRequest: SignUpRequest): Response<SignUpResponse>

    /**
     * Sign-up, sign-in, token refresh, OTP validation and code resend all decode into the same
     * SignUpResponse type.
     */
    @POST("v1/user/signin")
    suspend fun doSignIn(@Body signUpRequest: SignInRequest): Response<SignUpResponse>

    /**
     * Has no body and no Authorization argument, so Retrofit sends an empty POST body; nothing in
     * this signature identifies the session.
     */
    @POST("v1/refreshtoken-signin")
    suspend fun refreshToken(): Response<SignUpResponse>


    @POST("v1/user/verify-code")
    suspend fun verificationCode(@Body verificationCodeRequest: VerificationCodeRequest): Response<VerificationCodeResponse>

    @POST("v1/user/validate-otp")
    suspend fun validateOtp(@Body validateOtpRequest: ValidateOtpRequest): Response<SignUpResponse>

    @POST("v1/user/resend-code")
    suspend fun resendCode(@Body resendCodeRequest: ResendCodeRequest): Response<SignUpResponse>

    //change/forget password api


    @POST("v1/user/forgot-password")
    suspend fun forgotPassword(@Body forgotPasswordRequest: ForgotPasswordRequest): Response<ForgotPasswordResponse>

    /**
     * Reuses ForgotPasswordRequest, so the request and verify steps send the same body shape.
     */
    @POST("v1/user/verify-forgot-password")
    suspend fun verifyForgotPassword(@Body verifyForgotPasswordRequest: ForgotPasswordRequest): Response<VerifyForgetPasswordResponse>

    /**
     * Shares ChangePasswordResponse with changePassword, but unlike it carries no token.
     */
    @POST("v1/user/reset-password")
    suspend fun resetPassword(@Body resetPasswordRequest: ResetPasswordRequest): Response<ChangePasswordResponse>


    @POST("v1/user/change-password")
    suspend fun changePassword(@Header("Authorization") accessToken: String, @Body changePasswordRequest: ChangePasswordRequest): Response<ChangePasswordResponse>

    @POST("v1/user/profile-update")
    suspend fun changeUsername(@Header("Authorization") accessToken: String, @Body changeUsernameRequest: ChangeUsernameRequest): Response<ChangeUsernameResponse>

    /**
     * The header follows the body here; Retrofit places each argument by its annotation, so
     * parameter order does not affect the request.
     */
    @POST("v2/add-device-info")
    suspend fun addDeviceInfo(@Body deviceInfoRequest: DeviceInfoRequest,@Header("Authorization") accessToken: String): Response<DeviceInfoResponse>

    /**
     * The path keeps a trailing slash, unlike the other routes, and Retrofit sends it as written.
     */
    @GET("v1/get-all-devices/")
    suspend fun getAllDevices(): Response<AllLoggedInDevices>

    @POST("v1/user/delete-account")
    suspend fun deleteAccount(@Header("Authorization") accessToken: String, @Body deactivateAccountRequest: DeactivateAccountRequest): Response<DeactivateAccountResponse>
    @POST("v1/user/delete-account")
    suspend fun deleteMyAccount( @Header("Authorization") accessToken: String): Response<DeactivateAccountResponse>

    @POST("v1/user/delete-code-verification")
    suspend fun deleteAccountCode(@Header("Authorization") accessToken: String): Response<DeactivateOTPResponse>

    /**
     * Decodes into DeactivateAccountResponse, the same type the account deletion calls return.
     */
    @POST("v2/delete-device")
    suspend fun deleteDevice(@Header("Authorization") accessToken: String, @Body deleteDeviceRequest: DeleteDeviceRequest): Response<DeactivateAccountResponse>

    //////////////////////////////// Version 3 Api ///////////////////////////

    @POST("v3/add-local-appdata")
    suspend fun addToMyListV3(@Body addToMyListRequest: AddToMyListRequest,@Header("Authorization") accessToken: String): Response<MyListResponse>


    /**
     * addToMyListV3, this call and deleteLocalAppdataV3 share one saved-data store; each takes the
     * body first and the token second.
     */
    @POST("v3/get-local-appdata")
    suspend fun getAllMyListV3(@Body checkMyListRequest: CheckMyListRequest,@Header("Authorization") accessToken: String): Response<CheckInMyListResponse>



    /**
     * Removes entries with a PUT that carries a BulkDeleteRequest body.
     */
    @PUT("v3/delete-local-appdata")
    suspend fun deleteLocalAppdataV3(@Body bulkDeleteRequest: BulkDeleteRequest,@Header("Authorization") accessToken: String): Response<BulkDeleteResponse>

    @GET("v1/get-configuration-data")
    suspend fun getConfigData(): Response<FastChannelConfigResponse>

    @GET
    suspend fun getFastChannelData(@Url url: String): Response<Schedules>

    /**
     * Decodes a bare JSON array of strings, not a wrapper object.
     */
    @GET("v1/user/delete-account-reason")
    suspend fun deleteAccountReasons(): Response<List<String>>

    @GET("v1/get-all-genre")
    suspend fun getGenre(): Response<GenreResponse>

    /**
     * Unlike logOut, sends no deviceId.
     */
    @GET("v1/logout-all")
    suspend fun logoutAll(): Response<LogoutResponse>

    @GET("v1/get-all-country-code-List")
    suspend fun getCountryCode(): Response<CountryCode>

    /**
     * Takes no Authorization argument, so the preference change is identified only by the request
     * body.
     */
    @POST("v1/change-Notification-preference")
    suspend fun updateNotificationPreference (@Body updateNotificationPreferenceRequest: UpdateNotificationPreferenceRequest): Response<UpdateNotificationPreferenceResponse>

    // Jw api call
    @GET("v2/media/{media_id}")
    suspend fun getMediaItem(@Path("media_id") media_id: String): Response<JsonObject>

    /**
     * Same GET as getMediaItem above; that one keeps the untyped JsonObject, while this one
     * decodes into JWPlaylistResponse.
     */
    @GET("v2/media/{media_id}")
    suspend fun getJWMediaItem(@Path("media_id") media_id: String): Response<JWPlaylistResponse>

    @GET ("v2/playlists/{playlist_id}")
    /**
     * playlist_id is URL-encoded into the path, so a slash inside it is escaped instead of adding
     * a segment.
     */
    suspend fun getPlaylist(@Path("playlist_id") playlist_id: String): Response<JWPlaylistResponse>

    @GET ("v2/playlists/{playlist_id}")
    /**
     * Raw JsonObject variant of getPlaylist for the same route.
     */
    suspend fun getPlaylistJson(@Path("playlist_id") playlist_id: String): Response<JsonObject>

    @GET ("v2/playlists/{contentId}")
    /**
     * Not a suspend function: the returned Call runs only when the caller executes or enqueues it,
     * and a Call runs once unless cloned.
     */
    fun getPlaylistFromRx(@Path("contentId") contentId: String): Call<JWPlaylistResponse>

    /**
     * The playlist ID is fixed in the path; only the media_filtering query changes per call.
     */
    @GET("v2/playlists/W5hlfK98")
    suspend fun getExtrasPlaylist(@Query("media_filtering") mediaFiltering: String): Response<JWPlaylistResponse>

    /**
     * Like getExtrasPlaylist, a fixed playlist narrowed by media_filtering.
     */
    @GET("v2/playlists/e95DlioF")
    suspend fun getTrailerPlaylist(@Query("media_filtering") mediaFiltering: String): Response<JWPlaylistResponse>

    /**
     * The single mediaId string goes into media_ids as given, URL-encoded.
     */
    @GET("apps/watchlists/zqgjyjqC")
    suspend fun getWatchList(@Query("media_ids") mediaId: String): Response<JWPlaylistResponse>

    @GET("apps/configs/{config_id}")
    suspend fun getConfig(@Path("config_id") config_id: String): Response<JWConfigResponse>

    /**
     * Returns Portrait directly instead of a Response, so a non-2xx status throws HttpException
     * and the caller has no status to inspect; getAdSchedule below behaves the same way.
     */
    @GET("v1/media/{media_id}/images.json")
    suspend fun getPortraitImage(@Path("media_id") mediaId: String): Portrait

    // Ad config API
    @GET("v2/advertising/schedules/{ad_scheduleId}.json")
    suspend fun getAdSchedule(@Path("ad_scheduleId") adScheduleId: String): AdConfigResponse

    /**
     * The email travels URL-encoded in the query string of a GET.
     */
    @GET("v1/resend-email")
    suspend fun resendEmail(@Query("email") email: String): Response<ResendEmailResponse>

    //get dominant color
    @POST("v1/get-dominant-color")
    suspend fun getDominantColor(@Body dominantColorRequest: DominantColorRequest): Response<DominantColorResponse>

    /**
     * The search text goes URL-encoded into the search query of a fixed playlist.
     */
    @GET("v2/playlists/7VkiAwwf")
    suspend fun searchContentInCDN(@Query("search") searchQuery: String): Response<JWPlaylistResponse>

    // Pixel tracking APIs
    @GET("segments")
    suspend fun updateIPPixel(@Query("segment_id") segmentId: String, @Query("hc") hcPixel: String): Unit

    /**
     * Same segments endpoint as updateIPPixel plus a did parameter; the Unit return discards any
     * response body, and callers get nothing back to read.
     */
    @GET("segments")
    suspend fun updateDIDPixel(@Query("segment_id") segmentId: String, @Query("hc") hcPixel: String, @Query("did") deviceId: String): Unit

}
