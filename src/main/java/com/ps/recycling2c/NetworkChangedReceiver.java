/*
 * Broadcast receiver that, for each broadcast it is registered for, queries the current active
 * network and passes the listener one int. Which broadcasts arrive depends on how it is
 * registered; the intent's own contents are never read.
 */
package com.ps.recycling2c;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reports connectivity changes: -1 when no network is connected, otherwise the connected
 * network's type ({@link ConnectivityManager#TYPE_MOBILE} 0, {@link ConnectivityManager#TYPE_WIFI} 1, ...).
 */
public class NetworkChangedReceiver extends BroadcastReceiver {

    private final OnNetworkChangedListener listener;

    public NetworkChangedReceiver(OnNetworkChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null listener makes every broadcast a no-op, so the system service is not even looked
        // up.
        if (listener == null) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No ConnectivityManager, no active network, or a network that is not yet connected all
        // give -1; example: Wi-Fi that is still connecting reports -1.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        listener.onNetworkChanged(info != null && info.isConnected() ? info.getType() : -1);
    }

    public interface OnNetworkChangedListener {
        void onNetworkChanged(int value);
    }
}
