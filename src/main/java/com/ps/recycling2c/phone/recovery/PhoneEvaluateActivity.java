/*
 * Runs one step of the phone recycling check flow, with one check item per activity instance. When
 * started through startEvaluate with only a PhoneValuationReq, it asks ValuationPresenter for the
 * item list and renders the first item when showValuation calls back. When started through
 * startEvaluateResult with an already loaded PhoneValuationResp and an index, it renders that item
 * at once without a request. Rendering hands the response, the request and the query built so far
 * to PhoneEvaluateFragment, which starts the next instance for the following index. The close
 * button returns result code -100 and finishes.
 */
package com.ps.recycling2c.phone.recovery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.widget.TitleBar;
import com.ps.recycling2c.R;
import com.ps.recycling2c.angcyo.base.BaseFrameActivity;
import com.ps.recycling2c.angcyo.util.ListUtil;
import com.ps.recycling2c.bean.req.PhoneEvaluationQueryReq;
import com.ps.recycling2c.bean.req.PhoneValuationReq;
import com.ps.recycling2c.bean.resp.PhoneValuationResp;
import com.ps.recycling2c.phone.recovery.contract.ValuationContract;
import com.ps.recycling2c.phone.recovery.contract.presenter.ValuationPresenter;

/**
 * 手机回收,检测项目流程
 */
public class PhoneEvaluateActivity extends BaseFrameActivity implements TitleBar.OnRightButtonClickListener, ValuationContract.ValuationView {

    /**
     * Carries a PhoneValuationReq on the first step or a PhoneValuationResp on later steps;
     * onCreate tells the two apart by type.
     */
    public static final String KEY_ARGS = "key_args";
    public static final String KEY_ARGS_INDEX = "key_args_index";
    public static final String KEY_ARGS_REQ = "key_args_req";

    /**
     * Entry point for the first step: only the request is passed, so onCreate takes the loading
     * path.
     */
    public static void startEvaluate(Activity activity, PhoneValuationReq valuationReq) {
        Intent intent = new Intent(activity, PhoneEvaluateActivity.class);
        intent.putExtra(KEY_ARGS, valuationReq);
        ActivityUtils.startActivity(activity, intent, false);
    }

    /**
     * Opens the step for currentIndex with the loaded response, the original request and the query
     * built so far, using request code 100.
     */
    public static void startEvaluateResult(Activity activity, PhoneEvaluationQueryReq queryReq, PhoneValuationReq valuationReq, PhoneValuationResp valuationResp, int currentIndex) {
        Intent intent = new Intent(activity, PhoneEvaluateActivity.class);
        intent.putExtra(KEY_ARGS, valuationResp);
        intent.putExtra(KEY_ARGS_INDEX, currentIndex);
        intent.putExtra(KEY_ARGS_REQ, valuationReq);
        intent.putExtra(PhoneEvaluateFragment.KEY_QUERY_ARGS, queryReq);
        ActivityUtils.startActivityForResult(activity, intent, false, 100);
    }

    PhoneValuationReq request;
    PhoneValuationResp valuation;
    /**
     * Position of the check item shown here; it is 0 when the intent has no index extra.
     */
    int index;

    ValuationPresenter presenter;
    PhoneEvaluationQueryReq queryReq;

    /**
     * The title is the current item's name, or empty while no valuation is held or it has no
     * current item.
     */
    @Override
    protected String getTitleContent() {
        if (valuation == null) {
            return "";
        } else {
            PhoneValuationResp.ItemsBean currentItem = valuation.getCurrentItem();
            if (currentItem == null) {
                return "";
            } else {
                return currentItem.getItemName();
            }
        }
    }

