package com.calletro.util;

/**
 * Null-safe string checks and the localized texts of the app.
 */
public class StringUtil {

    public static boolean isEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence value) {
        return !isEmpty(value);
    }

    /**
     * "true" in any case is true; null and any other text are false.
     */
    public static boolean booleanValue(String value) {
        return value != null && Boolean.parseBoolean(value.trim());
    }

    /**
     * The text of the app localization for the key, or "" when there is none.
     */
    public static String getTextFromKey(String key) {
        AppData.ILocalizationProvider localization = AppData.getAppLocalization();
        String text = localization != null ? localization.get(key, null) : null;
        return text != null ? text : "";
    }

    /**
     * Like getTextFromKey, falling back to the app's string resource of the same name.
     */
    public static String getTextFromKeyWithFallback(String key) {
        String text = getTextFromKey(key);
        if (isNotEmpty(text)) {
            return text;
        }
        int id = OSUtil.getStringResourceIdentifier(key);
        return id != 0 ? AppContext.get().getString(id) : key;
    }
}
