/*
 * Contract that decides whether the named sink takes an event for this path and level.
 */
package com.calletro.xray.core.routing;

import org.jetbrains.annotations.NotNull;

public interface ISinkFilter {
    boolean accept(@NotNull String path, @NotNull String sinkName, int level);
}
