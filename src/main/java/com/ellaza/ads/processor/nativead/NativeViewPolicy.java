/*
 * Gives the policy layer the view, content view, activity, policy and response of one bound GDT
 * native ad. After release every reference is dropped, and the isRecycled checks make the response
 * null and the key a fixed marker string.
 */
package com.ellaza.ads.processor.nativead;

import android.app.Activity;
import android.view.View;

import com.ellaza.ads.base.lifecycle.ActivityLifecycleBase;
import com.ellaza.ads.s.ad.entity.AdResponse;
import com.ellaza.ads.view.policy.AdPolicy2;
import com.ellaza.ads.view.policy.AdPolicyController;
import com.ellaza.ads.view.policy.AdStrategy;

/**
 * A bound GDT native ad as its policy sees it.
 */
class NativeViewPolicy extends ActivityLifecycleBase implements AdStrategy {
    private View view;
    private GdtNativeAdBase ad;
    private AdPolicyController policy;
    private View contentView;
    private Activity activity;

    NativeViewPolicy(View view, GdtNativeAdBase ad, AdPolicyController policy, View contentView, Activity activity) {
        this.view = view;
        this.ad = ad;
        this.policy = policy;
        this.contentView = contentView;
        this.activity = activity;
    }

    @Override
    public AdPolicy2 getPolicy() {
        return policy;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public AdResponse getAdResponse() {
        // isRecycled is checked first because release sets ad to null; without the check this line
        // would throw a NullPointerException.
        return isRecycled() ? null : ad.adEntity;
    }

    @Override
    public String getKey() {
        // While live, the key is the ad's request id; all released instances share the same key.
        return isRecycled() ? "recycled" : ad.requestId;
    }

    @Override
    public void render() {
    }

    @Override
    public boolean release() {
        // The getters rely on isRecycled turning true after this release. The fields are then
        // cleared, so this object no longer holds the activity or the views.
        super.release();
        view = null;
        ad = null;
        policy = null;
        contentView = null;
        activity = null;
        return true;
    }
}
