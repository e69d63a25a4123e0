package com.garrovan.streaming.ibg.utils

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject
import com.garrovan.streaming.ibg.analytics.RevoltAnalyticsManager
import com.garrovan.streaming.ibg.models.SeasonsIDList
import com.garrovan.streaming.ibg.models.api_models.Playlist
import com.melrebex.revolt.R

import java.text.SimpleDateFormat
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class HelperFunctions {
    companion object {
        fun sendEmailIntent(context: Context, emailAddress: String, title: String) {
            // Create an Intent with the action to send email
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                // ACTION_SENDTO with a mailto: URI limits handlers to email apps. startActivity
                // throws when none is installed.
                data = Uri.parse("mailto:") // Only email apps should handle this
                putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress))
                putExtra(Intent.EXTRA_SUBJECT, title)
            }

            // Show a toast if no app can handle the email intent
            try {
                context.startActivity(intent)
            } catch (e: Exception) {
                ToastUtil.show(context, "No email client found!")
            }
        }

        fun getDownloadProgress(context: Context, downloadId: Long): Int {
            val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val query = DownloadManager.Query().setFilterById(downloadId)
            val cursor: Cursor = downloadManager.query(query)
            // Stays -1 when no row matches the id, or when the total size is still zero or
            // negative.
            var progress = -1

            if (cursor.moveToFirst()) {
                val bytesDownloaded = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                val bytesTotal = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))

                if (bytesTotal > 0) {
                    // The sizes are longs (a film passes 2 GB), and so is the product before the
                    // divide. For example, 512 of 2048 bytes gives 25.
                    progress = (bytesDownloaded * 100L / bytesTotal).toInt()
                }
            }
            cursor.close()
            return progress
        }

        /**
         * Uses system display metrics, not a context's. At density 2, 8f.dp is 16f.
         */
        val Float.dp: Float
            get() = (this * Resources.getSystem().displayMetrics.density)

        fun showCustomSnackbar(view: View, message: String) {
            // Empty text is passed because the default content is removed below.
            val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_LONG)

            // Inflate custom view
            val customView = LayoutInflater.from(view.context).inflate(R.layout.custom_snackbar, null)

            // Set the message
            val snackbarText = customView.findViewById<TextView>(R.id.snackbar_text)!!
            snackbarText.text = message

            // Remove default background
            val snackbarView = snackbar.view
            snackbarView.setBackgroundColor(Color.TRANSPARENT) // Remove the default dark background

            // Add custom view to the Snackbar
            val layout = snackbarView as Snackbar.SnackbarLayout
            layout.removeAllViews() // Remove default content
            // The view was inflated without a parent, so its root layout params are ignored. Index
            // 0 places it first.
            layout.addView(customView, 0)

            // Show the Snackbar
            snackbar.show()
        }


        fun formatDateToRelativeTime(inputDate: String): String {
            try {
                // Parse the input date string to Date
                val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                // The pattern's 'Z' is a literal, so the zone is set to UTC here. Without it the
                // string would be read in device time.
                dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                val inputDateTime = dateFormat.parse(inputDate)!!

                // Get the current time
                val currentDateTime = Calendar.getInstance(TimeZone.getDefault()).time

                // Calculate the difference in milliseconds
                val diffInMillis = currentDateTime.time - inputDateTime.time

                // Convert the difference to seconds, minutes, hours and days
                val seconds = diffInMillis / 1000
                val minutes = seconds / 60
                val hours = minutes / 60
                val days = hours / 24

                // Units are truncated: 90 seconds gives "1 minutes ago" and 26 hours gives "1 days
                // ago".
                return when {
                    seconds < 60 -> "$seconds seconds ago"
                    minutes < 60 -> "$minutes minutes ago"
                    hours < 24 -> "$hours hours ago"
                    else -> "$days days ago"
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Any parse failure returns the input unchanged, including a string without
            // milliseconds.
            return inputDate // Return input date if an error occurs
        }

        fun giveDeviceIcon(deviceType: String): Int {
            // The match is exact and case-sensitive. Any other value, including empty, gets the
            // mobile icon.
            return if(deviceType == "tablet") {
                R.drawable.icon_device_tablet
            } else if(deviceType == "tv") {
                R.drawable.icon_device_tv
            } else {
                R.drawable.icon_device_mobile
            }
        }


        fun removeSpecialCharacters(input: String): String {
            // The pipe inside the class is literal. "Hip-Hop | R&B" becomes "HipHop | RB".
            val regex = "[^A-Za-z0-9| ]".toRegex() // Regex to match any character that is not a letter, digit, pipe, or space
            return input.replace(regex, "")         // Replace all matching characters with an empty string
        }



        fun convertUnixTimestampToYear(timestamp: Long): String? {
            return try {
                // The timestamp is in seconds. Near a year boundary, the year depends on the
                // device zone.
                val instant = Instant.ofEpochSecond(timestamp)
                // Get the year from the Instant using system default time zone
                instant.atZone(ZoneId.systemDefault()).year.toString()
            } catch (e: NumberFormatException) {
                null
            }
        }

        /**
         * Takes seconds and scales them to milliseconds. The month name follows the device locale.
         */
        fun convertUnixTimestampToDate(timestamp: Long): String? {
            // Convert Unix timestamp (seconds) to milliseconds
            val milliseconds = timestamp * 1000

            return try {
                val date = Date(milliseconds)
                val dateFormat = SimpleDateFormat("MMMM d, yyyy", Locale.getDefault())
                dateFormat.format(date)
            } catch (e: NumberFormatException) {
                null
            }
        }

        fun makeSeasonIDList(obj: JsonObject): ArrayList<SeasonsIDList> {
            // Find the title if "title" key exists
            val jsonTitle = obj.getAsJsonPrimitive("title")?.asString ?: ""

            val regex = Regex("season(\\d+)PlayListId")  // Regex to extract the season number

            // Creating a list of SeasonsIDList entries
            val filteredList = ArrayList<SeasonsIDList>()

            // Iterate through the JsonObject to filter keys containing "PlayListId" and extract the season number
            for (key in obj.keySet()) {
                // Keys containing "PlayListId" that do not match season<digits>PlayListId are
                // skipped. A matched value must be a JSON primitive for asString.
                if (key.contains("PlayListId")) {
                    // Use regex to extract the season number
                    val matchResult = regex.find(key)
                    matchResult?.let {
                        val seasonNumber = it.groupValues[1]  // Extract the season number
                        val formattedName = "Season $seasonNumber"  // Format the name
                        val value = obj.get(key).asString

                        // Add the filtered key-value pair and formatted name to the list
                        filteredList.add(SeasonsIDList(key, value, formattedName, jsonTitle))
                    }
                }
            }

            // Sort by the numeric part of the formattedName if the list has more than one element
            if (filteredList.size > 1) {
                // A numeric sort keeps "Season 10" after "Season 2", which a string sort would
                // reverse. The names come from the regex digits, so toInt sees only digits.
                filteredList.sortBy { it.formattedName?.split(" ")?.last()?.toInt() }
            }

            return filteredList  // Return the filtered list
        }

        /**
         * Lives in the companion and is mutable, so a write is seen by every later reader.
         */
        var contactSubject = "I need help"

        fun addReadMore(
            title: String? = null,
            text: String,
            textView: TextView,
            maxLines: Int,
            playlist: Playlist? = null
        ) {
            // Set the initial content of the TextView
            textView.text = text

            // Post a Runnable to the message queue to handle layout adjustments
            textView.post {
                // Check if the text view content needs to be truncated
                if (textView.lineCount > maxLines) {
                    // Get the actual position of the specified line
                    val lineEndIndex = textView.layout.getLineEnd(maxLines - 1) // Get end index of the last visible line
                    // Runs inside post so lineCount and layout are measured. It cuts 12
                    // characters, the length of "... See More", so the suffix fits on the last
                    // visible line. Trimming may shorten the text further, but the span below is
                    // measured from the final length.
                    val adjustedText =
                            text.substring(0, (lineEndIndex - 12).coerceAtLeast(0)) // Leave space for "... See More"
                                    .trim() + "... See More" // Clean up trailing spaces

                    // Create a Spannable string for styling
                    val spannable = SpannableString(adjustedText)
                    spannable.setSpan(
                            object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    // Handle "See More" click event
                                    // Expand the text view and show the full text
                                    if(title != null) {
                                        // A non-null title wins. The playlist event is sent only
                                        // when title is null, and nothing is sent when both are
                                        // null.
                                        RevoltAnalyticsManager.sendButtonTapEvent(widget.context, "See More", title)
                                    } else if (playlist != null) {
                                        RevoltAnalyticsManager.sendVideoMetaDataEvent(widget.context, "See More", playlist)
                                    }

                                    // Expanding swaps in the full text with a "See Less" link, and
                                    // that link calls addReadMore again, so the two toggle.
                                    addReadLess(title, text, textView, maxLines, playlist)
                                }

                                override fun updateDrawState(ds: TextPaint) {
                                    super.updateDrawState(ds)
                                    ds.isUnderlineText = false // Remove underline
                                    ds.color = Color.WHITE // Set color to white
                                    ds.isFakeBoldText = true // Make "See More" bold
                                }
                            },
                            spannable.length - 12, // Start index of "... See More"
                            spannable.length, // End index of "... See More"
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // Set the modified text to the TextView
                    textView.text = spannable
                    // Without LinkMovementMethod the ClickableSpan never receives taps.
                    textView.movementMethod = LinkMovementMethod.getInstance()
                } else {
                    // If the text fits within the maxLines, display the entire text without modification
                    textView.text = text
                }
            }
        }

        internal fun addReadLess(title: String? = null, text: String, textView: TextView, cutOff: Int, playlist: Playlist? = null) {
            // The span covers only the last 8 characters, "See Less", so the separating space is
            // neither styled nor clickable.
            val fullText = text + " See Less" // Add space before "See Less" for better visibility

            // Create a SpannableString to apply styles
            val spannable = SpannableString(fullText)
            spannable.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // Handle "See Less" click event
                            if(title != null) {
                                RevoltAnalyticsManager.sendButtonTapEvent(widget.context, "See Less", title)
                            } else if (playlist != null) {
                                RevoltAnalyticsManager.sendVideoMetaDataEvent(widget.context, "See Less", playlist)
                            }

                            addReadMore(title, text, textView, cutOff, playlist) // Collapse the text
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = false // Remove underline
                            ds.color = Color.WHITE // Set text color to white
                            ds.isFakeBoldText = true // Make "See Less" bold
                        }
                    },
                    spannable.length - 8, // Start index of "See Less"
                    spannable.length, // End index of "See Less"
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Set the modified text to the TextView
            textView.text = spannable
            // Lifts any line limit set on the view so the expanded text is not clipped.
            textView.maxLines = Int.MAX_VALUE // Allow text to expand fully
            textView.movementMethod = LinkMovementMethod.getInstance()
        }


        /**
         * 3725 gives "1h2m", 45 gives "45s", 0 gives "0m", and 3600 gives "1h". Leftover seconds
         * past a whole minute are dropped.
         */
        fun formatSeconds(seconds: Int): String {
            if (seconds < 0) {
                return "-"
            }

            // Calculate hours and minutes
            val hours = seconds / 3600
            val minutes = (seconds % 3600) / 60

            // Create a list to hold the time components
            val timeComponents = mutableListOf<String>()
            if (hours > 0) timeComponents.add("$hours h")
            if (minutes > 0 || (hours == 0 && seconds == 0)) {
                timeComponents.add("$minutes m")
            } else if (seconds < 60) {
                timeComponents.add("$seconds s")

            }

            // Join the components with a space and remove all whitespace
            return timeComponents.joinToString(separator = " ")
                .replace("\\s+".toRegex(), "")
        }

        fun convertVideoBucketLength(duration: Int): String {
            if(duration == 0)
                return "0-15 mins"
            val minutes = (duration % 3600) / 60

            // Branches are checked in order, so exactly 15 minutes lands in "0-15 mins" and
            // exactly 30 in "15-30 mins". Any duration of an hour or more is "1+ hr". A negative
            // duration falls through to an empty string.
            val bucketString: String = if((duration / 3600) > 0)
                "1+ hr"
            else if(minutes in 0..15) {
                "0-15 mins"
            } else if(minutes in 15..30) {
                "15-30 mins"
            } else if(minutes in 30..60) {
                "30-60 mins"
            } else
                ""

            return bucketString
        }

        /**
         * 3725 gives "1h2m5s", 125 gives "2m5s", 45 gives "45s" and 0 gives "0m0s". All spaces are
         * stripped at the end.
         */
        fun convertPauseDuration(duration: Int): String {
            if (duration < 0) {
                return "-"
            }

            // Calculate hours, minutes, and seconds
            val hours = duration / 3600
            val minutes = (duration % 3600) / 60
            val seconds = duration % 60

            // Create a list to hold the time components
            val timeComponents = mutableListOf<String>()
            if (hours > 0) timeComponents.add("$hours h $minutes m $seconds s")
            else if (minutes > 0 || (hours == 0 && duration == 0)) {
                timeComponents.add("$minutes m $seconds s")
            } else if (duration < 60) {
                timeComponents.add("$duration s")

            }

            // Join the components with a space and remove all whitespace
            return timeComponents.joinToString(separator = " ")
                .replace("\\s+".toRegex(), "")
        }

        fun getCurrentSystemDateTime(): String {
            // Includes the device zone's offset, for example +02:00.
            return ZonedDateTime.now(ZoneId.systemDefault()).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME).toString()

        }

        fun calculateInitialDelay(): Long {
            // At minute 37 the next mark is 45. From minute 45 the value is 60, which the lenient
            // Calendar rolls into the next hour. An exact mark yields a full 15 minutes, never
            // zero.
            val nowDelay = Calendar.getInstance().apply {
                set(Calendar.MINUTE, (get(Calendar.MINUTE) / 15 + 1) * 15) // Next 15 minute mark
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            // For example, at 10:37:20.000 the result is 460000 ms, which is 7 min 40 s.
            val currentTimeDelay = Calendar.getInstance().timeInMillis
            return nowDelay.timeInMillis - currentTimeDelay
        }

        @SuppressLint("SimpleDateFormat")
        fun addTimeSlot(timeSlot: String): String {
            val sdf = SimpleDateFormat("h:mm a", Locale.getDefault())
            // "11:50 PM" becomes "12:05 AM". Only hour, minute and marker are formatted, so the
            // parsed day is ignored. The marker must match the device locale.
            val date = sdf.parse(timeSlot)

            val calendar = Calendar.getInstance()
            if (date != null) {
                calendar.time = date
            }

            calendar.add(Calendar.MINUTE, 15)  // Add 15 minutes

            return sdf.format(calendar.time)
        }

        fun ZonedDateTime.truncateToNearest15Minutes(): ZonedDateTime {
            val minute = this.minute
            val roundedMinute = (minute / 15) * 15
            // 10:52:31 becomes 10:45:00, because truncating to hours also drops seconds and nanos.
            return this.truncatedTo(ChronoUnit.HOURS).plusMinutes(roundedMinute.toLong())
        }

        /**
         * Generates time slots starting from the current time, rounded down to a 15-minute interval,
         * extending up to 15 minutes before the same time on the following day.
         *
         * @return A list of formatted time slots as strings.
         */
        fun generateTimeSlots(): List<String> {
            val timeSlots = mutableListOf<String>()

            // Set up the calendar for the current time
            val startCalendar = Calendar.getInstance().apply {
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
                val currentMinute = get(Calendar.MINUTE)
                // 10:37 rounds down to 10:30.
                val alignedMinute = (currentMinute / 15) * 15 // Round down to the nearest 15 minutes
                set(Calendar.MINUTE, alignedMinute)
            }

            // Set up the calendar for the same time on the following day
            val endCalendar = Calendar.getInstance().apply {
                add(Calendar.DAY_OF_MONTH, 1)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            // Align endCalendar to the nearest 15 minutes and adjust to exclude the final entry
            endCalendar.set(Calendar.MINUTE, (endCalendar.get(Calendar.MINUTE) / 15) * 15)
            // Ending one slot before tomorrow's aligned time gives 96 slots, for example 10:30
            // through 10:15 the next day, inclusive.
            endCalendar.add(Calendar.MINUTE, -15)

            val sdf = SimpleDateFormat("h:mm a", Locale.getDefault())

            // Iterate from start to end, generating time slots every 15 minutes
            while (startCalendar.before(endCalendar) || startCalendar == endCalendar) {
                // Upper-cases the marker for locales whose formatter emits lowercase am/pm.
                val timeSlot = sdf.format(startCalendar.time)
                    .replace("am", "AM").replace("pm", "PM")
                timeSlots.add(timeSlot)

                // Increment by 15 minutes
                startCalendar.add(Calendar.MINUTE, 15)
            }

            return timeSlots
        }

    }

    /**
     * These members sit outside the companion, so callers need a HelperFunctions instance.
     */
    fun getDeviceId(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    fun setAppVisibilityChanged(context: Context, isForeground: Boolean) {
        val prefs: SharedPreferences =
            context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        // apply writes to disk asynchronously but updates the in-memory preferences at once, so a
        // following read sees the new value.
        editor.putBoolean("isAppVisible", isForeground)
        editor.apply()
    }

    fun isAppVisibilityChanged(context: Context): Boolean {
        val prefs: SharedPreferences =
            context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
        // Defaults to true when nothing has been stored yet.
        return prefs.getBoolean("isAppVisible", true)
    }
}
