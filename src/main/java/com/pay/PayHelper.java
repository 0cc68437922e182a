/*
 * Starts a WeChat payment from a JSON string on a new background thread. The data must hold
 * "orderString", whose text is itself a JSON object carrying the seven keys named in PayKeys.
 * Those values fill a PayReq, which is sent through an IWXAPI created with appId. If WeChat is not
 * installed, or if parsing or sending throws, a toast is posted to the UI thread and the thread
 * ends.
 */
package com.pay;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * 微信支付
 */
public class PayHelper {
	public final class PayKeys {
		public static final String EMPTY = "";
		public static final String APP_ID = "appid";
		public static final String PARTNER_ID = "partnerid";
		public static final String PREPAY_ID = "prepayid";
		public static final String NONCE_STR = "noncestr";
		public static final String TIMESTAMP = "timestamp";
		public static final String PACKAGE = "package";
		public static final String SIGN = "sign";
	}

	private static String appId = "";

	public static  void pay(final Activity activity,final String data) {
		
		final Runnable payRunnable = new Runnable() {
			@Override
			public void run() {

				// This check runs on the background thread, so the toast has to be posted back
				// through runOnUiThread.
				if (!isWxInstalled(activity)) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(activity, "",
									Toast.LENGTH_LONG).show();
						}
					});
					return;
				}
				try {
					// 弹出微信进行支付
					IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
					PayReq request = new PayReq();
					JSONObject json = new JSONObject(data);
					// Using get(...).toString() accepts orderString either as a nested object or
					// as a string that holds JSON. A missing key throws JSONException, which is
					// caught below.
					String paystring = json.get("orderString").toString();
					JSONObject retjson = new JSONObject(paystring);
					// getString throws on any of the seven keys being absent, so a request is sent
					// only when all of them are present.
					request.appId = retjson.getString(PayKeys.APP_ID);
					request.partnerId = retjson.getString(PayKeys.PARTNER_ID);
					request.prepayId = retjson.getString(PayKeys.PREPAY_ID);
					request.nonceStr = retjson.getString(PayKeys.NONCE_STR);
					request.timeStamp = retjson.getString(PayKeys.TIMESTAMP);
					request.packageValue = retjson.getString(PayKeys.PACKAGE);
					request.sign = retjson.getString(PayKeys.SIGN);
					api.sendReq(request);

				} catch (Exception e) {
					e.printStackTrace();
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(activity, "",
									Toast.LENGTH_SHORT).show();
						}
					});
					return;
				}
			}
		};
		// 在子线程中发起支付
		Thread payThread = new Thread(payRunnable);
		// pay returns at once, and the outcome is reported only through toasts on failure.
		payThread.start();
	}
	
	public static boolean isWxInstalled(Context context) {

		// A new IWXAPI is created for every check.
		IWXAPI wxapi = WXAPIFactory.createWXAPI(context, appId);
		boolean installed = wxapi.isWXAppInstalled();
		return installed;
	}
}
