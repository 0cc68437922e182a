/*
 * Turns a distance string in metres into display text in three bands: under 100, 100 to 999 shown
 * as whole metres, and 1000 or more converted to kilometres and passed through the two-decimal
 * rounding helper. Each method returns an empty string for empty input; the three differ only in
 * the under-100 text and the unit words.
 */
package com.ps.recycling2c.util;

import com.code.tool.utilsmodule.util.FormatUtils;
import com.code.tool.utilsmodule.util.StringUtils;

public class DistanceFormatUtil {
    /**
     * 格式化距离显示
     */
    public static String formatDistance(String distance) {
        if (StringUtils.isEmpty(distance)) {
            return "";
        }

        int distanceInt = StringUtils.toInt(distance);
        // Example: "350" gives "350m", while "1234" becomes 1.234 before rounding and then gains
        // the km suffix.
        if (distanceInt < 100) {
            return "<100m";
        } else if (distanceInt < 1000) {
            return distanceInt + "m";
        } else {
            float km = (float) distanceInt / 1000;
            return FormatUtils.roundToTwoDecimals(km) + "km";
        }
    }

    /**
     * 模糊距离显示
     */
    public static String formatDistanceCoarse(String distance) {
        if (StringUtils.isEmpty(distance)) {
            return "";
        }

        int distanceInt = StringUtils.toInt(distance);
        if (distanceInt < 100) {
            // Unlike formatDistance, values under 100 show a flat "100m" with no less-than sign.
            return "100m";
        } else if (distanceInt < 1000) {
            return distanceInt + "m";
        } else {
            float km = (float) distanceInt / 1000;
            return FormatUtils.roundToTwoDecimals(km) + "km";
        }
    }

    /**
     * 普通中文显示
     */
    public static String formatDistanceChinese(String distance) {
        if (StringUtils.isEmpty(distance)) {
            return "";
        }

        int distanceInt = StringUtils.toInt(distance);
        if (distanceInt < 100) {
            return "<100米";
        } else if (distanceInt < 1000) {
            return distanceInt + "米";
        } else {
            float km = (float) distanceInt / 1000;
            return FormatUtils.roundToTwoDecimals(km) + "千米";
        }
    }
}
