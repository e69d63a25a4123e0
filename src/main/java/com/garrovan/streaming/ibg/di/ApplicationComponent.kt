/*
 * Declares the Dagger graph for the whole app: it merges the network, database, view-model and
 * shared-preference modules into one singleton-scoped component, created through a factory that
 * receives the Android Context. Activities and fragments hand themselves to the matching inject
 * method so Dagger fills their @Inject members from that graph. The Context bound by the factory
 * is what the database and preferences providers take as a parameter, so the component has to be
 * created before any screen calls inject.
 */
package com.garrovan.streaming.ibg.di

import android.content.Context
import com.garrovan.streaming.ibg.activity.IndividualVideoActivity
import com.garrovan.streaming.ibg.activity.MainActivity
import com.garrovan.streaming.ibg.activity.OnBoardingActivity
import com.garrovan.streaming.ibg.activity.SplashScreenActivity
import com.garrovan.streaming.ibg.fragment.AccountFragment
import com.garrovan.streaming.ibg.fragment.ChangeUsernameFragment
import com.garrovan.streaming.ibg.fragment.DeleteAccountFragment
import com.garrovan.streaming.ibg.fragment.DevicesFragment
import com.garrovan.streaming.ibg.fragment.DiscoverFragment
import com.garrovan.streaming.ibg.fragment.EmailValidationFragment
import com.garrovan.streaming.ibg.fragment.FastChannelActionFragment
import com.garrovan.streaming.ibg.fragment.FastChannelsFragment
import com.garrovan.streaming.ibg.fragment.ForgetPasswordResetFragment
import com.garrovan.streaming.ibg.fragment.HomeFragment
import com.garrovan.streaming.ibg.fragment.NoConnectionFragment
import com.garrovan.streaming.ibg.fragment.NotificationsFragment
import com.garrovan.streaming.ibg.fragment.OnboardingForgetPasswordVerificationFragment
import com.garrovan.streaming.ibg.fragment.OnboardingPersonalizeFragment
import com.garrovan.streaming.ibg.fragment.OnboardingSignInEnterCodeFragment
import com.garrovan.streaming.ibg.fragment.OnboardingSignInFragment
import com.garrovan.streaming.ibg.fragment.OnboardingVerificationFragment
import com.garrovan.streaming.ibg.fragment.ProfileFragment
import com.garrovan.streaming.ibg.fragment.SeriesFilmFragment
import com.garrovan.streaming.ibg.fragment.SettingFragment
import com.garrovan.streaming.ibg.fragment.UniversalContextActionsFragment
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Component(modules = [NetworkModule::class, DatabaseModule::class, ViewModelModule::class,SharedPrefModule::class])
@Singleton
interface ApplicationComponent { // DI Container of application

    /**
     * Dagger generates the implementation of this factory; callers obtain it from the generated
     * component class.
     */
    @Component.Factory
    interface Factory {
        fun create(@BindsInstance context: Context): ApplicationComponent
    }


    //Activities
    fun inject(individualVideoActivity: IndividualVideoActivity)
    /**
     * The overload is picked by the static type of the argument, so a subclass passed as its
     * parent type only gets the parent's members injected, and a class with no overload here
     * cannot be injected by this component.
     */
    fun inject(mainActivity: MainActivity)
    fun inject(onBoardingActivity: OnBoardingActivity)
    fun inject(splashScreenActivity: SplashScreenActivity)
    //Fragments
    fun inject(accountFragment: AccountFragment)
    fun inject(changeUsernameFragment: ChangeUsernameFragment)
    fun inject(deleteAccountFragment: DeleteAccountFragment)
    fun inject(devicesFragment: DevicesFragment)
    fun inject(discoverFragment: DiscoverFragment)
    fun inject(emailValidationFragment: EmailValidationFragment)
    fun inject(fastChannelActionFragment: FastChannelActionFragment)
    fun inject(fastChannelsFragment: FastChannelsFragment)
    fun inject(forgetPasswordResetFragment: ForgetPasswordResetFragment)
    fun inject(homeFragment: HomeFragment)
    fun inject(noConnectionFragment: NoConnectionFragment)
    fun inject(notificationsFragment: NotificationsFragment)
    fun inject(onboardingForgetPasswordVerificationFragment: OnboardingForgetPasswordVerificationFragment)
    fun inject(onboardingPersonalizeFragment: OnboardingPersonalizeFragment)
    fun inject(onboardingEnterCodeFragment: OnboardingSignInEnterCodeFragment)
    fun inject(onboardingSignInFragment: OnboardingSignInFragment)
    fun inject(onboardingVerificationFragment: OnboardingVerificationFragment)
    fun inject(profileFragment: ProfileFragment)
    fun inject(seriesFilmFragment: SeriesFilmFragment)
    fun inject(settingFragment: SettingFragment)
    fun inject(universalContextActionsFragment: UniversalContextActionsFragment)

}
