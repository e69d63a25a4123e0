/*
 * Checks that the terms and privacy links in the sign-up text open in-app web pages at the
 * expected paths. It also checks that links inside those pages are handed to an outside viewer.
 * linkIn feeds a crafted request to the page's WebViewClient and then reads the next activity the
 * app started.
 */
package com.garrovan.streaming.ibg.activity

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.garrovan.streaming.ibg.AppDriver
import com.garrovan.streaming.ibg.AppTestRunner
import com.garrovan.streaming.ibg.activity.Onboarding.shows
import com.garrovan.streaming.ibg.activity.Onboarding.tap
import com.garrovan.streaming.ibg.activity.Onboarding.tapLink
import com.garrovan.streaming.ibg.activity.Onboarding.view
import com.garrovan.streaming.ibg.fragment.OnboardingSignUpFragment
import com.garrovan.streaming.ibg.fragment.PrivacyPolicyFragment
import com.garrovan.streaming.ibg.fragment.TermsFragment
import com.melrebex.revolt.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The terms and privacy pages the sign-up text links to; links inside them open outside the app. */
@RunWith(AppTestRunner::class)
class OnBoardingTermsTest {
    /**
     * Builds a main-frame GET request with a user gesture for the given URL. The page's client
     * must claim it by returning true, and it must start an ACTION_VIEW intent whose data is that
     * exact URL.
     */
    private fun linkIn(page: WebView, url: String) {
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertTrue(shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, request))
        // nextStartedActivity takes the intent off the recorded queue, so each call to linkIn sees
        // only its own launch.
        val opened = shadowOf(AppDriver.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(url, opened.dataString)
    }

    @Test
    fun termsAndPrivacyPagesFromSignUp() {
        val screen = Onboarding.start()
        screen.tap(R.id.signUpBtn)
        screen.shows<OnboardingSignUpFragment>()

        // The span is matched by the string resource text, so the test follows whatever wording
        // the resource holds.
        screen.tapLink(R.id.termsConditionsMessage, screen.getString(R.string.terms_of_use))
        screen.shows<TermsFragment>()
        val terms = screen.view<WebView>(R.id.webViewTerms)
        // Only the path's ending is checked, so the host the page loads from can change.
        assertTrue(shadowOf(terms).lastLoadedUrl.endsWith("/terms-of-use"))
        linkIn(terms, "https://help.example/terms")
        // Back from the terms page returns to the sign-up screen, which is needed before the
        // privacy link can be tapped.
        screen.tap(R.id.backBtn)
        screen.shows<OnboardingSignUpFragment>()

        screen.tapLink(R.id.termsConditionsMessage, screen.getString(R.string.privacy_policy))
        screen.shows<PrivacyPolicyFragment>()
        val privacy = screen.view<WebView>(R.id.webViewPrivacy)
        assertTrue(shadowOf(privacy).lastLoadedUrl.endsWith("/privacy-notice"))
        linkIn(privacy, "https://help.example/cookies")
    }
}
