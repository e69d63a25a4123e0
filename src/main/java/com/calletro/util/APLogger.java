/*
 * Static logging front that forwards every call to one swappable IAPLogger, by default a
 * LogcatLogger that writes to Android's Log. The logger field is volatile and read at each call,
 * so a logger set with setLogger applies to all later calls from any thread.
 */
package com.calletro.util;

import android.util.Log;

import com.calletro.util.logging.IAPLogger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public class APLogger {
    /**
     * Never null: it starts as a LogcatLogger, and setLogger refuses null.
     */
    @NonNull
    private static volatile IAPLogger logger = new LogcatLogger();

    public static void error(String tag, String message) {
        getLogger().error(tag, message);
    }

    /**
     * A null argument keeps the current logger and reports the attempt through that logger.
     */
    public static void setLogger(@NonNull IAPLogger logger) {
        if (logger != null) {
            APLogger.logger = logger;
        } else {
            error("APLogger", "Trying to set null logger implementation");
        }
    }

    /**
     * Java picks this overload for Exception arguments and the Throwable overload for other
     * throwables; both reach the same three-argument error of the current logger.
     */
    public static void error(String tag, String message, Exception e) {
        getLogger().error(tag, message, e);
    }

    public static void error(String tag, String message, Throwable t) {
        getLogger().error(tag, message, t);
    }

    @NonNull
    public static IAPLogger getLogger() {
        return logger;
    }

    public static void debug(String tag, String message) {
        getLogger().debug(tag, message);
    }

    public static void info(String tag, String message) {
        getLogger().info(tag, message);
    }

    public static void verbose(String tag, String message) {
        getLogger().verbose(tag, message);
    }

    public static void warn(String tag, String message) {
        getLogger().warn(tag, message);
    }

    /**
     * Default logger that maps each level to the matching android.util.Log call; the payload
     * overloads drop the map and forward to the plain overloads.
     */
    public static class LogcatLogger implements IAPLogger {

        @Override
        public void debug(@NonNull String tag, @NonNull String message) {
            Log.d(tag, message);
        }

        @Override
        public void error(@NonNull String tag, @NonNull String message) {
            Log.e(tag, message);
        }

        @Override
        public void info(@NonNull String tag, @NonNull String message) {
            Log.i(tag, message);
        }

        @Override
        public void verbose(@NonNull String tag, @NonNull String message) {
            Log.v(tag, message);
        }

        @Override
        public void warn(@NonNull String tag, @NonNull String message) {
            Log.w(tag, message);
        }

        /**
         * The payload is discarded, so Logcat receives only the tag and message.
         */
        @Override
        public void debug(@NonNull String tag, @NonNull String message, @Nullable Map<String, Object> payload) {
            debug(tag, message);
        }

        @Override
        public void error(@NonNull String tag, @NonNull String message, Throwable throwable) {
            Log.e(tag, message, throwable);
        }

        @Override
        public void info(@NonNull String tag, @NonNull String message, @Nullable Map<String, Object> payload) {
            info(tag, message);
        }

        @Override
        public void verbose(@NonNull String tag, @NonNull String message, @Nullable Map<String, Object> payload) {
            verbose(tag, message);
        }

        @Override
        public void warn(@NonNull String tag, @NonNull String message, @Nullable Map<String, Object> payload) {
            warn(tag, message);
        }

        @Override
        public void error(@NonNull String tag, @NonNull String message, @Nullable Map<String, Object> payload) {
            error(tag, message);
        }

        /**
         * Drops the payload but keeps the throwable, so Log.e still prints its stack trace.
         */
        @Override
        public void error(@NonNull String tag, @NonNull String message, @Nullable Throwable throwable, @Nullable Map<String, Object> payload) {
            error(tag, message, throwable);
        }
    }
}
