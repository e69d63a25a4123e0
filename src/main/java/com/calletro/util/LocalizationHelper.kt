/*
 * Resolves a plugin's localized strings from its configuration value under "localizations", parsed
 * as a JSON object of language to key to text. A lookup picks the map for the app locale's
 * normalized language code. A missing language or key falls back to the first parsed language,
 * then the plugin's defaultLocalization, then the caller's fallback, and finally an empty string.
 */
package com.calletro.util

import com.calletro.plugin_manager.Plugin
import com.calletro.plugin_manager.PluginManager
import com.google.gson.JsonElement
import com.google.gson.JsonParser

class LocalizationHelper(plugin: Plugin) : AppData.ILocalizationProvider {
    companion object {
        private const val localizationsKey = "localizations"

        private fun extractLocalizations(plugin: Plugin): Map<String, Map<String, String>> {
            // A missing configuration value or a non-object root yields an empty map. Each
            // language value must itself be an object of primitive values, or asJsonObject or
            // asString throws.
            plugin.configuration?.get(localizationsKey)?.let { JsonParser.parseString(it) }?.let {
                if (!it.isJsonNull && it.isJsonObject) {
                    return it.asJsonObject.entrySet().associate { languageEntry ->
                        languageEntry.key to languageEntry.value.asJsonObject.entrySet().associate { keyEntry ->
                            keyEntry.key to keyEntry.value.asString
                        }
                    }
                }
            }

            return mapOf()
        }

        @JvmStatic
        fun fromPluginId(pluginID: String): LocalizationHelper {
            val plugin = PluginManager.getInstance().getPlugin(pluginID)
                    ?: throw Exception("Plugin $pluginID does not exist")

            return LocalizationHelper(plugin)
        }

        @JvmStatic
        fun fromPlugin(plugin: Plugin): LocalizationHelper {
            return LocalizationHelper(plugin)
        }
    }

    private val localizations: Map<String, Map<String, String>> = extractLocalizations(plugin)
    /**
     * The first entry follows the order of the parsed JSON object. It is empty when no
     * localizations were parsed.
     */
    private val firstLocalization = this.localizations.entries.firstOrNull()?.value ?: mapOf()
    private val defaultLocalization = plugin.defaultLocalization

    override fun get(key: String, fallback: String?): String {
        // For example, if the locale is "de" and there is no "de" map, or "de" lacks the key, the
        // same default chain applies.
        val locale = this.localizations[OSUtil.normalizeLanguageCode(AppData.getLocale().language)] ?: return getDefault(key, fallback) ?: ""
        return locale[key] ?: return getDefault(key, fallback) ?: ""
    }

    private fun getDefault(key: String, fallback: String?): String? {
        return this.firstLocalization[key] ?: this.defaultLocalization[key] ?: fallback
    }
}
