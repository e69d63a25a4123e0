package com.calletro.app;

import android.content.res.Configuration;
import android.content.res.Resources;

import com.calletro.util.APLogger;
import com.calletro.util.AppContext;
import com.calletro.util.AppData;
import com.calletro.util.StringUtil;

import java.util.List;
import java.util.Locale;

/**
 * Provides the application's locale configuration.
 */
public class CustomApplication {

    public static final String TAG = CustomApplication.class.getSimpleName();

    public static final String LANGUAGE_HEBREW = "he";
    public static final String LANGUAGE_HEBREW_LEGACY = "iw";

    /**
     * Returns the application's current locale.
     *
     * @return the application's current locale.
     */
    public static Locale getApplicationLocale() {
        Locale locale = getApplicationConfiguration().locale;

        // Falls back to the system locale when the app configuration carries none.
        return locale == null ? getDefaultDeviceLocale() : locale;
    }

    public static String getApplicationLocaleString() {
        Locale applicationLocale = getApplicationLocale();
        String locale = null;

        if (applicationLocale != null) {
            locale = applicationLocale.getLanguage();
            // Locale can report Hebrew under the legacy code, so it is mapped to "he" and callers
            // always see one code for Hebrew.
            if (LANGUAGE_HEBREW_LEGACY.equals(locale))
            {
                locale = LANGUAGE_HEBREW;
            }
        }
        return locale;
    }

    /**
     * Initializes the application's {@link java.util.Locale locales}.
     * <p/>
     * The picking of the locale is done as follows:
     * - Check if the device locale might be supported and if so, return. <br />
     * - If not, fetch the default locale from the app settings.
     *
     * @see com.calletro.util.AppData#getProperty(String)
     */
    public static void initLocale() {
        Locale deviceLocale = getDefaultDeviceLocale();
        List<String> localizations = AppData.getAvailableLocalizations();

        if (!localizations.isEmpty()) {
            // Lower-casing with a fixed locale keeps the match independent of the device's own
            // case rules. If the device language is empty, every localization matches.
            String deviceLanguage = deviceLocale.getLanguage().toLowerCase(Locale.ENGLISH);
            for (String localization : localizations) {
                // Prefix match, so device "en" accepts entries such as "en" or "en_US".
                if (localization.toLowerCase(Locale.ENGLISH).startsWith(deviceLanguage)) {
                    // Only AppData is updated here; the Resources configuration is left unchanged,
                    // unlike the settings branch.
                    AppData.setLocale(deviceLocale);

                    return;
                }
            }
        }

        String settingsLocale = AppData.getProperty("locale");
        boolean shouldSetLocale = !StringUtil.isEmpty(settingsLocale);

        if (shouldSetLocale) {
            // The whole property value is used as the language; no country part is parsed from it.
            Locale loadedLocale = new Locale(settingsLocale);

            AppData.setLocale(loadedLocale);
            setApplicationLocale(loadedLocale);

            APLogger.info(TAG, "Application locale was set to " + loadedLocale.toString());
        } else {
            APLogger.warn(TAG, "Failed to set default locale, falling back to system");

            AppData.setLocale(deviceLocale);
        }
    }

    /**
     * Changes the application's locale.
     *
     * @param locale the locale to set as the default.
     */
    public static void setApplicationLocale(Locale locale) {
        Configuration configuration = getApplicationConfiguration();

        // The configuration object returned by Resources is modified and pushed back. Null metrics
        // keep the current display metrics.
        configuration.locale = locale;
        AppContext.get().getResources().updateConfiguration(configuration, null);
    }

    /**
     * Returns the application's {@link Resources} configuration.
     *
     * @return the current {@link Resources} configuration.
     */
    public static Configuration getApplicationConfiguration() {
        return AppContext.get().getResources().getConfiguration();
    }

    /**
     * Returns the default device locale.
     *
     * @return the default device locale.
     */
    public static Locale getDefaultDeviceLocale() {
        return Resources.getSystem().getConfiguration().locale;
    }
}
