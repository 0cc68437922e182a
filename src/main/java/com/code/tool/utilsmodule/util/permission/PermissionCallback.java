package com.code.tool.utilsmodule.util.permission;

import java.util.List;

/**
 * onPermissionDeny gets the granted list first, then the denied one.
 */
public interface PermissionCallback {

    /**
     * permissions pass
     */
    void onPermissionPass();

    /**
     * not all permissions granted
     */
    void onPermissionDeny(List<String> persPermission, List<String> denyPermission);
}
