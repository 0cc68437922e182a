/*
 * Bridges the update presenter to app code by implementing the presenter's view contract and
 * fanning each event out to two lists. UpdateCallback receives download, dismiss and exit
 * outcomes, and UpdateStatusListener receives check start, loading state and the forced flag. The
 * presenter is created in the constructor, and checkUpdate recreates it if release has dropped it.
 * Both lists are CopyOnWriteArrayList, so each loop walks a snapshot; a callback that calls
 * release and clears the lists does not disturb the remaining iterations.
 */
package com.ps.recycling2c.frameworkmodule.update;

import android.content.Context;
import android.util.Log;

import com.ps.recycling2c.frameworkmodule.update.bean.VersionParams;
import com.ps.recycling2c.frameworkmodule.update.presenter.UpdateContract;
import com.ps.recycling2c.frameworkmodule.update.presenter.UpdatePresenter;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UpdateManager implements UpdateContract.UpdateView {

    private static final String TAG = "UpdateManager";

    private UpdateContract mPresenter;

    private List<UpdateCallback> callbacks = new CopyOnWriteArrayList<>();

    private Context context;

    /**
     * Static and shared across instances. Each constructor resets it to false, and it is set true
     * just before callbacks receive a downloaded APK. UpdateHelper reads it to decide whether to
     * resume an install.
     */
    public static boolean downloaded = false;

    private List<UpdateStatusListener> statusListeners = new CopyOnWriteArrayList<>();

    public UpdateManager(Context context) {
        this.context = context;
        downloaded = false;
        mPresenter = new UpdatePresenter(this);
    }

    public void checkUpdate(boolean showDialog) {
        checkUpdate(showDialog,false);
    }

    public void checkUpdate(boolean showDialog, boolean showLoading) {
        if (null == mPresenter) {
            mPresenter = new UpdatePresenter(this);
        }
        // Every check passes app type 3 to the presenter.
        mPresenter.checkUpdate(3, showDialog,showLoading);
    }

    public void checkUpdate(boolean showDialog, boolean showLoading, boolean silence) {
        if (null == mPresenter) {
            mPresenter = new UpdatePresenter(this);
        }
        mPresenter.checkUpdate(3, showDialog,showLoading,silence);
    }

    /**
     * Destroys the presenter's dialogs and requests before dropping it and all registered
     * listeners. A later checkUpdate creates a new presenter, but listeners must be added again.
     */
    public void release() {
        if (null == mPresenter) return;
        mPresenter.onDestroy2();
        mPresenter = null;
        callbacks.clear();
        statusListeners.clear();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void stopLoading() {
    }

    /**
     * The presenter uses this context to build its dialogs, check storage permission and read
     * package signatures.
     */
    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onApkDownloaded(File apk) {
        if (null == callbacks) return;
        for (UpdateCallback updateCallback : callbacks) {
            if (null == updateCallback) {
                Log.e(TAG, "please set up OnUpdateCallback");
                return;
            }
            downloaded = true;
            updateCallback.onDownloaded(apk);
        }
    }

    @Override
    public void onUpdateDismissed() {
        if (null == callbacks) return;
        for (UpdateCallback updateCallback : callbacks) {
            if (null == updateCallback) {
                Log.e(TAG, "please set up OnUpdateCallback");
                return;
            }
            updateCallback.onDismissed();
        }
    }

    @Override
    public void onClose() {
        if (null == callbacks) return;
        for (UpdateCallback updateCallback : callbacks) {
            if (null == updateCallback) {
                Log.e(TAG, "please set up OnUpdateCallback");
                return;
            }
            updateCallback.onExit();
        }
    }

    @Override
    public void onCheckStart() {
        if (null == statusListeners) return;
        for (UpdateStatusListener statusListener : statusListeners) {
            if (null == statusListener) {
                return;
            }
            statusListener.onCheckStart();
        }
    }

    @Override
    public void onLoading(boolean loading) {
        if (null == statusListeners) return;
        for (UpdateStatusListener statusListener : statusListeners) {
            if (null == statusListener) {
                return;
            }
            statusListener.onLoading(loading);
        }
    }

    @Override
    public void onVersionChecked(VersionParams result) {
        if (null == statusListeners) return;
        for (UpdateStatusListener statusListener : statusListeners) {
            if (null == statusListener) {
                return;
            }
            // Only an isMust value of exactly 1 reports a forced update; for example, 2 yields
            // false.
            statusListener.onMustUpdate(result.getIsMust() == 1);
        }
    }

    public interface UpdateCallback {
        void onDownloaded(File apk);

        void onDismissed();

        void onExit();
    }

    public interface UpdateStatusListener {
        void onCheckStart();

        void onLoading(boolean loading);

        void onMustUpdate(boolean mustUpdate);
    }

    /**
     * Null is ignored. The same listener added twice is stored twice and notified twice.
     */
    public void addCallback(UpdateCallback callback) {
        if (null == callback) return;
        this.callbacks.add(callback);
    }

    public void addStatusListener(UpdateStatusListener listener) {
        if (null == listener) return;
        this.statusListeners.add(listener);
    }
}
