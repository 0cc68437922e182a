package com.code.tool.utilsmodule.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.net.Uri;
import android.provider.Settings;
import android.view.WindowManager;

public class BrightnessUtils {
    /**
     * Set max brightness.
     *
     * @param self the calling activity.
     */
    public static void setMaxBrightness(Activity self) {
        WindowManager.LayoutParams lp = self.getWindow().getAttributes();
        lp.screenBrightness = 1f;
        self.getWindow().setAttributes(lp);
    }

    /**
     * Set brightness with system value.
     *
     * @param self the calling activity.
     */
    public static void setAutoBrightness(Activity self) {
        WindowManager.LayoutParams lp = self.getWindow().getAttributes();
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        self.getWindow().setAttributes(lp);
    }

    public static boolean isAutoBrightnessMode(ContentResolver resolver) {
        boolean autoBrightness = false;
        try {
            autoBrightness = Settings.System.getInt(resolver,
                    Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings
                    .System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return autoBrightness;
    }

    /**
     * Get system brightness value
     *
     * @param self calling activity.
     * @return brightness from 0 to 255.
     */
    public static int getBrightness(Activity self) {
        ContentResolver cr = self.getContentResolver();
        int brightness = 0;
        try {
            brightness = Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return brightness;
    }

    /**
     * Set self brightness scale. scale this screen brightness setting.
     * Must be a value between 0f (dim) and 1f (bright).
     *
     * @param self       the calling activity.
     * @param brightness the brightness value, between 0 and 255.
     */
    public static void setBrightness(Activity self, int brightness) {
        WindowManager.LayoutParams lp = self.getWindow().getAttributes();
        lp.screenBrightness = Float.valueOf(brightness) * (1f / 255f);
        self.getWindow().setAttributes(lp);
    }

    public static void enableAutoBrightness(Activity self) {
        Settings.System.putInt(self
                .getContentResolver(), Settings.System
                .SCREEN_BRIGHTNESS_MODE, Settings.System
                .SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
    }

    public static void disableAutoBrightness(Activity self) {
        Settings.System.putInt(self
                .getContentResolver(), Settings.System
                .SCREEN_BRIGHTNESS_MODE, Settings.System
                .SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    public static void setSystemBrightness(ContentResolver resolver, int brightness) {
        final String BRIGHTNESS_SETTING = Settings.System.SCREEN_BRIGHTNESS;
        Uri uri = Settings.System.getUriFor(BRIGHTNESS_SETTING);
        Settings.System.putInt(resolver, BRIGHTNESS_SETTING, brightness);
        resolver.notifyChange(uri, null);
    }
}
