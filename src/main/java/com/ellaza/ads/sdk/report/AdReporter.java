/*
 * Fills a report record from an ad response; the DEFAULT instance is a ReportParamFiller.
 */
package com.ellaza.ads.sdk.report;

import com.ellaza.ads.s.ad.entity.AdResponse;
import com.ellaza.ads.s.report.logging.ReportRecord;

public interface AdReporter {
    static final AdReporter DEFAULT = new ReportParamFiller();

    public void report(AdResponse ar, ReportRecord reporter);
}
