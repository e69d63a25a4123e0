/*
 * Reads fields from loosely typed media entry maps and turns them into values a player can use.
 * One shared lookup of the "extensions" map backs the text-track, DRM, duration and video-ad
 * getters. Top-level keys supply the title, summary, cookies, content type and media groups.
 * buildMetadata combines the title, summary, the cover image from extractCoverImage and the
 * duration into a MediaMetadataCompat. asVMAP renders a list of ad maps as a VMAP document, and
 * each ad becomes an AdBreak whose time offset is normalised through toTimeOffset and
 * formatTimestamp.
 */
package com.calletro.quickbrickplayerplugin.helper

import android.support.v4.media.MediaMetadataCompat
import com.calletro.util.APLogger
import java.util.Locale
import kotlin.jvm.JvmStatic

object EntryHelpers {
    fun getTextTracks(source: Map<String, *>) =
        getExtensions(source)?.get("text_tracks")?.let { it as? Map<String, *> }
            ?.get("tracks")?.let { it as? List<Map<String, String?>> }

    /**
     * A missing "cookies" key returns null without logging; only a value that is present but not a
     * map is logged before returning null.
     */
    fun getCookies(entry: Map<String, *>) = entry["cookies"]?.let {
        when (it) {
            is Map<*, *> -> it as Map<String, String>
            else -> {
                APLogger.error(
                    "PlayerExo",
                    "cookies are present in media entry, " +
                            "but have type ${it::class.java.canonicalName}, expected: Map"
                )
                null
            }
        }
    }

    fun isAudio(entry: Map<String, *>) = (entry["content"]?.let { it as? HashMap<String, *> })
        ?.get("type")?.let { (it as String)?.startsWith("audio") } ?: false

    /**
     * Extract media cover image from passed entry object:
     * collects the key/src pairs of the media items of all media groups of type "image"
     * and returns the src of the "image_base" item, otherwise the last src found.
     * */
    @JvmStatic
    fun extractCoverImage(entry: Map<String, Any?>): String? {
        // An absent, non-list or empty media_group returns null before the pipeline runs.
        return entry["media_group"]?.let { it as? List<*> }?.takeIf { it.isNotEmpty() }?.let {
            return@let try {
                // toMap keeps the later src when keys repeat; if no image items survive,
                // values.last() throws on the empty map, and the catch turns that into null.
                it.asSequence()
                    /* [{
                            "media_item": [
                            {
                              "key": "image_base",
                              "src": "<image url>"
                            }
                          ],
                            "type": "image"
                          }]
                     *
                     * */
                    .map { it.let { it as? HashMap<String, Any?> } }
                    .filterNotNull()
                    .filter { it["type"] == "image" }
                    .map { it["media_item"] as? List<HashMap<String, Any?>> }
                    .filterNotNull()
                    .flatten()
                    .map { it["key"] to (it["src"] as? String) }
                    .toMap()
                    .let { it["image_base"] as String? ?: it.values.last() }

            } catch (e: Exception) {
                APLogger.error("MediaInfoExtract", "Failed to extract media image from provided entry", e)
                null
            }
        }
    }

    fun buildMetadata(
        entry: Map<String, *>?
    ): MediaMetadataCompat {
        val metadataBuilder = MediaMetadataCompat.Builder()
        // A null entry yields metadata with no keys set. Title and summary fall back to "", while
        // the icon and duration are added only when found.
        entry?.let {
            metadataBuilder.putString(
                MediaMetadataCompat.METADATA_KEY_TITLE,
                it["title"] as String? ?: ""
            )
            metadataBuilder.putString(
                MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION,
                it["summary"] as String? ?: ""
            )
            extractCoverImage(it)?.let { imageUri ->
                metadataBuilder.putText(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, imageUri)
            }
            getDurationMillis(it)?.let { positionMillis ->
                metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, positionMillis)
            }
        }
        return metadataBuilder.build()
    }

    // Duration from the extensions is in seconds; whole seconds are converted to milliseconds
    private fun getDurationMillis(entry: Map<String, *>?): Long? {
        // Only a Double is accepted, so an integer-typed duration gives null. For example, 12.9
        // seconds becomes 12000 ms.
        val value = entry?.let { getExtensions(it) }?.get("duration")?.let { it as? Double }
        return if (value != null && value > 0)
            value.toLong() * 1_000
        else null
    }

    /**
     * Only a HashMap is matched here, so extensions of any other type make every getter below
     * return null, or "" for getVideoAdsString.
     */
    private fun getExtensions(source: Map<String, *>) = source["extensions"] as? HashMap<String, *>
    fun getDrm(source: Map<String, *>) = getExtensions(source)?.get("drm") as? HashMap<String, *>
    fun getVideoAds(source: Map<String, *>) = getExtensions(source)?.get("video_ads") as? List<Map<String, *>>
    fun getVideoAdsString(source: Map<String, *>) = getExtensions(source)?.get("video_ads") as? String
            ?: ""

    fun getVideoAdsJson(source: Map<String, *>) = getExtensions(source)?.get("video_ads")
        ?.let { it.toString() }

    /**
     * An empty list yields only the opening and closing VMAP tags. Breaks are separated by
     * newlines but are not separated from the wrapper tags.
     */
    fun asVMAP(ads: List<Map<String, *>>): String {
        return ads.joinToString(prefix = """
            <vmap:VMAP xmlns:vmap="http://www.iab.net/videosuite/vmap" version="1.0">
        """.trimIndent(), postfix = """
            </vmap:VMAP>
        """.trimIndent(), separator = "\n", transform = {
            buildAdBreak(it)
        })

    }

    private fun buildAdBreak(ad: Map<String, *>): String {
        // The ids use the raw offset text, so "postroll" gives breakId "break-postroll" while its
        // timeOffset is "end".
        val offset = ad["offset"].let { it.toString() }
        return """
               <vmap:AdBreak timeOffset="${toTimeOffset(ad["offset"])}" breakType="linear" breakId="break-$offset">
                   <vmap:AdSource id="ad-$offset-ad-1" allowMultipleAds="true" followRedirects="true">
                       <vmap:AdTagURI templateType="vast3">
                           <![CDATA[ ${ad["ad_url"].toString()?.trim()} ]]>
                       </vmap:AdTagURI>
                   </vmap:AdSource>
               </vmap:AdBreak>
               """.trimIndent()
    }

    private fun toTimeOffset(offset: Any?): String {
        // A number or numeric string is truncated to whole seconds; "30.7" gives "00:00:30.000".
        // Any other string, such as "start", passes through unchanged, and null or another type
        // maps to "00:00:00.000".
        return when (offset) {
            is Number -> formatTimestamp(offset.toInt())
            is String -> if (offset == "postroll") "end" else offset.toFloatOrNull()?.toInt()?.let { timestamp ->
                formatTimestamp(timestamp)
            } ?: offset
            else -> formatTimestamp(0)
        }
    }

    private fun formatTimestamp(it: Int): String {
        // For 3725 seconds: 3725 / 3600 = 1 hour, 125 / 60 = 2 minutes and 3725 % 60 = 5 seconds,
        // which gives "01:02:05.000".
        val hours = it / 3600
        val minutes = it % 3600 / 60
        val seconds = it % 60
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
        val hoursString = String.format(Locale.ENGLISH, "%02d", hours)
        val minutesString = String.format(Locale.ENGLISH, "%02d", minutes)
        val secondsString = String.format(Locale.ENGLISH, "%02d", seconds)
        return "$hoursString:$minutesString:$secondsString.000"
    }

}
