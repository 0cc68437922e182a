/*
 * Caches the user's authentication status in one process-wide instance and lets callers ask for it
 * through a listener. requestStatus starts at most one AuthStatusTask at a time, guarded by the
 * loading flag under the instance lock. Listeners that arrive while a request is in flight join
 * the waiting set, and all of them are told together when it succeeds. On error or a null result
 * the set is cleared without telling anyone.
 */
package com.ps.recycling2c.auth.helper;

import android.support.v4.util.ArraySet;

import com.ps.recycling2c.api.AuthStatusTask;
import com.ps.recycling2c.bean.resp.AuthStatusResp;
import com.ps.recycling2c.frameworkmodule.callback.ResponseCallback;

/**
 * 用户认证状态的缓存管理
 */
public class AuthStatusManager {

    /**
     * Last successfully loaded status; stays null until the first non-null result arrives.
     */
    AuthStatusResp status;
    /**
     * True while a request is in flight, so that later requestStatus calls only add their listener
     * instead of starting a second task.
     */
    boolean loading = false;
    ArraySet<AuthStatusListener> listeners = new ArraySet<>();
    AuthStatusTask service = new AuthStatusTask();

    /**
     * Holder class, so the instance is created only on the first getInstance call, under the JVM's
     * class-initialization guarantee.
     */
    static class SingletonHolder {
        static final AuthStatusManager INSTANCE = new AuthStatusManager();
    }

    private AuthStatusManager() {
    }

    public static AuthStatusManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 实时的状态, 有可能为 null
     */
    public AuthStatusResp getStatus() {
        return status;
    }

    /**
     * @param refresh true 时如果已有缓存的状态则立即通知, 然后静默更新. 否则, 加载成功后通知
     */
    public void requestStatus(final boolean refresh, AuthStatusListener listener) {
        // This listener is told outside the lock and then does not join the waiting set.
        final boolean told = refresh && this.status != null;
        if (told) {
            listener.onStatusChanged(status);
        }
        synchronized (this) {
            if (!told) {
                listeners.add(listener);
            }
            // With refresh true and a cached status, the caller is told at once, and a new request
            // still starts here when none is running, updating the cache silently.
            if (!loading) {
                loading = true;
                service.execute(new ResponseCallback<AuthStatusResp>() {
                    @Override
                    public boolean shouldProcess(String errorCode, String errorMsg, Object ext) {
                        // On error, waiting listeners are dropped without any callback, so they
                        // never learn the request ended. Returning false passes the result back to
                        // the callback framework.
                        synchronized(AuthStatusManager.this) {
                            AuthStatusManager.this.loading = false;
                            AuthStatusManager.this.listeners.clear();
                            return false;
                        }
                    }

                    @Override
                    public void onSuccess(AuthStatusResp data) {
                        synchronized(AuthStatusManager.this) {
                            AuthStatusManager.this.loading = false;
                            if (data != null) {
                                AuthStatusManager.this.status = data;

                                // Listeners already told a cached status never joined the set, so
                                // every waiting listener is told here.
                                for (AuthStatusListener each: AuthStatusManager.this.listeners) {
                                    each.onStatusChanged(AuthStatusManager.this.status);
                                }
                            }
                            // The set is cleared even when data is null, so those listeners also
                            // get no callback.
                            AuthStatusManager.this.listeners.clear();
                        }
                    }
                });
            }
        }
    }

    public interface AuthStatusListener {
        /**
         * 认证状态有改变了
         */
        void onStatusChanged(AuthStatusResp resp);
    }
}
