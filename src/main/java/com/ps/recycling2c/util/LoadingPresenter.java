/*
 * Drives a feedback page through a ReportPresenter that is built with this object as its callback
 * target. The public methods start requests on that presenter, mostly with the phone number read
 * from UserInfoStore2, and the presenter answers through the overridden callbacks. Those callbacks
 * toggle the loading dialog, hand the stored selected position to the SelectionCallback, and toast
 * errors. Call destroy when the page goes away so the presenter's onDestroy2 runs.
 */
package com.ps.recycling2c.util;

import android.content.Context;

import com.code.tool.utilsmodule.util.LoadingUtils;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.contract.FeedbackView;
import com.ps.recycling2c.presenter.ReportPresenter;
import com.ps.recycling2c.frameworkmodule.helper.ErrorCodes;
import com.ps.recycling2c.frameworkmodule.helper.UserInfoStore2;

/**
 * 请求回调：控制加载框并提示错误信息
 */
public class LoadingPresenter implements FeedbackView.FeedbackPresenter {

    private Context context;
    private FeedbackView pageContract;
    private SelectionCallback selectionCallback;
    /**
     * Stays -1 until setSelectedPosition runs, so loadFeedback hands -1 to the callback if it
     * fires first.
     */
    private int selectedPosition = -1;
    private boolean showLoadingDialog = true;

    public interface SelectionCallback {
        void onSelected(int position);
    }

    public LoadingPresenter(Context context, SelectionCallback l) {
        this.context = context;
        this.selectionCallback = l;
        pageContract = new ReportPresenter(this);
    }

    public void load() {
        pageContract.showFeedbackResult(1, UserInfoStore2.getPhone());
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        pageContract.showFeedbackType(selectedPosition, UserInfoStore2.getPhone());
    }

    public void sendWithoutLoading(String phone) {
        // Nothing sets this back to true, so every later request on this instance also runs
        // without the dialog.
        showLoadingDialog = false;
        pageContract.showFeedbackResult(3, phone);
    }

    public void send(String feedbackContent) {
        pageContract.submitFeedback(UserInfoStore2.getPhone(), feedbackContent);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void showLoading() {
        if (showLoadingDialog) {
            LoadingUtils.showLoading(context);
        }
    }

    @Override
    public void stopLoading() {
        if (showLoadingDialog) {
            LoadingUtils.dismissLoading();
        }
    }

    @Override
    public void loadFeedback() {
        // A null callback is allowed; the selection is then dropped.
        if (selectionCallback != null) {
            selectionCallback.onSelected(selectedPosition);
        }
    }

    @Override
    public void sendFeedback(String code, String msg) {
        // Codes flagged as no-retry end silently with no toast; otherwise an empty msg falls back
        // to the generic error string resource.
        if (ErrorCodes.isNoRetryCode(code)) {
            return;
        }
        ToastUtils.showToast(context, StringUtils.isEmpty(msg) ? ResourceUtils.getString2(R.string.string_error) : msg);
    }

    public void destroy() {
        if (pageContract != null) {
            pageContract.onDestroy2();
        }
    }
}
