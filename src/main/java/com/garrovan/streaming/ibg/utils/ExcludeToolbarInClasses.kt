/*
 * Lists thirteen names spelled exactly like fragment and activity class names, with no fields or
 * behavior attached.
 */
package com.garrovan.streaming.ibg.utils

enum class ExcludeToolbarInClasses {
    SettingFragment,
    SeriesFilmFragment,
    PrivacyPolicyFragment,
    DevicesFragment,
    TermsFragment,
    ChangeUsernameFragment,
    NotificationsFragment,
    DownloadsFragment,
    ContactUsFragment,
    DeleteAccountFragment,
    AccountFragment,
    ChangePasswordFragment,
    IndividualVideoActivity,
}
