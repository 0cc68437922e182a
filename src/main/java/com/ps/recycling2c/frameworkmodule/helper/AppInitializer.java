/*
 * Starts the app's shared services. Analytics is initialized on the calling thread, then
 * foreground tracking, the network client and event bus registration are set up inside a Runnable
 * handed to TaskRunner. The two entry points differ only in whether a Context is also passed to
 * TaskRunner.
 */
package com.ps.recycling2c.frameworkmodule.helper;

import android.app.Application;
import android.content.Context;

import com.code.analytics.AnalyticsTracker;
import com.code.tool.networkmodule.NetworkManager;
import com.code.tool.utilsmodule.util.AppContextHolder;
import com.code.tool.utilsmodule.util.AppForegroundUtil;
import com.code.tool.utilsmodule.util.TaskRunner;
import com.ps.recycling2c.frameworkmodule.event.EventBusHelper;

/**
 * <p>类说明:应用初始化帮助类
 */

public class AppInitializer {

    public static void initApp(Context application) {
        AnalyticsTracker.init();
        TaskRunner.runWithContext(application, new Runnable() {
            @Override
            public void run() {
                initLibraries();
            }
        });
    }

    public static void initAppDefault() {
        AnalyticsTracker.init();
        TaskRunner.run(new Runnable() {
            @Override
            public void run() {
                initLibraries();
            }
        });
    }

    /**
     * Reads the context from AppContextHolder rather than the one passed to initApp and casts it
     * to Application, so the held context must be an Application. The network client gets the URL
     * that ServiceUrlConfig.getServiceUrl resolves at this moment.
     */
    private static void initLibraries() {
        AppForegroundUtil.init((Application) AppContextHolder.getContext());
        NetworkManager.getInstance().init(AppContextHolder.getContext(), ServiceUrlConfig.getServiceUrl());
        EventBusHelper.getInstance().register();
    }
}
