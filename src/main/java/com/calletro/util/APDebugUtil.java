/*
 * Provides debug-build helpers for analytics tracing, a member flag and crash mailing. Debug mode
 * is read by reflection from the app's BuildConfig.DEBUG, and it gates analytics output, setting
 * the member flag and installing the crash handler. The analytics methods describe an event as
 * text or as a map, listing the agents whose classes declare a method with the given function
 * name; the text is then logged, or logged and possibly toasted through printMessage.
 * OnApplicationLoaded installs the crash handler. That handler logs the throwable, launches a mail
 * with the stack trace and device data when a mail address resource exists, and then passes the
 * crash to the handler that was installed before.
 */
package com.calletro.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.calletro.analytics.AnalyticsAgentUtil;
import com.calletro.analytics.BaseAnalyticsAgent;

import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class APDebugUtil {
    private static final String ANALYTICS_TAG = "Analytics";
    private static final String CALLETRO_MEMBER = "calletro_member";

    /**
     * Preference keys: ENABLE_MAILING_EXCEPTIONS defaults to true when read in
     * setDefaultUncaughtExceptionHandler, and ENABLE_REACT_NATIVE_LOAD_LOCAL_BUNDLE defaults to
     * false.
     */
    public static final String ENABLE_MAILING_EXCEPTIONS = "enable_mailing_exceptions";
    public static final String ENABLE_REACT_NATIVE_LOAD_LOCAL_BUNDLE = "enable_rn_local_bundle";

    private static final String IGNORE_EXCEPTION_HANDLER = "ignore_exception_handler";
    private static final String IGNORE_MANIFEST_CHECKER = "ignore_manifest_checker";
    private static final String TAG = "APDebugUtil";

    public static void OnApplicationLoaded(Context context) {
        AppData.getBooleanProperty(IGNORE_MANIFEST_CHECKER);

        // The handler is installed unless the ignore flag is set;
        // setDefaultUncaughtExceptionHandler then applies its own debug and preference checks on
        // top.
        if (!AppData.getBooleanProperty(IGNORE_EXCEPTION_HANDLER)) {
            setDefaultUncaughtExceptionHandler();
        }
    }

    public static void displayAnalyticsEventData(AnalyticsAgentUtil.DataTypes dataType,
                                                 List<BaseAnalyticsAgent> analyticsAgents,
                                                 String analyticsDataValue,
                                                 String analyticsFunction,
                                                 Map<String, String> eventProperties) {
        String message = getAnalyticsEventDataString(dataType, analyticsAgents, analyticsDataValue, analyticsFunction, eventProperties);
        if (StringUtil.isNotEmpty(message)) {
            printMessage(message);
        }
    }

    /**
     * Returns null outside debug builds. Otherwise the map can hold "EventProperties", a copy of
     * the properties with null values replaced by the text "null", and "Providers", the simple
     * class names of agents that declare a method named analyticsFunctionState. "Providers" is
     * left out when the agent list is null.
     */
    @Nullable
    public static Map<String, Object> getAnalyticsEventData(List<BaseAnalyticsAgent> analyticsAgents, String analyticsFunctionState,
                                                            @Nullable Map<String, String> eventProperties) {
        if (!isAnalyticsLoggingEnabled()) {
            return null;
        }

        Map<String, Object> messageMap = new HashMap<>();

        // Add event properties
        if (eventProperties != null) {
            HashMap<String, String> eventPropertiesMap = new HashMap<>();
            //noinspection Convert2streamapi
            for (Map.Entry<String, String> entry : eventProperties.entrySet()) {
                String value = entry.getValue();
                if (value == null) {
                    value = "null";
                }

                eventPropertiesMap.put(entry.getKey(), value);
            }

            messageMap.put("EventProperties", eventPropertiesMap);
        }

        //List providers for event
        if (analyticsAgents == null) {
            Log.d(ANALYTICS_TAG, "No analytics providers enabled");
        } else {
            // A set, so an agent class with several overloads of the function, or one listed
            // twice, appears only once.
            Set<String> supportProviders = new HashSet<>();
            for (BaseAnalyticsAgent agent : analyticsAgents) {
                try {
                    //noinspection ConstantConditions
                    for (Method func : agent.getClass().getDeclaredMethods()) {
                        if (func.getName().equals(analyticsFunctionState)) {
                            supportProviders.add(agent.getClass().getSimpleName());
                        }
                    }
                } catch (Exception e) {
                    Log.d(ANALYTICS_TAG, "fail to find providers\n");
                }

            }

            messageMap.put("Providers", supportProviders);

            if (supportProviders.size() > 0) {
                Log.d(ANALYTICS_TAG, "for func=" + analyticsFunctionState + "support providers=" + supportProviders);
            } else {
                Log.d(ANALYTICS_TAG, "no support providers for func=" + analyticsFunctionState);
            }
        }

        return messageMap;
    }

    /**
     * Returns null outside debug builds; callers pass the result through StringUtil.isNotEmpty
     * before any output. With value "42", properties {screen=home} and one matching agent
     * FooAgent, the text is "Data type: ...\nData value: 42\nEventProperties\nscreen:
     * home\nProviders:\nFooAgent, ", with each provider followed by ", ". dataType must not be
     * null, since toString is called on it.
     */
    public static String getAnalyticsEventDataString(AnalyticsAgentUtil.DataTypes dataType,
                                                     List<BaseAnalyticsAgent> analyticsAgents,
                                                     String analyticsDataValue,
                                                     String analyticsFunction,
                                                     Map<String, String> eventProperties) {
        if (!isAnalyticsLoggingEnabled()) {
            return null;
        }

        String dataTypeString = "Data type: " + dataType.toString() + "\n";
        String dataValueString = "Data value: " + analyticsDataValue + "\n";

        StringBuilder eventPropertiesStringBuilder = new StringBuilder("EventProperties\n");
        if (eventProperties != null) {
            String eventPropertyValueString;
            for (Map.Entry<String, String> property : eventProperties.entrySet()) {
                eventPropertiesStringBuilder.append(property.getKey());

                if (property.getValue() != null) {
                    eventPropertiesStringBuilder.append(": ");
                    eventPropertyValueString = property.getValue();
                    eventPropertiesStringBuilder.append(eventPropertyValueString);
                } else {
                    eventPropertiesStringBuilder.append(": ");
                    eventPropertyValueString = "null";
                    eventPropertiesStringBuilder.append(eventPropertyValueString);
                }

                eventPropertiesStringBuilder.append("\n");
            }
        }

        StringBuilder analyticsAgentsList = new StringBuilder("Providers:\n");
        if (analyticsAgents == null) {
            Log.d(ANALYTICS_TAG, "No analytics providers enabled");
        } else {
            Set<String> supportProviders = new HashSet<>();
            for (BaseAnalyticsAgent agent : analyticsAgents) {
                try {
                    //noinspection ConstantConditions
                    for (Method func : agent.getClass().getDeclaredMethods()) {
                        if (func.getName().equals(analyticsFunction)) {
                            supportProviders.add(agent.getClass().getSimpleName());
                        }
                    }
                } catch (Exception e) {
                    Log.d(ANALYTICS_TAG, "fail to find providers\n");
                }
            }

            // Providers come out in HashSet order, which is not fixed.
            for (String provider : supportProviders) {
                analyticsAgentsList.append(provider);
                analyticsAgentsList.append(", ");
            }

            if (supportProviders.size() > 0) {
                Log.d(ANALYTICS_TAG, "for func=" + analyticsFunction + "support providers=" + analyticsAgentsList);
            } else {
                Log.d(ANALYTICS_TAG, "no support providers for func=" + analyticsFunction);
            }
        }

        return dataTypeString + dataValueString + eventPropertiesStringBuilder + analyticsAgentsList;
    }

    /**
     * Loads <package>.BuildConfig and reads its static DEBUG field. A missing class or field, or
     * any other exception, gives false. The reflection runs on every call, including each
     * analytics call made through isAnalyticsLoggingEnabled.
     */
    public static boolean getIsInDebugMode() {
        boolean isInDebugMode = false;
        try {
            String packageName = OSUtil.getPackageName();
            Class<?> cls = Class.forName(packageName + ".BuildConfig");
            Field field = cls.getField("DEBUG");
            isInDebugMode = field.getBoolean(null);
        } catch (Exception ignored) {
        }

        return isInDebugMode;
    }

    public static void logAnalyticsEventData(AnalyticsAgentUtil.DataTypes dataType,
                                             List<BaseAnalyticsAgent> analyticsAgents,
                                             String analyticsDataValue,
                                             String analyticsFunction,
                                             Map<String, String> eventProperties) {
        String message = getAnalyticsEventDataString(dataType, analyticsAgents, analyticsDataValue, analyticsFunction, eventProperties);
        if (StringUtil.isNotEmpty(message)) {
            APLogger.debug(ANALYTICS_TAG, message);
        }
    }

    /**
     * Every message goes to the debug log; a short toast is also shown, but only when the member
     * flag is set.
     */
    public static void printMessage(String message) {
        APLogger.debug(TAG, message);
        if (isCalletroMember()) {
            Toast.makeText(AppContext.get(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only debug builds can set the member flag, and nothing here clears it once it is stored.
     */
    public static void setCalletroMember() {
        if (getIsInDebugMode()) {
            PreferenceUtil.getInstance().setBooleanPref(CALLETRO_MEMBER, true);
        }
    }

    /**
     * Same as the five-argument form with no event properties, so the text carries an empty
     * "EventProperties" section.
     */
    public static void displayAnalyticsEventData(AnalyticsAgentUtil.DataTypes dataType,
                                                 List<BaseAnalyticsAgent> analyticsAgents,
                                                 String analyticsDataValue,
                                                 String analyticsFunction) {
        String message = getAnalyticsEventDataString(dataType, analyticsAgents, analyticsDataValue, analyticsFunction, null);
        if (StringUtil.isNotEmpty(message)) {
            printMessage(message);
        }
    }

    /**
     * Installs nothing unless this is a debug build and the mailing preference is on, which it is
     * by default.
     */
    private static void setDefaultUncaughtExceptionHandler() {
        boolean mail_exceptions =
                PreferenceUtil.getInstance().getBooleanPref(APDebugUtil.ENABLE_MAILING_EXCEPTIONS, true);
        if (!APDebugUtil.getIsInDebugMode() || !mail_exceptions) {
            return;
        }

        // Captured before the replacement so the new handler can pass the crash on when it
        // finishes.
        Thread.UncaughtExceptionHandler def = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {

            APLogger.error(TAG, "Uncaught exception " + throwable.getMessage(), throwable);

            try {
                Process process = Runtime.getRuntime().exec("logcat -d");
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                // Drain the logcat output
                while (bufferedReader.readLine() != null) {
                }

                StringWriter errors = new StringWriter();
                //noinspection CallToThreadDumpStack
                throwable.printStackTrace(new PrintWriter(errors));
                // A non-positive identifier skips the mail step, so mailing needs a
                // "debug_mail_address" string resource.
                int address_res_id = OSUtil.getStringResourceIdentifier("debug_mail_address");
                if (address_res_id > 0) {
                    Context context = AppContext.get();
                    String mail_address = context.getResources().getString(address_res_id);
                    String subject = "crash log - " + OSUtil.getPackageName();

                    String crash_info = errors.toString() + "\n" + OSUtil.getDeviceData(context);
                    OSUtil.launchMail(context, new String[]{mail_address}, subject, crash_info, false);
                }

            } catch (IOException e) {
                APLogger.error(TAG, e.getMessage(), e);
            }

            // Passing the throwable on keeps whatever handling was installed before, running it
            // after the log and mail steps.
            def.uncaughtException(thread, throwable);
        });
    }

    public static void logAnalyticsEventData(AnalyticsAgentUtil.DataTypes dataType,
                                             List<BaseAnalyticsAgent> analyticsAgents,
                                             String analyticsDataValue,
                                             String analyticsFunction) {
        String message = getAnalyticsEventDataString(dataType, analyticsAgents, analyticsDataValue, analyticsFunction, null);
        if (StringUtil.isNotEmpty(message)) {
            APLogger.debug(ANALYTICS_TAG, message);
        }
    }

    public static boolean isAnalyticsLoggingEnabled() {
        return getIsInDebugMode();
    }

    public static boolean isCalletroMember() {
        return PreferenceUtil.getInstance().getBooleanPref(CALLETRO_MEMBER, false);
    }

    /**
     * Defaults to false, so this answers true only after the preference has been set.
     */
    public static boolean shouldLoadReactNativeLocalBundle() {
        return PreferenceUtil.getInstance().getBooleanPref(ENABLE_REACT_NATIVE_LOAD_LOCAL_BUNDLE, false);
    }
}
