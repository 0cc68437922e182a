/*
 * Default factory that returns a new EmptySdkConfigSource on each create call.
 */
package com.ellaza.ads.sdk.config;

final class DefaultSdkConfigFactory implements SdkConfigSource.SdkConfigFactory {
    @Override
    public final SdkConfigSource create() {
        return new EmptySdkConfigSource();
    }
}
