/*
 * Represents one ad request made by the client and carries everything needed to fulfil it. That
 * includes the ad position id, the ad type, the host activity, options such as timeout, size and
 * cache or video support, and free-form extra parameters. Each instance gets a random request id
 * and a creation timestamp that stay fixed for its life. The constructor places a PolicyRootLayout
 * into the client's container so ad views attach there. The request started for this loader is
 * attached later and released through release.
 */
package com.ellaza.ads.client;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.ellaza.ads.client.feedlist.ADSize;
import com.ellaza.ads.service.ServiceManager;
import com.ellaza.ads.view.policy.PolicyRootLayout;

import java.util.UUID;

/**
 * One client ad request: the code id (ad position), the activity and container it shows in, and
 * its options. ADLoader.init must run once before any request.
 */
public class ADLoader {
    /** Ad types, as sent in reports. */
    public enum AdType {
        /**
         * getStringValue gives the lowercase name used in reports, for example reward_video for
         * REWARD_VIDEO.
         */
        SPLASH("splash"), FEED_LIST("feedlist"), INTERSTITIAL("interstitial"), REWARD_VIDEO("reward_video");

        private final String value;

        AdType(String value) {
            this.value = value;
        }

        public String getStringValue() {
            return value;
        }
    }

    private final Activity activity;
    private final String codeId;
    private final AdType adType;
    /**
     * Random per loader, so two loaders with the same code id still report distinct request ids.
     */
    private final String requestId = UUID.randomUUID().toString();
    /**
     * Taken when the loader is constructed, not when loading starts.
     */
    private final long requestTime = System.currentTimeMillis();
    private final Bundle extParameters = new Bundle();
    private PolicyRootLayout adContainer;
    /**
     * Package-private so that AdClientContext.resetAdRequestCount can change it; it starts at one
     * ad per request.
     */
    int adRequestCount = 1;
    private long timeoutMs = 5000;
    private boolean supportCache;
    private boolean supportVideo;
    /**
     * Zero by zero until set.
     */
    private ADSize adSize = new ADSize(0, 0);
    private final VideoConfig videoConfig = new VideoConfig();
    /**
     * Declared volatile so a write on one thread is visible to readers on another.
     */
    private volatile boolean sdkRequestSuccess;
    private volatile Releasable request;

    /** What a loader releases with it: the request it started. */
    public interface Releasable {
        void release();
    }

    public static void init(Application application, AdClientConfig config) {
        // The client context is stored before ServiceManager.init2 runs, so
        // AdClientContext.isRealy already returns true during that call.
        AdClientContext.init(application, config);
        ServiceManager.init2(application);
    }

    /**
     * The ad views go into a PolicyRootLayout that fills the given container.
     */
    protected ADLoader(Activity activity, String codeId, ViewGroup container, AdType adType) {
        this.activity = activity;
        this.codeId = codeId;
        this.adType = adType;
        // Without a container, no layout is created and getAdContainer returns null.
        if (container != null) {
            adContainer = new PolicyRootLayout(container.getContext());
            // The layout is added as the container's last child and fills it.
            container.addView(adContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public final Activity getActivity() {
        return activity;
    }

    /** The activity, or the application context when there is none. */
    public final Context getContext() {
        // Returns null when no activity was given and ADLoader.init has not run.
        return activity != null ? activity : AdClientContext.getClientContext();
    }

    public final ViewGroup getAdContainer() {
        return adContainer;
    }

    public final String getCodeId() {
        return codeId;
    }

    public final AdType getAdType() {
        return adType;
    }

    public final String getRequestId() {
        return requestId;
    }

    public final long getRequestTime() {
        return requestTime;
    }

    public final int getAdRequestCount() {
        return adRequestCount;
    }

    public final long getTimeoutMs() {
        return timeoutMs;
    }

    public final boolean isSupportCache() {
        return supportCache;
    }

    public final boolean isSupportVideo() {
        return supportVideo;
    }

    public final VideoConfig getVideoConfig() {
        return videoConfig;
    }

    public final ADSize getAdSize() {
        return adSize;
    }

    public final Bundle getExtParameters() {
        return extParameters;
    }

    /** True when the int parameter under key has every bit of value set. */
    public final boolean hasParameterBitValue(String key, int value) {
        // A missing key reads as 0. For example, a stored 6 (binary 110) checked against 2 gives 6
        // & 2 = 2, so true; checked against 3 it also gives 2, so false.
        return (extParameters.getInt(key, 0) & value) == value;
    }

    public final boolean isSdkRequestSuccess() {
        return sdkRequestSuccess;
    }

    public final void setSdkRequestSuccess() {
        // This class never clears the flag once it is set.
        sdkRequestSuccess = true;
    }

    public final void attachRequest(Releasable request) {
        this.request = request;
    }

    /** Stops the request and releases its ads; the loader is not used again. */
    public boolean release() {
        // The field is read and cleared before releasing, so a second release call finds null and
        // does nothing.
        Releasable current = request;
        request = null;
        if (current != null) {
            current.release();
        }
        return true;
    }

    @Override
    public String toString() {
        return "ADLoader{codeId=" + codeId + ", adType=" + adType + ", requestId=" + requestId + '}';
    }
}
