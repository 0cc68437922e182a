/*
 * Holds search history in one static cache of up to 20 titles, newest first, with a repeated title
 * moved to the front. Each public method calls init first, which recreates the cache if it is
 * null.
 */
package com.ps.recycling2c.guide.utils;

import com.code.tool.utilsmodule.util.StringUtil;

import java.util.List;

public class SearchRecordManager {
    private static final int capacity = 20;
    private static LinkedListCache<String> records = new LinkedListCache<String>(capacity);

    private static void init() {
        if (null == records) {
            records = new LinkedListCache<String>(capacity);
        }
    }

    public static void put(String targetTitle) {
        // Null or empty titles are not recorded.
        if (StringUtil.isEmpty(targetTitle)) return;
        init();
        records.put(targetTitle);
    }

    public static List<String> get() {
        init();
        return records.list();
    }

    public static void clear() {
        init();
        records.clear();
    }
}
