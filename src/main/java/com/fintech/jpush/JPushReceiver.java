/*
 * Routes JPush broadcasts by action to four abstract hooks that a subclass implements. The bundle
 * is passed on as is, so it is null when the intent has no extras. The "cn.jpush.android.EXTRA"
 * string is forwarded only to onNotificationOpened. An action that matches none of the four,
 * including a null action, does nothing.
 */
package com.fintech.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class JPushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		String extra = null;
		if (bundle != null) {
			extra = bundle.getString("cn.jpush.android.EXTRA");
		}
		if ("cn.jpush.android.intent.REGISTRATION".equals(intent
				.getAction())) {
			onRegistration(context, bundle);
		} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent
				.getAction())) {
			onMessageReceived(context, bundle);
		} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent
				.getAction())) {
			onNotificationReceived(context, bundle);
		} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent
				.getAction())) {
			onNotificationOpened(context, bundle, extra);
		}
	}

	/**
	 * Called for the registration action; the bundle may be null.
	 */
	public abstract void onRegistration(Context context, Bundle bundle);

	// 收到自定义消息时调用
	public abstract void onMessageReceived(Context context, Bundle bundle);

	// 从通知栏接收到推送通知的时候调用
	public abstract void onNotificationReceived(Context context, Bundle bundle);

	// 点击该推送后，调用
	public abstract void onNotificationOpened(Context context, Bundle bundle,
			String extra);
}
