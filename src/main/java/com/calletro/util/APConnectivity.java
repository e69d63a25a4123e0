/*
 * Answers questions about the device's active network through ConnectivityManager: whether it is
 * connected, whether it is Wi-Fi or mobile, and whether its type and subtype count as fast.
 * isConnectedToMobile and isConnectedToWifi go through isConnectedTo and getNetworkInfo, which
 * read the system service from AppContext and turn any failure into null. isConnected instead uses
 * the caller's Context, and isConnectedFast reads AppContext without a catch. isConnectedFast
 * hands the active network's type and subtype to isConnectionFast, which holds the speed table. No
 * state is kept between calls; each check queries the system service afresh.
 */
package com.calletro.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;

public class APConnectivity {
    /**
     * Subtype codes used as case labels in isConnectionFast, next to the TelephonyManager
     * constants.
     */
    public static final int NETWORK_TYPE_EHRPD = 14;
    public static final int NETWORK_TYPE_EVDO_B = 12;
    public static final int NETWORK_TYPE_HSPAP = 15;
    public static final int NETWORK_TYPE_IDEN = 11;
    public static final int NETWORK_TYPE_LTE = 13;

    /**
     * Returns null when the service is missing, when there is no active network, or when any
     * Throwable is thrown while fetching it, so callers need only a null check.
     */
    @Nullable
    private static NetworkInfo getNetworkInfo() {
        NetworkInfo retval = null;
        ConnectivityManager cm;
        try {
            cm = (ConnectivityManager) AppContext.get().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                retval = cm.getActiveNetworkInfo();
            }
        } catch (Throwable ignored) {
        }
        return retval;
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service is treated like having no active network, giving false instead of
        // throwing.
        NetworkInfo info = (connectivity == null) ? null : connectivity.getActiveNetworkInfo();
        return (info != null && info.isConnected());
    }

    public static boolean isConnectedFast() {
        boolean isConnected = false;

        ConnectivityManager cm = (ConnectivityManager) AppContext.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null) {
                if (networkInfo.isConnected()) {
                    // Only a connected network is rated; a disconnected or absent one leaves the
                    // result false.
                    isConnected = isConnectionFast(networkInfo.getType(), networkInfo.getSubtype());
                }
            }
        }

        return isConnected;
    }

    private static boolean isConnectedTo(int type) {
        NetworkInfo networkInfo = getNetworkInfo();
        // All three conditions must hold, so a connected Wi-Fi network answers false when asked
        // about TYPE_MOBILE.
        return networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == type;
    }

    public static boolean isConnectedToMobile() {
        return isConnectedTo(ConnectivityManager.TYPE_MOBILE);
    }

    public static boolean isConnectedToWifi() {
        return isConnectedTo(ConnectivityManager.TYPE_WIFI);
    }

    /**
     * Wi-Fi counts as fast whatever its subtype, mobile depends on the subtype, and any other type
     * is slow. For example, TYPE_MOBILE with NETWORK_TYPE_EDGE gives false, while TYPE_MOBILE with
     * NETWORK_TYPE_HSDPA gives true.
     */
    public static boolean isConnectionFast(int type, int subType) {
        boolean result = false;
        switch (type) {
            case ConnectivityManager.TYPE_MOBILE:
                switch (subType) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        result = false;
                        break;
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        result = false;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        result = false;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        result = true;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        result = true;
                        break;
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        result = false;
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                        result = true;
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        result = true;
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        result = true;
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        result = true;
                        break;
                    case NETWORK_TYPE_EVDO_B:
                        result = true;
                        break;
                    case NETWORK_TYPE_EHRPD:
                        result = true;
                        break;
                    case NETWORK_TYPE_HSPAP:
                        result = true;
                        break;
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        result = false;
                        break;
                    case NETWORK_TYPE_LTE:
                        result = true;
                        break;
                    // A mobile subtype not listed above is rated slow.
                    default:
                        result = false;
                        break;
                }
                break;
            case ConnectivityManager.TYPE_WIFI:
                result = true;
                break;
            default:
                result = false;
                break;
        }

        return result;
    }
}
