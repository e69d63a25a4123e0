/*
 * Contract for a log destination that takes one non-null LogEvent per call.
 */
package com.calletro.xray.core;

import org.jetbrains.annotations.NotNull;

import event.LogEvent;

public interface ISink {
    void log(@NotNull final LogEvent event);
}
