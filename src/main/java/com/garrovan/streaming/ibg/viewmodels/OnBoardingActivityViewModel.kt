/*
 * Runs the onboarding flow's network calls and shares their results with the screens. Each call
 * goes through OnBoardingRepository inside viewModelScope and is posted to its own LiveData, and
 * most calls also switch showProgressBar on and off around the request. The host must call
 * setFragmentManager before anything that navigates or shows a dialog, because setCurrentFragment,
 * navigateBack, getCurrentFragment and showErrorDialog all use that manager. Sign-in replies are
 * split by HTTP status code into 200, 202 and everything else. Each reply then goes to
 * signInCodeLiveData when the request has a method and to signInLiveData when it does not. The
 * span builders attach clickable text that sets one-shot Boolean flags, and the matching
 * on...Navigated method clears each flag.
 */
package com.garrovan.streaming.ibg.viewmodels

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.garrovan.streaming.ibg.activity.OnBoardingActivity
import com.garrovan.streaming.ibg.db.SharedPreferencesManager
import com.garrovan.streaming.ibg.fragment.OnboardingMarketingFragment
import com.garrovan.streaming.ibg.models.api_models.ChangePasswordResponse
import com.garrovan.streaming.ibg.models.api_models.CountryCode
import com.garrovan.streaming.ibg.models.api_models.ForgotPasswordRequest
import com.garrovan.streaming.ibg.models.api_models.ForgotPasswordResponse
import com.garrovan.streaming.ibg.models.api_models.GenreResponse
import com.garrovan.streaming.ibg.models.api_models.ResendCodeRequest
import com.garrovan.streaming.ibg.models.api_models.ResendEmailResponse
import com.garrovan.streaming.ibg.models.api_models.ResetPasswordRequest
import com.garrovan.streaming.ibg.models.api_models.SignInRequest
import com.garrovan.streaming.ibg.models.api_models.SignUpErrorModel
import com.garrovan.streaming.ibg.models.api_models.SignUpRequest
import com.garrovan.streaming.ibg.models.api_models.SignUpResponse
import com.garrovan.streaming.ibg.models.api_models.UserData
import com.garrovan.streaming.ibg.models.api_models.UserExistRequest
import com.garrovan.streaming.ibg.models.api_models.ValidateOtpRequest
import com.garrovan.streaming.ibg.models.api_models.VerificationCodeRequest
import com.garrovan.streaming.ibg.models.api_models.VerificationCodeResponse
import com.garrovan.streaming.ibg.models.api_models.VerifyForgetPasswordResponse
import com.garrovan.streaming.ibg.models.api_models.VerifyUserExistResponse
import com.garrovan.streaming.ibg.repository.OnBoardingRepository
import com.garrovan.streaming.ibg.utils.CustomDialog
import com.garrovan.streaming.ibg.utils.FieldValidator
import com.garrovan.streaming.ibg.utils.RxBus
import com.garrovan.streaming.ibg.utils.ValidationResult
import com.melrebex.revolt.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import retrofit2.Response

@HiltViewModel
class OnBoardingActivityViewModel
/**
 * Hilt supplies both dependencies. Every network call here goes through the repository. The
 * preferences manager supplies stored sign-up data to resendEmail and receives the refreshed
 * sign-up data in doPostRefreshToken.
 */
