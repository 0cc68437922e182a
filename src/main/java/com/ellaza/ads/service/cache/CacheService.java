package com.ellaza.ads.service.cache;

import com.ellaza.ads.service.SdkBase;

/**
 * Service for the ad cache.
 */
public interface CacheService extends SdkBase {
}
