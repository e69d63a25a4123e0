/*
 * Stores data in Android SharedPreferences opened in private mode, one file per name passed to
 * getPreferences, and reports the local storage type. On construction it moves data out of a
 * legacy "zapp" file into per-namespace preferences. In that file, each entry holds a whole
 * namespace as a JSON object string. Afterwards the legacy file is cleared, and on API 24 and
 * later it is deleted.
 */
package com.calletro.storage

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import com.calletro.storage.api.Storages
import com.calletro.util.APLogger
import com.google.gson.Gson
import com.google.gson.JsonObject

const val ZAPP_NAMESPACE = "zapp"

class SharedPreferencesRepository(context: Context) :
    SharedPreferencesRepositoryBase(context) {

    companion object {
        private const val TAG = "SharedPreferencesRepository"
    }

    /**
     * Base-class initialisation finishes before this block, so context is already set when migrate
     * runs.
     */
    init {
        migrate()
    }

    private fun migrate() {
        // Migrate old namespaces
        // old namespaces are stored in a single json file "zapp"
        val preferences = getPreferences("zapp")
        if (preferences.all.isEmpty()) return

        preferences.all.forEach {
            val namespace = it.key
            // Non-string entries are skipped, and the clear below then discards them.
            if (it.value !is String) return@forEach
            val value = it.value as String
            try {
                APLogger.debug(TAG, "Migrating namespace $namespace")
                val editor = getOrCreateNamespace(namespace).edit()
                // Each JSON value is read with asString, so a nested object throws before
                // editor.apply runs. For example, {"a":"1","b":{}} writes nothing for that
                // namespace and only logs the error.
                val data = Gson().fromJson(value, JsonObject::class.java).entrySet()
                data.forEach {
                    editor.putString(it.key, it.value.asString)
                }
                editor.apply()
            } catch (e: Exception) {
                APLogger.error(TAG, "Failed to migrate namespace $namespace", e)
                e.printStackTrace()
            }
        }
        // The legacy file is cleared even after failures, so failed namespaces are not retried.
        preferences.edit().clear().apply()

        // deleteSharedPreferences exists only from API 24; on older devices the emptied file stays
        // on disk.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.deleteSharedPreferences("zapp")
        }
    }

    override fun getPreferences(file: String): SharedPreferences {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE)
    }

    override fun getRegistryName() = "namespace_registry"

    override fun getStorageType(): Storages.StorageType {
        return Storages.StorageType.local
    }
}
