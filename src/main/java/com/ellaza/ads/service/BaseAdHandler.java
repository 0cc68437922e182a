/*
 * Keeps the service interface it was built for and stores the context given to init; context stays
 * null until init has run.
 */
package com.ellaza.ads.service;

import android.content.Context;

/**
 * Base of a service implementation: the interface it serves and the context it was given.
 */
public class BaseAdHandler implements SdkBase {
    protected final Class<? extends SdkBase> serviceType;
    protected Context context;

    public BaseAdHandler(Class<? extends SdkBase> serviceType) {
        this.serviceType = serviceType;
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }
}
