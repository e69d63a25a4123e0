package com.calletro.xray.core.routing;

import com.calletro.xray.core.ISink;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Picks the sinks that get an event from per-path filters keyed by sink name. A sink with no
 * filter on the chosen path accepts everything.
 */
public class Mapper {
    public final Set<String> sinkNames;

    public Mapper(Map<String, ISink> sinks) {
        // This is the map's key set, so sinks later added to or removed from that map show up
        // here.
        sinkNames = sinks.keySet();
    }

    public final Map<String, HashMap<String, ISinkFilter>> filtersByPath = new HashMap<>();

    // Looks up the filters of the path, falling back to its parent paths and finally to the root ("")
    @Nullable public final HashMap<String, ISinkFilter> filtersFor(@NotNull String path) {
        if (path.isEmpty()) {
            return filtersByPath.get("");
        }
        HashMap<String, ISinkFilter> filters = filtersByPath.get(path);
        if (filters != null) {
            return filters;
        }
        // The nearest path holding any filters wins, with no merging. For "a/b/c" the lookup tries
        // "a/b/c", "a/b", "a", then "". A path like "/a" goes straight to the root.
        int index = path.lastIndexOf('/');
        while (index > 0) {
            path = path.substring(0, index);
            filters = filtersByPath.get(path);
            if (filters != null) {
                return filters;
            }
            index = path.lastIndexOf('/');
        }
        return filtersByPath.get("");
    }

    /**
     * Returns the names of all the sinks that accept the provided path, tag and level at the time of invocation.
     */
    public Set<String> acceptingSinks(@NotNull String path, @NotNull String tag, int level) {
        // Start by adding all the names
        Set<String> acceptingSinks;
        synchronized (this.sinkNames) {
            // The copy is made under the lock so that the removals below never touch the shared
            // set.
            acceptingSinks = new HashSet<>(this.sinkNames);
        }
        // Loop over the filters for the path and remove names of non-accepting sinks
        HashMap<String, ISinkFilter> filters;
        synchronized (this.filtersByPath) {
            filters = filtersFor(path);
            // The copy is made under the lock so that the loop below never sees a concurrent
            // change.
            if (filters != null) {
                filters = new HashMap<>(filters);
            }
        }
        // With no filters on the path, its parents or the root, every sink accepts.
        if (filters == null) {
            return acceptingSinks;
        }
        for (Map.Entry<String, ISinkFilter> entry : filters.entrySet()) {
            // Null filter entries are skipped and leave their sink accepting.
            if (entry.getValue() != null && !entry.getValue().accept(path, tag, level)) {
                acceptingSinks.remove(entry.getKey());
            }
        }
        return acceptingSinks;
    }

    public void clearFilters() {
        synchronized (this.filtersByPath) {
            this.filtersByPath.clear();
        }
    }

    public void setFilter(@NotNull String path, @NotNull String sinkName, @Nullable ISinkFilter filter) {
        synchronized (this.filtersByPath) {
            HashMap<String, ISinkFilter> filters = this.filtersByPath.get(path);
            if (filters != null) {
                if (filter != null) {
                    filters.put(sinkName, filter);
                } else {
                    filters.remove(sinkName);
                    // Emptied paths are dropped so lookups fall back to a parent path rather than
                    // stopping at an empty map.
                    if (filters.isEmpty()) {
                        this.filtersByPath.remove(path);
                    }
                }
            } else {
                // Clearing a filter on a path without filters does nothing.
                if (filter == null) {
                    return;
                }
                this.filtersByPath.put(path, new HashMap<String, ISinkFilter>() {{
                    put(sinkName, filter);
                }});
            }
        }
    }

    public boolean hasAcceptingSinks(@NotNull String path, @NotNull String tag, int level) {
        return !acceptingSinks(path, tag, level).isEmpty();
    }
}
