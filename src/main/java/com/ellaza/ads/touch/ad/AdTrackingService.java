/*
 * Keeps in-memory, per-code-id counts of ad shows and exposures. Every public method holds the
 * instance lock, so calls from several threads don't lose increments. reportShow counts into the
 * show map, while markExposed and recordExposure both count into the same exposure map.
 */
package com.ellaza.ads.touch.ad;

import com.ellaza.ads.service.BaseAdHandler;

import java.util.HashMap;
import java.util.Map;

public final class AdTrackingService extends BaseAdHandler implements AdStatusService {
    private final Map<String, Integer> shows = new HashMap<>();
    private final Map<String, Integer> exposures = new HashMap<>();

    public AdTrackingService() {
        super(AdStatusService.class);
    }

    @Override
    public synchronized void reportShow(String codeId) {
        increment(shows, codeId);
    }

    @Override
    public synchronized void markExposed(String codeId) {
        increment(exposures, codeId);
    }

    @Override
    public synchronized void recordExposure(String codeId) {
        increment(exposures, codeId);
    }

    /**
     * Treats an absent id as 0, so its first call stores 1; e.g. a third reportShow("a") turns 2
     * into 3. A null id is a valid HashMap key and is counted like any other.
     */
    private static void increment(Map<String, Integer> counts, String codeId) {
        Integer n = counts.get(codeId);
        counts.put(codeId, n == null ? 1 : n + 1);
    }
}