    /**
     * 检测 流程
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The extras are read before super.onCreate, so valuation and request are already set if
        // the base setup calls getTitleContent.
        Parcelable parcelable = getIntent().getParcelableExtra(KEY_ARGS);
        index = getIntent().getIntExtra(KEY_ARGS_INDEX, 0);

        boolean isReq = false;
        if (parcelable instanceof PhoneValuationReq) {
            isReq = true;
            request = (PhoneValuationReq) parcelable;
        } else if (parcelable instanceof PhoneValuationResp) {
            valuation = (PhoneValuationResp) parcelable;
            // The index from the intent decides which item getCurrentItem returns, so the response
            // passed between steps points at this step's item.
            valuation.currentIndex = index;

            request = getIntent().getParcelableExtra(KEY_ARGS_REQ);
            queryReq = getIntent().getParcelableExtra(PhoneEvaluateFragment.KEY_QUERY_ARGS);
        }

        super.onCreate(savedInstanceState);

        getTitleBar().setRightImageButtonDrawable(R.drawable.icon_btn_closed);
        getTitleBar().setOnRightButtonClickListener(this);
        getTitleBar().setShowRightImageButton(true);

        // If the extra was neither type, isReq is false and valuation is null, so neither branch
        // shows anything.
        if (isReq) {
            loadValuation();
        } else {
            if (valuation != null) {
                showCheckItems();
            }
        }
    }

    /**
     * Any earlier presenter gets onDestroy2 before a new one sends the request; with a null
     * request nothing is loaded.
     */
    private void loadValuation() {
        if (request != null) {
            if (presenter != null) {
                presenter.onDestroy2();
            }
            presenter = new ValuationPresenter(this);
            presenter.loadValuation(request);
        }
    }

    /**
     * 开始显示检测 流程
     */
    private void showCheckItems() {
        // An empty item list, or an empty check list for the current item, ends in the error view
        // instead of the fragment.
        if (valuation != null) {
            if (ListUtil.size(valuation.getItems()) <= 0) {
                showNetworkError(getString(R.string.no_check_list), null, null);
                return;
            }

            PhoneValuationResp.ItemsBean currentItem = valuation.getCurrentItem();
            if (ListUtil.size(currentItem.getCheckList()) <= 0) {
                showNetworkError(getString(R.string.no_check_item_list), null, null);
                return;
            }

            //1,显示 内容
            showContentView();

            //2,显示 内容参数
            Bundle bundle = new Bundle();
            // The fragment reads these same keys; a null queryReq tells it this is the first step,
            // so it builds a query from request.
            bundle.putParcelable(KEY_ARGS, valuation);
            bundle.putParcelable(KEY_ARGS_REQ, request);
            bundle.putParcelable(PhoneEvaluateFragment.KEY_QUERY_ARGS, queryReq);

            //3,显示 内容fragment
            showFragment(PhoneEvaluateFragment.class, bundle);

            //4,titleBar
            showTitle(valuation.getCurrentItem().getItemName());
        }
    }

    /**
     * Presenter callback for the request path: it stores the loaded response and renders its
     * current item.
     */
    @Override
    public void showValuation(PhoneValuationResp result) {
        this.valuation = result;
        showCheckItems();
    }

    @Override
    public void showEvaluation(PhoneValuationResp result) {

    }

    @Override
    public void showError(String errorServerMessage, String errorEngMessage, Object data) {
        showNetworkError(errorServerMessage, errorEngMessage, data);
    }

    @Override
    public void showEvaluationError(String errorServerMessage, String errorEngMessage, Object data) {
        showNetworkError(errorServerMessage, errorEngMessage, data);
    }

    /**
     * Retrying from the error view sends the valuation request again, which happens only when a
     * request is held.
     */
    @Override
    public void onExceptionAllViewClick() {
        super.onExceptionAllViewClick();
        showLoading();
        loadValuation();
    }

    @Override
    public void showLoading() {
        startBackgroundLoading();
    }

    @Override
    public void stopLoading() {
        endBackgroundLoading();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Close button: result code -100 goes back to the activity that started this step for result.
     */
    @Override
    public void onRightButtonClick() {
        setResult(-100);
        ActivityUtils.finishActivity(this);
    }

    /**
     * The presenter is released with the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy2();
        }
    }
}
