/*
 * Joins the config query methods and the SdkBase contract into one service interface.
 */
package com.ellaza.ads.sdk.config;

import com.ellaza.ads.service.SdkBase;

public interface SdkConfigService extends SdkConfigSource, SdkBase {
}
