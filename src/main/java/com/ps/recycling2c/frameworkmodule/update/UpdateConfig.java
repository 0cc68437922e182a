/*
 * Holds process-wide update state: the forced-update, new-version and in-progress flags, plus
 * timestamp checks backed by SpUtil. The flags are static fields reached through the lazily
 * created singleton, so every caller sees one shared value. The presenter writes these flags while
 * it handles a version response, and UpdateHelper reads the in-progress flag before starting a
 * check. recordTime stores timestamps under string keys, and isExpiredAfter compares them with the
 * clock.
 */
package com.ps.recycling2c.frameworkmodule.update;

import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.app.AppInfo;
import com.code.tool.utilsmodule.util.prefs.SpUtil;
import com.ps.recycling2c.frameworkmodule.R;

public class UpdateConfig {
    private static UpdateConfig instance;
    private String appVersion;

    private UpdateConfig() {
    }

    public static synchronized UpdateConfig getInstance() {
        if (null == instance) {
            instance = new UpdateConfig();
        }
        return instance;
    }

    public String getNoUpdateTip() {
        return ResourceUtils.getString2(R.string.string_no_update_tip) + ":  V" + AppInfo.getInstance().versionName;
    }

    /**
     * Static, so every reference to the singleton reads and writes the same flags.
     */
    private static boolean mustUpdate = false;
    private static boolean newVersion = false;
    private static boolean updating = false;

    public boolean isUpdating() {
        return updating;
    }

    public void setUpdating(boolean update) {
        UpdateConfig.updating = update;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public boolean isMustUpdate() {
        return mustUpdate;
    }

    public void setMustUpdate(boolean mustUpdate) {
        UpdateConfig.mustUpdate = mustUpdate;
    }

    public boolean isNewVersion() {
        return newVersion;
    }

    public void setNewVersion(boolean newVersion) {
        UpdateConfig.newVersion = newVersion;
    }

    /**
     * A zero window makes any non-negative distance from the recorded time count as expired.
     */
    public boolean isExpired(String key) {
        return isExpiredAfter(key, 0);
    }

    /**
     * An empty key counts as expired. Otherwise the absolute gap between now and the stored time
     * is compared with the window. Example: recorded 1,000 ms, now 61,000 ms, window 60,000 ms
     * gives 60,000 ≥ 60,000, so the key is expired. Because of Math.abs, a clock set back by the
     * same amount also counts as expired.
     */
    public boolean isExpiredAfter(String key, long expiredInMill) {
        if (StringUtils.isEmpty(key)) return true;
        long recordTime = SpUtil.getLong(key);
        long currentTime = System.currentTimeMillis();
        long diff = currentTime - recordTime;
        return Math.abs(diff) >= expiredInMill;
    }

    public void recordTime(String key) {
        SpUtil.putLong2(key, System.currentTimeMillis());
    }

    /**
     * The presenter records the current time under this key after a check finds no new version.
     */
    public static final String KEY_GET_SYSTEM_CONFIG = "key_get_system_config";
    public static final String KEY_SYSTEM_CONFIG_INFO = "key_system_config_info";

    public boolean isSystemConfigExpired() {
        return isExpired(KEY_GET_SYSTEM_CONFIG);
    }

}
