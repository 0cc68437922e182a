/*
 * Copies request and response details into a report record: ad type, code id, request count,
 * result count, source and slot id from the valid config, a click point for click events, any
 * pending expose id, and a success state. Both valid-config lookups may throw AdSdkException; the
 * source failure is swallowed and the slot id failure is printed, and in either case that field is
 * left out. The expose id is removed from the response after it is copied, so a later report on
 * the same response does not repeat it.
 */
package com.ellaza.ads.sdk.report;

import android.graphics.PointF;

import com.ellaza.ads.base.exception.AdSdkException;
import com.ellaza.ads.s.ad.entity.AdResponse;
import com.ellaza.ads.s.report.logging.ReportRecord;
import com.ellaza.ads.util.AdClickUtils;
import com.ellaza.ads.util.AdCodeUtils;

final class ReportParamFiller implements AdReporter {

    @Override
    public final void report(AdResponse ar, ReportRecord reporter) {
        String eventType = reporter.getEventType();
        boolean isSdkRequestSucc = AdCodeUtils.isSdkRequestSuccess(ar.getClientRequest());
        reporter.putString("adType", ar.getClientRequest().getAdType().getStringValue());
        reporter.putString("channel", ar.getClientRequest().getCodeId());
        reporter.putInt("count", ar.getClientRequest().getAdRequestCount());
        reporter.putInt("res_count", ar.getResCount());
        try {
            reporter.putInt("apiOrSdkAdType", ar.getResponseData().getValidConfigBeans().getSource());
        } catch (AdSdkException e) {
        }
        // The point is written only for click events whose request carries one; PointF(12, 40.5)
        // becomes "x=12.0,y=40.5".
        if (AdClickUtils.hasClickPoint(ar.getClientRequest()) && "click".equals(eventType)) {
            PointF point = (PointF) ar.getClientRequest().getExtParameters().getParcelable("point");
            reporter.putString("point", "x=" + point.x + ",y=" + point.y);
        }
        if (ar.has("expose_id")) {
            reporter.putString("expose_id", ar.getString("expose_id", ""));
            ar.remove("expose_id");
        }
        try {
            reporter.putString("slot_id", ar.getResponseData().getValidConfigBeans().getSlotId());
        } catch (AdSdkException e) {
            e.printStackTrace();
        }
        // 1 when the request counts as an SDK success, otherwise 0; the value was computed before
        // any field was written.
        reporter.putInt("state", isSdkRequestSucc ? 1 : 0);
    }
}
