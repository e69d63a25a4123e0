/*
 * Null-tolerant collection helpers: the getIterationSafe methods return the given collection or an
 * immutable empty one, so callers can loop without null checks, and isEmpty treats null as empty.
 */
package com.calletro.util;

import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CollectionsUtil {

    public static <T> List<T> getIterationSafeList(@Nullable List<T> list) {
        return list != null ? list : Collections.<T>emptyList();
    }

    /**
     * The raw Map argument is returned unchecked as Map<K, V>.
     */
    public static <K, V> Map<K, V> getIterationSafeMap(@Nullable Map map) {
        return map != null ? map : Collections.<K, V>emptyMap();
    }

    public static <T> Set<T> getIterationSafeSet(@Nullable Set<T> set) {
        return set != null ? set : Collections.<T>emptySet();
    }

    public static boolean isEmpty(@Nullable Collection collection) {
        return collection == null || collection.size() == 0 ? true : false;
    }

    public static boolean isNotEmpty(@Nullable Collection collection) {
        return !isEmpty(collection);
    }

}
