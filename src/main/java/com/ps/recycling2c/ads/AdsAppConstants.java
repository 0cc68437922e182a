/*
 * Holds the ST ad app id and key as string constants nested in a source-retained annotation type.
 */
package com.ps.recycling2c.ads;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <pre>
 *     desc   : 静态配置
 * </pre>
 */
public class AdsAppConstants {

    @Retention(RetentionPolicy.SOURCE)
    public @interface ST {
        String APP_ID = "YOUR_ST_APP_ID";
        String APP_KEY = "YOUR_ST_APP_KEY";
    }

}
