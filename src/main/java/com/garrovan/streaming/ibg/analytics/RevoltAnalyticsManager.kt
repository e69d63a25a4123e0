/*
 * Builds named analytics events for taps, searches, swipes, player controls and carousel views,
 * and sends each one to three services. Each public function in the companion fills a map of
 * string properties from its arguments, from fixed screen names, or from a Playlist, SeasonsIDList
 * or Schedule. Optional keys are added only when their argument is non-null. Every function ends
 * in the private sendAnalyticsEvent, which adds a platform tag and logs the map to AppsFlyer, to
 * Adobe through MobileCore.trackAction, and to Firebase Analytics through the instance held on
 * RevoltApplication. No state is kept between calls, so they can come in any order.
 */
package com.garrovan.streaming.ibg.analytics

import android.content.Context
import android.os.Bundle
import com.adobe.marketing.mobile.MobileCore
import com.appsflyer.AppsFlyerLib
import com.garrovan.streaming.ibg.RevoltApplication
import com.garrovan.streaming.ibg.models.SeasonsIDList
import com.garrovan.streaming.ibg.models.api_models.Playlist
import com.garrovan.streaming.ibg.models.api_models.Schedule
import com.garrovan.streaming.ibg.utils.HelperFunctions
import java.util.Locale

class RevoltAnalyticsManager {
    /**
     * All entry points live in the companion, so callers use RevoltAnalyticsManager.sendX(...)
     * without creating an instance.
     */
    companion object {

        /**
         * Logs "Button Tapped" with a CTA name plus the episode fields of the given Playlist. Many
         * functions below share this event name, so reports can tell them apart only by the keys
         * they carry (cta_name, icon_name, tab_name and so on).
         */
        fun sendButtonTapAnalyticsData(
            context: Context,
            ctaName: String,
            screenName: String,
            selectedPlaylist: Playlist,
        ) {
            // A read-only mapOf is enough here because sendAnalyticsEvent copies the map before it
            // adds the platform key.
            sendAnalyticsEvent(
                context,
                "Button Tapped",
                mapOf(
                    "cta_name" to ctaName,
                    "episode_title" to selectedPlaylist.title,
                    "episode_number" to selectedPlaylist.episodeNumber,
                    "season_number" to selectedPlaylist.seasonNumber,
                    "series_title" to selectedPlaylist.seriesTitle,
                    "video_bucket_length" to selectedPlaylist.durationConvertedForAnalytics.toString(),
                    "screen_name" to screenName
                )
            )
        }

        /**
         * Logs "Video Tapped" for a tile in a named carousel. needs_authentication is sent only
         * when the caller passes it.
         */
        fun sendVideoTapAnalyticsData(
            context: Context,
            carouselName: String,
            screenName: String,
            selectedPlaylist: Playlist,
            needsAuthentication: String? = null,
        ) {
            // Declared mutable so the optional key below can be added after construction.
            val propertiesMap = mutableMapOf(
                "carousel_name" to carouselName,
                "screen_name" to screenName,
                "episode_title" to selectedPlaylist.title,
                "episode_number" to selectedPlaylist.episodeNumber,
                "season_number" to selectedPlaylist.seasonNumber,
                "series_title" to selectedPlaylist.seriesTitle,
                "video_bucket_length" to selectedPlaylist.durationConvertedForAnalytics.toString()
            )
            // When needsAuthentication is null the key is left out rather than sent empty. A call
            // without it sends seven keys, plus app_platform, for eight in all.
            needsAuthentication?.let {
                propertiesMap["needs_authentication"] = it
            }
            sendAnalyticsEvent(context, "Video Tapped", propertiesMap)
        }

        /**
         * screen_name is fixed to "Discover Screen". series_title is taken from the playlist's
         * title field, not from seriesTitle as in the other functions.
         */
        fun sendSeriesTileTapAnalyticsData(
            context: Context,
            selectedPlaylist: Playlist,
        ) {
            val propertiesMap = mutableMapOf(
                "screen_name" to "Discover Screen",
                "series_title" to selectedPlaylist.title
            )
            sendAnalyticsEvent(context, "Series Tile Tapped", propertiesMap)
        }

        /**
         * Carousel header taps carry only the carousel and screen names, with no Playlist data.
         */
        fun sendCarouselHeaderTapAnalyticsData(
            context: Context,
            carouselName: String,
            screenName: String
        ) {
            sendAnalyticsEvent(
                context,
                "Carousel Header Tapped",
                mapOf(
                    "carousel_name" to carouselName,
                    "screen_name" to screenName
                )
            )
        }

        /**
         * Tab taps are logged under "Button Tapped" with tab_name, and the screen is fixed to
         * "Series Details Screen". The marketing tab function further down uses "Tab Tapped"
         * instead.
         */
        fun sendTabTapAnalyticsData(
            context: Context,
            tabName: String,
            selectedPlaylist: Playlist
        ) {
            val propertiesMap = mutableMapOf(
                "tab_name" to tabName,
                "series_title" to selectedPlaylist.seriesTitle,
                "screen_name" to "Series Details Screen"
            )
            sendAnalyticsEvent(
                context,
                "Button Tapped",
                propertiesMap
            )
        }

        /**
         * Navigation taps report the control as icon_name rather than cta_name, under the shared
         * "Button Tapped" event.
         */
        fun sendMainNavigationAnalyticsData(
            context: Context,
            iconName: String,
            screenName: String
        ) {
            sendAnalyticsEvent(
                context,
                "Button Tapped",
                mapOf(
                    "icon_name" to iconName,
                    "screen_name" to screenName
                )
            )
        }

        /**
         * The most general "Video Tapped" builder. screenName and selectedPlaylist are required;
         * the four optional strings each add one key only when non-null.
         */
        fun sendListVideoTapAnalyticsData(
            context: Context,
            tabTitle: String? = null,
            screenName: String,
            selectedPlaylist: Playlist,
            sectionTitle: String? = null,
            needsAuthentication: String? = null,
            tabName: String? = null
        ) {
            // The six base keys are always present. Passing only tabName gives six + tab_name +
            // app_platform = eight properties.
            val propertiesMap = mutableMapOf(
                "episode_title" to selectedPlaylist.title,
                "episode_number" to selectedPlaylist.episodeNumber,
                "season_number" to selectedPlaylist.seasonNumber,
                "series_title" to selectedPlaylist.seriesTitle,
                "video_bucket_length" to selectedPlaylist.durationConvertedForAnalytics.toString(),
                "screen_name" to screenName
            )
            // Each optional key is checked on its own, so any mix of the four can be sent.
            // tab_title and tab_name are separate keys and can both appear.
            tabTitle?.let {
                propertiesMap["tab_title"] = it
            }
            tabName?.let {
                propertiesMap["tab_name"] = it
            }
            needsAuthentication?.let {
                propertiesMap["needs_authentication"] = it
            }
            sectionTitle?.let {
                propertiesMap["section_title"] = it
            }
            sendAnalyticsEvent(context, "Video Tapped", propertiesMap)
        }

        /**
         * Same six keys as the list variant with none of the optional ones, and the screen is
         * fixed to "Discover Screen".
         */
        fun sendSearchResultVideoTapAnalyticsData(
            context: Context,
            selectedPlaylist: Playlist
        ) {
            sendAnalyticsEvent(
                context,
                "Video Tapped",
                mutableMapOf(
                    "episode_title" to selectedPlaylist.title,
                    "episode_number" to selectedPlaylist.episodeNumber,
                    "season_number" to selectedPlaylist.seasonNumber,
                    "series_title" to selectedPlaylist.seriesTitle,
                    "video_bucket_length" to selectedPlaylist.durationConvertedForAnalytics.toString(),
                    "screen_name" to "Discover Screen"
                )
            )
        }

        /**
         * Sent from the fixed "Individual Video Screen". The orientation string is passed through
         * unchanged as screen_orientation.
         */
        fun sendScreenOrientationAnalyticsData(
            context: Context,
            selectedPlaylist: Playlist,
            screenOrientation: String
        ) {
            val propertiesMap = mutableMapOf(
                "episode_title" to selectedPlaylist.title,
                "episode_number" to selectedPlaylist.episodeNumber,
                "season_number" to selectedPlaylist.seasonNumber,
                "series_title" to selectedPlaylist.seriesTitle,
                "video_bucket_length" to selectedPlaylist.durationConvertedForAnalytics.toString(),
                "screen_name" to "Individual Video Screen",
                "screen_orientation" to screenOrientation
            )
            sendAnalyticsEvent(
                context,
                "Screen Orientation Changed",
                propertiesMap
            )
        }

        /**
         * The season label is taken from SeasonsIDList.formattedName and sent as series_season,
         * with a fixed Series Details screen.
         */
        fun sendSeasonDropdownTapEvent(
            context: Context,
            playlist: SeasonsIDList,
        ) {
            val propertiesMap = mutableMapOf(
                "series_season" to playlist.formattedName,
                "series_title" to playlist.seriesTitle,
                "screen_name" to "Series Details Screen"
            )
            sendAnalyticsEvent(context, "Season Dropdown Tapped", propertiesMap)
        }

        /**
         * Takes only a context; every property value is fixed.
         */
        fun sendFieldTapEvent(
            context: Context,
        ) {
            val propertiesMap = mutableMapOf(
                "field_name" to "Search Field",
                "screen_name" to "Discover Screen"
            )
            sendAnalyticsEvent(context, "Field Tapped", propertiesMap)
        }

        /**
         * The search term is sent as given, with no trimming or case change.
         */
        fun sendSearchEvent(
            context: Context,
            searchTerm: String,
        ) {
            val propertiesMap = mutableMapOf(
                "search_term" to searchTerm,
                "screen_name" to "Discover Screen"
            )
            sendAnalyticsEvent(context, "Search", propertiesMap)
        }

        /**
         * Sends the same keys and event name as sendMarketingScreenButtonTapAnalyticsEvent.
         */
        fun sendCancelButtonTapEvent(
            context: Context,
            ctaName: String,
            screenName: String
        ) {
            val propertiesMap = mutableMapOf(
                "cta_name" to ctaName,
                "screen_name" to screenName
            )
            sendAnalyticsEvent(context, "Button Tapped", propertiesMap)
        }

        /**
         * Unlike the other button taps, the series title is passed in directly instead of being
         * read from a Playlist, and the screen is fixed.
         */
        fun sendButtonTapEvent(
            context: Context,
            ctaName: String,
            seriesTitle: String
        ) {
            val propertiesMap = mutableMapOf(
                "cta_name" to ctaName,
                "series_title" to seriesTitle,
                "screen_name" to "Series Details Screen"
            )
            sendAnalyticsEvent(context, "Button Tapped", propertiesMap)
        }

        /**
         * Same keys as the cancel tap, but sent under a separate "Icon Tapped" event name.
         */
        fun sendIconTapEvent(
            context: Context,
            ctaName: String,
            screenName: String
        ) {
            val propertiesMap = mutableMapOf(
                "cta_name" to ctaName,
                "screen_name" to screenName
            )
            sendAnalyticsEvent(context, "Icon Tapped", propertiesMap)
        }

        /**
         * tab_name is added only when tabName is non-null; otherwise two keys plus app_platform
         * are sent.
         */
        fun sendProfileButtonTapEvent(
            context: Context,
            ctaName: String,
            screenName: String,
            tabName: String? = null

        ) {
            val propertiesMap = mutableMapOf(
                "cta_name" to ctaName,
                "screen_name" to screenName,
            )
            tabName?.let {
                propertiesMap["tab_name"] = it
            }
            sendAnalyticsEvent(context, "Button Tapped", propertiesMap)
        }

        /**
         * All three values are required, so tab_name is always present here.
         */
        fun sendEmptyStateButtonTapEvent(
            context: Context,
            ctaName: String,
            tabName: String,
            screenName: String
        ) {
            val propertiesMap = mutableMapOf(
                "cta_name" to ctaName,
                "tab_name" to tabName,
                "screen_name" to screenName
            )
            sendAnalyticsEvent(context, "Button Tapped", propertiesMap)
        }

        /**
         * totalVideos arrives as a String and is forwarded as-is, so any number formatting is up
         * to the caller.
         */
        fun sendDeleteButtonTapAnalyticsData(
            context: Context,
            ctaName: String,
            tabName: String,
            screenName: String,
            totalVideos: String
        ) {
            val propertiesMap = mutableMapOf(
                "cta_name" to ctaName,
                "tab_name" to tabName,
                "total_videos" to totalVideos,
                "screen_name" to screenName
            )
            sendAnalyticsEvent(context, "Button Tapped", propertiesMap)
        }

        /**
         * Logged under its own "Swipe" event with the tab name and the swiped item's episode
         * fields.
         */
        fun swipeDeleteAnalyticsEvent(
            context: Context,
            tabName: String,
            screenName: String,
            selectedPlaylist: Playlist
        ) {
            val propertiesMap = mutableMapOf(
                "tab_name" to tabName,
                "episode_title" to selectedPlaylist.title,
                "episode_number" to selectedPlaylist.episodeNumber,
                "season_number" to selectedPlaylist.seasonNumber,
                "series_title" to selectedPlaylist.seriesTitle,
                "video_bucket_length" to selectedPlaylist.durationConvertedForAnalytics.toString(),
                "screen_name" to screenName
            )
            sendAnalyticsEvent(context, "Swipe", propertiesMap)
        }

        /**
         * Carries both the radio button title and the toggle's setting. The marketing toggle
         * function below uses a different key, toggle_name.
         */
        fun sendToggleTapAnalyticsEvent(
            context: Context,
            radioButtonTitle: String,
            toggleSettings: String,
            screenName: String
        ) {
            val propertiesMap = mutableMapOf(
                "radiobutton_title" to radioButtonTitle,
                "toggle_setting" to toggleSettings,
                "screen_name" to screenName
            )

            sendAnalyticsEvent(context, "Toggle Tapped", propertiesMap)
        }

        /**
         * Same radiobutton_title key as the toggle event, without a setting, under "Radio Button
         * Tapped".
         */
        fun sendRatioButtonTapAnalyticsEvent(
            context: Context,
            radioButtonTitle: String,
            screenName: String
        ) {
            val propertiesMap = mutableMapOf(
                "radiobutton_title" to radioButtonTitle,
                "screen_name" to screenName
            )

            sendAnalyticsEvent(context, "Radio Button Tapped", propertiesMap)
        }

        /**
         * Generic button tap with only the CTA and screen names.
         */
        fun sendMarketingScreenButtonTapAnalyticsEvent(
            context: Context,
            ctaName: String,
            screenName: String
        ) {
            val propertiesMap = mutableMapOf(
                "cta_name" to ctaName,
                "screen_name" to screenName
            )

            sendAnalyticsEvent(context, "Button Tapped", propertiesMap)
        }

        /**
         * tab_selected is sent next to tab_name, so one event records both the tab group and the
         * choice made.
         */
        fun sendMarketingScreenTabTapAnalyticsEvent(
            context: Context,
            tabName: String,
            tabSelected: String,
            screenName: String
        ) {
            val propertiesMap = mutableMapOf(
                "tab_name" to tabName,
                "tab_selected" to tabSelected,
                "screen_name" to screenName
            )

            sendAnalyticsEvent(context, "Tab Tapped", propertiesMap)
        }

        //Player Analytics
        fun sendVideoPlayerControlEvent(
            context: Context,
            ctaName: String,
            selectedPlaylist: Playlist,
            duration: Double? = null,
            screenOrientation: String? = null
        ) {
            // Player control events are always tied to the "Individual Video Screen" for on-demand
            // Playlist items.
            val propertiesMap = mutableMapOf(
                "cta_name" to ctaName,
                "episode_title" to selectedPlaylist.title,
                "episode_number" to selectedPlaylist.episodeNumber,
                "season_number" to selectedPlaylist.seasonNumber,
                "series_title" to selectedPlaylist.seriesTitle,
                "video_bucket_length" to selectedPlaylist.durationConvertedForAnalytics.toString(),
                "screen_name" to "Individual Video Screen"
            )
            // The Double duration is cut to an Int before formatting, so 12.9 becomes 12. Both
            // duration and orientation are left out when null.
            duration?.let { propertiesMap["duration"] = HelperFunctions.convertPauseDuration(duration.toInt()) }
            screenOrientation?.let { propertiesMap["screen_orientation"] = it }

            sendAnalyticsEvent(context, "Video Player Controls", propertiesMap)
        }

        /**
         * Same payload as the player control event minus the optional fields, sent under "Video
         * Metadata".
         */
        fun sendVideoMetaDataEvent(
            context: Context,
            ctaName: String,
            selectedPlaylist: Playlist
        ) {
            val propertiesMap = mutableMapOf(
                "cta_name" to ctaName,
                "episode_title" to selectedPlaylist.title,
                "episode_number" to selectedPlaylist.episodeNumber,
                "season_number" to selectedPlaylist.seasonNumber,
                "series_title" to selectedPlaylist.seriesTitle,
                "video_bucket_length" to selectedPlaylist.durationConvertedForAnalytics.toString(),
                "screen_name" to "Individual Video Screen"
            )
            sendAnalyticsEvent(context, "Video Metadata", propertiesMap)
        }

        /**
         * Schedule variant for fast channel items. Episode and season numbers go through toString,
         * series_title comes from Schedule.title, and the bucket length is read through a getter
         * function instead of a property.
         */
        fun sendButtonTapFastChannelAnalyticsData(
            context: Context,
            ctaName: String,
            screenName: String,
            selectedPlaylist: Schedule
        ) {
            sendAnalyticsEvent(
                context,
                "Button Tapped",
                mapOf(
                    "cta_name" to ctaName,
                    "episode_title" to selectedPlaylist.episodeTitle,
                    "episode_number" to selectedPlaylist.episodeNumber.toString(),
                    "season_number" to selectedPlaylist.seasonNumber.toString(),
                    "series_title" to selectedPlaylist.title,
                    "video_bucket_length" to selectedPlaylist.getDurationConvertedForAnalytics().toString(),
                    "screen_name" to screenName
                )
            )
        }

        /**
         * Mirrors sendVideoPlayerControlEvent for Schedule items, but the screen is fixed to
         * "Watch Screen" instead of the individual video screen.
         */
        fun sendVideoPlayerControlFastChannelEvent(
            context: Context,
            ctaName: String,
            selectedPlaylist: Schedule,
            duration: Double? = null,
            screenOrientation: String? = null
        ) {
            val propertiesMap = mutableMapOf(
                "cta_name" to ctaName,
                "episode_title" to selectedPlaylist.episodeTitle,
                "episode_number" to selectedPlaylist.episodeNumber.toString(),
                "season_number" to selectedPlaylist.seasonNumber.toString(),
                "series_title" to selectedPlaylist.title,
                "video_bucket_length" to selectedPlaylist.getDurationConvertedForAnalytics().toString(),
                "screen_name" to "Watch Screen"
            )
            // Same truncate-then-format step as the Playlist version. Both optional keys are
            // skipped when null.
            duration?.let { propertiesMap["duration"] = HelperFunctions.convertPauseDuration(duration.toInt()) }
            screenOrientation?.let { propertiesMap["screen_orientation"] = it }
            sendAnalyticsEvent(context, "Video Player Controls", propertiesMap)
        }

        /**
         * Shares the "Toggle Tapped" event name with sendToggleTapAnalyticsEvent but sends
         * toggle_name instead of radiobutton_title and toggle_setting.
         */
        fun sendMarketingToggleTapAnalyticsEvent(
            context: Context,
            toggleName: String,
            screenName: String
        ) {
            val propertiesMap = mutableMapOf(
                "toggle_name" to toggleName,
                "screen_name" to screenName
            )

            sendAnalyticsEvent(context, "Toggle Tapped", propertiesMap)
        }

        /**
         * verification_needed is a caller-supplied string, not a boolean, and is always sent.
         */
        fun sendVerificationButtonTapAnalyticsEvent(
            context: Context,
            ctaName: String,
            verificationNeeded: String,
            screenName: String
        ) {
            val propertiesMap = mutableMapOf(
                "cta_name" to ctaName,
                "screen_name" to screenName,
                "verification_needed" to verificationNeeded,
            )

            sendAnalyticsEvent(context, "Button Tapped", propertiesMap)
        }

        /**
         * The event name "Carousel_Inview" already uses an underscore, so the GA4 step only
         * lowercases it to "carousel_inview".
         */
        fun sendHomeCarouselAnalyticsData(
            context: Context,
            carouselName: String,
            locationNumber: String
        ) {
            sendAnalyticsEvent(
                context,
                "Carousel_Inview",
                mapOf(
                    "carousel_location_number" to locationNumber,
                    "carousel_name" to carouselName,
                )
            )
        }

        /**
         * Common sink for every builder above. It adds app_platform, then sends to AppsFlyer,
         * Adobe and Firebase in that order, so if one call throws, the later services get nothing.
         * AppsFlyer and Adobe get the event name unchanged. For Firebase, spaces become
         * underscores and the name is lowercased with Locale.ROOT so the result does not depend on
         * the device language: "Video Player Controls" becomes "video_player_controls".
         */
        private fun sendAnalyticsEvent(
            context: Context,
            eventName: String,
            propertiesMap: Map<String, String?>
        ) {
            // Copying keeps the caller's map untouched and lets read-only maps be passed in.
            val mutablePropertiesMap = propertiesMap.toMutableMap()
            // Written last, so it replaces any app_platform value the caller may have put in the
            // map.
            mutablePropertiesMap["app_platform"] = "Android"

            // Prepare GA4 Event Bundle
            val bundle = Bundle().apply {
                // Each property becomes a string extra in the Firebase bundle. Null values are
                // stored as null strings rather than dropped.
                for ((key, value) in mutablePropertiesMap) {
                    putString(key, value)
                }
            }

            // Send event to AppsFlyer
            AppsFlyerLib.getInstance().logEvent(context, eventName, mutablePropertiesMap.toMap())

            // Send event to Adobe
            MobileCore.trackAction(eventName, mutablePropertiesMap)

            // Send event to Google Analytics 4
            RevoltApplication.firebaseAnalytics.logEvent(
                eventName.replace(" ", "_").lowercase(Locale.ROOT),
                bundle
            )
        }
    }
}
