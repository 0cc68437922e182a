/*
 * Shows permission explanation dialogs for location and camera. Each has a confirm button labelled
 * with the location permission string and a cancel button. Confirming opens the system settings
 * screen through ACTION_SETTINGS, and cancelling does nothing else. A null activity shows nothing.
 * Only the location dialog accepts a callback, which runs after the settings screen is started.
 */
package com.ps.recycling2c.util;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.frameworkmodule.widget.dialog.OnDialogButtonClickListener;
import com.ps.recycling2c.frameworkmodule.widget.dialog.SimpleMsgDialog;

public class PermissionDialogUtil {

    /*
     * 弹定位权限说明弹框
     */
    public static void showLocationPermissionTip() {
        // Uses whichever activity ActivityUtils reports as current, with no callback; if none is
        // available the dialog method returns without showing anything.
        final Activity activity = ActivityUtils.currentActivity();
        showLocationPermissionDialog(activity, null);
    }


    public static void showLocationPermissionDialog(final Activity activity, final Runnable callback) {
        if (activity == null) {
            return;
        }
        SimpleMsgDialog dialog = new SimpleMsgDialog(activity);
        dialog.addOnlyMessageView(ResourceUtils.getString2(R.string.string_location_get_permission_tip));
        dialog.addYesAndNoButton(ResourceUtils.getString2(R.string.string_location_to_get_permission),
                ResourceUtils.getString2(R.string.cancel));
        dialog.setOnDialogButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onDialogButtonClick(SimpleMsgDialog dialog, int buttonId, Object data) {
                // Only the yes button starts settings and runs the callback; startActivity returns
                // at once, so the callback runs before the user comes back from settings.
                if (buttonId == SimpleMsgDialog.ID_BUTTON_YES) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_SETTINGS);
                    activity.startActivity(intent);
                    if (callback != null) {
                        callback.run();
                    }
                }
                return false;
            }
        });
        dialog.show();
    }


    /*
     * 弹相机权限说明弹框
     */
    public static void showCameraPermissionDialog(final Activity activity) {

        //提示用户重新开启权限的弹窗
        if (activity == null) {
            return;
        }
        SimpleMsgDialog dialog = new SimpleMsgDialog(activity);
        // Differs from showCameraRationaleDialog only in the message string; both reuse the
        // location dialog's button label.
        dialog.addOnlyMessageView(ResourceUtils.getString2(R.string.string_camera_get_permission_tip));
        dialog.addYesAndNoButton(ResourceUtils.getString2(R.string.string_location_to_get_permission),
                ResourceUtils.getString2(R.string.cancel));
        dialog.setOnDialogButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onDialogButtonClick(SimpleMsgDialog dialog, int buttonId, Object data) {
                if (buttonId == SimpleMsgDialog.ID_BUTTON_YES) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_SETTINGS);
                    activity.startActivity(intent);
                }
                return false;
            }
        });
        dialog.show();
    }

    /**
     * 弹相机权限解释说明弹框
     */

    public static void showCameraRationaleDialog(final Activity activity) {
        if (activity == null) {
            return;
        }
        SimpleMsgDialog dialog = new SimpleMsgDialog(activity);
        // The rationale uses the _1 variant of the camera tip string; the buttons and the settings
        // action match showCameraPermissionDialog.
        dialog.addOnlyMessageView(ResourceUtils.getString2(R.string.string_camera_get_permission_tip_1));
        dialog.addYesAndNoButton(ResourceUtils.getString2(R.string.string_location_to_get_permission),
                ResourceUtils.getString2(R.string.cancel));
        dialog.setOnDialogButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onDialogButtonClick(SimpleMsgDialog dialog, int buttonId, Object data) {
                if (buttonId == SimpleMsgDialog.ID_BUTTON_YES) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_SETTINGS);
                    activity.startActivity(intent);
                }
                return false;
            }
        });
        dialog.show();
    }
}
