/*
 * Gathers ad placement codes per ad provider as constants nested in source-retained annotation
 * types. The fields are implicitly public static final, so code reads them as, for example,
 * AdsConstants.LY.SPLASH.
 */
package com.ps.recycling2c.ads;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <pre>
 *     desc   : 广告位配置常量
 * </pre>
 */
public final class AdsConstants {

    @Retention(RetentionPolicy.SOURCE)
    public @interface YIMI2 {
        String SPLASH = "D1910001";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ST {
        String BANNER = "20000405";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LY {
        String SPLASH = "9757";
    }

    // Inmobi 广告方 各广告位 Placement ID
    @Retention(RetentionPolicy.SOURCE)
    public @interface Inmobi {
        /**
         * Inmobi placement ids are long values, while the other providers use string codes.
         */
        long BANNER = 1555099505688L;
        long HOME_TOP_BANNER = 1558186567467L;
        long SPLASH = 1555611659883L;
        long WITHDRAW = 1555652958989L;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Yimi {
        String SPLASH = "6F245234AFA838821F6CBC4E6C693B09";
    }

}
