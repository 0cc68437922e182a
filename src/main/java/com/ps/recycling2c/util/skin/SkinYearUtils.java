/*
 * Keeps static state for a "year" skin: mode, enabled flag, skin name and load result.
 * applyYearSkin loads that skin or restores the default through SkinCompatManager, updates the
 * state, reports through the callback and stores the mode with CookieHelper. refreshYearMode reads
 * the mode back from SkinPreference. appendYearParam and resolveYearPath use the state to build
 * URL parameters and asset names.
 */
package com.ps.recycling2c.util.skin;

import android.text.TextUtils;

import com.ps.recycling2c.frameworkmodule.helper.CookieHelper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import skin.support.utils.SkinPreference;

public class SkinYearUtils {

    /**
     * Set by the skin load result; while true, getCurrentSkinName returns the in-memory name
     * instead of the stored preference.
     */
    public static boolean yearLoaded = false;
    private static boolean yearEnabled = false;
    private static int yearMode = YearMode.MODE_OFF;

    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.PARAMETER)
    public @interface YearMode {
        int MODE_OFF = 0;
        int MODE_YEAR = 1;
    }

    public interface YearSkinCallback {

        void onSuccess();

        void onError(String err);
    }

    private static final String EMPTY_STRING = "";

    public static final String YEAR = "year";

    private static String yearSkinName = EMPTY_STRING;


    /**
     * When compareCacheState is true, the mode argument is replaced by the mode read from the
     * stored skin name.
     */
    public static void applyYearSkin(@YearMode int mode, boolean compareCacheState, SkinYearUtils.YearSkinCallback callback) {
        if (compareCacheState) {
            refreshYearMode();
            mode = yearMode;
        }
        if (mode == YearMode.MODE_YEAR) {
            // State is switched before the load result is known; a failure resets only yearLoaded.
            yearMode = YearMode.MODE_YEAR;
            yearEnabled = true;
            yearSkinName = YEAR;

            skin.support.SkinCompatManager.getInstance()
                    .loadSkin(YEAR, new skin.support.SkinCompatManager.SkinLoaderListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess() {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                            yearLoaded = true;
                        }

                        @Override
                        public void onFailed(String errorMsg) {
                            if (callback != null) {
                                callback.onError(errorMsg);
                            }
                            yearLoaded = false;
                        }
                    }, 1);
        } else {
            // Restoring the default theme reports success at once and marks the skin as loaded.
            yearMode = YearMode.MODE_OFF;
            yearEnabled = false;
            yearSkinName = EMPTY_STRING;
            skin.support.SkinCompatManager.getInstance().restoreDefaultTheme();
            if (callback != null) {
                callback.onSuccess();
            }
            yearLoaded = true;

        }
        // The requested mode is stored whatever the load outcome.
        CookieHelper.setThemeType(mode);
    }

    /*
     * 同步YearMode状态
     */
    public static void refreshYearMode() {
        String res = SkinPreference.getInstance().getSkinName();
        // An empty name means off; only the exact name "year" selects the year mode.
        if (TextUtils.isEmpty(res)) {
            yearMode = YearMode.MODE_OFF;
            return;
        }
        switch (res) {
            case YEAR:
                yearMode = YearMode.MODE_YEAR;
                break;
            default:
                yearMode = YearMode.MODE_OFF;
                break;
        }
    }


    /*
     * 统一加上年味参数
     */
    public static String appendYearParam(String url) {
        // A separator is appended even in off mode. Example: "/page" becomes "/page?" when off and
        // "/page?year" in year mode; "/page?a=1" becomes "/page?a=1&year".
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (url.contains("?")) {
            url += "&";
        } else {
            url += "?";
        }
        if (yearMode == YearMode.MODE_YEAR) {
            return url +YEAR;
        }
        return url;
    }


    public static boolean isYearEnabled() {
        return yearEnabled;
    }

    public static int getYearMode() {
        return yearMode;
    }


    public static String resolveYearPath(String originPath) {
        //优先获取当前框架的皮肤资源
        yearSkinName = getCurrentSkinName();
        if (TextUtils.isEmpty(originPath)) {
            return originPath;
        }
        //去掉后缀json
        String resultName = SkinYearUtils.removeSuffix(originPath, ".json");
        //去掉_year后缀
        resultName = SkinYearUtils.removeSuffix(resultName, "_" + YEAR);
        //如果皮肤框架还未生成皮肤名称
        if (TextUtils.isEmpty(yearSkinName)) {
            return resultName;
        }
        if (SkinYearUtils.isYearEnabled() && !TextUtils.isEmpty(SkinYearUtils.getCurrentSkinName())) {
            resultName += "_" + SkinYearUtils.getCurrentSkinName();
        }
        return resultName;
    }


    /**
     * replace removes every occurrence, not only a trailing one; "a.json_b.json" without ".json"
     * becomes "a_b".
     */
    private static String removeSuffix(String originName, String removeName) {
        if (!TextUtils.isEmpty(originName) && !TextUtils.isEmpty(removeName)) {
            if (originName.contains(removeName)) {
                originName = originName.replace(removeName, "");
            }

        }
        return originName;
    }

    /**
     * 获取年味的皮肤名称
     */
    public static String getCurrentSkinName() {
        // Before any load result, the name comes from the stored preference, with empty string
        // when none is stored.
        if (yearLoaded) {
            return yearSkinName;
        } else {
            String skinName = SkinPreference.getInstance().getSkinName();
            if (TextUtils.isEmpty(skinName)) {
                //空
                return EMPTY_STRING;
            }
            return skinName;
        }
    }

}
