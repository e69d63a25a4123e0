/*
 * Chained builder for log events: exception, level, data, call stack and data expansion each
 * return a builder, message returns nothing and so ends a chain, and build returns a LogEvent.
 */
package com.calletro.xray.core;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import java.util.Map;

import androidx.annotation.NonNull;

import event.LogEvent;

public interface IEventBuilder {

    @NonNull IEventBuilder exception(@NonNull Throwable exception);

    @NonNull IEventBuilder setLevel(int level);

    @NonNull IEventBuilder putData(@NonNull Map<String, ?> data);

    @NonNull IEventBuilder withCallStack();

    @NotNull IEventBuilder expandData();

    void message(@NotNull String msg, @Nullable Object... args);

    void message(@NotNull String msg);

    LogEvent build();
}
