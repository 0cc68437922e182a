/*
 * Turns the FTBaseResp envelope of a request into one success call and one error path for
 * subclasses. onResult unwraps the body: code "1" passes getTData() to onSuccess, and any other
 * code, or a missing body, goes to onErrorWithData. Error handling is queued on AsyncExecutor.
 * Inside that task the subclass's shouldProcess runs first, and only a true result lets
 * handleSpecialCode react to "-2" or "-4".
 */
package com.ps.recycling2c.frameworkmodule.callback;

import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.event.EventPoster;
import com.code.tool.utilsmodule.util.AsyncExecutor;
import com.ps.recycling2c.frameworkmodule.R;
import com.ps.recycling2c.frameworkmodule.bean.BaseRespBodyBean;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.ReLoginDialog;
import com.ps.recycling2c.frameworkmodule.update.UpdateHelper;

public abstract class ResponseCallback<T> implements RequestCallback<FTBaseResp<T>> {
    @Override
    public void onStart() {

    }

    @Override
    public void onError(String errorMsg, String code) {
        // Sends plain errors down the same path as errors with data, using null as the data.
        onErrorWithData(errorMsg, code, null);
    }

    @Override
    public void onErrorWithData(final String errorMsg, final String code, final Object data) {
        AsyncExecutor.execute(2, new Runnable() {
            @Override
            public void run() {
                // Subclasses do their own error reporting here. Returning false stops at this
                // point, so no re-login dialog or update check follows.
                if (!shouldProcess(errorMsg, code, data)) {
                    return;
                }
                handleSpecialCode(errorMsg, code, data);
            }
        });
    }

    public abstract boolean shouldProcess(String errorMsg, String code, Object data);

    @Override
    public void onResult(final FTBaseResp<T> result) {
        BaseRespBodyBean<T> bean = result.getResponseBody();
        if (bean == null) {
            // The code "resp_body_is_null" matches neither special code, so only shouldProcess
            // sees this case.
            onErrorWithData(ResourceUtils.getString2(R.string.string_error), "resp_body_is_null", null);
            return;
        }
        // The code is compared as a string, so a null code also takes the error branch.
        if ("1".equals(bean.getCode())) {
            onSuccess(result.getTData());
        } else {
            onErrorWithData(bean.getMessage(), bean.getCode(), bean.getData());
        }
    }

    public abstract void onSuccess(T response);

    @Override
    public void onEnd() {

    }

    private void handleSpecialCode(String message, String code, Object data) {
        //-2: 登录过期，提示重新登录；-4: 检查更新
        if ("-2".equals(code)) {
            EventPoster.post("event_key_token_is_overdue");
            ReLoginDialog.getInstance().showReLoginDialog(ActivityUtils.currentActivity(), message);
        } else if ("-4".equals(code)) {
            UpdateHelper.checkUpdate(ActivityUtils.currentActivity());
        }
    }
}
