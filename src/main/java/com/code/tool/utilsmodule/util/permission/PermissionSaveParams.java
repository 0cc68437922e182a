/*
 * Serializable holder for two lists of permission names, passed and refused, that
 * PermissionRequest writes as JSON to preferences and reads back; either list may be null after
 * parsing.
 */
package com.code.tool.utilsmodule.util.permission;

import java.io.Serializable;
import java.util.List;

public class PermissionSaveParams implements Serializable {
    // 通过授权的权限
    private List<String> passPermissions;
    // 拒绝授权的权限
    private List<String> refusePermissions;

    public List<String> getPassPermissions() {
        return passPermissions;
    }

    public void setPassPermissions(List<String> passPermissions) {
        this.passPermissions = passPermissions;
    }

    public List<String> getRefusePermissions() {
        return refusePermissions;
    }

    public void setRefusePermissions(List<String> refusePermissions) {
        this.refusePermissions = refusePermissions;
    }
}