@Inject
constructor(
    private val onBoardingRepository: OnBoardingRepository,
    private val sharedPreferencesManager: SharedPreferencesManager
) : ViewModel() {

    // Used only by validateSignup and validateSignupPersonalize, which turn its per-field results
    // into one combined ValidationResult.
    private val fieldValidator = FieldValidator()

    // Holds the sign-up form built up across screens. signUp sends whatever value is stored here
    // when it runs, and it sends nothing while the value is null.
    val signUpRequest: MutableLiveData<SignUpRequest> = MutableLiveData()
    // In this class, only updateSignInData writes this value.
    val signInData: MutableLiveData<SignInRequest> = MutableLiveData()
    val forgetPasswordData: MutableLiveData<ForgotPasswordRequest> = MutableLiveData()
    // Both forgotPassword and verifyForgotPassword overwrite this before their request goes out.
    // It therefore holds whichever request ran last, even if that call failed, and it stays null
    // until one of them runs.
    var forgotPasswordRequestt: ForgotPasswordRequest? = null

    // The public properties in this block expose the same MutableLiveData objects as their private
    // backing fields. A value posted through either name reaches the same observers.
    private val _emailCheckLiveData = MutableLiveData<VerifyUserExistResponse>()
    val emailCheckLiveData: MutableLiveData<VerifyUserExistResponse> = _emailCheckLiveData

    private val _forgetPasswordLiveData = MutableLiveData<ForgotPasswordResponse>()
    val forgetPasswordLiveData: MutableLiveData<ForgotPasswordResponse> = _forgetPasswordLiveData

    private val _forgetPasswordVerificationLiveData =
        MutableLiveData<VerifyForgetPasswordResponse>()
    val forgetPasswordVerificationLiveData: MutableLiveData<VerifyForgetPasswordResponse> =
        _forgetPasswordVerificationLiveData

    private val _resetPasswordLiveData = MutableLiveData<ChangePasswordResponse>()
    val resetPasswordLiveData: MutableLiveData<ChangePasswordResponse> = _resetPasswordLiveData

    private val _signInLiveData = MutableLiveData<SignUpResponse>()
    val signInLiveData: MutableLiveData<SignUpResponse> = _signInLiveData

    private val _signUpLiveData = MutableLiveData<SignUpResponse>()
    val signUpLiveData: MutableLiveData<SignUpResponse> = _signUpLiveData

    private val _signInCodeLiveData = MutableLiveData<SignUpResponse>()
    val signInCodeLiveData: MutableLiveData<SignUpResponse> = _signInCodeLiveData

    private val _userData = MutableLiveData<UserData>()
    val userData: MutableLiveData<UserData> = _userData

    private val _signInEnterCodeLiveData = MutableLiveData<SignUpResponse>()
    val signInEnterCodeLiveData: MutableLiveData<SignUpResponse> = _signInEnterCodeLiveData

    private val _verificationCodeLiveData = MutableLiveData<VerificationCodeResponse>()
    val verificationCodeLiveData: MutableLiveData<VerificationCodeResponse> =
        _verificationCodeLiveData

    private val _event = MutableLiveData<OnBoardingActivity.Event.NavigateToMain>()
    val event: LiveData<OnBoardingActivity.Event.NavigateToMain> get() = _event

    // For each navigation flag, the click handler sets it to true and the matching on...Navigated
    // method sets it back to false. LiveData hands its latest value to every new observer, so an
    // observer should act only on true and clear the flag after navigating; otherwise the flag
    // would fire again when the screen re-subscribes.
    private val _navigateToFragment = MutableLiveData<Boolean>()
    val navigateToFragment: LiveData<Boolean>
        get() = _navigateToFragment

    private val _navigateToSignInFragment = MutableLiveData<Boolean>()
    val navigateToSignInFragment: LiveData<Boolean>
        get() = _navigateToSignInFragment

    // createSignInSpannableString fills this value. The other hyperlink fields below are each
    // filled by their own builder method in the same way.
    private val _signInHyperLink = MutableLiveData<SpannableString>()
    val signInHyperLink: LiveData<SpannableString>
        get() = _signInHyperLink

    private val _navigateToSignUpFragment = MutableLiveData<Boolean>()
    val navigateToSignUpFragment: LiveData<Boolean>
        get() = _navigateToSignUpFragment

    private val _signUpHyperLink = MutableLiveData<SpannableString>()
    val signUpHyperLink: LiveData<SpannableString>
        get() = _signUpHyperLink

    private val _privacyPolicyHyperLink = MutableLiveData<SpannableString>()
    val privacyPolicyHyperLink: LiveData<SpannableString>
        get() = _privacyPolicyHyperLink

    private val _navigatedToPrivacyPolicy = MutableLiveData<Boolean>()
    val navigatedToPrivacyPolicy: LiveData<Boolean>
        get() = _navigatedToPrivacyPolicy

    private val _navigatedToTermsCondition = MutableLiveData<Boolean>()
    val navigatedToTermsCondition: LiveData<Boolean>
        get() = _navigatedToTermsCondition

    private val _resendContactUsHyperLink = MutableLiveData<SpannableString>()
    val resendContactUsHyperLink: LiveData<SpannableString>
        get() = _resendContactUsHyperLink

    private val _navigatedToContactUS = MutableLiveData<Boolean>()
    val navigatedToContactUS: LiveData<Boolean>
        get() = _navigatedToContactUS

    // This can be posted as null when no email is stored, so observers must handle an empty reply.
    private val _resendEmailLiveData = MutableLiveData<ResendEmailResponse?>()
    val resendEmailLiveData: MutableLiveData<ResendEmailResponse?> = _resendEmailLiveData

    // true means the bar is shown and false means it is hidden. Synchronous code sets it with
    // value, and some coroutine paths use postValue, so a false can arrive after later work on the
    // main thread.
    private val _showProgressBar = MutableLiveData<Boolean?>()
    val showProgressBar: MutableLiveData<Boolean?>
        get() = _showProgressBar

    private val _allCountryCode = MutableLiveData<CountryCode>()
    val allCountryCode: LiveData<CountryCode>
        get() = _allCountryCode

    private val _genre = MutableLiveData<GenreResponse>()
    val genre: LiveData<GenreResponse>
        get() = _genre

    // null until setFragmentManager runs. Every ?. call below then does nothing, but
    // showErrorDialog uses !!, so the manager must be set before any error dialog can appear.
    private var fragmentManager: FragmentManager? = null

    // Replaces any earlier manager, so navigation always goes through the most recently supplied
    // one.
    fun setFragmentManager(manager: FragmentManager) {
        this.fragmentManager = manager
    }

    // Pops only when the back stack holds more than one entry. With a count of 1, 1 - 1 = 0 and
    // nothing is popped, so the first screen stays. With a count of 3, one entry is popped, and
    // popBackStack carries this out asynchronously.
    fun navigateBack() {
        fragmentManager?.let {
            if ((it.backStackEntryCount - 1) != 0) {
                it.popBackStack()
            }
        }
    }

    // Shows the progress bar but never hides it here. A later call, such as the validators or
    // signUp's reply handling, is what sets it back to false.
    fun updateSignUpData(data: SignUpRequest) {
        _showProgressBar.value = true
        signUpRequest.value = data
    }

    fun updateSignInData(data: SignInRequest) {
        _showProgressBar.value = true
        signInData.value = data
    }

    // The reply is posted before the progress bar is cleared. Both use postValue, so observers
    // receive them in that order.
    fun userExistCheck(email: UserExistRequest) {
        _showProgressBar.value = true
        viewModelScope.launch {
            val response = onBoardingRepository.userExistCheck(email)
            _emailCheckLiveData.postValue(response)
            _showProgressBar.postValue(false)
        }
    }

    // The repository result has a nullable type, and postValue passes a null straight through to
    // observers.
    fun verificationCode(verificationCodeRequest: VerificationCodeRequest) {
        _showProgressBar.value = true
        viewModelScope.launch {
            val response: VerificationCodeResponse? =
                onBoardingRepository.verificationCode(verificationCodeRequest)
            _verificationCodeLiveData.postValue(response)
            _showProgressBar.postValue(false)
        }
    }

    // The reply goes to signInEnterCodeLiveData, not to either of the sign-in LiveData that
    // doSignIn uses.
    fun validateOtp(validateOtpRequest: ValidateOtpRequest) {
        _showProgressBar.value = true
        viewModelScope.launch {
            val response = onBoardingRepository.validateOtp(validateOtpRequest)
            _signInEnterCodeLiveData.postValue(response)
            _showProgressBar.postValue(false)
        }
    }

    // Pass the bare token, because "Bearer " is added here; for example, "abc" is sent as "Bearer
    // abc". Retrofit's body() is null for a non-2xx reply, so userData can receive null.
    fun getUserData(accessToken: String) {
        _showProgressBar.value = true
        viewModelScope.launch {
            val response = onBoardingRepository.getUserData("Bearer $accessToken")
            val user = response.body()
            _userData.postValue(user)
            _showProgressBar.postValue(false)
        }
    }

    // Replaces whatever is in onboarding_container and records the change on the back stack under
    // fragment.tag. A fragment that has not been added yet has no tag, so its entry has no name.
    // commit() runs asynchronously, so getCurrentFragment called straight afterwards can still
    // return the previous fragment.
    fun setCurrentFragment(fragment: Fragment) {
        fragmentManager
            ?.beginTransaction()
            ?.replace(R.id.onboarding_container, fragment)
            ?.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            ?.let {
                it.addToBackStack(fragment.tag)
                it.commit()
            }
        // This runs even when fragmentManager is null and no transaction was committed, so the
        // full-screen state can change without any change of screen.
        if (fragment is OnboardingMarketingFragment) {
            RxBus.setFullScreen(true)
        } else {
            RxBus.setFullScreen(false)
        }
    }

    // Returns whatever fragment the manager currently holds in the container, or null when no
    // manager is set or the container is empty.
    fun getCurrentFragment(): Fragment? {
        return fragmentManager?.findFragmentById(R.id.onboarding_container)
    }

    // Handles an HTTP 200. Both branches post the same body to the same target. The only
    // difference is that a reply with status not true and an empty errorCode first has errorCode
    // overwritten with message. For example, status=false, errorCode=null and message "Wrong code"
    // is posted with errorCode "Wrong code", so observers can always read failure text from
    // errorCode.
    private fun signInSuccess(
        response: Response<SignUpResponse>,
        signInRequest: SignInRequest,
    ) {
        // This sets value directly, which is only allowed on the main thread. It works because
        // doSignIn calls it from viewModelScope, which runs on the main dispatcher.
        _showProgressBar.value = false
        if (
            response.body()?.status == true || response.body()?.errorCode.isNullOrEmpty().not()
        ) {
            if (signInRequest.method != null) {
                _signInCodeLiveData.postValue(response.body())
            } else {
                _signInLiveData.postValue(response.body())
            }
        } else {
            // When body() is null, this assignment does nothing and null is posted.
            response.body()?.errorCode = response.body()?.message

            if (signInRequest.method != null) {
                _signInCodeLiveData.postValue(response.body())
            } else {
                _signInLiveData.postValue(response.body())
            }
        }
    }

    // On a 202, the usable result arrives inside body.error.result rather than in data. This
    // method rebuilds a normal SignUpResponse from that result so that observers handle it like a
    // 200. Without a token, or with a token that is too short, the reply goes to showErrorDialog
    // instead.
    private fun signInWith202(
        response: Response<SignUpResponse>,
        signInRequest: SignInRequest
    ) {
        val error = response.body()?.error
        // Only a full-length token counts as a usable sign-in result
        if ((error?.result?.token?.length ?: 0) >= 100) {
            val newResponse = SignUpResponse(
                data = error?.result,
                status = response.body()!!.status,
                message = response.body()!!.message,
                errorCode = response.body()!!.message,
            )
            _showProgressBar.value = false
            if (signInRequest.method != null) {
                _signInCodeLiveData.postValue(newResponse)
            } else {
                _signInLiveData.postValue(newResponse)
            }
        }else{
            showErrorDialog(response)
        }
    }

    // Routes the reply on the raw HTTP status code. Any other code, such as 401, posts a failure
    // whose message comes from the body if there is one, and otherwise from Retrofit's
    // response.message(). That failure has status=false and an empty errorCode. A thrown exception
    // only hides the progress bar, so observers receive nothing at all in that case.
    fun doSignIn(signInRequest: SignInRequest) {
        viewModelScope.launch {
            _showProgressBar.value = true
            try {
                val response = onBoardingRepository.doSignIn(signInRequest)
                when (response.raw().code) {
                    200 -> {
                        signInSuccess(response, signInRequest)
                    }

                    202 -> {
                        signInWith202(response, signInRequest)
                    }

                    else -> {
                        val catchResponse = SignUpResponse(
                            data = null,
                            status = false,
                            message = response.body()?.message ?: response.message(),
                            errorCode = "",
                        )
                        _showProgressBar.value = false
                        if (signInRequest.method != null) {
                            _signInCodeLiveData.postValue(catchResponse)
                        } else {
                            _signInLiveData.postValue(catchResponse)
                        }
                    }
                }
            } catch (e: Exception) {
                _showProgressBar.value = false
                e.printStackTrace()
            }
        }
    }

    // Only a successful reply is handed to doPostRefreshToken. A failed reply or an exception
    // leaves the stored preferences as they were.
    private fun refreshToken() {
        viewModelScope.launch {
            try {
                val response = onBoardingRepository.refreshToken()
                if (response.isSuccessful) {
                    doPostRefreshToken(response)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Shows nothing when the reply has neither an error body nor a body. An OkHttp `ResponseBody`
    // can be read only once, so `errorBody()` must not be consumed before this runs.
    private fun showErrorDialog(response: Response<SignUpResponse>) {
        _showProgressBar.value = false
        val gson = Gson()
        // A 2xx reply has no error body; its own body carries the error then.
        val customDialogFragment = (response.errorBody()?.string() ?: response.body()?.let { gson.toJson(it) })?.let { errorJson ->
            val errorModel = gson.fromJson(errorJson, SignUpErrorModel::class.java)
            // A non-empty errorType takes priority. Otherwise error.message is used, and when that
            // is missing or empty the fixed fallback text is shown. For example, errorType "" with
            // error.message null gives the fallback.
            val errorMessage = if (errorModel.errorType.isNullOrEmpty()) {
                errorModel?.error?.message?.toString().orEmpty()
                    .ifEmpty { "Unknown error, Please contact support!" }
            } else {
                errorModel.errorType.toString()
            }
            CustomDialog(
                firstListener = {},
                secondListener = null,
                title = errorMessage,
                isError = true
            )
        }
        // The dialog is shown only when JSON was found above, and showing it needs fragmentManager
        // to be set.
        customDialogFragment?.show(fragmentManager!!, "CustomDialog")
    }

    // Sends the request stored in signUpRequest. A non-successful reply shows the error dialog
    // instead of posting, so signUpLiveData only ever receives bodies from successful replies.
    fun signUp() {
        _showProgressBar.value = true
        signUpRequest.value?.let {
            viewModelScope.launch {
                try {
                    val response = onBoardingRepository.doSignUp(it)
                    if (response.isSuccessful) {
                        _showProgressBar.value = false
                        _signUpLiveData.postValue(response.body())
                    } else {
                        showErrorDialog(response)
                    }
                } catch (e: Exception) {
                    _showProgressBar.value = false
                    e.printStackTrace()
                }
            }
        }
    }

    // Unlike the other calls, this one never shows the progress bar. Success is only logged, and
    // any HTTP failure goes to the error dialog.
    fun resendCode(resendCodeRequest: ResendCodeRequest) {
        viewModelScope.launch {
            try {
                val response = onBoardingRepository.resendCode(resendCodeRequest)
                if (response.isSuccessful) {
                    Log.i("resendSuccess", "success")
                } else {
                    showErrorDialog(response)
                }
            } catch (e: Exception) {
                _showProgressBar.value = false
                e.printStackTrace()
            }
        }
    }

    // A non-successful reply hides the progress bar and posts nothing. The same is true for
    // `resetPassword` and `verifyForgotPassword`.
    fun forgotPassword(forgotPasswordRequest: ForgotPasswordRequest) {
        forgotPasswordRequestt = forgotPasswordRequest
        _showProgressBar.value = true
        viewModelScope.launch {
            try {
                val response = onBoardingRepository.forgotPassword(forgotPasswordRequest)
                if (response.isSuccessful) {
                    _showProgressBar.value = false
                    // Setting value directly works here because the coroutine runs on the main
                    // dispatcher, so observers see the body before the launch block ends.
                    _forgetPasswordLiveData.value = response.body()
                } else {
                    _showProgressBar.value = false
                }
            } catch (e: Exception) {
                _showProgressBar.value = false
                e.printStackTrace()
            }
        }
    }

    // Follows the same pattern as forgotPassword, but it does not store the request, and the body
    // goes to resetPasswordLiveData.
    fun resetPassword(resetPasswordRequest: ResetPasswordRequest) {
        _showProgressBar.value = true
        viewModelScope.launch {
            try {
                val response = onBoardingRepository.resetPassword(resetPasswordRequest)
                if (response.isSuccessful) {
                    _showProgressBar.value = false
                    _resetPasswordLiveData.value = response.body()
                } else {
                    _showProgressBar.value = false
                }
            } catch (e: Exception) {
                _showProgressBar.value = false
                e.printStackTrace()
            }
        }
    }

    // Matches forgotPassword, including storing the request in forgotPasswordRequestt before the
    // call. It uses a different repository call and posts to forgetPasswordVerificationLiveData.
    fun verifyForgotPassword(verifyForgotPasswordRequest: ForgotPasswordRequest) {
        forgotPasswordRequestt = verifyForgotPasswordRequest
        _showProgressBar.value = true
        viewModelScope.launch {
            try {
                val response =
                    onBoardingRepository.verifyForgotPassword(verifyForgotPasswordRequest)
                if (response.isSuccessful) {
                    _showProgressBar.value = false
                    _forgetPasswordVerificationLiveData.value = response.body()
                } else {
                    _showProgressBar.value = false
                }
            } catch (e: Exception) {
                _showProgressBar.value = false
                e.printStackTrace()
            }
        }
    }

    // Failures are only logged, and `allCountryCode` keeps its previous value. `getGenre`
    // behaves the same way.
    fun getAllCountryCodes() {
        // Unlike most calls, this one never touches showProgressBar.
        viewModelScope.launch {
            try {
                val response = onBoardingRepository.getCountryCode()
                if (response.isSuccessful) {
                    _allCountryCode.value = response.body()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getGenre() {
        viewModelScope.launch {
            try {
                val response = onBoardingRepository.getGenre()
                if (response.isSuccessful) {
                    _genre.value = response.body()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Clears every preference except the two listed keys, then stores the new sign-up data. The
    // order matters: saving first would let the clear step wipe the new data. A null body leaves
    // all preferences untouched.
    private fun doPostRefreshToken(response: Response<SignUpResponse>) {
        val signUpResponse = response.body()
        if (signUpResponse != null) {
            val notClear = listOf("deviceID", "isFirstTime")
            sharedPreferencesManager.clearSharedPrefsExcept(notClear)

            this.sharedPreferencesManager.setSignUpData(signUpResponse)
        }
    }

    // A field that is null is skipped and counts as neither valid nor invalid. The error messages
    // are joined with newlines in a fixed order: phone, then email, then password. For example, a
    // bad phone and a bad password give "phoneError\npasswordError". phone is passed to
    // validatePhoneNumber together with the number and the country code, and phone is checked only
    // when both of those are present.
    fun validateSignup(
        signup: SignUpRequest,
        phone:String
    ): ValidationResult {
        _showProgressBar.value = true
        val validationEmail = signup.email?.let { fieldValidator.validateEmail(it) }
        val phoneNumber = signup.phoneNumber
        val countryCode = signup.countryCode
        val validationPhoneNumber =
            if (phoneNumber != null && countryCode != null) {
                fieldValidator.validatePhoneNumber(phoneNumber, countryCode, phone)
            } else null
        val validationPassword = signup.password?.let { fieldValidator.validatePassword(it) }
        val invalids = listOf<ValidationResult?>(
            validationPhoneNumber, validationEmail, validationPassword
        ).filterIsInstance<ValidationResult.Invalid>()


        _showProgressBar.value = false
        return if (invalids.isEmpty()) {
            ValidationResult.Valid
        } else {
            ValidationResult.Invalid(invalids.joinToString("\n") { it.error })
        }
    }

    // Works the same way as validateSignup, collecting first name, last name and birthday messages
    // in that order. Null fields are skipped, and a fully empty form returns Valid.
    fun validateSignupPersonalize(
        signup: SignUpRequest,
    ): ValidationResult {
        _showProgressBar.value = true
        val validationFirstName = signup.firstName?.let { fieldValidator.validateFirstname(it) }
        val validationLastName = signup.lastName?.let { fieldValidator.validateLastname(it) }
        val validationBirthday = signup.birthday?.let { fieldValidator.validateBirthday(it) }

        val invalids =
            listOf(validationFirstName, validationLastName, validationBirthday).filterIsInstance<ValidationResult.Invalid>()

        _showProgressBar.value = false
        return if (invalids.isEmpty()) {
            ValidationResult.Valid
        } else {
            ValidationResult.Invalid(invalids.joinToString("\n") { it.error })
        }
    }

    // Styles only the first "(Optional)" in the text. For "Phone (Optional)" the span covers
    // positions 6 to 16. Without a match, startIndexOptional is -1 and the text comes back
    // unstyled. If the font cannot be loaded, only the white colour is applied.
    fun createSpannableStringOptional(string: String, context: Context): SpannableString {
        val spannableString = SpannableString(string)
        val startIndexOptional = string.indexOf("(Optional)")
        val endIndexOptional = startIndexOptional + "(Optional)".length

        if (startIndexOptional >= 0) {
            ResourcesCompat.getFont(context, R.font.akzidenzgroteskpro_regular)?.let {
                spannableString.setSpan(
                    TypefaceSpan(it),
                    startIndexOptional,
                    endIndexOptional,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
            val colorIntValue = ContextCompat.getColor(context, android.R.color.white)
            spannableString.setSpan(
                ForegroundColorSpan(colorIntValue),
                startIndexOptional,
                endIndexOptional,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableString
    }

    // Links the first occurrence of signUp, and a click sets navigateToFragment to true. signUp
    // must appear in the text, because otherwise startIndex is -1 and setSpan rejects a negative
    // start. The result is returned, not posted to any LiveData.
    fun createSpannableString(
        emailAlreadyExistString: String,
        signUp: String,
        context: Context,
    ): SpannableString {
        val spannableString = SpannableString(emailAlreadyExistString)
        val startIndex = emailAlreadyExistString.indexOf(signUp)
        val endIndex = startIndex + signUp.length

        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(textView: View) {
                    onHyperlinkClick()
                }

                // super.updateDrawState applies the default link styling first. The white colour
                // and underline set after it are what the user actually sees.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(context, android.R.color.white)
                    ds.isUnderlineText = true
                }
            },
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    fun onHyperlinkClick() {
        _navigateToFragment.value = true
    }

    fun onSignInHyperlinkClick() {
        _navigateToSignInFragment.value = true
    }

    fun onSignUpHyperlinkClick() {
        _navigateToSignUpFragment.value = true
    }

    fun onTermsConditionHyperLink() {
        _navigatedToTermsCondition.value = true
    }

    fun onPrivacyPolicyHyperLink() {
        _navigatedToPrivacyPolicy.value = true
    }

    fun onResendContactUsHyperLink() {
        _navigatedToContactUS.value = true
    }

    fun onFragmentNavigated() {
        _navigateToFragment.value = false
    }

    fun onSignInFragmentNavigated() {
        _navigateToSignInFragment.value = false
    }

    fun onSignUpFragmentNavigated() {
        _navigateToSignUpFragment.value = false
    }

    fun onTermsConditionsNavigated() {
        _navigatedToTermsCondition.value = false
    }

    fun onPrivacyPolicyNavigated() {
        _navigatedToPrivacyPolicy.value = false
    }

    fun onResendContactUsNavigated() {
        _navigatedToContactUS.value = false
    }

    // Builds the same kind of link around the R.string.sign_in text. The result is posted to
    // signInHyperLink rather than returned, and a click sets navigateToSignInFragment.
    fun createSignInSpannableString(
        alreadyHaveAnAccountString: String,
        context: Context
    ) {
        val spannableString = SpannableString(alreadyHaveAnAccountString)
        val signInString = context.getString(R.string.sign_in)
        val startIndex = alreadyHaveAnAccountString.indexOf(signInString)
        val endIndex = startIndex + context.getString(R.string.sign_in).length

        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(textView: View) {
                    onSignInHyperlinkClick()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(context, android.R.color.white)
                    ds.isUnderlineText = true
                }
            },
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        _signInHyperLink.value = spannableString
    }

    // Mirrors createSignInSpannableString for the R.string.sign_up text, posting to
    // signUpHyperLink. A click sets navigateToSignUpFragment.
    fun createSignUpSpannableString(
        dontHaveAnAccountString: String,
        context: Context
    ) {
        val spannableString = SpannableString(dontHaveAnAccountString)
        val signUpString = context.getString(R.string.sign_up)
        val startIndex = dontHaveAnAccountString.indexOf(signUpString)
        val endIndex = startIndex + context.getString(R.string.sign_up).length

        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(textView: View) {
                    onSignUpHyperlinkClick()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(context, android.R.color.white)
                    ds.isUnderlineText = true
                }
            },
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        _signUpHyperLink.value = spannableString
    }

    // Links four places in one string. They are the first terms_of_use text, the next "Terms"
    // after it, and the first and second privacy_policy texts. The first pair opens terms and the
    // second pair opens the privacy policy.
    fun termsConditionPrivacyPolicy(
        termsConditionPrivacyPolicy: String,
        context: Context
    ) {
        val spannableString = SpannableString(termsConditionPrivacyPolicy)

        val termsOfUse1 = context.getString(R.string.terms_of_use)
        val startIndex1 = termsConditionPrivacyPolicy.indexOf(termsOfUse1)
        val endIndex1 = startIndex1 + context.getString(R.string.terms_of_use).length
        // Starting the search one position past the first match stops the same occurrence from
        // being found again. For example, if the first match is at 10, this search begins at 11.
        val termsOfUse2 = termsConditionPrivacyPolicy.indexOf("Terms", startIndex1 + 1)
        val privacyPolicy1 = context.getString(R.string.privacy_policy)
        val startIndex2 = termsConditionPrivacyPolicy.indexOf(privacyPolicy1)
        val endIndex2 = startIndex2 + context.getString(R.string.privacy_policy).length
        val privacyPolicy2 = context.getString(R.string.privacy_policy)
        // The same offset trick finds the second privacy_policy occurrence rather than the first
        // one again.
        val startIndex3 = termsConditionPrivacyPolicy.indexOf(privacyPolicy2, startIndex2 + 1)
        val endIndex3 = startIndex3 + context.getString(R.string.privacy_policy).length

        termsConditionPrivacyPolicySetSpannable(
            context,
            startIndex1,
            endIndex1,
            ::onTermsConditionHyperLink,
            spannableString,
        )

        termsConditionPrivacyPolicySetSpannable(
            context,
            termsOfUse2,
            termsOfUse2 + 5,
            ::onTermsConditionHyperLink,
            spannableString,
        )

        termsConditionPrivacyPolicySetSpannable(
            context,
            startIndex2,
            endIndex2,
            ::onPrivacyPolicyHyperLink,
            spannableString,
        )

        termsConditionPrivacyPolicySetSpannable(
            context,
            startIndex3,
            endIndex3,
            ::onPrivacyPolicyHyperLink,
            spannableString,
        )

        _privacyPolicyHyperLink.value = spannableString
    }

    // Adds a click span, an underline and white text over the same range. onClickAction is a
    // function reference, so the click calls back into this ViewModel's flag setter.
    private fun termsConditionPrivacyPolicySetSpannable(
        context: Context,
        startIndex: Int,
        endIndex: Int,
        onClickAction: () -> Unit,
        spannableString:SpannableString,
    ) {
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onClickAction() // Invoke the provided action
                }
            },
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Additional formatting (underlined and color)
        spannableString.setSpan(
            UnderlineSpan(),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, android.R.color.white)),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    // Links the R.string.contact_us text, and a click sets navigatedToContactUS to true. The
    // finished text is posted to resendContactUsHyperLink.
    fun resendContactUs(resendContactUsString: String, context: Context) {
        val spannableString = SpannableString(resendContactUsString)
        val contactUs = context.getString(R.string.contact_us)
        val startIndex = resendContactUsString.indexOf(contactUs)
        val endIndex = startIndex + context.getString(R.string.contact_us).length

        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(textView: View) {
                    onResendContactUsHyperLink()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(context, android.R.color.white)
                    ds.isUnderlineText = true
                }
            },
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        _resendContactUsHyperLink.value = spannableString
    }

    // The email comes from the stored sign-up data. When no email is stored, no request is made
    // and null is posted. The Handler queues hiding the progress bar on the main looper, and the
    // reply is posted separately.
    fun resendEmail() {
        _showProgressBar.value = true
        viewModelScope.launch {
            val email = sharedPreferencesManager.getSignUpData()?.data?.user?.email
            val response: ResendEmailResponse? = email?.let {
                onBoardingRepository.resendEmail(it)
            }
            Handler(Looper.getMainLooper()).post {
                _showProgressBar.value = false
            }
            _resendEmailLiveData.postValue(response)
        }
    }

}
