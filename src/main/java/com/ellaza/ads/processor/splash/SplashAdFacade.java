/*
 * Builds and starts a GDT splash ad through one implementation picked once, when the class loads,
 * from the SDK's reported version code. Both public fetchAndShowIn overloads pass their arguments
 * straight to that shared implementation, which creates a SplashAD and calls fetchAndShowIn on the
 * given container. Each implementation wraps the caller's SplashListenerProxy in a new proxy that
 * forwards every SDK callback to it. The result tells whether the ad was started. Only the
 * reflective implementation can return false; the others report true once the SDK calls have
 * returned.
 */
package com.ellaza.ads.processor.splash;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.ellaza.ads.base.log.Logger;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.util.AdError;

/**
 * SplashAD in GDT SDK has many method's implementation,this calss is the facade!
 */
public final class SplashAdFacade {
    private static SplashAdImpl impl = null;

    static {
        // The thresholds are checked from high to low. A code of 130 or more gives Gdtv130Impl,
        // 120 gives Gdtv100Impl, and 95 gives Gdtv90Impl.
        int gdtSDKVersion = SDKStatus.getSDKVersionCode(); // 获取联盟sdk版本
        // 按SDK版本码选择实现
        if (gdtSDKVersion >= 130) {
            impl = new Gdtv130Impl();
        } else if (gdtSDKVersion >= 100) {
            impl = new Gdtv100Impl();
        } else {
            impl = new Gdtv90Impl();
        }
    }

    /**
     * Uses the SplashAD constructor that takes a skip-button view. The choice between direct and
     * reflective construction belongs to the implementation selected at class load.
     */
    public static boolean fetchAndShowIn(Activity activity, ViewGroup container, View skipContainer, String appId, String posId,
                                         SplashListenerProxy adListener, int fetchDelay) {
        new StringBuilder("fetchAndShowIn#1 enter , IMPL = ").append(impl.toString());
        return impl.fetchAndShowIn(activity, container, skipContainer, appId, posId, adListener, fetchDelay);
    }

    /**
     * Like the other overload, but without a custom skip view.
     */
    public static boolean fetchAndShowIn(Activity activity, ViewGroup container, String appId, String posId, SplashListenerProxy adListener,
                                         int fetchDelay) {
        new StringBuilder("fetchAndShowIn#2 enter , IMPL = ").append(impl.toString());
        return impl.fetchAndShowIn(activity, container, appId, posId, adListener, fetchDelay);
    }

    /**
     * Base behaviour calls the SplashAD constructors directly with the activity passed as a
     * Context. Subclasses keep it or replace it.
     */
    public static class SplashAdImpl {
        public boolean fetchAndShowIn(Activity activity, ViewGroup container, View skipContainer, String appId, String posId,
                                      SplashListenerProxy adListener, int fetchDelay) {
            // The listener given to the SDK is a fresh wrapper, not adListener itself, so
            // callbacks reach adListener through its delegate link.
            SplashAD splashAD = new SplashAD((Context) activity, skipContainer, appId, posId, toSplashListener(adListener), fetchDelay);
            splashAD.fetchAndShowIn(container);
            return true;
        }

        public boolean fetchAndShowIn(Activity activity, ViewGroup container, String appId, String posId, SplashListenerProxy adListener,
                                      int fetchDelay) {
            SplashAD splashAD = new SplashAD((Context) activity, appId, posId, toSplashListener(adListener), fetchDelay);
            splashAD.fetchAndShowIn(container);
            return true;
        }

        /**
         * Returns a new SplashListenerProxy whose delegate is the given proxy. If proxy is null,
         * the wrapper silently ignores every callback.
         */
        public static SplashADListener toSplashListener(SplashListenerProxy proxy) {
            return new SplashListenerProxy(proxy);
        }
    }

    /**
     * Uses the base class's direct constructor calls unchanged. Only its name differs.
     */
    static final class Gdtv90Impl extends SplashAdImpl {

        @Override
        public final String toString() {
            return "GDTV90";
        }
    }

