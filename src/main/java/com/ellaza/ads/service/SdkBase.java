/*
 * Every service is set up through init with an Android Context.
 */
package com.ellaza.ads.service;

import android.content.Context;

/**
 * A service of the SDK, registered with ServiceManager under its interface.
 */
public interface SdkBase {
    void init(Context context);
}
