/*
 * Presenter for bag scanning that sends one of four requests and forwards each reply to the view
 * callback held as model. showScanCode and showBagInfo both yield a RecycleBagScanResp shown
 * through showScanResult, and their failures go to openHouse. showScanError and clearScan yield an
 * OpenHouseResultResp shown through showOpenHouse, and their failures go to scanBag; each tags its
 * reply with a fixed type string so the view can tell the two apart. Every callback stops the
 * loading indicator, but none of these methods starts it.
 */
package com.ps.recycling2c.presenter;

import com.ps.recycling2c.api.OpenHouseResultRequest;
import com.ps.recycling2c.api.OpenHouseResultTask;
import com.ps.recycling2c.api.RecycleBagScanRequest;
import com.ps.recycling2c.api.RecycleBagScanTask;
import com.ps.recycling2c.bean.req.NotParamReq;
import com.ps.recycling2c.bean.resp.OpenHouseResultResp;
import com.ps.recycling2c.bean.resp.RecycleBagScanResp;
import com.ps.recycling2c.contract.RecycleBagScanView;
import com.ps.recycling2c.frameworkmodule.callback.ResponseCallback;
import com.ps.recycling2c.frameworkmodule.base.BasePresenter;
import com.ps.recycling2c.frameworkmodule.helper.ErrorCodes;

public class RecycleBagScanPresenter extends BasePresenter<RecycleBagScanView.RecycleBagScanPresenter> implements
        RecycleBagScanView {

    /**
     * Each request type has its own field, and every call replaces the matching field with a new
     * object.
     */
    private RecycleBagScanTask          scanTask;
    private RecycleBagScanRequest       bagScanRequest;
    private OpenHouseResultTask         openHouseResultTask;
    private OpenHouseResultRequest      openHouseQueryTask;

    public RecycleBagScanPresenter(RecycleBagScanView.RecycleBagScanPresenter presenter) {
        super(presenter);
    }

    @Override
    public void onDestroy2() {
        // Cancels only the task started by showScanCode; the three other request fields are not
        // touched here.
        if (scanTask == null) {
            return;
        }
        scanTask.cancel();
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
    public void showScanCode(String sbId) {
        scanTask = new RecycleBagScanTask(sbId);
        scanTask.execute(new ResponseCallback<RecycleBagScanResp>() {

            @Override
            public void onSuccess(RecycleBagScanResp resp) {
                model.stopLoading();
                model.showScanResult(resp);
            }

            @Override
            public boolean shouldProcess(String msg, String code, Object o1) {
                model.stopLoading();
                model.openHouse(code, msg);
                return ErrorCodes.isNoRetryCode(code);
            }
        });
    }

    @Override
    public void showBagInfo(String bagCode) {
        // The bag type is fixed to "2050" here and is set again on the response below.
        bagScanRequest = new RecycleBagScanRequest(bagCode, "2050");
        bagScanRequest.execute(new ResponseCallback<RecycleBagScanResp>() {
            @Override
            public void onSuccess(RecycleBagScanResp resp) {
                // The view callback may already be null when the reply arrives; the reply is then
                // dropped without stopping the loading indicator.
                if (model == null) {
                    return;
                }
                model.stopLoading();
                // Overwrites any bag type the response carried with the value that was sent, 2050.
                resp.setBagType(Integer.parseInt("2050"));
                model.showScanResult(resp);
            }

            @Override
            public boolean shouldProcess(String msg, String code, Object o1) {
                if (model != null) {
                    model.stopLoading();
                    model.openHouse(code, msg);
                }
                return ErrorCodes.isNoRetryCode(code);
            }
        });
    }

    @Override
    public void showScanError(String scanMachine) {
        openHouseResultTask = new OpenHouseResultTask(scanMachine);
        openHouseResultTask.execute(new ResponseCallback<OpenHouseResultResp>() {
            @Override
            public void onSuccess(OpenHouseResultResp openResp) {
                if (model == null) {
                    return;
                }
                model.stopLoading();
                // The tag "SCAN_RESULT_BY_MACHINE" marks replies to this machine-specific query;
                // clearScan uses "QUERY_SCAN_RESULT_BY_MACHINE" for the same response type.
                model.showOpenHouse(openResp, "SCAN_RESULT_BY_MACHINE");
            }

            @Override
            public boolean shouldProcess(String msg, String code, Object o1) {
                if (model != null) {
                    model.stopLoading();
                    model.scanBag(code, msg, "SCAN_RESULT_BY_MACHINE");
                }
                return ErrorCodes.isNoRetryCode(code);
            }
        });
    }

    @Override
    public void clearScan() {
        // Sends a request with no parameters, unlike showScanError, which names a machine.
        openHouseQueryTask = new OpenHouseResultRequest(new NotParamReq());
        openHouseQueryTask.execute(new ResponseCallback<OpenHouseResultResp>() {

            @Override
            public void onSuccess(OpenHouseResultResp resp) {
                if (model == null) {
                    return;
                }
                model.stopLoading();
                model.showOpenHouse(resp, "QUERY_SCAN_RESULT_BY_MACHINE");
            }

            @Override
            public boolean shouldProcess(String msg, String code, Object o1) {
                if (model != null) {
                    model.stopLoading();
                    model.scanBag(code, msg, "QUERY_SCAN_RESULT_BY_MACHINE");
                }
                return ErrorCodes.isNoRetryCode(code);
            }
        });
    }
}
