/*
 * Adapts one bound UcFeedAdData to the AdStrategy interface that an AdPolicy2 works with. It
 * exposes the bound view, the optional content view, the Activity and the policy, and, through the
 * data object, the ad response and expose id. UcFeedAdData.attachPolicy creates a new instance on
 * every attach and releases the previous one. Once recycled, the string getters return "recycled"
 * and getAdResponse returns null instead of reading the data.
 */
package com.ellaza.ads.view.processor.uc.feedlist;

import android.app.Activity;
import android.view.View;

import com.ellaza.ads.base.lifecycle.ActivityLifecycleBase;
import com.ellaza.ads.s.ad.entity.AdResponse;
import com.ellaza.ads.view.policy.AdPolicy2;
import com.ellaza.ads.view.policy.AdStrategy;

public final class UcFeedAdView extends ActivityLifecycleBase implements AdStrategy {

    private AdPolicy2 policy;
    private UcFeedAdData adData;
    private View view;
    private View contentView;
    private Activity activity;

    /**
     * After this, getView, getContentView and getPolicy return null, while getActivity still
     * returns the Activity because that field is not cleared.
     */
    @Override
    public final boolean release() {
        super.release();
        this.view = null;
        this.adData = null;
        this.contentView = null;
        this.policy = null;
        return true;
    }

    @Override
    public final void render() {
    }

    @Override
    public final String getKey() {
        if (isRecycled()) {
            return "recycled";
        }
        // The key is the data's expose id, so it matches the expose_id sent with that ad's
        // reports.
        return this.adData.exposeId;
    }

    @Override
    public final String getTraceInfo() {
        if (isRecycled()) {
            return "recycled";
        }
        AdResponse adResponse = getAdResponse();
        // Format: requestId, title, this object's toString, codeId and the recycled flag, joined
        // with underscores.
        StringBuilder sb = new StringBuilder();
        sb.append(adResponse.getClientRequest().getRequestId());
        sb.append("_");
        sb.append(this.adData.getTitle());
        sb.append("_");
        sb.append(toString());
        sb.append("_");
        sb.append(adResponse.getClientRequest().getCodeId());
        sb.append("_");
        sb.append(isRecycled());
        return sb.toString();
    }

    @Override
    public final String getDebugInfo() {
        if (isRecycled()) {
            return "recycled";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(this.adData.getTitle());
        sb.append("_");
        sb.append(toString());
        sb.append("_isRecycled = ");
        sb.append(this.isRecycled);
        return sb.toString();
    }

    @Override
    public final AdResponse getAdResponse() {
        if (isRecycled()) {
            return null;
        }
        return this.adData.entity;
    }

    @Override
    public final AdPolicy2 getPolicy() {
        return this.policy;
    }

    @Override
    public final View getContentView() {
        return this.contentView;
    }

    @Override
    public final Activity getActivity() {
        return this.activity;
    }

    @Override
    public final View getView() {
        return this.view;
    }

    public UcFeedAdView(View view2, UcFeedAdData ucFeedAdData, AdPolicy2 policy2, View view3, Activity activity2) {
        this.view = view2;
        this.adData = ucFeedAdData;
        this.policy = policy2;
        this.contentView = view3;
        this.activity = activity2;
    }
}
