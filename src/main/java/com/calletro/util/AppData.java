/*
 * Holds app-wide settings in one lazily created AppData instance: a Properties map loaded from the
 * bundled calletro.properties asset, the chosen locale, the available languages, the store and a
 * few session flags. Every static accessor goes through getInstance, which on first use tries to
 * replace the instance with one read back from the AppDataJson preference. Several setters raise a
 * dirty flag shared with APDynamicConfiguration, and persistAppData writes the whole instance back
 * as JSON on a background task only while that flag is up. Properties must exist, from
 * loadProperties or from recovery, before the property getters are called.
 */
package com.calletro.util;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.calletro.BuildConfig;
import com.calletro.app.APDynamicConfiguration;
import com.calletro.app.CustomApplication;
import com.calletro.plugin_manager.Plugin;
import com.calletro.plugin_manager.PluginManager;
import com.calletro.util.serialization.SerializationUtils;
import com.calletro.zapp.model.APAppMetaData;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import androidx.annotation.NonNull;

public class AppData {

    private static final String TAG = AppData.class.getSimpleName();

    private static final String SEARCHABLE_ITEMS_KEY = "searchable items key";

    public static final String IS_APP_RUNNING = "is_app_running";

    /**
     * Ties each distribution store to its ZappStore value; an instance's store defaults to
     * BuildConfig.STORE until setApplicationStore changes it.
     */
    public enum ApplicationStore {
        android(ZappStore.google_play),
        amazon(ZappStore.amazon),
        samsung(ZappStore.samsung_store);

        public ZappStore zappStore;

        ApplicationStore(ZappStore zappStore) {
            this.zappStore = zappStore;
        }

        public ZappStore getZappStore(){
            return zappStore;
        }
    }

    public enum ZappStore {
        google_play,
        amazon,
        samsung_store
    }
    
    private static final String APP_DATA_JSON = "AppDataJson";

    private static AppData _instance;
    /**
     * Static, so it stays valid when recovery swaps in a different instance; setDirty keeps it in
     * step with APDynamicConfiguration's own flag.
     */
    private static boolean isDirty = true;
    private static Map<String, Object> extensionMap;
    /**
     * Marked transient and set only once a recovery attempt finishes without throwing, so a failed
     * attempt is tried again on the next getInstance call.
     */
    private transient boolean recovered = false;


    /**
     * When false, both recovery and persisting are skipped.
     */
    private static boolean serializationEnabled = true;

    public static HashSet<String> screensWithoutStatusBar;


    public interface ILocalizationProvider {
        String get(String key, String defValue);
    }

    @Nullable
    private transient ILocalizationProvider appLocalization;
    private Properties properties;
    private Locale locale = null;
    private List<String> availableLocalizations = new ArrayList<String>();
    private boolean isPlayerRunning = false;
    private boolean isTakeovereventInProcess = false;
    private boolean isSyncButtonActive = true;
    private ApplicationStore applicationStore = BuildConfig.STORE;

    private APDynamicConfiguration dynamicConfiguration;

    private boolean accountLoadedSuccessfuly = false;

    /**
     * Resets the three session flags to their field defaults, leaves accountLoadedSuccessfuly
     * alone and does not mark the data dirty, so the reset is written only along with a later
     * change.
     */
    public static void clearAccountData(){
        AppData appDataInstance = AppData.getInstance();

        appDataInstance.isPlayerRunning = false;
        appDataInstance.isTakeovereventInProcess = false;
        appDataInstance.isSyncButtonActive = true;
    }

    /**
     * Runs only when no instance exists yet, and initializes the shared dynamic configuration
     * before recovery can swap in a deserialized instance.
     */
    private AppData() {
        dynamicConfiguration = APDynamicConfiguration.getInstance();
        dynamicConfiguration.init();
    }

    /**
     * Falls back to the default theme plugin when no provider is set, and can return null when
     * that plugin is missing too.
     */
    public static synchronized @Nullable ILocalizationProvider getAppLocalization() {
        ILocalizationProvider localization = getInstance().appLocalization;
        if (localization == null) {
            localization = importDefaultLocalization();
        }
        return localization;
    }

