/*
 * Requests runtime permissions and reports the outcome through optional listeners. The constructor
 * expands each permission into its group, keeps only those the manifest declares, and stores
 * itself in a static slot. request sorts the set into granted and missing; if anything is missing
 * on API 23+, it launches PermissionActivity, which reads that static slot. The activity may first
 * offer a rationale, otherwise it asks the system and then sorts results into denied and
 * forever-denied before notifying. Call order is create, then the setters, then request; the
 * activity always serves the most recently created object.
 */
package com.ps.recycling2c.util.jiguang;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.ps.recycling2c.RecycleApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unused")
public final class PermissionUtils {
    /**
     * Built once at class load through RecycleApplication.get(), so the application object must
     * exist before this class is first touched.
     */
    private static final List<String> manifestPermissions = getManifestPermissions();
    /**
     * Overwritten by every constructor, so creating a second request before the activity starts
     * makes the activity serve the second one.
     */
    private static PermissionUtils instance;
    /**
     * The set drops duplicates when groups overlap and keeps insertion order, which is the order
     * passed to the system dialog.
     */
    private Set<String> requestedPermissions = new LinkedHashSet<>();
    private List<String> grantedPermissions;
    private List<String> notGrantedPermissions;
    private List<String> deniedPermissions;
    private List<String> foreverDeniedPermissions;
    private PermissionListener permissionListener;
    private GroupListener groupListener;
    private RationaleListener rationaleListener;
    private PreRequestListener preRequestListener;

    /**
     * 获取清单文件中的权限列表
     *
     * @return 权限列表
     */
    public static List<String> getManifestPermissions() {
        return getPackagePermissions(RecycleApplication.get().getPackageName());
    }

