/*
 * Describes a shown ad to its policy. Implementers must give the policy and the view, and
 * implement render and release; the default methods chain the rest to a few overridable roots.
 */
package com.ellaza.ads.view.policy;

import android.app.Activity;
import android.view.View;

import com.ellaza.ads.s.ad.entity.AdResponse;

/**
 * A shown ad as its policy sees it: the ad's view, response and policy.
 */
public interface AdStrategy {
    AdPolicy2 getPolicy();

    View getView();

    void render();

    boolean release();

    default AdResponse getEntity() {
        return null;
    }

    /**
     * The getters chain as getRequest to getAdResponse to getEntity, so overriding getEntity alone
     * fills all three.
     */
    default AdResponse getAdResponse() {
        return getEntity();
    }

    /** The response the ad belongs to. */
    default AdResponse getRequest() {
        return getAdResponse();
    }

    default Activity getActivity() {
        return null;
    }

    default Activity getActivity2() {
        return getActivity();
    }

    default View getContentView() {
        return null;
    }

    default View getCloseView() {
        return null;
    }

    default String getUuid() {
        return "";
    }

    /**
     * getKey falls back to getUuid, so overriding getUuid changes both.
     */
    default String getKey() {
        return getUuid();
    }

    default String describe() {
        return toString();
    }

    /**
     * toText, getTraceInfo and getDebugInfo all end in describe, and describe ends in toString, so
     * overriding toString changes all of them.
     */
    default String toText() {
        return describe();
    }

    default String getTraceInfo() {
        return describe();
    }

    default String getDebugInfo() {
        return describe();
    }
}
