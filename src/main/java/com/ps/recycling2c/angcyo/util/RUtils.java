/*
 * Emptiness checks that treat a null list as empty, so callers need no separate null test.
 */
package com.ps.recycling2c.angcyo.util;

import java.util.List;

/**
 * Collection checks.
 */
public class RUtils {

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isListEmpty(List<?> list) {
        return isEmpty(list);
    }
}
