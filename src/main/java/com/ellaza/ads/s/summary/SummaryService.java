/*
 * Adds one call, flush, to the SdkBase service contract.
 */
package com.ellaza.ads.s.summary;

import com.ellaza.ads.service.SdkBase;

/**
 * Collects ad statistics and sends them when flushed.
 */
public interface SummaryService extends SdkBase {
    void flush();
}
