/*
 * Contract for starting and stopping ad control and for giving primary and secondary ControlUnit
 * values, with a FallbackService instance as the shared default.
 */
package com.ellaza.ads.sdk.control;

import com.ellaza.ads.service.SdkBase;

public interface SdkController extends Controllable, SdkBase {
    SdkController DEFAULT = new FallbackService();

    public void start();

    public void stop();

    public ControlUnit getPrimaryAd();
    public ControlUnit getSecondaryAd();
}
