/*
 * Backs AdService by passing AdService.class to the base handler's constructor, adding no
 * behaviour of its own.
 */
package com.ellaza.ads.touch.ad;

import com.ellaza.ads.service.BaseAdHandler;

public final class AdServiceImpl extends BaseAdHandler implements AdService {
    public AdServiceImpl() {
        super(AdService.class);
    }
}
