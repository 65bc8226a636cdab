/*
 * Bounds-checked reads that give null for a null container, a negative index or an index past the
 * end.
 */
package com.sollatro.im.common.utils;

import java.util.List;

/**
 * Index access that answers null instead of throwing.
 */
public class ArrayUtils {

    public static <T> T safeListGet(List<T> list, int index) {
        // Null comes both from an out-of-range index and from a stored null; for a list of size 3,
        // index 3 or -1 gives null.
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public static String safeStringAt(String[] array, int index) {
        return array != null && index >= 0 && index < array.length ? array[index] : null;
    }
}
