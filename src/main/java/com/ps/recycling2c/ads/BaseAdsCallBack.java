/*
 * Callbacks for ad loading results; each also passes an int advNo.
 */
package com.ps.recycling2c.ads;

public interface BaseAdsCallBack {

    void onFailure(Exception e, int advNo);

    <T> void onAdLoadSucceeded(T o, int advNo);

    <T> void onAdLoadFailed(T o, int advNo);

}