    public static String[] getArrayProperty(String key) {
        return getArrayProperty(key, ";");
    }

    /**
     * Missing or empty values read as false, and surrounding spaces are trimmed, so " true " reads
     * as true.
     */
    public static boolean getBooleanProperty(String key) {
        String prop = getProperty(key);
        return (!StringUtil.isEmpty(prop)) && Boolean.parseBoolean(prop.trim());
    }

    /**
     * Recovery is attempted on every call but does work only until it succeeds, and it may replace
     * _instance, so the field is read again after it rather than returning the object just built.
     */
    public static synchronized AppData getInstance() {
        if (_instance == null) {
            _instance = new AppData();
        }

        _instance.recoverAppDataIfNeeded(AppContext.get());

        return _instance;
    }

    /**
     * When nothing is held in memory, reads the locale JSON from the appLocale preference and
     * caches it through setLocale without writing it back.
     */
    public static Locale getLocale() {
        Locale result = getInstance().locale;
        if (result == null) {
            String localeSerialized = PreferenceUtil.getInstance().getStringPref("appLocale", null);
            result = SerializationUtils.fromJson(localeSerialized, Locale.class);
            setLocale(result);
        }
        return result;
    }

    /**
     * Dereferences properties directly, so it needs loadProperties or a successful recovery to
     * have run first.
     */
    public static String getProperty(String key) {
        return getInstance().properties.getProperty(key);
    }

    /**
     * Stores the provider through setAppLocalization so later lookups skip the plugin search; a
     * missing default_theme plugin is logged as an error and yields null.
     */
    private static ILocalizationProvider importDefaultLocalization() {
        Plugin plugin = PluginManager.getInstance().getPlugin("default_theme");
        if (plugin != null) {
            ILocalizationProvider defaultLocalization = LocalizationHelper.fromPlugin(plugin);
            setAppLocalization(defaultLocalization);
            APLogger.debug(TAG, "Imported default localization, application is probably offline");
            return defaultLocalization;
        } else {
            APLogger.error(TAG, "Failed to load default localization, theme plugin is not present");
            return null;
        }
    }

    /**
     * Reads the asset file and either adopts it whole, when nothing is loaded yet, or merges it
     * key by key into the existing properties.
     */
    public static void loadProperties(Context context) {
        try {
            Properties propertiesFromFile = new Properties();
            try (InputStream propertiesStream = context.getAssets().open("calletro.properties")) {
                propertiesFromFile.load(propertiesStream);
            }

            AppData appData = AppData.getInstance();

            if (appData.properties == null) {
                appData.properties = propertiesFromFile;
            } else {
                // Cached remote configuration entries are dropped when the tracked version id
                // differs, so data fetched for the old version isn't carried into the new one.
                if (appData.versionChanged(propertiesFromFile)) {
                    appData.properties.remove("remote_configuration");
                    appData.properties.remove("remote_plugin_configurations");
                }

                // File values overwrite keys of the same name, while keys found only in the stored
                // set, such as values set at runtime, survive the merge.
                Enumeration<?> e = propertiesFromFile.propertyNames();
                while (e.hasMoreElements()) {
                    String key = (String) e.nextElement();
                    AppData.setProperty(key, propertiesFromFile.getProperty(key));
                }
            }

            String hostname = appData.properties.getProperty("s3_hostname");
            if (!TextUtils.isEmpty(hostname)) {
                APLogger.debug(TAG, "s3_hostname key is defined as " + hostname);
                APAppMetaData.setHost(hostname);
            }

            // Languages are taken from the file only when the list is still empty, so a list set
            // earlier or recovered wins; "en,he,fr" gives three entries.
            if (appData.availableLocalizations.isEmpty()) {
                String[] availableLocalizations = getArrayProperty("languages", ",");
                if (availableLocalizations != null && availableLocalizations.length > 0) {
                    appData.availableLocalizations.addAll(Arrays.asList(availableLocalizations));
                }
            }
            setDirty(true);
        } catch (IOException e) {
            APLogger.error(TAG, "Missing properties file");
        }
    }

