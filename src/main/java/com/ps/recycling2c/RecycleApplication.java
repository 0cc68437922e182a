/*
 * Holds the single application instance for static access and runs start-up in a fixed order:
 * core, general and network setup on every launch, then the consent-gated SDKs only when the
 * stored flag says the user agreed. initPrivacySdk can also be called later, and privacySdkReady
 * keeps those SDKs to one start per process.
 */
package com.ps.recycling2c;

import android.app.Application;

import com.baidu.idl.face.platform.ui.FaceManager;
import com.ps.recycling2c.frameworkmodule.AppInitializer;
import com.ps.recycling2c.frameworkmodule.BuildConfig;
import com.ps.recycling2c.frameworkmodule.helper.ServiceUrlConfig;
import com.ps.recycling2c.util.BuglyHelper;
import com.ps.recycling2c.util.MapNavigator;
import com.sobot.chat.utils.SharedPreferencesUtil;

/**
 * The application: sets up the app's modules and network on start, and the SDKs that collect
 * data only once the user has agreed to the privacy policy (see SplashActivity).
 */
public class RecycleApplication extends Application {

    /**
     * Preference written by SplashActivity when the user agrees to the privacy policy.
     */
    private static final String KEY_PRIVACY_AGREED = "is_agree_privacy3.6.3";

    private static RecycleApplication instance;
    private static boolean privacySdkReady;

    public static RecycleApplication get() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any setup, so get() already returns this application while the initializers
        // run.
        instance = this;
        AppInitializer.initCore(this, BuildConfig.DEBUG);
        AppInitializer.init(this, BuildConfig.DEBUG);
        // Network setup comes after the core and general setup and takes the service URL chosen by
        // ServiceUrlConfig.
        AppInitializer.initNetwork(this, BuildConfig.DEBUG, ServiceUrlConfig.getServiceUrl());
        MapNavigator.detectInstalledMaps(); // once: the list is static
        // Defaults to false, so a fresh install starts those SDKs only after consent.
        if (SharedPreferencesUtil.getBooleanData(this, KEY_PRIVACY_AGREED, false)) {
            initPrivacySdk();
        }
    }

    /**
     * Starts the crash report, face SDK and analytics SDKs (once); called after privacy consent.
     */
    public static void initPrivacySdk() {
        // Before onCreate, instance is null and the call does nothing without setting the flag, so
        // a later call still works.
        if (privacySdkReady || instance == null) {
            return;
        }
        // The flag is set before the SDK calls, so if one of them throws, a later call will not
        // try again.
        privacySdkReady = true;
        BuglyHelper.init(instance);
        FaceManager.init(instance);
        com.ps.recycling2c.frameworkmodule.helper.AppInitializer.initApp(instance);
    }
}
