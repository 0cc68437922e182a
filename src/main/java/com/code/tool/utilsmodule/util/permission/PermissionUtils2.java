/*
 * Static helpers for Android runtime permissions. The request methods skip work below Android M or
 * when the permission is already held, then funnel into requestPermissions, which asks the system
 * only for names still missing through ActivityCompat; the answer returns to the calling
 * Activity's permission result callback with the given request code. isPermissionGranted is the
 * shared check, also used by PermissionRequest, and treats every permission as granted before M.
 * Other helpers probe the camera and open the app's system settings page.
 */
package com.code.tool.utilsmodule.util.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;

import com.code.tool.utilsmodule.util.AppContextHolder;
import com.code.tool.utilsmodule.util.LogUtils;
import com.code.tool.utilsmodule.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils2 {

    /**
     * Request codes handed to ActivityCompat so the permission result callback can tell which
     * request answered.
     */
    public static final int REQUEST_CODE_CONTACTS = 3;
    public static final int REQUEST_CODE_CAMERA = 4;
    public static final int REQUEST_CODE_STORAGE = 5;
    public static final int REQUEST_CODE_SLOT_6 = 6;
    public static final int REQUEST_CODE_SLOT_7 = 7;
    public static final int REQUEST_CODE_SLOT_8 = 8;
    public static final int REQUEST_CODE_SLOT_9 = 9;

    public static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static void requestContactsPermission(Context context) {
        if (!isMarshmallowOrLater()) {
            return;
        }
        if (isPermissionGranted(context, Manifest.permission.READ_CONTACTS)) {
            return;
        }
        String requestPermission = Manifest.permission.READ_CONTACTS;
        requestPermissions(context, REQUEST_CODE_CONTACTS, requestPermission);
    }

    public static void requestCameraPermission(Context context) {
        if (!isMarshmallowOrLater()) {
            return;
        }
        if (isPermissionGranted(context, Manifest.permission.CAMERA)) {
            return;
        }
        String requestPermission = Manifest.permission.CAMERA;
        requestPermissions(context, REQUEST_CODE_CAMERA, requestPermission);
    }

    public static void requestStoragePermissions(Context context) {
        if (!isMarshmallowOrLater()) {
            return;
        }
        //根据需要先定为同时获取这两个权限
        if (isPermissionGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || isPermissionGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return;
        }
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        requestPermissions(context, REQUEST_CODE_STORAGE, permissions);
    }



    /**
     * The context is cast to Activity without a check; names already granted are dropped, and if
     * none remain no dialog is shown and no result callback follows.
     */
    public static void requestPermissions(Context context, int requestCode, String... permissions) {
        if (!isMarshmallowOrLater()) {
            return;
        }
        List<String> requestPermissions = new ArrayList<>();
        for (String permission :
                permissions) {
            if (!isPermissionGranted(context, permission)) {
                requestPermissions.add(permission);
            }
        }
        if (requestPermissions.size() == 0) {
            return;
        }
        ActivityCompat.requestPermissions((Activity) context, requestPermissions.toArray(new String[requestPermissions.size()]), requestCode);
    }

    /**
     * Returns true whenever the system advises showing no rationale, which also holds before the
     * permission has ever been asked, so on its own it cannot tell never-asked from permanently
     * denied.
     */
    private static boolean isPermissionPermanentlyDenied(Context context, String permission) {
        return !ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission);
    }

    public static boolean isCameraAvailable() {
        try {
            // Camera.open returns null when there is no back-facing camera; that exception, like a
            // busy camera or a missing permission, is caught and gives false.
            Camera camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            camera.setParameters(parameters);
            camera.release();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean hasCameraPermission() {
        // Uses the application-wide context, so it can be called without an Activity.
        return isPermissionGranted(AppContextHolder.getContext(), Manifest.permission.CAMERA);
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        if (StringUtils.isEmpty(permission)) {
            return false;
        }
        // If the package lookup fails this stays 0, so on M and later the check takes the
        // PermissionChecker branch.
        int targetSdkVersion = 0;
        try {
            final PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (targetSdkVersion >= Build.VERSION_CODES.M) {
                return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            }
            // For apps targeting below M, PermissionChecker also consults app-op state, because
            // the user can revoke a permission in settings even though it was granted at install.
            return PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED;
        }

        // Below M permissions are granted at install time, so any non-empty name counts as
        // granted.
        return true;
    }

    /**
     * Opens this app's system detail page through a package URI; the result returns to
     * onActivityResult with requestCode, and a failure to start the page is logged instead of
     * thrown.
     */
    public static void openAppSettings(Activity activity, int requestCode) {
        try {
            activity.startActivityForResult(new Intent().setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
                    .setData(Uri.fromParts("package", activity.getPackageName(), null))
                    , requestCode);
        } catch (Exception e) {
            LogUtils.logError(e.getMessage());
        }
    }

}
