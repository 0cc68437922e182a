/*
 * Backs AdLifecycleService by passing the interface class to the base handler's constructor; it
 * adds no behaviour of its own.
 */
package com.ellaza.ads.touch.ad;

import com.ellaza.ads.service.BaseAdHandler;

public final class TouchStrategyHandler extends BaseAdHandler implements AdLifecycleService {
    public TouchStrategyHandler() {
        super(AdLifecycleService.class);
    }
}
