/*
 * Registers the cache handler by passing the CacheService interface class to the base handler's
 * constructor; it adds nothing else.
 */
package com.ellaza.ads.service.cache;

import com.ellaza.ads.service.BaseAdHandler;

public final class CacheServiceImpl extends BaseAdHandler implements CacheService {
    public CacheServiceImpl() {
        super(CacheService.class);
    }
}
