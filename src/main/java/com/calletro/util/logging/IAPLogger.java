/*
 * Declares the logging contract with five levels: error, verbose, info, warn and debug. Each takes
 * a non-null tag and message, and the overloads add an optional map of extra parameters or, for
 * error, an optional throwable.
 */
package com.calletro.util.logging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Logger
 */
public interface IAPLogger {

    void error(@NonNull String tag, @NonNull String message);

    void error(@NonNull String tag, @NonNull String message,
               @Nullable Throwable e);

    void error(@NonNull String tag, @NonNull String message, @Nullable Map<String, Object> params);

    /**
     * The fullest error form. Both the throwable and the params map may be null, so an
     * implementation must accept either one being absent.
     */
    void error(@NonNull String tag, @NonNull String message, @Nullable Throwable throwable,
               @Nullable Map<String, Object> params);

    void verbose(@NonNull String tag, @NonNull String message);

    void verbose(@NonNull String tag, @NonNull String message, @Nullable Map<String, Object> params);

    void info(@NonNull String tag, @NonNull String message);

    void info(@NonNull String tag, @NonNull String message, @Nullable Map<String, Object> params);

    void warn(@NonNull String tag, @NonNull String message);

    void warn(@NonNull String tag, @NonNull String message, @Nullable Map<String, Object> params);

    void debug(@NonNull String tag, @NonNull String message);

    void debug(@NonNull String tag, @NonNull String message, @Nullable Map<String, Object> params);


}