    /**
     * Does nothing unless the data is dirty; the write itself runs off the calling thread and
     * serializes whatever instance is current at that moment.
     */
    public static void persistAppData(final Context context) {
        if(serializationEnabled && isDirty()) {
            new AsyncTask<Void, Void, Void>() {

                @Override
                public Void doInBackground(Void... config) {
                    try {
                        // Cleared before serializing, so a change made meanwhile stays dirty. A
                        // failed write is not retried until something marks the data dirty again.
                        setDirty(false);
                        String appDataSerialized = SerializationUtils.toJson(getInstance());
                        PreferenceUtil.getInstance().setStringPref(APP_DATA_JSON, appDataSerialized);
                    } catch (Throwable e) {
                        APLogger.error(TAG, "Failed to persist AppData");
                        e.printStackTrace();
                    }
                    return null;
                }
            }.execute(new Void[0]);
        }
    }

    public static synchronized void setAppLocalization(@Nullable ILocalizationProvider provider) {
        AppData appData = getInstance();
        appData.appLocalization = provider;
    }

    public static void setApplicationStore(ApplicationStore store) {
        getInstance().applicationStore = store;
        setDirty(true);
    }

    public static void setAvailableLocalizations(@NonNull List<String> locales) {
        getInstance().availableLocalizations = locales;
        setDirty(true);
    }

    public static void setBooleanProperty(String key, boolean value) {
        String stringValue = String.valueOf(value);
        getInstance().properties.setProperty(key, stringValue);
        setDirty(true);
    }

    /**
     * Clearing here also clears APDynamicConfiguration's flag, and raising it raises both.
     */
    private static void setDirty(boolean isDirty) {
        AppData.isDirty = isDirty;
        APDynamicConfiguration.setDirty(isDirty);
    }

    public static void setLocale(Locale locale) {
        setLocale(locale, false);
    }

    public static void setProperty(String key, String value) {
        getInstance().properties.setProperty(key, value);
        setDirty(true);
    }

