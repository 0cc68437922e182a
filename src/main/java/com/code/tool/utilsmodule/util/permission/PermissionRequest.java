/*
 * Runs a runtime-permission request for a set of permission names and reports the combined outcome
 * to a PermissionCallback. A caller builds a request with newInstance, the setters and request,
 * then forwards the activity's permission result to onRequestPermissionsResult. Filtering first
 * sorts each name into the granted list, the denied list or a to-ask list, using the current grant
 * state and the pass/refuse lists stored as JSON in preferences. Only the to-ask list reaches the
 * system dialog, and its answers are merged back into storage. Success means the granted list
 * holds at least as many entries as were requested.
 */
package com.code.tool.utilsmodule.util.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

import com.code.tool.utilsmodule.util.GsonHelper;
import com.code.tool.utilsmodule.util.prefs.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequest {

    /**
     * Preference key under which filterRequestPermissions and savePermissionResults read and write
     * the JSON form of PermissionSaveParams.
     */
    private static final String KEY_SAVE_PERMISSION = "key_save_permission";

    /**
     * Same action string that PermissionUtils2.openAppSettings uses to open the app's system
     * detail page.
     */
    public static final String ACTION_APP_DETAILS_SETTINGS = "android.settings.APPLICATION_DETAILS_SETTINGS";

    private String[] permissions = new String[0];
    /**
     * Filled both while filtering and when results arrive, so it counts permissions already held
     * before the dialog as well as those granted in it; the list is never cleared, so reusing one
     * object for a second request keeps the earlier entries.
     */
    private List<String> grantedPermissions = new ArrayList<>();
    private List<String> deniedPermissions = new ArrayList<>();
    private int requestCode;
    private PermissionCallback callback;

    /**
     * Every newInstance overwrites this slot, and the setters and request return the slot rather
     * than this, so a chain stays on its own object only while no other newInstance runs in
     * between.
     */
    private static PermissionRequest instance;

    private PermissionRequest() {        //私有化构造方法
    }

    public static PermissionRequest newInstance() {
        return instance = new PermissionRequest();
    }

    public PermissionRequest setCallback(PermissionCallback obj) {
        callback = obj;
        return instance;
    }

    public PermissionRequest setRequestCode(int obj) {
        requestCode = obj;
        return instance;
    }

    public PermissionRequest setPermissions(String[] objs) {
        this.permissions = objs;
        return instance;
    }

    public PermissionRequest request(Context context) {
        // Filtering already sorts granted and remembered refused permissions into the two lists, so
        // only the rest reach the system dialog.
        List<String> temp = filterRequestPermissions(context);
        String[] permissions = new String[temp.size()];
        for (int i = 0; i < permissions.length; i++) {
            permissions[i] = temp.get(i);
        }
        // With nothing left to ask, the callback fires synchronously inside request, so
        // setCallback must come first; for example, below Android M every name counts as granted,
        // so three requested names give a granted size of 3 and onPermissionPass.
        if (temp.size() == 0) {
            checkResult(this.permissions.length);
        } else {
            // The context must be an Activity because PermissionUtils2 casts it; the answer
            // arrives later through onRequestPermissionsResult carrying the same request code.
            PermissionUtils2.requestPermissions(context, requestCode, permissions);
        }
        return instance;
    }

    public void onRequestPermissionsResult(int resultCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (resultCode != requestCode)
            return;
        if (callback == null)
            return;
        // Empty arrays come back when the system interaction is interrupted; nothing is stored or
        // reported then, so the callback does not fire for that round.
        if (permissions.length == 0 || grantResults.length == 0) {
            return;
        }
        // Names and results are paired by position, so grantResults must be at least as long as
        // permissions.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                grantedPermissions.add(permissions[i]);
            } else {
                deniedPermissions.add(permissions[i]);
            }
        }
        // kept permission result
        savePermissionResults(grantedPermissions, deniedPermissions);
        // check result against all requested permissions, including those granted earlier
        checkResult(this.permissions.length);
    }

    /**
     * Compares counts, not names: with three requested, one already granted during filtering and
     * the dialog granting one and denying one, granted size 2 is below 3, so onPermissionDeny
     * receives both lists.
     */
    private void checkResult(int permissionsLength) {
        if (grantedPermissions.size() >= permissionsLength) {
            callback.onPermissionPass();
        } else {
            callback.onPermissionDeny(grantedPermissions, deniedPermissions);
        }
    }

    /**
     * find did not request permissions
     */
    private List<String> filterRequestPermissions(Context context) {
        List<String> temp = new ArrayList<>();
        PermissionSaveParams saveParams = GsonHelper.getInstance().fromJson(SpUtil.getString(KEY_SAVE_PERMISSION), PermissionSaveParams.class);
        List<String> passPermissions = new ArrayList<>();
        List<String> refusePermissions = new ArrayList<>();
        if (saveParams == null) {
            saveParams = new PermissionSaveParams();
        }
        if (saveParams.getPassPermissions() == null) {
            saveParams.setPassPermissions(new ArrayList<String>());
        }
        passPermissions.addAll(saveParams.getPassPermissions());
        if (saveParams.getRefusePermissions() == null) {
            saveParams.setRefusePermissions(new ArrayList<String>());
        }
        refusePermissions.addAll(saveParams.getRefusePermissions());

        // Order decides the outcome: a current grant wins; a name found in both stored lists
        // matches the pass list first and is asked again; a name only in the refuse list is
        // reported denied without a dialog.
        for (String permission :
                permissions) {
            // 1. 如果已经申请授权
            if (PermissionUtils2.isPermissionGranted(context, permission)) {
                grantedPermissions.add(permission);
            } else if (passPermissions.indexOf(permission) != -1) {//2. 通过授权的权限
                temp.add(permission);
            } else if (refusePermissions.indexOf(permission) != -1) {//3. 拒绝授权的权限
                deniedPermissions.add(permission);
            } else {//4. 待申请权限
                temp.add(permission);
            }
        }
        return temp;
    }

    /**
     * Adds new answers to the stored lists without duplicates and writes a fresh object; nothing
     * is removed from the other list, so a permission denied once and granted later ends up in
     * both.
     */
    private void savePermissionResults(List<String> grantedPermissions, List<String> deniedPermissions) {
        PermissionSaveParams saveParams = GsonHelper.getInstance()
                .fromJson(SpUtil.getString(KEY_SAVE_PERMISSION), PermissionSaveParams.class);
        List<String> passPermissions = new ArrayList<>();
        List<String> refusePermissions = new ArrayList<>();
        if (saveParams == null) {
            saveParams = new PermissionSaveParams();
        }
        if (saveParams.getPassPermissions() == null) {
            saveParams.setPassPermissions(new ArrayList<String>());
        }
        passPermissions.addAll(saveParams.getPassPermissions());
        if (saveParams.getRefusePermissions() == null) {
            saveParams.setRefusePermissions(new ArrayList<String>());
        }
        refusePermissions.addAll(saveParams.getRefusePermissions());
        for (String permission : grantedPermissions) {
            if (passPermissions.indexOf(permission) != -1) {
                continue;
            }
            passPermissions.add(permission);
        }
        for (String permission : deniedPermissions) {
            if (refusePermissions.indexOf(permission) != -1) {
                continue;
            }
            refusePermissions.add(permission);
        }
        PermissionSaveParams newSaveParams = new PermissionSaveParams();
        newSaveParams.setPassPermissions(passPermissions);
        newSaveParams.setRefusePermissions(refusePermissions);
        SpUtil.putString(KEY_SAVE_PERMISSION, GsonHelper.getInstance().toJson(newSaveParams));
    }

    /**
     * Once the callback is null, onRequestPermissionsResult returns at its null check, so late
     * results are dropped.
     */
    public void release() {
        if (callback != null) {
            callback = null;
        }
    }

}
