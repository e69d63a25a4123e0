/*
 * Contract that turns a non-null LogEvent into non-null text.
 */
package com.calletro.xray.core.formatting.event;

import org.jetbrains.annotations.NotNull;

import event.LogEvent;

public interface IEventFormatter {
    @NotNull String format(@NotNull LogEvent event);
}
