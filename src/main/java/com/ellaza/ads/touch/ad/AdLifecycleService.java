package com.ellaza.ads.touch.ad;

import com.ellaza.ads.service.SdkBase;

/**
 * Service for the ad pages' lifecycle (touch strategy).
 */
public interface AdLifecycleService extends SdkBase {
}
