/*
 * Adapts a raw FTBaseResp callback into a typed result. onResult unwraps the body; on code "1" it
 * runs convert and passes the result to onConverted on the calling thread. A missing body, any
 * other code, or onError goes through onErrorWithData. That method runs on AsyncExecutor, lets
 * shouldProcess decide whether to continue, then handles the session-expiry and update codes
 * globally.
 */
package com.ps.recycling2c.frameworkmodule.callback;

import com.code.tool.networkmodule.ErrorCodes;
import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.event.EventPoster;
import com.code.tool.utilsmodule.util.AsyncExecutor;
import com.ps.recycling2c.frameworkmodule.R;
import com.ps.recycling2c.frameworkmodule.bean.BaseRespBodyBean;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.ReLoginDialog;
import com.ps.recycling2c.frameworkmodule.update.UpdateHelper;
import com.ps.recycling2c.frameworkmodule.widget.dialog.SimpleMsgDialog;

public abstract class ConvertingCallback<T, S> implements RequestCallback<FTBaseResp<T>> {

    @Override
    public void onStart() {

    }

    @Override
    public void onResult(final FTBaseResp<T> result) {
        BaseRespBodyBean<T> bean = result.getResponseBody();
        // A null body is reported as an error with code "resp_body_is_null" and no data.
        if (bean == null) {
            onErrorWithData(ResourceUtils.getString2(R.string.string_error), "resp_body_is_null", null);
            return;
        }
        if ("1".equals(bean.getCode())) {
            T t = result.getTData();
            onConverted(convert(t));
        } else {
            onErrorWithData(bean.getMessage(), bean.getCode(), bean.getData());
        }
    }

    @Override
    public void onError(final String errorMsg, final String code) {
        onErrorWithData(errorMsg, code, null);
    }

    @Override
    public void onErrorWithData(final String errorMsg, final String code, final Object data) {
        // AsyncExecutor is passed 2 as given. Message lookup, conversion, shouldProcess and the
        // global handling all run inside this task.
        AsyncExecutor.execute(2, new Runnable() {
            @Override
            public void run() {
                String info = errorMsg;
                // For codes ErrorCodes marks as native, ErrorCodes' own text replaces the server
                // message.
                if (ErrorCodes.isNativeCode(code)) {
                    info = ErrorCodes.getMessage(code);
                }
                S s = null;
                if (data != null) {
                    // Error data is cast to T and converted, so shouldProcess receives the same S
                    // type as the success path.
                    s = convert((T) data);
                }
                // Returning false here skips the global handling of "-2" and "-4".
                if (!shouldProcess(info, code, s)) {
                    return;
                }
                handleSpecialCode(info, code, data);
            }
        });
    }

    /**
     * "-2" posts the token-overdue event, then shows the re-login dialog on the current activity.
     * "-4" starts an update check. Any other code does nothing.
     */
    private void handleSpecialCode(String message, String code, Object data) {
        if ("-2".equals(code)) {
            EventPoster.post("event_key_token_is_overdue");
            ReLoginDialog.getInstance().showReLoginDialog(ActivityUtils.currentActivity(), message);
        } else if ("-4".equals(code)) {
            UpdateHelper.checkUpdate(ActivityUtils.currentActivity());
        }
    }

    @Override
    public void onEnd() {

    }

    public abstract S convert(T t);

    public abstract void onConverted(S s);

    public abstract boolean shouldProcess(String errorMsg, String code, Object data);

    private SimpleMsgDialog dialog;
}
