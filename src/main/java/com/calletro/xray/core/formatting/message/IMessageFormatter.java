/*
 * Contract that renders a message string into non-null text using an optional data map and
 * optional positional arguments.
 */
package com.calletro.xray.core.formatting.message;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import java.util.Map;

public interface IMessageFormatter {
    @NotNull String format(@NotNull String message, @Nullable Map<String, Object> data, @Nullable Object... args);
}
