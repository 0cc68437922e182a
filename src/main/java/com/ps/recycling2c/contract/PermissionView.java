/*
 * Permission contracts: the outer interface shows a permission string and answers whether it is
 * granted, and the nested one is told of a grant or a denial for each permission.
 */
package com.ps.recycling2c.contract;

import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;

/**
 * 权限View和Presenter接口定义
 * Package: com.ps.recycling2c.contract
 */
public interface PermissionView extends LifecycleCallbacks {
    void showPermission(String permission);
    boolean isPermissionGranted();

    interface PermissionPresenter extends BaseView {
        void onPermissionGranted(String permission);
        void onPermissionDenied(String permission);
    }
}
