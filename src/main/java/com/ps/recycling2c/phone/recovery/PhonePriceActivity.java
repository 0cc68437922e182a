/*
 * Fetches the price for a completed check query and shows it. onCreate reads the
 * PhoneEvaluationQueryReq from the intent, and loadPrice sends it through
 * ValuationPresenter.loadEvaluation. showEvaluation then copies the query's flag and order number
 * onto the response and hands it to PhonePriceFragment. Errors show the error view, and retrying
 * calls loadPrice again.
 */
package com.ps.recycling2c.phone.recovery;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.ps.recycling2c.R;
import com.ps.recycling2c.angcyo.base.BaseFrameActivity;
import com.ps.recycling2c.bean.req.PhoneEvaluationQueryReq;
import com.ps.recycling2c.bean.resp.PhoneValuationResp;
import com.ps.recycling2c.phone.recovery.contract.ValuationContract;
import com.ps.recycling2c.phone.recovery.contract.presenter.ValuationPresenter;

/**
 * 检测结果页面
 */
public class PhonePriceActivity extends BaseFrameActivity implements ValuationContract.ValuationView {

    public static final String KEY_QUERY_ARGS = "key_query_args";

    ValuationPresenter presenter;
    /**
     * Held as a Parcelable and cast when loading; if the extra is missing, no request is sent.
     */
    Parcelable queryArgs;

    @Override
    protected String getTitleContent() {
        return getString(R.string.string_phone_price);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        queryArgs = getIntent().getParcelableExtra(KEY_QUERY_ARGS);
        loadPrice();
    }

    /**
     * Background loading starts here because showLoading is empty; stopLoading ends it.
     */
    private void loadPrice() {
        startBackgroundLoading();
        if (queryArgs != null) {
            if (presenter != null) {
                presenter.onDestroy2();
            }

            presenter = new ValuationPresenter(this);
            presenter.loadEvaluation((PhoneEvaluationQueryReq) queryArgs);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy2();
        }
    }

    @Override
    public void showError(String errorServerMessage, String errorEngMessage, Object data) {
        showNetworkError(errorServerMessage, errorEngMessage, data);
    }

    @Override
    public void showEvaluation(PhoneValuationResp result) {
        showContentView();

        Bundle bundle = new Bundle();
        // The response travels under the same key string the query arrived on, and
        // PhonePriceFragment reads it back by that key.
        bundle.putParcelable(KEY_QUERY_ARGS, result);
        if (queryArgs instanceof PhoneEvaluationQueryReq) {
            result.setFlag(((PhoneEvaluationQueryReq) queryArgs).getFlag());
            result.setOrderNo(((PhoneEvaluationQueryReq) queryArgs).getOrderNo());
        }

        showFragment(PhonePriceFragment.class, bundle);
    }

    /**
     * Not used on this screen; only the evaluation callback renders content.
     */
    @Override
    public void showValuation(PhoneValuationResp result) {

    }

    @Override
    public void showEvaluationError(String errorServerMessage, String errorEngMessage, Object data) {
        showNetworkError(errorServerMessage, errorEngMessage, data);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void stopLoading() {
        endBackgroundLoading();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onExceptionAllViewClick() {
        super.onExceptionAllViewClick();
        loadPrice();
    }
}
