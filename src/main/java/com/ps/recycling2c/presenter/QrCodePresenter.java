/*
 * Loads the user's QR code behind the model's loading state. Either the response or the error code
 * and message is handed to the model, tagged with FLAG_GET_QRCODE. The task is kept so onDestroy2
 * can cancel it.
 */
package com.ps.recycling2c.presenter;

import com.ps.recycling2c.api.UserQrcodeTask;
import com.ps.recycling2c.bean.req.NotParamReq;
import com.ps.recycling2c.bean.resp.UserQrcodeResp;
import com.ps.recycling2c.contract.UserQrcodeView;
import com.ps.recycling2c.frameworkmodule.callback.ResponseCallback;
import com.ps.recycling2c.frameworkmodule.base.BasePresenter;
import com.ps.recycling2c.frameworkmodule.helper.ErrorCodes;

public class QrCodePresenter extends BasePresenter<UserQrcodeView.UserQrcodePresenter> implements UserQrcodeView {

    private UserQrcodeTask request;
    /**
     * Public tag sent to the model with both the success callback and the error callback.
     */
    public static final String FLAG_GET_QRCODE = "FLAG_GET_QRCODE";

    public QrCodePresenter(UserQrcodeView.UserQrcodePresenter model) {
        super(model);
    }

    @Override
    public void onDestroy2() {

        if (request == null) {
            return;
        }
        request.cancel();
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
    public void loadUserQrcode() {
        model.showLoading();
        request = new UserQrcodeTask(new NotParamReq());

        request.execute(new ResponseCallback<UserQrcodeResp>() {
            @Override
            public boolean shouldProcess(String errorMsg, String errorCode, Object object) {
                model.stopLoading();
                model.fetchUserQrcode(errorCode, errorMsg, FLAG_GET_QRCODE);
                // Rather than a fixed false, the value returned here is whatever
                // ErrorCodes.isNoRetryCode reports for the given code.
                return ErrorCodes.isNoRetryCode(errorCode);
            }

            @Override
            public void onSuccess(UserQrcodeResp baseRequestResp) {
                model.stopLoading();
                model.showUserQrcode(baseRequestResp, FLAG_GET_QRCODE);
            }
        });
    }


}
