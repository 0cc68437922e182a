/*
 * Defines both sides of the update flow. The presenter operations are version checks (with dialog,
 * loading and silent modes) and APK download. The nested UpdateView is how the presenter reports
 * check start, loading state, version result, dismissal, exit and a downloaded APK.
 */
package com.ps.recycling2c.frameworkmodule.update.presenter;

import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;
import com.ps.recycling2c.frameworkmodule.update.bean.VersionParams;

import java.io.File;

public interface UpdateContract extends LifecycleCallbacks {

    interface UpdateView extends BaseView {

        void onCheckStart();

        void onClose();

        void onLoading(boolean loading);

        void onVersionChecked(VersionParams result);

        void onUpdateDismissed();

        void onApkDownloaded(File apk);
    }

    void checkUpdate(int appType, boolean showDialog);

    void checkUpdate(int appType, boolean showDialog,boolean showLoading);

    void checkUpdate(int appType, boolean showDialog, boolean showLoading, boolean silence);

    void download(String downloadUrl,boolean mustUpdate);
}
