/*
 * Checks the first onboarding screen. It starts a marketing video from the app's raw resources.
 * Sign In and Sign Up each open their fragment, and each fragment's heading leads back. "Do this
 * later" finishes onboarding and starts MainActivity as a guest.
 */
package com.garrovan.streaming.ibg.activity

import android.widget.VideoView
import com.garrovan.streaming.ibg.AppDriver
import com.garrovan.streaming.ibg.AppTestRunner
import com.garrovan.streaming.ibg.activity.Onboarding.shows
import com.garrovan.streaming.ibg.activity.Onboarding.tap
import com.garrovan.streaming.ibg.activity.Onboarding.view
import com.garrovan.streaming.ibg.fragment.OnboardingMarketingFragment
import com.garrovan.streaming.ibg.fragment.OnboardingSignInFragment
import com.garrovan.streaming.ibg.fragment.OnboardingSignUpFragment
import com.melrebex.revolt.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVideoView

/** The first screen: its video, Sign In, Sign Up and "do this later" as a guest. */
@RunWith(AppTestRunner::class)
class OnBoardingMarketingTest {
    @Test
    fun marketingScreenLeadsToSignInSignUpOrHomeAsGuest() {
        val screen = Onboarding.start()
        val video = shadowOf(screen.view<VideoView>(R.id.videoplayer))
        // ShadowVideoView records the player's state. The test waits until playback has been
        // started.
        AppDriver.waitFor("the marketing video") { video.currentVideoState == ShadowVideoView.START }
        assertTrue(video.videoURIString.endsWith("/raw/marketing_video"))

        screen.tap(R.id.signInBtn)
        screen.shows<OnboardingSignInFragment>()
        // The sign-in heading has the id pageHeading and the sign-up heading has pageheading.
        // Tapping either one returns to the marketing screen.
        screen.tap(R.id.pageHeading)
        screen.shows<OnboardingMarketingFragment>()
        screen.tap(R.id.signUpBtn)
        screen.shows<OnboardingSignUpFragment>()
        screen.tap(R.id.pageheading)
        screen.shows<OnboardingMarketingFragment>()

        screen.tap(R.id.doLaterTv)
        // Onboarding finishes itself, so it is not left behind MainActivity.
        assertTrue(screen.isFinishing)
        assertTrue(AppDriver.followNext() is MainActivity)
    }
}
