package com.garrovan.streaming.ibg.utils

/**
 * The screens a RxBus.sendEvent can open; MainActivity's base routes each entry to its fragment or
 * activity. Entries are named after screen classes, and renaming a class does not update them.
 */
enum class ClassNameHelper {
    HomeFragment,
    SeriesFilmFragment,
    IndividualVideoActivity,
    NoConnectionActivity,
    NoConnectionFragment,
    SettingFragment,
    AccountFragment,
    NotificationsFragment,
    DownloadsFragment,
    DevicesFragment,
    ContactUsFragment,
    TermsFragment,
    PrivacyPolicyFragment,
    ChangePasswordFragment,
    ChangeUsernameFragment,
}
