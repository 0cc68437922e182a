/*
 * Sets up the app's shared infrastructure in stages that the Application calls: initCore for the
 * cache and module initializers, initNetwork for the network client, and init for utilities, the
 * event bus, foreground tracking, screen setup and skinning. initLegacy is a deprecated variant of
 * init that skips the utility setup and adds the no-retry error codes.
 */
package com.ps.recycling2c.frameworkmodule;

import android.app.Application;
import android.content.Context;

import com.code.tool.networkmodule.NetworkManager;
import com.code.tool.qrcmodule.ScreenInitializer;
import com.code.tool.utilsmodule.UtilsInitializer;
import com.code.tool.utilsmodule.util.AppForegroundUtil;
import com.code.tool.utilsmodule.util.ApplicationHelper;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.ScreenUtils;
import com.code.tool.utilsmodule.util.file.CacheManager;
import com.code.tool.utilsmodule.util.init.ModuleInitializer;
import com.code.tool.utilsmodule.util.prefs.SpUtil;
import com.ps.recycling2c.frameworkmodule.event.EventBusHelper;
import com.ps.recycling2c.frameworkmodule.helper.ErrorCodes;

import skin.support.SkinCompatManager;

/**
 * Function: 应用初始化
 */
public class AppInitializer {

    /**
     * 基础初始化
     *
     * @param context
     */
    public static void initCore(Application context, boolean isDebug) {
        CacheManager.init(context);

        /*初始化*/
        ModuleInitializer.init(context);
    }

    /**
     * 初始化网络
     *
     * @param context
     * @param baseUrl
     * @param isDebug
     */
    public static void initNetwork(Application context, boolean isDebug, String baseUrl) {
        // Configures the shared NetworkManager singleton with the given base URL and debug flag.
        NetworkManager.getInstance().init(context, baseUrl, null, isDebug);
    }

    public static void init(Application context, boolean isDebug) {
        /*Default*/
        ApplicationHelper.init(context);

        // Utility singletons are initialized from the Application context before the event bus and
        // screen setup that follow.
        SpUtil.init(context);
        ScreenUtils.init(context);
        ResourceUtils.init(context);
        UtilsInitializer.init(context);

        // The event bus subscriber is registered only in the main process, so other processes of
        // the app do not register it. Foreground tracking is initialized in every process.
        if (AppForegroundUtil.isMainProcess((Context) context)) {
            EventBusHelper.getInstance().register();
        }
        AppForegroundUtil.init(context);

        // After screen setup, skinning is configured for base, Material support and
        // ConstraintLayout views. Status bar, window background and activity-wide skinning are
        // turned off, and then the skin is loaded.
        ScreenInitializer.init(context);

        /*换肤*/
        SkinCompatManager.withoutActivity(context) // 基础控件换肤初始化
                .addInflater(new skin.support.design.app.SkinMaterialViewInflater()) // support库控件换肤初始化
                .addInflater(new skin.support.constraint.app.SkinConstraintViewInflater()) // ConstraintLayout库控件换肤初始化
                .setSkinStatusBarColorEnable(false)
                .setSkinWindowBackgroundEnable(false)
                .setSkinAllActivityEnable(false)
                .loadSkin();
    }

    /**
     * 初始化
     *
     * @param context
     * @param isDebug
     */
    @Deprecated
    public static void initLegacy(Application context, boolean isDebug) {

        /*注册EventBus*/
        if (AppForegroundUtil.isMainProcess((Context) context)) {
            EventBusHelper.getInstance().register();
        }

        AppForegroundUtil.init(context);

        // Unlike init, this variant also registers the error codes that are not retried, and it
        // does not initialize the utility singletons.
        ErrorCodes.initNoRetryCodes();

        ScreenInitializer.init(context);

        /*换肤*/
        SkinCompatManager.withoutActivity(context) // 基础控件换肤初始化
                .addInflater(new skin.support.design.app.SkinMaterialViewInflater()) // support库控件换肤初始化
                .addInflater(new skin.support.constraint.app.SkinConstraintViewInflater()) // ConstraintLayout库控件换肤初始化
                .setSkinStatusBarColorEnable(false)
                .setSkinWindowBackgroundEnable(false)
                .setSkinAllActivityEnable(false)
                .loadSkin();
    }
}
