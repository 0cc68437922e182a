/*
 * Submits an order in three chained steps: a BlackListTask status check, a device location lookup,
 * then a SubmitOrderTask carrying the order number and coordinates. showConfirm stores orderNo in
 * a field because the location callbacks that trigger submission carry no order number. The field
 * must therefore be set before locating starts. Every failure path reports through
 * model.submitConfirm with a code and message, and success ends in model.confirmAction.
 */
package com.ps.recycling2c.presenter;

import android.text.TextUtils;

import com.ps.recycling2c.R;
import com.ps.recycling2c.api.BlackListTask;
import com.ps.recycling2c.bean.req.SubmitOrderReq;
import com.ps.recycling2c.bean.resp.StatusResp;
import com.ps.recycling2c.api.SubmitOrderTask;
import com.ps.recycling2c.contract.ConfirmView;
import com.ps.recycling2c.frameworkmodule.base.BasePresenter;
import com.ps.recycling2c.frameworkmodule.callback.ResponseCallback;
import com.ps.recycling2c.util.LocationCallback;
import com.ps.recycling2c.util.LocationHelper;
import com.ps.recycling2c.util.LocationResult;

/**
 * Presenter for order submission.
 */
public class OrderSubmitPresenter extends BasePresenter<ConfirmView.ConfirmPresenter>
        implements ConfirmView, LocationCallback {
    /**
     * Used as the code for failures this presenter detects itself rather than ones returned by a
     * task.
     */
    public static final String FAILURE_CODE = "-1";

    private SubmitOrderTask submitOrderTask;
    private BlackListTask statusTask;
    private String orderNo;
    private LocationHelper locationHelper;

    public OrderSubmitPresenter(ConfirmView.ConfirmPresenter view) {
        super(view);
        locationHelper = new LocationHelper(this);
    }

    @Override
    public void showConfirm(final String orderNo) {
        this.orderNo = orderNo;
        // orderNo is stored even when empty. An empty or null number stops here with the server
        // error string, and no request is made.
        if (TextUtils.isEmpty(orderNo)) {
            model.submitConfirm(FAILURE_CODE, model.getContext().getString(R.string.error_server));
            return;
        }
        checkStatusThenLocate();
    }

    private void checkStatusThenLocate() {
        statusTask = new BlackListTask(1);
        statusTask.execute(new ResponseCallback<StatusResp>() {
            @Override
            public void onSuccess(StatusResp resp) {
                // A blacklisted status ends the flow with an empty message. Any other status moves
                // on to location, whose result arrives in onLocationResult or onLocationError.
                if (resp.getStatus() == StatusResp.TYPE.BLACK) {
                    model.submitConfirm(FAILURE_CODE, "");
                } else {
                    locationHelper.startLocation(model.getContext());
                }
            }

            @Override
            public boolean shouldProcess(String msg, String code, Object o) {
                model.submitConfirm(code, msg);
                return false;
            }
        });
    }

    private void submitOrder(String orderNo, String lat, String lon) {
        SubmitOrderReq req = new SubmitOrderReq(orderNo, lat, lon);
        submitOrderTask = new SubmitOrderTask(req);
        submitOrderTask.execute(new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                model.confirmAction();
            }

            @Override
            public boolean shouldProcess(String msg, String code, Object o) {
                model.submitConfirm(code, msg);
                return false;
            }
        });
    }

    @Override
    public void onLocationResult(LocationResult location) {
        // Submission does not depend on getting a location: a null result here, and any error
        // below, both send "0" for latitude and longitude.
        if (location != null) {
            submitOrder(orderNo, location.lat, location.lon);
        } else {
            submitOrder(orderNo, "0", "0");
        }
    }

    @Override
    public void onLocationError(int errorCode, String errorInfo) {
        submitOrder(orderNo, "0", "0");
    }

    @Override
    public void onStart2() {}

    @Override
    public void onStop() {}

    @Override
    public void onPause2() {}

    @Override
    public void onDestroy2() {
        // Setting the fields to null after cancel means a second onDestroy2 call does nothing.
        if (submitOrderTask != null) {
            submitOrderTask.cancel();
            submitOrderTask = null;
        }
        if (statusTask != null) {
            statusTask.cancel();
            statusTask = null;
        }
    }
}
