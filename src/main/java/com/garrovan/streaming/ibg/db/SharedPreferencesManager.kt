/*
 * Persists session and cached data in one private SharedPreferences file. Objects such as the
 * sign-up response, the series JSON and the download playlist are stored as Gson JSON strings;
 * reminder ids and deleted media ids are stored as comma-joined strings and split on read. Writes
 * use apply and return before reaching disk, except clearSharedPrefs, which commits synchronously
 * and reports success. All methods share one Gson instance and one preferences file.
 */
package com.garrovan.streaming.ibg.db

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.garrovan.streaming.ibg.models.api_models.JWPlaylistResponse
import com.garrovan.streaming.ibg.models.api_models.SignUpResponse
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SharedPreferencesManager @Inject constructor(context: Context) {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE)
    private val gson: Gson = Gson()


    fun setSignUpData(signUpResponse: SignUpResponse?) {
        // Gson turns a null response into the text "null", which reads back as null.
        val signUpJson = gson.toJson(signUpResponse)
        sharedPreferences.edit().putString("SignUpResponse", signUpJson).apply()
    }

    fun getSignUpData(): SignUpResponse? {
        val signUpJson = sharedPreferences.getString("SignUpResponse", null)
        // A missing key gives a null string, and Gson returns null for it.
        return gson.fromJson(signUpJson, SignUpResponse::class.java)
    }

    fun setPassword(password: String) {
        sharedPreferences.edit().putString("Password", password).apply()
    }

    fun getPassword(): String? {
        // Defaults to "", so a missing password reads as an empty string rather than null.
        return sharedPreferences.getString("Password", "")
    }
    fun setResetPassword(isReset: Boolean) {
        sharedPreferences.edit().putBoolean("IsReset", isReset).apply()
    }

    fun getResetPassword(): Boolean? {
        return sharedPreferences.getBoolean("IsReset", false)
    }
    fun setFirstTime(password: Boolean) {
        sharedPreferences.edit().putBoolean("isFirstTime", password).apply()
    }

    fun getFirstTime(): Boolean{
        return sharedPreferences.getBoolean("isFirstTime", true)
    }

    fun setSeriesData(seriesResponse: JsonObject) {
        val seriesJson = gson.toJson(seriesResponse)
        sharedPreferences.edit().putString("SeriesResponse", seriesJson).apply()
    }

    fun getSeriesData(): JsonObject? {
        val seriesJson = sharedPreferences.getString("SeriesResponse", null)
        return gson.fromJson(seriesJson, JsonObject::class.java)
    }

    /**
     * Appends without checking for duplicates: adding an id twice stores it twice, and
     * removeRemainderData then removes one copy.
     */
    fun setRemainderData(contentId: String) {
        val existingData = getRemainderData() ?: emptyList()

        val updatedData = existingData.toMutableList().apply { add(contentId) }

        val updatedContentIds = updatedData.joinToString(",")
        sharedPreferences.edit().putString("RemainderContentIds", updatedContentIds).apply()
    }

    private fun getRemainderData(): List<String>? {
        val remainderContentIds = sharedPreferences.getString("RemainderContentIds", null)
        // Ids containing a comma would be split into separate entries here.
        return remainderContentIds?.split(",")
    }

    fun removeRemainderData(contentId: String) {
        val existingData = getRemainderData()?.toMutableList()
        // remove returns false when the id is absent, so nothing is written.
        if (existingData != null && existingData.remove(contentId)) {
            if (existingData.isNotEmpty()) {
                val updatedContentIds = existingData.joinToString(",")
                sharedPreferences.edit().putString("RemainderContentIds", updatedContentIds).apply()
            } else {
                // Removing the key, rather than storing "", makes later reads return null instead
                // of a list holding one empty string.
                sharedPreferences.edit().remove("RemainderContentIds").apply()
            }
        }
    }

    fun isRemainderDataExists(contentId: String): Boolean {
        val remainderData = getRemainderData()
        return remainderData?.contains(contentId) == true
    }

    fun setDeletedMediaIds( mediaIds: List<String>) {
        // Replaces the whole stored list. An empty list stores "", which getDeletedMediaIds reads
        // as null.
        val updatedMediaIds = mediaIds.joinToString(",")
        sharedPreferences.edit().putString( "DeletedMediaIds", updatedMediaIds).apply()
    }

    fun getDeletedMediaIds(): List<String>? {
        val storedMediaIds = sharedPreferences.getString( "DeletedMediaIds", null)
        return storedMediaIds?.takeIf { it.isNotEmpty() }?.split(",")
    }


    // For storing download media data
    fun setDownloadMediaData(downloadResponse: JWPlaylistResponse?) {
        val downloadJson = gson.toJson(downloadResponse)
        sharedPreferences.edit().putString("DownloadResponse", downloadJson).apply()
    }

    fun getDownloadMediaData(): JWPlaylistResponse? {
        val downloadJson = sharedPreferences.getString("DownloadResponse", null)
        return gson.fromJson(downloadJson, JWPlaylistResponse::class.java)
    }


    /**
     * commit blocks until written and returns whether the write succeeded.
     */
    fun clearSharedPrefs(): Boolean {
        return sharedPreferences
            .edit()
            .clear()
            .commit()
    }

    fun clearSharedPrefsExcept(excludedKeys: List<String>) {
        val editor = sharedPreferences.edit()
        // Removals are staged on one editor from a snapshot of the keys, then applied together.
        sharedPreferences.all.keys.forEach { key ->
            if (key !in excludedKeys) {
                editor.remove(key)
            }
        }
        editor.apply()
    }

    /**
     * Drops playlist entries whose mediaid is in mediaIds and rewrites the stored JSON. With
     * nothing stored, nothing happens; a null playlist stays null.
     */
    fun removeDownloadMediaDataByMediaIds(mediaIds: List<String>) {
        val existingData = getDownloadMediaDatas()
        existingData?.let {
            val updatedPlaylist = it.playlist?.filter { playlist ->
                !mediaIds.contains(playlist.mediaid)
            }
            val updatedData = it.copy(playlist = updatedPlaylist)
            saveDownloadMediaData(updatedData)
        }
    }


    /**
     * Reads the same key as getDownloadMediaData.
     */
    private fun getDownloadMediaDatas(): JWPlaylistResponse? {
        val downloadJson = sharedPreferences.getString("DownloadResponse", null)
        return gson.fromJson(downloadJson, JWPlaylistResponse::class.java)
    }

    private fun saveDownloadMediaData(data: JWPlaylistResponse?) {
        val downloadJson = gson.toJson(data)
        sharedPreferences.edit().putString("DownloadResponse", downloadJson).apply()
    }


}
