package com.ellaza.ads.service.storage;

import com.ellaza.ads.service.SdkBase;

/**
 * Service for the SDK's storage.
 */
public interface StorageService extends SdkBase {
}
