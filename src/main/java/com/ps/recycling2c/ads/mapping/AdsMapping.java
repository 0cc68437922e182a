/*
 * Slot keys "0", "1" and "2" that helpers return from getType and pass to AdsStatusManager; the
 * source-retained StringDef lets lint flag other strings where the annotation is applied.
 */
package com.ps.recycling2c.ads.mapping;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * banner广告位,目前只有 最多3个，其他位置不支持banner
 * 分别是 提现强制广告位为2 ，首页广告位为1
 */
@StringDef({
        AdsMapping.ADS_FULL_SPLASH,
        AdsMapping.ADS_MAIN_BANNER,
        AdsMapping.ADS_WITH_DRAW_BANNER,
})
@Retention(RetentionPolicy.SOURCE)
public @interface AdsMapping {

//    全屏广告，包含 splash 等等
    String ADS_FULL_SPLASH = "0";

//    首页广告位,目前没有
    String ADS_MAIN_BANNER = "1";
//      提现广告位
    String ADS_WITH_DRAW_BANNER = "2";

}