    /**
     * Looks up SplashAD and the constructor that takes an Activity at run time. A missing class or
     * constructor, or a failure while building or starting the ad, is caught and turned into false
     * rather than thrown.
     */
    static final class Gdtv100Impl extends SplashAdImpl {
        @Override
        public final boolean fetchAndShowIn(Activity activity, ViewGroup container, View skipContainer, String appId, String posId,
                                            SplashListenerProxy adListener, int fetchDelay) {
            try {
                ((SplashAD) Class.forName("com.qq.e.ads.splash.SplashAD")
                        .getConstructor(Activity.class, View.class, String.class, String.class, SplashADListener.class, int.class)
                        .newInstance(activity, skipContainer, appId, posId, toSplashListener(adListener), fetchDelay))
                        .fetchAndShowIn(container);
                return true;
            } catch (Exception e) {
                Logger.log(" fetchAndShowIn 1 Exception = " + Log.getStackTraceString(e));
                return false;
            }
        }

        @Override
        public final boolean fetchAndShowIn(Activity activity, ViewGroup container, String appId, String posId,
                                            SplashListenerProxy adListener, int fetchDelay) {
            try {
                ((SplashAD) Class.forName("com.qq.e.ads.splash.SplashAD")
                        .getConstructor(Activity.class, String.class, String.class, SplashADListener.class, int.class)
                        .newInstance(activity, appId, posId, toSplashListener(adListener), fetchDelay))
                        .fetchAndShowIn(container);
                return true;
            } catch (Exception e) {
                Logger.log(" fetchAndShowIn 2 Exception = " + Log.getStackTraceString(e));
                return false;
            }
        }

        @Override
        public final String toString() {
            return "GDTV100";
        }

    }

    /**
     * Overrides both methods with the same direct construction as the base class, with the
     * activity passed as a Context.
     */
    static final class Gdtv130Impl extends SplashAdImpl {

        @Override
        public final String toString() {
            return "GDTV130";
        }

        @Override
        public final boolean fetchAndShowIn(Activity activity, ViewGroup container, View skipContainer, String appId, String posId,
                                            SplashListenerProxy adListener, int fetchDelay) {
            SplashAD splashAD = new SplashAD((Context) activity, skipContainer, appId, posId, toSplashListener(adListener), fetchDelay);
            splashAD.fetchAndShowIn(container);
            return true;
        }

        @Override
        public final boolean fetchAndShowIn(Activity activity, ViewGroup container, String appId, String posId,
                                            SplashListenerProxy adListener, int fetchDelay) {
            SplashAD splashAD = new SplashAD((Context) activity, appId, posId, toSplashListener(adListener), fetchDelay);
            splashAD.fetchAndShowIn(container);
            return true;
        }
    }

    /**
     * Acts both as the caller's listener and as the wrapper given to the SDK. Callers either
     * subclass it and override the callbacks, or rely on the delegate set by the package-private
     * constructor. A proxy built with the public constructor has no delegate, so its default
     * methods do nothing.
     */
    public static class SplashListenerProxy implements SplashADListener {
        private SplashListenerProxy delegate = null;

        public SplashListenerProxy() {
        }

        SplashListenerProxy(SplashListenerProxy proxy) {
            delegate = proxy;
        }

        @Override
        public void onADDismissed() {
            // Each callback follows the same pattern: forward to the delegate when one exists,
            // otherwise drop the event.
            if (delegate != null) {
                delegate.onADDismissed();
            }
        }

        @Override
        public void onNoAD(AdError adError) {
            if (delegate != null) {
                delegate.onNoAD(adError);
            }
        }

        @Override
        public void onADPresent() {
            if (delegate != null) {
                delegate.onADPresent();
            }
        }

        @Override
        public void onADClicked() {
            if (delegate != null) {
                delegate.onADClicked();
            }
        }

        @Override
        public void onADTick(long l) {
            if (delegate != null) {
                delegate.onADTick(l);
            }
        }

        @Override
        public void onADExposure() {
            if (delegate != null) {
                delegate.onADExposure();
            }
        }

        @Override
        public void onADLoaded(long l) {
            if (delegate != null) {
                delegate.onADLoaded(l);
            }
        }
    }
}
