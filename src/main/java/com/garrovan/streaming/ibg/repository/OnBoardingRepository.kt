/*
 * Sends the onboarding flow's sign-up, sign-in, password recovery, OTP and lookup requests to the
 * injected RevoltAPI client. Most methods return the raw Retrofit Response unchanged, so callers
 * must check status codes and catch thrown network exceptions themselves. The last four methods
 * handle failures instead: they catch any exception from the call, keep the body only when the
 * status is successful, and otherwise return null. No state is shared between calls, so they can
 * be made in any order.
 */
package com.garrovan.streaming.ibg.repository

import android.content.Context
import com.garrovan.streaming.ibg.db.RevoltDAO
import com.garrovan.streaming.ibg.models.api_models.ChangePasswordResponse
import com.garrovan.streaming.ibg.models.api_models.CountryCode
import com.garrovan.streaming.ibg.models.api_models.ForgotPasswordRequest
import com.garrovan.streaming.ibg.models.api_models.ForgotPasswordResponse
import com.garrovan.streaming.ibg.models.api_models.GenreResponse
import com.garrovan.streaming.ibg.models.api_models.ResendCodeRequest
import com.garrovan.streaming.ibg.models.api_models.ResendEmailResponse
import com.garrovan.streaming.ibg.models.api_models.ResetPasswordRequest
import com.garrovan.streaming.ibg.models.api_models.SignInRequest
import com.garrovan.streaming.ibg.models.api_models.SignUpRequest
import com.garrovan.streaming.ibg.models.api_models.SignUpResponse
import com.garrovan.streaming.ibg.models.api_models.UserData
import com.garrovan.streaming.ibg.models.api_models.UserExistRequest
import com.garrovan.streaming.ibg.models.api_models.ValidateOtpRequest
import com.garrovan.streaming.ibg.models.api_models.VerificationCodeRequest
import com.garrovan.streaming.ibg.models.api_models.VerificationCodeResponse
import com.garrovan.streaming.ibg.models.api_models.VerifyForgetPasswordResponse
import com.garrovan.streaming.ibg.models.api_models.VerifyUserExistResponse
import com.garrovan.streaming.ibg.retrofit.RevoltAPI
import javax.inject.Inject
import javax.inject.Named
import retrofit2.Response

class OnBoardingRepository @Inject constructor(
    private val context: Context,
    @Named("backend") private val revoltAPI: RevoltAPI,
    private val revoltDAO: RevoltDAO
) {

    /**
     * Exceptions from the network call are not caught here and reach the caller.
     */
    suspend fun doSignUp(signUpRequest: SignUpRequest): Response<SignUpResponse> {
        return revoltAPI.doSignUp(signUpRequest)
    }

    suspend fun resendCode(resendCodeRequest: ResendCodeRequest): Response<SignUpResponse> {
        return revoltAPI.resendCode(resendCodeRequest)
    }

    /**
     * Sign-in reuses SignUpResponse as its result type, so callers can read the replies from both
     * flows the same way.
     */
    suspend fun doSignIn(signUpRequest: SignInRequest): Response<SignUpResponse> {
        return revoltAPI.doSignIn(signUpRequest)
    }

    /**
     * The token string is passed on unchanged, and no prefix or header formatting is added at this
     * layer.
     */
    suspend fun getUserData(accessToken: String): Response<UserData> {
        return revoltAPI.getCurrentUser(accessToken)
    }

    suspend fun refreshToken(): Response<SignUpResponse> {
        return revoltAPI.refreshToken()
    }

    suspend fun forgotPassword(forgotPasswordRequest: ForgotPasswordRequest): Response<ForgotPasswordResponse> {
        return revoltAPI.forgotPassword(forgotPasswordRequest)
    }

    /**
     * Takes the same request type as forgotPassword, so one request object can serve both steps of
     * the recovery flow.
     */
    suspend fun verifyForgotPassword(verifyForgotPasswordRequest: ForgotPasswordRequest): Response<VerifyForgetPasswordResponse> {
        return revoltAPI.verifyForgotPassword(verifyForgotPasswordRequest)
    }

    suspend fun resetPassword(resetPasswordRequest: ResetPasswordRequest): Response<ChangePasswordResponse> {
        return revoltAPI.resetPassword(resetPasswordRequest)
    }

    suspend fun getCountryCode(): Response<CountryCode> {
        return revoltAPI.getCountryCode()
    }

    suspend fun getGenre(): Response<GenreResponse> {
        return revoltAPI.getGenre()
    }


    /**
     * Returns the parsed body on a 2xx status and null otherwise. For example, a 404 makes
     * isSuccessful false and gives null, and an exception thrown by the call also gives null.
     */
    suspend fun userExistCheck(email: UserExistRequest): VerifyUserExistResponse? {
        var response: VerifyUserExistResponse? = null
        val verifyResponse: Response<VerifyUserExistResponse>
        try {
            verifyResponse = revoltAPI.checkUserExist(email)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return response
        }
        try {
            // A successful status can still carry a null body, so a null result does not by itself
            // mean the request failed.
            if (verifyResponse.isSuccessful) {
                response = verifyResponse.body()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return response
    }

    suspend fun verificationCode(verificationCodeRequest: VerificationCodeRequest): VerificationCodeResponse? {

        // Uses the same two-stage pattern as userExistCheck: exceptions from the call or from
        // reading the body are printed and never rethrown.
        var response: VerificationCodeResponse? = null
        val verificationCode: Response<VerificationCodeResponse>

        try {
            verificationCode = revoltAPI.verificationCode(verificationCodeRequest)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return response
        }
        try {
            if (verificationCode.isSuccessful) {
                response = verificationCode.body()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return response
    }

    /**
     * Null here covers network errors, non-2xx statuses and empty bodies alike, so callers cannot
     * tell these cases apart.
     */
    suspend fun validateOtp(validateOtpRequest: ValidateOtpRequest): SignUpResponse? {

        var response: SignUpResponse? = null
        val verificationCode: Response<SignUpResponse>

        try {
            verificationCode = revoltAPI.validateOtp(validateOtpRequest)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return response
        }
        try {
            if (verificationCode.isSuccessful) {
                response = verificationCode.body()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return response
    }

    /**
     * The email goes to the API as a bare string rather than inside a request object.
     */
    suspend fun resendEmail(email: String): ResendEmailResponse? {

        var response: ResendEmailResponse? = null
        val verificationCode: Response<ResendEmailResponse>

        try {
            verificationCode = revoltAPI.resendEmail(email)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return response
        }
        try {
            if (verificationCode.isSuccessful) {
                response = verificationCode.body()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return response
    }

}