    /**
     * 获取指定app的权限列表
     *
     * @return 权限列表
     */
    public static List<String> getPackagePermissions(String packageName) {
        PackageManager pm = RecycleApplication.get().getPackageManager();
        try {
            // Arrays.asList returns a fixed-size list backed by the package's array.
            return Arrays.asList(pm.getPackageInfo(packageName,
                    PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only after the package lookup fails, giving an immutable empty list.
        return Collections.emptyList();
    }

    public static boolean areAllGranted(String... permissions) {
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isGranted(String permission) {
        // Below API 23 permissions are granted at install time, so every permission counts as
        // granted there.
        return Build.VERSION.SDK_INT < 23 ||
                ContextCompat.checkSelfPermission(RecycleApplication.get(),
                        permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + RecycleApplication.get().getPackageName());
        intent.setData(uri);
        // FLAG_ACTIVITY_NEW_TASK is required because the settings screen is started from the
        // application context, not an activity.
        RecycleApplication.get().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static PermissionUtils create(String... permissions) {
        return new PermissionUtils(permissions);
    }

    private PermissionUtils(String... permissions) {
        for (String permission : permissions) {
            String[] permissionGroup = PermissionGroups.getPermissionGroup(permission);
            // 只添加清单权限
            for (String p : permissionGroup) {
                // A group member missing from the manifest is skipped, since the system would not
                // grant an undeclared permission.
                if (manifestPermissions.contains(p)) {
                    requestedPermissions.add(p);
                }
            }
        }

        instance = this;
    }

    public PermissionUtils setRationaleListener(RationaleListener listener) {
        this.rationaleListener = listener;
        return this;
    }

    public PermissionUtils setPermissionListener(PermissionListener listener) {
        this.permissionListener = listener;
        return this;
    }

    public PermissionUtils setGroupListener(GroupListener listener) {
        this.groupListener = listener;
        return this;
    }

    public PermissionUtils setPreRequestListener(PreRequestListener listener) {
        this.preRequestListener = listener;
        return this;
    }

    /**
     * Example: requested {A, B} with only A held gives granted [A], missing [B], and the activity
     * is launched; with both held, listeners are notified at once. Below API 23 the missing list
     * stays empty, so notifyResult takes its all-granted branch and never reads the denied lists.
     */
    public void request() {
        grantedPermissions = new ArrayList<>();
        notGrantedPermissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT < 23) {
            grantedPermissions.addAll(requestedPermissions);
            notifyResult();
        } else {
            for (String permission : requestedPermissions) {
                if (isGranted(permission)) {
                    grantedPermissions.add(permission);
                } else {
                    notGrantedPermissions.add(permission);
                }
            }
            if (notGrantedPermissions.isEmpty()) {
                notifyResult();
            } else {
                requestInActivity();
            }
        }
    }

    @RequiresApi(api = 23)
    public static class PermissionActivity extends Activity {

        public static void start(Context context) {
            Intent intent = new Intent(context, PermissionActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        @Override
        protected void onCreate(@Nullable Bundle savedInstanceState) {
            // The window ignores touches itself; outside touches are only watched.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

            // With no request object there is nothing to ask for, so the activity closes at once.
            if (instance == null) {
                super.onCreate(savedInstanceState);
                Log.e("PermissionUtils", "request permissions failed");
                finish();
                return;
            }
            // The pre-request hook runs before super.onCreate, giving it the activity before the
            // framework sets it up.
            if (instance.preRequestListener != null) {
                instance.preRequestListener.onPreRequest(this);
            }

            super.onCreate(savedInstanceState);

            // When a rationale is shown the activity closes; the rationale callback later either
            // launches a fresh activity or notifies directly.
            boolean rationale = instance.showRationaleIfNeeded(this);
            if (rationale) {
                // 显示了需要权限的原因，返回
                finish();
                return;
            }
            if (instance.notGrantedPermissions != null) {
                int size = instance.notGrantedPermissions.size();
                if (size <= 0) {
                    finish();
                    return;
                }
                // The result arrays are ignored in the callback below; each permission is checked
                // again in collectDenied.
                requestPermissions(instance.notGrantedPermissions.toArray(new String[size]), 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode,
                                               @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            instance.finishRequest(this);
            finish();
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // Any touch event that reaches the window closes it and is consumed.
            finish();
            return true;
        }
    }

    @RequiresApi(api = 23)
    private void requestInActivity() {
        // The denied lists are reset before each launch, so a retry after a rationale collects
        // them afresh.
        deniedPermissions = new ArrayList<>();
        foreverDeniedPermissions = new ArrayList<>();

        PermissionActivity.start(RecycleApplication.get()); // 在Activity中请求权限
    }

    @RequiresApi(api = 23)
    private boolean showRationaleIfNeeded(Activity activity) {
        boolean result = false;
        if (rationaleListener != null) {
            for (final String permission : notGrantedPermissions) {
                if (activity.shouldShowRequestPermissionRationale(permission)) {
                    collectDenied(activity);
                    rationaleListener.showRationale(new RationaleListener.RationaleCallback() {
                        @Override
                        public void onResult(boolean requestPermission) {
                            if (requestPermission) {
                                requestInActivity(); // 重新请求权限
                            } else {
                                notifyResult();
                            }
                        }
                    });
                    result = true;
                    break;
                }
            }
            // Cleared whether or not a rationale appeared, so a request offers the rationale at
            // most once and a retry goes straight to the system dialog.
            rationaleListener = null;
        }
        return result;
    }

    private void collectDenied(Activity activity) {
        for (String permission : notGrantedPermissions) {
            if (isGranted(permission)) {
                grantedPermissions.add(permission);
            } else {
                deniedPermissions.add(permission);
                // A permission still denied for which the system expects no rationale is counted
                // as forever denied as well as denied.
                if (!activity.shouldShowRequestPermissionRationale(permission)) {
                    foreverDeniedPermissions.add(permission);
                }
            }
        }
    }

    private void notifyResult() {
        if (permissionListener != null) {
            // All-granted fires when nothing was missing or the granted count matches the
            // requested count, for example 2 of 2; otherwise a denial is reported only if the
            // denied list has entries.
            if (notGrantedPermissions.size() == 0 || requestedPermissions.size() == grantedPermissions.size()) {
                permissionListener.onAllGranted();
            } else if (!deniedPermissions.isEmpty()) {
                permissionListener.onDenied();
            }
            // Cleared after use, so each listener is notified at most once per request.
            permissionListener = null; // 只运行一次
        }
        if (groupListener != null) {
            if (notGrantedPermissions.size() == 0 || requestedPermissions.size() == grantedPermissions.size()) {
                groupListener.onGranted(grantedPermissions);
            } else if (!deniedPermissions.isEmpty()) {
                groupListener.onDenied(foreverDeniedPermissions, deniedPermissions);
            }
            groupListener = null; // 只运行一次
        }
        // Clearing the remaining listeners stops a later activity launch from reusing them.
        rationaleListener = null;
        preRequestListener = null;
    }

    /**
     * Denials must be collected before notifying, because notifyResult branches on the lists
     * collectDenied fills.
     */
    private void finishRequest(Activity activity) {
        collectDenied(activity);
        notifyResult();
    }

    public interface RationaleListener {
        /**
         * true launches the permission activity again; false notifies the listeners with what was
         * collected.
         */
        interface RationaleCallback {
            void onResult(boolean requestPermission);
        }

        void showRationale(RationaleCallback callback);
    }

    public interface PermissionListener {
        void onAllGranted();

        void onDenied();
    }

    public interface GroupListener {
        void onGranted(List<String> granted);

        /**
         * foreverDenied is a subset of denied, so a caller can send those users to
         * openAppSettings.
         */
        void onDenied(List<String> foreverDenied, List<String> denied);
    }

    public interface PreRequestListener {
        void onPreRequest(Activity activity);
    }
}
