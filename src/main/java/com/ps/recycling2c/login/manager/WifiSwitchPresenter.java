/*
 * Sends a single request that turns a wifi switch on or off and maps the outcome to a callback.
 * Success calls onSwitchSuccess. Any error shows a toast when a context is present and then calls
 * onSwitchFailure. Each switchWifi call replaces the stored task, so cancel reaches only the most
 * recent request.
 */
package com.ps.recycling2c.login.manager;

import android.content.Context;

import com.code.tool.utilsmodule.util.ToastUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.api.SwitchTask;
import com.ps.recycling2c.bean.req.SwitchReq;
import com.ps.recycling2c.frameworkmodule.callback.ResponseCallback;

public class WifiSwitchPresenter {


    private Context mContext;

    private WifiSwitchCallback mCallback;

    private SwitchTask switchRequest;

    public WifiSwitchPresenter(Context context, WifiSwitchCallback callback) {
        mContext = context;
        mCallback = callback;
    }

    /**
     * 调用开关wifi
     */
    public void switchWifi(boolean isWifiOn) {
        SwitchReq param = new SwitchReq(isWifiOn);
        // This overwrites any earlier task without cancelling it, so the earlier request can still
        // call back.
        switchRequest = new SwitchTask(param);

        switchRequest.execute(new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                if (mCallback != null) {
                    mCallback.onSwitchSuccess();
                }
            }

            /**
             * @return 是否需要处理error
             */
            @Override
            public boolean shouldProcess(String code, String msg, Object response) {
                if (mContext != null) {
                    // The message text, not the code, chooses the toast: this exact string shows
                    // the no-wifi text, and anything else shows the generic failure text. msg must
                    // be non-null here, or equals throws.
                    if (msg.equals("NATIVE_RESPONSE_E23000")) {
                        ToastUtils.showToast(mContext, mContext.getString(R.string.string_no_wifi));
                    } else {
                        ToastUtils.showToast(mContext, mContext.getString(R.string.string_load_wifi_error));
                    }
                }

                if (mCallback != null) {
                    mCallback.onSwitchFailure();
                }
                // Returns false after showing the toast and notifying the callback here, so, by
                // this method's contract, no further error processing is requested.
                return false;
            }
        });
    }

    public void cancel() {
        if (switchRequest != null) {
            switchRequest.cancel();
        }
    }

    public interface WifiSwitchCallback {

        void onSwitchSuccess();

        void onSwitchFailure();
    }
}
