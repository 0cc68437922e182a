/*
 * Static entry points that start an update check through one shared UpdateManager, which is
 * created lazily and dropped by release. Each entry point returns early for a null context or
 * while UpdateConfig reports an update in progress. It then registers a callback and/or status
 * listener and asks the manager to check. The built-in callbacks install the downloaded APK,
 * release the manager after a download or dismissal, and post "close_app" when a forced update is
 * exited. Until release runs, listeners added by repeated calls pile up on the same manager, and
 * each one fires.
 */
package com.ps.recycling2c.frameworkmodule.update;

import android.content.Context;

import com.code.tool.utilsmodule.util.event.EventPoster;
import com.ps.recycling2c.frameworkmodule.helper.ApkInstaller;

import java.io.File;

public class UpdateHelper {

    public static boolean apkReady = false;
    private static UpdateManager manager;

    /**
     * Reuses the existing manager. A new one is built only after release, and its constructor
     * resets UpdateManager.downloaded.
     */
    private static void ensureManager(Context context) {
        if (manager == null) {
            manager = new UpdateManager(context);
        }
    }

    public static void checkUpdate(final Context context) {
        if (null == context) return;
        if (UpdateConfig.getInstance().isUpdating()) return;
        ensureManager(context);
        manager.addCallback(new UpdateManager.UpdateCallback() {
            @Override
            public void onDownloaded(File apk) {
                release();
                ApkInstaller.install(context, apk);
            }

            @Override
            public void onDismissed() {
                release();
            }

            @Override
            public void onExit() {
                EventPoster.post("close_app");
            }
        });
        // Shows the loading indicator. Silence stays off, so optional updates and failures open
        // dialogs.
        manager.checkUpdate(true, true);
    }

    public static void checkUpdate(final Context context, UpdateManager.UpdateStatusListener statusListener) {
        if (null == context) return;
        if (UpdateConfig.getInstance().isUpdating()) return;
        ensureManager(context);
        manager.addStatusListener(statusListener);
        // Silent check without a loading indicator: an optional update opens no dialog and a
        // failure opens no retry dialog. No UpdateCallback is added here, so nothing in this call
        // releases the manager when the check ends.
        manager.checkUpdate(true, false, true);
    }

    public static void checkUpdate(final Context context, UpdateManager.UpdateCallback updateCallback){
        if (null == context) return;
        if (UpdateConfig.getInstance().isUpdating()) return;
        ensureManager(context);
        manager.addCallback(updateCallback);
        manager.checkUpdate(true, true);
    }

    public static void resumeInstall(final Context context) {
        if (null == context) return;
        // Resumes only when an APK was already downloaded and the update is forced. If the manager
        // had been released, ensureManager builds a new one, which resets downloaded to false
        // after this check has passed.
        if (!UpdateManager.downloaded || !UpdateConfig.getInstance().isMustUpdate()) return;
        ensureManager(context);
        manager.addCallback(new UpdateManager.UpdateCallback() {
            @Override
            public void onDownloaded(File apk) {
                release();
                ApkInstaller.install(context, apk);
            }

            @Override
            public void onDismissed() {
                release();
            }

            @Override
            public void onExit() {
                EventPoster.post("close_app");
            }
        });
        manager.checkUpdate(true, true);
    }

    public static void checkUpdateOptional(final Context context, UpdateManager.UpdateStatusListener statusListener) {
        if (null == context) return;
        if (UpdateConfig.getInstance().isUpdating()) return;
        ensureManager(context);
        manager.addStatusListener(statusListener);
        manager.addCallback(new UpdateManager.UpdateCallback() {
            @Override
            public void onDownloaded(File apk) {
                release();
                ApkInstaller.install(context, apk);
            }

            @Override
            public void onDismissed() {
                release();
            }

            @Override
            public void onExit() {
                EventPoster.post("close_app");
            }
        });
        manager.checkUpdate(true, false);
    }

    public static void checkUpdateOptional(final Context context, UpdateManager.UpdateCallback updateCallback){
        if (null == context) return;
        if (UpdateConfig.getInstance().isUpdating()) return;
        ensureManager(context);
        manager.addCallback(updateCallback);
        manager.checkUpdate(true,false);
    }

    public static void release(){
        if(null==manager) return;
        manager.release();
        // Nulling the field makes the next entry point build a fresh manager with empty listener
        // lists.
        manager = null;
    }
}
