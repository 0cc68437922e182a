/*
 * Fetches a recycling order's detail and its extra detail data by order number and forwards
 * results and failure messages to methods on model. showPhoneDetail sends a request on every call.
 * showPhoneTip requests once and then serves later calls from cachedMoreDetail. Both tasks are
 * kept in fields so onDestroy2 can cancel and clear them.
 */
package com.ps.recycling2c.presenter;

import com.ps.recycling2c.api.PhoneMoreDetailRequest;
import com.ps.recycling2c.api.PhoneOrderDetailRequest;
import com.ps.recycling2c.bean.PhoneMoreDetailBean;
import com.ps.recycling2c.bean.req.PhoneRecycleOrderNoReq;
import com.ps.recycling2c.bean.resp.PhoneOrderDetailResp;
import com.ps.recycling2c.contract.PhoneOrderDetailView;
import com.ps.recycling2c.frameworkmodule.callback.ResponseCallback;
import com.ps.recycling2c.frameworkmodule.base.BasePresenter;

public class PhoneOrderDetailPresenter extends BasePresenter<PhoneOrderDetailView.PhoneOrderDetailPresenter> implements PhoneOrderDetailView {
    private static final String TAG = "v";

    private PhoneOrderDetailRequest orderDetailTask;
    private PhoneMoreDetailRequest moreDetailTask;
    /**
     * 缓存更多详情，避免重复请求
     */
    private PhoneMoreDetailBean cachedMoreDetail;

    public PhoneOrderDetailPresenter(PhoneOrderDetailView.PhoneOrderDetailPresenter view) {
        super(view);
    }

    @Override
    public void onStart2() {
    }

    @Override
    public void onDestroy2() {
        if (orderDetailTask != null) {
            orderDetailTask.cancel();
            orderDetailTask = null;
        }
        if (moreDetailTask != null) {
            moreDetailTask.cancel();
            moreDetailTask = null;
        }
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onPause2() {
    }

    @Override
    public void showPhoneDetail(String orderNo) {
        PhoneRecycleOrderNoReq req = new PhoneRecycleOrderNoReq(orderNo);
        // Each call replaces orderDetailTask, so onDestroy2 can only cancel the most recent detail
        // request.
        orderDetailTask = new PhoneOrderDetailRequest(req);
        orderDetailTask.execute(new ResponseCallback<PhoneOrderDetailResp>() {
            @Override
            public void onSuccess(PhoneOrderDetailResp result) {
                ((PhoneOrderDetailView.PhoneOrderDetailPresenter) model).showPhoneOrderDetail(result);
            }

            // Only msg reaches fetchPhoneDetail; code is dropped and the returned flag is always
            // false.
            @Override
            public boolean shouldProcess(String msg, String code, Object resultEmptyTip) {
                ((PhoneOrderDetailView.PhoneOrderDetailPresenter) model).fetchPhoneDetail(msg);
                return false;
            }
        });
    }

    @Override
    public void showPhoneTip(String orderNo) {
        // 优先返回缓存
        if (cachedMoreDetail != null) {
            // The cache is not keyed by order number, so once it is filled, a call with a
            // different orderNo still shows the first order's data.
            model.showMoreDetail(cachedMoreDetail);
        } else {
            PhoneRecycleOrderNoReq req = new PhoneRecycleOrderNoReq(orderNo);
            moreDetailTask = new PhoneMoreDetailRequest(req);
            moreDetailTask.execute(new ResponseCallback<PhoneMoreDetailBean>() {
                @Override
                public void onSuccess(PhoneMoreDetailBean result) {
                    // Only a successful response fills the cache; after a failure or a null result
                    // the next call sends a new request.
                    cachedMoreDetail = result;
                    ((PhoneOrderDetailView.PhoneOrderDetailPresenter) model).showMoreDetail(result);
                }

                // Failures pass only msg to fetchMoreDetail and leave the cache empty.
                @Override
                public boolean shouldProcess(String msg, String code, Object resultEmptyTip) {
                    ((PhoneOrderDetailView.PhoneOrderDetailPresenter) model).fetchMoreDetail(msg);
                    return false;
                }
            });
        }
    }
}
