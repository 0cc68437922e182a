/*
 * Sends three kinds of VerifyCodeRequest through one helper. showFeedbackType uses type 2 with an
 * event id, submitFeedback uses type 4 with two strings, and showFeedbackResult passes its own
 * integer as the type. Each request shows the model's loading state and ends with stopLoading. The
 * model then gets sendFeedback on error or loadFeedback on success.
 */
package com.ps.recycling2c.presenter;

import com.ps.recycling2c.api.VerifyCodeRequest;
import com.ps.recycling2c.contract.FeedbackView;
import com.ps.recycling2c.frameworkmodule.callback.ResponseCallback;
import com.ps.recycling2c.frameworkmodule.base.BasePresenter;
import com.ps.recycling2c.frameworkmodule.helper.ErrorCodes;

public class ReportPresenter extends BasePresenter<FeedbackView.FeedbackPresenter> implements FeedbackView {

    private VerifyCodeRequest request;

    public ReportPresenter(FeedbackView.FeedbackPresenter model) {
        super(model);
    }

    @Override
    public void onDestroy2() {

        if (request != null) {
            request.cancel();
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
    public void showFeedbackType(int eventTypeReportType, String eventID) {

        doRequest(2, eventTypeReportType, eventID, null);
    }

    @Override
    public void submitFeedback(String imei, String reportEvent) {
        doRequest(4, 0, imei, reportEvent);
    }

    @Override
    public void showFeedbackResult(int errorCode, String errorMsg) {
        doRequest(errorCode, 0, errorMsg, null);

    }

    /**
     * The first parameter becomes the request's leading argument, and the last two follow it. For
     * example, submitFeedback("a", "b") builds VerifyCodeRequest(4, "a", "b"), while
     * showFeedbackType(1, "e") builds VerifyCodeRequest(2, "e", null).
     */
    private void doRequest(final int errorCode, int reportType, final String eventTypeReport, String IMEI) {
        model.showLoading();

        request = new VerifyCodeRequest(errorCode, eventTypeReport, IMEI);

        request.execute(new ResponseCallback<Object>() {
            @Override
            public boolean shouldProcess(String errorMsg, String errorCode, Object object) {
                model.stopLoading();
                model.sendFeedback(errorCode, errorMsg);
                return ErrorCodes.isNoRetryCode(errorCode);
            }

            @Override
            public void onSuccess(Object dataBean) {
                model.stopLoading();
                model.loadFeedback();

            }
        });
    }
}
