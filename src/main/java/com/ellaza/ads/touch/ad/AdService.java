package com.ellaza.ads.touch.ad;

import com.ellaza.ads.service.SdkBase;

/**
 * Service for the ad service.
 */
public interface AdService extends SdkBase {
}
