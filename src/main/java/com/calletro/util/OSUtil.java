package com.calletro.util;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Device, app and resource lookups. Resources are found by name in the app's package; a missing
 * one gives the identifier 0.
 */
public class OSUtil {
    private static final String TAG = "OSUtil";

    public static int getAPIVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getPackageName() {
        return AppContext.get().getPackageName();
    }

    public static String getBundleId() {
        return getPackageName();
    }

    private static PackageInfo getPackageInfo(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    public static String getAppVersion(Context context) {
        try {
            return getPackageInfo(context).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            APLogger.error(TAG, "Package not found", e);
            return "";
        }
    }

    public static long getAppVersionCode(Context context) {
        try {
            PackageInfo info = getPackageInfo(context);
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            APLogger.error(TAG, "Package not found", e);
            return 0;
        }
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceIdentifier(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Device and app facts for a crash report, one per line.
     */
    public static String getDeviceData(Context context) {
        return "Manufacturer: " + Build.MANUFACTURER + "\n"
                + "Model: " + Build.MODEL + "\n"
                + "OS version: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")\n"
                + "App version: " + getAppVersion(context) + " (" + getAppVersionCode(context) + ")\n";
    }

    public static int getResourceIdentifier(String name, String type) {
        Context context = AppContext.get();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getResourceId(String name) {
        return getResourceIdentifier(name, "id");
    }

    public static int getLayoutResourceIdentifier(String name) {
        return getResourceIdentifier(name, "layout");
    }

    public static int getDrawableResourceIdentifier(String name) {
        return getResourceIdentifier(name, "drawable");
    }

    public static int getStringResourceIdentifier(String name) {
        return getResourceIdentifier(name, "string");
    }

    /**
     * The whole raw resource as UTF-8 text; null when the identifier is 0 or it cannot be read.
     */
    public static String readRawTextFile(Context context, int id) {
        if (id == 0) {
            return null;
        }
        try (InputStream input = context.getResources().openRawResource(id)) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            return output.toString("UTF-8");
        } catch (IOException e) {
            APLogger.error(TAG, "Failed to read raw resource " + id, e);
            return null;
        }
    }

    public static boolean hasNetworkConnection(Context context) {
        return APConnectivity.isConnected(context);
    }

    public static boolean isTv() {
        UiModeManager uiModeManager = (UiModeManager) AppContext.get().getSystemService(Context.UI_MODE_SERVICE);
        return uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public static boolean isTablet() {
        return AppContext.get().getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * Lower case, with the legacy codes Java still reports mapped to the current ones ("iw" to
     * "he", "in" to "id", "ji" to "yi").
     */
    public static String normalizeLanguageCode(String language) {
        String code = language.toLowerCase(java.util.Locale.ENGLISH);
        switch (code) {
            case "iw":
                return "he";
            case "in":
                return "id";
            case "ji":
                return "yi";
            default:
                return code;
        }
    }

    /**
     * Opens the mail app with the addresses, subject and body filled in; with chooser the user
     * picks the app.
     */
    public static void launchMail(Context context, String[] addresses, String subject, String body, boolean chooser) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, addresses);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        Intent launch = chooser ? Intent.createChooser(intent, subject) : intent;
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launch);
    }
}
