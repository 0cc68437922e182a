/*
 * Registers the storage handler by passing the StorageService interface class to the base
 * handler's constructor.
 */
package com.ellaza.ads.service.storage;

import com.ellaza.ads.service.BaseAdHandler;

public final class StorageServiceImpl extends BaseAdHandler implements StorageService {
    public StorageServiceImpl() {
        super(StorageService.class);
    }
}
