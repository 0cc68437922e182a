/*
 * Contract for a processor: request starts loading one response's ads and says whether it started,
 * and release frees what the processor holds.
 */
package com.ellaza.ads.view.processor;

import com.ellaza.ads.client.AdListeneable;
import com.ellaza.ads.s.ad.entity.AdResponse;

/**
 * Loads and shows the ads of one response through a third-party ad SDK, posting what happens
 * as events.
 */
public interface AdProcessor {
    boolean request(AdResponse adResponse, AdListeneable listener);

    boolean release();
}
