/*
 * Binds a WeChat or Alipay account for the user and runs the authorizations that supply its
 * details. loadPayInfo reads WeChat platform info through UMShareAPI, and finishPay fetches an
 * auth string for startAlipay. Both hand the resulting ids and names to model.onPayError with type
 * 2 or 3. showPayDialog and showPayResult then send the bind request through bindAccount, and
 * onDestroy2 cancels both the bind task and the auth-string task.
 */
package com.ps.recycling2c.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.a_2;
import com.ps.recycling2c.frameworkmodule.base.BaseSimpleRequest;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.api.ApayAuthTask;
import com.ps.recycling2c.api.BindAlipayTask;
import com.ps.recycling2c.api.BindWeChatTask;
import com.ps.recycling2c.bean.req.BindWeChatReq;
import com.ps.recycling2c.bean.resp.ApayAuthResp;
import com.ps.recycling2c.contract.PayView;
import com.ps.recycling2c.frameworkmodule.callback.ResponseCallback;
import com.ps.recycling2c.frameworkmodule.base.BasePresenter;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 绑定账户
 */
public class BindAccountPresenter extends BasePresenter<PayView.PayPresenter> implements PayView {

    private static final String EMPTY_STRING = "";
    /**
     * Holds the last bind task, either BindAlipayTask or BindWeChatTask, through their shared base
     * type.
     */
    private BaseSimpleRequest request;
    private ApayAuthTask alipayRequest;

    /**
     * Set when bindAccount starts a request and cleared in both callbacks; while it is true,
     * further bind calls are dropped.
     */
    private boolean requesting = false;

    public BindAccountPresenter(PayView.PayPresenter model) {
        super(model);
    }

    @Override
    public void onDestroy2() {

        if (request != null) {
            request.cancel();
        }

        if (alipayRequest != null) {
            alipayRequest.cancel();
        }
    }

    @Override
    public void onStart2() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onPause2() {

    }

    @Override
    public void showPayDialog(String openid, String uid, String name) {

        bindAccount(2, openid, uid, name);
    }

    @Override
    public void showPayResult(String errorCode, String alipayNumber, String UserName) {
        // Type 3 takes the BindAlipayTask path, which uses only the second and third strings, so
        // errorCode is not sent.
        bindAccount(3, errorCode, alipayNumber, UserName);
    }

    /**
     * Any type other than 3 builds a BindWeChatReq carrying the type and all three strings. Both
     * callbacks clear requesting and pass the type back to the model with the result.
     */
    private void bindAccount(final int type, String openid, String uid, String name) {

        if (requesting) {
            return;
        }

        if (request != null) {
            request.cancel();
        }

        requesting = true;
        if (type == 3) {
            request = new BindAlipayTask(uid, name);
        } else {
            BindWeChatReq bindWeChatReq = new BindWeChatReq(type, openid, uid, name);

            request = new BindWeChatTask(bindWeChatReq);
        }


        request.execute(new ResponseCallback<Object>() {
            @Override
            public boolean shouldProcess(String errorMsg, String errorCode, Object object) {

                requesting = false;
                model.onPaySuccess(type, errorCode, errorMsg);

                return false;
            }

            @Override
            public void onSuccess(Object dataBean) {

                requesting = false;

                model.onPayCancel(type);
            }
        });
    }

    /**
     * 微信登陆
     */
    @Override
    public void loadPayInfo() {

        // The activity is checked first because the platform call and the toasts in the listener
        // need a live one.
        final Activity activity = model.getPayActivity();

        if (activity == null || activity.isFinishing()) {
            return;
        }

        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

                // The map's "uid" value is kept as openid and its "openid" value as unionid; the
                // model receives unionid, openid and nickname in that order.
                String openid = map.get("uid");
                String unionid = map.get("openid");
                String nickname = map.get("name");

                model.onPayError(2, unionid, openid, nickname);
                // Authorization is deleted right after the info is read, with no listener for the
                // outcome.
                UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, null);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                if (activity == null || activity.isFinishing()) {
                    return;
                }

                ToastUtils.show(activity, activity.getString(R.string.string_authorization_weChat_failed) + "(" + throwable.getMessage() + ")");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

                if (activity == null || activity.isFinishing()) {
                    return;
                }

                ToastUtils.show(activity, activity.getString(R.string.string_authorization_weChat_cancel) + "(" + i + ")");
            }
        });
    }

    @Override
    public void finishPay() {

        // Cancelling the previous auth-string task first keeps only one in flight when finishPay
        // is called again.
        if (alipayRequest != null) {
            alipayRequest.cancel();
        }

        alipayRequest = new ApayAuthTask();

        alipayRequest.execute(new ResponseCallback<ApayAuthResp>() {
            @Override
            public boolean shouldProcess(String errorMsg, String errorCode, Object object) {
                ToastUtils.show(model.getPayActivity(), errorMsg);
                return false;
            }

            @Override
            public void onSuccess(ApayAuthResp response) {

                if (response != null && !TextUtils.isEmpty(response.getInfoStr())) {

                    startAlipay(response.getInfoStr());

                } else {

                    // A null response or an empty info string is turned into an error by calling
                    // shouldProcess directly with the failure text and code "-1", so it ends as a
                    // toast.
                    shouldProcess(model.getPayActivity().getString(R.string.string_authorization_alipay_failed), "-1", null);
                }
            }

        });
    }

    /**
     * aliPay
     */
    private void startAlipay(String orderInfo) {

        final Activity activity = model.getPayActivity();

        if (activity == null || activity.isFinishing()) {
            return;
        }

        // The first callback sends the user id, real name and open id to the model as type 3,
        // dropping the access token; the second toasts the result message.
        a_2.a(activity, orderInfo, new a_2.a_3() {
            @Override
            public void a(String userId, String realName, String accessToken, String alipayOpenId) {

                model.onPayError(3, realName, userId, alipayOpenId);
            }

            @Override
            public void a(String resultCode, String resultMsg) {
                ToastUtils.show(activity, resultMsg);
            }
        });
    }

}
