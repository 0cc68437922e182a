/*
 * Static helpers around JPushInterface. setupPush applies the saved push switch, which defaults to
 * on, before setting debug mode and calling init. setAlias and deleteAlias share one static
 * sequence number: setAlias increments it before each call, so the first alias is sent with 2.
 * deleteAlias reuses the last value without incrementing it.
 */
package com.fintech.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.sobot.chat.utils.SharedPreferencesUtil;

public class PushHelper {

	// 别名操作的序列号
	private static int aliasSeq = 1;

	public static void setupPush(Context context, boolean isDebug) {
		if (SharedPreferencesUtil.getBooleanData(context, "push_open_status", true)) {
			if (JPushInterface.isPushStopped(context)) {
				JPushInterface.resumePush(context);
			}
		} else {
			JPushInterface.stopPush(context);
		}
		JPushInterface.setDebugMode(isDebug);
		JPushInterface.init(context);
	}

	/**
	 * 设置别名
	 */
	public static void setAlias(Context context, String alias) {
		if (context == null) {
			return;
		}
		aliasSeq++;
		JPushInterface.setAlias(context, aliasSeq, alias);
	}

	/**
	 * 删除别名
	 */
	public static void deleteAlias(Context context) {
		if (context == null) {
			return;
		}
		JPushInterface.deleteAlias(context, aliasSeq);
	}

	public static String getRegistrationId(Context context) {
		return JPushInterface.getRegistrationID(context);
	}

}
