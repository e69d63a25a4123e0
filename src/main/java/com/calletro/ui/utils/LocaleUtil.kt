package com.calletro.ui.utils

import android.content.res.Resources
import android.os.Build
import com.calletro.app.CustomApplication
import com.calletro.session.SessionStorage
import com.calletro.storage.LocalStorage
import com.calletro.util.APLogger
import com.calletro.util.AppContext
import com.calletro.util.AppData
import java.util.Locale

object LocaleUtil {
    private const val TAG = "LocaleUtil"

    /**
     * Constructs a Locale instance from a locale string.
     *
     * The string may use either the `_` or `-` separator as defined in [Locale].
     * If the language code has exactly two characters an attempt is made to resolve a preferred
     * locale for that language code against the list of device locales.
     *
     * If none of the device locales match the given language code, the language code itself
     * is used to construct a Locale that may or may not yield a matching resource.
     */
    private fun resolveLocale(language: String): Locale {
        // A two-letter code such as "en" is matched against the device locales so the region is
        // kept, e.g. device list [en-GB, fr-FR] gives en_GB.
        return if (2 == language.length) {
            findPreferredLocale(language)
        } else {
            asLocale(language)
        }
    }

    private fun findPreferredLocale(language: String): Locale {
        val match = getDeviceLocales().firstOrNull {locale ->
            locale.language.equals(language, ignoreCase = true)
        }
        return match ?: asLocale(language)
    }

    private fun getDeviceLocales(): List<Locale> {
        val result: MutableList<Locale> = ArrayList()
        // The locale list exists from API N. Below N, or when the list is empty, the single
        // configured locale is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Resources.getSystem().configuration.locales.let {
                if (!it.isEmpty) {
                    for (i in 0 until it.size()) result.add(it[i])
                    return result
                }
            }
        }
        return listOf(Resources.getSystem().configuration.locale)
    }

    /** Constructs a Locale instance from a locale string having separators defined in [Locale] */
    private fun asLocale(language: String): Locale {
        // forLanguageTag only accepts '-' separators, so "pt_BR" becomes "pt-BR".
        return Locale.forLanguageTag(language.replace("_", "-"))
    }

    /**
     * Sets the preferred language of the app.
     *
     * Initializes the app's locale data.
     * If the language supplied has exactly two characters, it is resolved against
     * the device locales list to find a preferred locale matching the supplied language code.
     *
     * If none of the device's locales match, the given string is passed to
     * [Locale.forLanguageTag]. This may not resolve to a Locale matching an available resource in
     * the app; the resolved locale is written to the log.
     *
     * @param language Two letter ISO 639-1 language code or a locale string.
     * @throws IllegalArgumentException if the locale cannot be resolved to a [Locale].
     */
    @JvmStatic
    @Throws(IllegalArgumentException::class)
    fun setAppLanguage(language: String) {
        APLogger.info(TAG, "Setting app language to $language")
        val locale = resolveLocale(language)
        // An ill-formed tag gives a Locale whose string form is empty; that is treated as
        // unsupported.
        if (locale.toString().isEmpty()) {
            APLogger.error(TAG, "Could not resolve locale $language")
            throw IllegalArgumentException("Language $language is not supported")
        }
        APLogger.debug(TAG, "Language string $language resolved to locale $locale")
        // The locale is saved in AppData and persisted before the resource configuration is
        // updated.
        AppData.setLocale(locale, true)
        AppData.persistAppData(AppContext.get())
        val configuration = AppContext.get().resources.configuration
        configuration.locale = locale
        AppContext.get().resources.updateConfiguration(configuration, null)

        // The raw input string is stored, not the resolved locale; initialize compares against it.
        LocalStorage.set("languageLocale", language)
        SessionStorage.set("languageLocale", language)
        SessionStorage.set("languageCode", locale.language)
        SessionStorage.set("countryCode", locale.country)
    }

    @JvmStatic
    fun initialize() {
        val locale = AppData.getLocale() ?: run {
            CustomApplication.initLocale()
            AppData.getLocale()
        }
        val storedLanguage = LocalStorage.get("languageLocale")
        if (!storedLanguage.isNullOrEmpty()) {
            val normalizedLocale = locale.toString().replace("_", "-")
            // The stored value may be a bare code or a full tag. "en" matches en_GB by language,
            // and "en-GB" matches the normalized form. A mismatch is only logged.
            if (storedLanguage != locale.language && storedLanguage != normalizedLocale) {
                APLogger.warn(TAG, "App locale $normalizedLocale and UI language $storedLanguage do not match")
            }
        }
    }
}