    /**
     * True only when a stored value exists and differs from the file's value: stored "12" with
     * file "13", or with the key absent from the file, returns true, while an empty stored value
     * always returns false.
     */
    private boolean versionChanged(Properties newProps) {
        String[] trackedKeys = {"zappVersionId"};
        for (String key : trackedKeys) {
            String currentValue = properties.getProperty(key);
            if (!TextUtils.isEmpty(currentValue) && !currentValue.equals(newProps.getProperty(key))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Loads the saved JSON once; when it parses, the result becomes the singleton, its locale is
     * applied to the application and account data is initialized.
     */
    public void recoverAppDataIfNeeded(Context context) {
        if(serializationEnabled && !recovered) {
            try {
                if(AppContext.get() == null) {
                    AppContext.set(context);
                }

                String serializedAppData = PreferenceUtil.getInstance().getStringPref(APP_DATA_JSON, "");
                if (!TextUtils.isEmpty(serializedAppData)) {
                    AppData deserializedAppData = SerializationUtils.fromJson(serializedAppData, AppData.class);
                    if (deserializedAppData != null) {
                        _instance = deserializedAppData;
                        if (_instance.locale != null) {
                            CustomApplication.setApplicationLocale(_instance.locale);
                        }

                        _instance.initAccountData();
                    }
                    else{
                        APLogger.error(TAG, "AppData serialization is null");
                    }
                }

                // Set on whichever instance is current now, which is the deserialized one when
                // recovery succeeded.
                _instance.recovered = true;
            } catch (Throwable e) {
                APLogger.error(TAG, "Failed to recover AppData");
                e.printStackTrace();
            } finally {
                // Runs after a failure as well, so just-recovered state is not written straight
                // back until something marks it dirty.
                setDirty(false);
            }
        }
    }

    private void initAccountData(){
    }

    /**
     * The delimiter is a regular expression passed to split, and a missing or empty value gives an
     * empty array rather than null.
     */
    public static String[] getArrayProperty(String key, String delimiter) {
        String prop = getProperty(key);
        return (StringUtil.isEmpty(prop)) ? new String[0] : prop.split(delimiter);
    }

    /**
     * An empty value falls back to def just like a missing one.
     */
    public static String getProperty(String key, String def) {
        String prop = getProperty(key);
        return (StringUtil.isEmpty(prop)) ? def : prop;
    }

    /**
     * Persisting writes to the separate appLocale preference, not to AppDataJson, and the dirty
     * flag is left unchanged.
     */
    public static void setLocale(Locale locale, boolean persist) {
        getInstance().locale = locale;
        if (persist) {
            String localeSerialized = SerializationUtils.toJson(locale);
            PreferenceUtil.getInstance().setStringPref("appLocale", localeSerialized);
        }
    }

    public static Object getAPExtension(String keyExtension){
        return null;
    }

    public void setExtensionMap(Map map){
        extensionMap = map;
    }

    public static ApplicationStore getApplicationStore() {
        return getInstance().applicationStore;
    }
    @NonNull
    public static List<String> getAvailableLocalizations() {
        return getInstance().availableLocalizations;
    }
    public static String getCrossDomainAccountId() {
        return getProperty("crossDomainAccountsId");
    }

    public static String getGCMRegistrationId() {
        return PreferenceUtil.getInstance().getStringPref("gcmRegistrationId", null);
    }

    /**
     * Any failure, including a missing key or text such as "abc", returns def instead of throwing.
     */
    public static int getIntegerProperty(String key, int def) {
        int value;
        try {
            value = Integer.valueOf(getProperty(key));
        } catch (Exception e) {
            value = def;
        }
        return value;
    }

    /**
     * Includes the app version code, so after an update the flag reads as false until it is set
     * again; version 57 gives "loadingSequenceCached57".
     */
    private static String getLoadingSequenceCachedKey() {
        return "loadingSequenceCached" + OSUtil.getAppVersionCode(AppContext.get());
    }

    public static Properties getProperties() {
        return getInstance().properties;
    }

    @Nullable
    public static String getRemoteConfigurationJson() {
        return AppData.getProperty("remote_configuration");
    }

    public static boolean isAccountLoadedSuccessfully(){
        return getInstance().accountLoadedSuccessfuly;
    }

    /**
     * True when either this class or APDynamicConfiguration has unsaved changes.
     */
    private static boolean isDirty() {
        return isDirty || APDynamicConfiguration.isDirty();
    }

    public static boolean isLoadingSequenceCached() {
        return AppData.getBooleanProperty(getLoadingSequenceCachedKey());
    }

    public static boolean isRTL() {
        return getBooleanProperty("isRtl");
    }

    public static boolean isSyncButtonActive() {
        return getInstance().isSyncButtonActive;
    }

    public static boolean isTakeovereventInProcess() {
        return getInstance().isTakeovereventInProcess;
    }

    public static boolean isUIBuilder() {
        return AppData.getBooleanProperty("isUIBuilder");
    }

    public static boolean isUiBuilderNavBarApiUsed() {
        return AppData.getBooleanProperty("ui_builder_navigation_bar_api");
    }

    public static boolean isUiBuilderRootApiEnabled() {
        return AppData.getBooleanProperty("ui_builder_root_api");
    }

    public static boolean isZappPipesEnabled() {
        return AppData.getBooleanProperty("zappPipesEnabled");
    }

    public static void setAccountLoadedSuccessfully(){
        getInstance().accountLoadedSuccessfuly = true;
    }
    public static void setGCMRegistrationId(String gcmRegistrationId) {
        PreferenceUtil.getInstance().setStringPref("gcmRegistrationId", gcmRegistrationId);
    }

    public static void setIsSyncButtonActive(boolean isActive) {
        AppData appDataInstance = AppData.getInstance();
        appDataInstance.isSyncButtonActive = isActive;
    }

    /**
     * Goes through setBooleanProperty, so the change marks the data dirty.
     */
    public static void setLoadingSequenceCached(boolean cached) {
        AppData.setBooleanProperty(getLoadingSequenceCachedKey(), cached);
    }

    public static void setRemoteConfigurationJson(@NotNull String remoteConfigurationJson) {
        setProperty("remote_configuration", remoteConfigurationJson);
    }

    public static void setTakeovereventInProcess(boolean isActive) {
        AppData appDataInstance = AppData.getInstance();
        appDataInstance.isTakeovereventInProcess = isActive;
    }
}
