/*
 * Fetches a house QR code from the server and hands the outcome to the view held in model.
 * loadQrcode shows a loading state and runs one UserHouseQrcodeTask. On success or failure it
 * stops loading and reports back, tagged with HOUSE_QRCODE_FLAG. onDestroy2 cancels the last task
 * started.
 */
package com.ps.recycling2c.presenter;

import com.ps.recycling2c.bean.req.NotParamReq;
import com.ps.recycling2c.bean.resp.UserHouseQrcodeResp;
import com.ps.recycling2c.api.UserHouseQrcodeTask;
import com.ps.recycling2c.contract.HouseQrcodeView;
import com.ps.recycling2c.frameworkmodule.base.BasePresenter;
import com.ps.recycling2c.frameworkmodule.callback.ResponseCallback;
import com.ps.recycling2c.frameworkmodule.helper.ErrorCodes;

/**
 * Presenter for house qrcode request.
 */
public class HouseQrcodePresenter extends BasePresenter<HouseQrcodeView.HouseQrcodePresenter>
        implements HouseQrcodeView {
    /**
     * Passed with both the success and the error result, so the receiver can tell which request
     * they came from.
     */
    public static final String HOUSE_QRCODE_FLAG = "FLAG_GET_HOUSE_QRCODE";
    private UserHouseQrcodeTask qrcodeTask;

    public HouseQrcodePresenter(final HouseQrcodeView.HouseQrcodePresenter view) {
        super(view);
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
    public void onDestroy2() {
        // There is nothing to cancel if loadQrcode was never called.
        if (qrcodeTask == null) {
            return;
        }
        qrcodeTask.cancel();
    }

    @Override
    public void loadQrcode() {
        model.showLoading();

        qrcodeTask = new UserHouseQrcodeTask(new NotParamReq());
        qrcodeTask.execute(new ResponseCallback<UserHouseQrcodeResp>() {
            @Override
            public void onSuccess(final UserHouseQrcodeResp resp) {
                model.stopLoading();
                model.showQrcode(resp, HOUSE_QRCODE_FLAG);
            }

            @Override
            public boolean shouldProcess(final String error, final String code, final Object obj) {
                model.stopLoading();
                model.fetchQrcode(code, error, HOUSE_QRCODE_FLAG);
                // The boolean goes back to ResponseCallback and is true only for codes that
                // ErrorCodes.isNoRetryCode accepts.
                return ErrorCodes.isNoRetryCode(code);
            }
        });
    }
}
