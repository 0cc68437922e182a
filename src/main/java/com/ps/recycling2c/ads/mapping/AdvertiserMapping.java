/*
 * Advertiser name constants that helpers compare against AdvertiserBean names; the StringDef has
 * source retention, so it acts only as a lint check at build time.
 */
package com.ps.recycling2c.ads.mapping;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({
        AdvertiserMapping.INMOBI,
        AdvertiserMapping.YIMI,
        AdvertiserMapping.LY,
        AdvertiserMapping.YIMI2,
        AdvertiserMapping.ST
})
@Retention(RetentionPolicy.SOURCE)
public @interface AdvertiserMapping {
    String INMOBI = "inmobi";
    String YIMI = "yimi";
    String YIMI2 = "yimi2";
    String LY = "ly";
    String ST = "st";
}
