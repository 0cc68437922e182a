package com.ellaza.ads.view.policy.hook;

import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class ProxyContext extends BaseProxyContext {

    public ProxyContext(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public final Context getApplicationContext() {
        return null;
    }

    @Override
    public final ApplicationInfo getApplicationInfo() {
        return this.context.getApplicationInfo();
    }

    @Override
    public final Resources getResources() {
        return this.context.getResources();
    }

    @Override
    public final Resources.Theme getTheme() {
        return this.context.getTheme();
    }

    @Override
    public final String getPackageName() {
        return this.context.getPackageName();
    }

    @Override
    public final void startActivity(Intent intent) {
        this.context.startActivity(intent);
    }

    @Override
    public final ComponentName startService(Intent intent) {
        return this.context.startService(intent);
    }

    @Override
    public final void startActivity(Intent intent, @Nullable Bundle options) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.context.startActivity(intent, options);
        } else {
            this.context.startActivity(intent);
        }
    }

    @Override
    public final void sendBroadcast(Intent intent) {
        this.context.sendBroadcast(intent);
    }

    @Override
    public final void sendBroadcast(Intent intent,
                                    @Nullable String receiverPermission) {
        this.context.sendBroadcast(intent, receiverPermission);
    }

    @Override
    public final void sendOrderedBroadcast(Intent intent,
                                           @Nullable String receiverPermission) {
        this.context.sendBroadcast(intent, receiverPermission);
    }

    @Override
    public final void sendOrderedBroadcast(@NonNull Intent intent,
                                           @Nullable String receiverPermission,
                                           @Nullable BroadcastReceiver resultReceiver,
                                           @Nullable Handler scheduler,
                                           int initialCode,
                                           @Nullable String initialData,
                                           @Nullable Bundle initialExtras) {
        this.context.sendOrderedBroadcast(intent, receiverPermission, resultReceiver, scheduler,
                initialCode, initialData, initialExtras);
    }

    @Override
    public final void registerComponentCallbacks(ComponentCallbacks callback) {
        this.context.registerComponentCallbacks(callback);
    }

    @Override
    public final void unregisterComponentCallbacks(ComponentCallbacks callback) {
        this.context.unregisterComponentCallbacks(callback);
    }
}
