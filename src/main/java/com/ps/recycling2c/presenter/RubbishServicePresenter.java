/*
 * Pages through the user's rubbish service order records and feeds them into a list adapter that
 * this presenter creates and hands to the view through getServiceAdapter. The constructor builds
 * the adapter over records and a request carrying the stored phone number. loadServices restarts
 * from page 1, while refreshServices, also reached through the adapter's load-more callback,
 * fetches the next page. Both entry points share the loading flag so a second call is dropped
 * while a fetch is pending, and loadRecords advances request.pageNum after each non-empty page and
 * compares it with totalPages to stop paging.
 */
package com.ps.recycling2c.presenter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.code.tool.utilsmodule.util.enums.RequestType;
import com.ps.recycling2c.R;
import com.ps.recycling2c.api.RubbishOrderRecordRequest;
import com.ps.recycling2c.bean.req.PayRubbishServiceReq;
import com.ps.recycling2c.bean.resp.RubbishOrderRecordResp;
import com.ps.recycling2c.contract.PayServiceView;
import com.ps.recycling2c.frameworkmodule.callback.ResponseCallback;
import com.ps.recycling2c.frameworkmodule.base.BasePresenter;
import com.ps.recycling2c.frameworkmodule.helper.ErrorCodes;
import com.ps.recycling2c.frameworkmodule.helper.UserInfoStore2;
import com.ps.recycling2c.throwrubbish.adapter.PayRubbishServiceListAdapter;

import java.util.ArrayList;
import java.util.List;

public class RubbishServicePresenter extends BasePresenter<PayServiceView.PayServicePresenter> implements BaseQuickAdapter.OnItemChildClickListener,BaseQuickAdapter.RequestLoadMoreListener,PayServiceView {
    private PayRubbishServiceListAdapter adapter;
    private List<RubbishOrderRecordResp.RubbishOrderRecordBean> records = new ArrayList<>();
    private PayRubbishServiceReq request;
    /**
     * Stays -1 until a response arrives, and becomes -1 again when the total can't be parsed; the
     * end-of-list check skips negative values, and refreshServices also skips 0.
     */
    private int totalPages = -1;
    /**
     * Set before a fetch starts and cleared in either callback; while it is true, both entry
     * points return at once.
     */
    private boolean loading = false;
    private RubbishOrderRecordRequest rubbishRequest;
    public RubbishServicePresenter(PayServiceView.PayServicePresenter view) {
        super(view);
        initAdapter();
    }

    private void initAdapter() {
        adapter = new PayRubbishServiceListAdapter(records);
        adapter.openLoadAnimation();
        adapter.setEnableLoadMore(true);
        adapter.setDuration(0);
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemChildClickListener(this);
        request = new PayRubbishServiceReq();
        // The phone number is read once here, so every page request carries this value for the
        // presenter's lifetime.
        request.phone = UserInfoStore2.getPhone();
    }

    @Override
    public void onStart2() {
    }

    @Override
    public void onPause2() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy2() {
        // Only the most recent request is held, so this cancels that one.
        if (rubbishRequest != null) {
            rubbishRequest.cancel();
        }
    }

    @Override
    public PayRubbishServiceListAdapter getServiceAdapter() {
        return adapter;
    }

    /**
     * requestType decides how a page is applied: REFRESH replaces the adapter data, and LOAD_MORE
     * appends to it.
     */
    private void loadRecords(RequestType requestType) {
        rubbishRequest = new RubbishOrderRecordRequest(request);
        rubbishRequest.execute(new ResponseCallback<RubbishOrderRecordResp>() {
            @Override
        public void onSuccess(RubbishOrderRecordResp requestResp) {
                loading = false;
                records = requestResp.getList();
                totalPages = StringUtils.parseInt(requestResp.getTotalPages(),-1);
                // An empty or missing list returns before pageNum advances: a refresh shows the
                // empty state, while a load-more marks the adapter as fully loaded.
                if(requestResp.getList() == null || requestResp.getList().size() == 0){
                    if(requestType == RequestType.REFRESH){
                        model.onServiceEmpty();
                    }else if(requestType == RequestType.LOAD_MORE){
                        adapter.loadMoreEnd();
                    }
                    model.onServiceError();
                    return;
                }
                if (requestType == RequestType.REFRESH) {
                    adapter.replaceData(requestResp.getList());
                    adapter.loadMoreComplete();
                } else {
                    adapter.addData(requestResp.getList());
                    adapter.loadMoreComplete();
                }
                // The check uses pageNum before the increment below. With totalPages parsed as 3,
                // loading page 3 gives 3 >= 3, so load-more ends and pageNum becomes 4;
                // refreshServices then sees 4 > 3 and returns without a request.
                if (totalPages >= 0 && request.pageNum >= totalPages) {
                    adapter.loadMoreEnd();
                }
                model.loadServiceList();
                request.pageNum++;
                model.onServiceError();
            }
            @Override
        public boolean shouldProcess(String message, String code, Object result) {
                loading = false;
                // A failed refresh goes to the view with its code and message, while a failed page
                // load only shows a toast; pageNum is left unchanged, so the next load-more asks
                // for the same page again.
                if (requestType == RequestType.REFRESH) {
                    model.fetchServices(code, message);
                }else{
                    ToastUtils.show(model.getContext(), model.getContext().getString(R.string.string_load_wifi_error));
                }
                model.onServiceError();
                adapter.loadMoreFail();
                return ErrorCodes.isNoRetryCode(code);
            }
        });
    }

    @Override
    public void loadServices() {
        if (loading) {
            return;
        }
        loading = true;
        // Resets to the first page; totalPages keeps its old value until the response replaces it.
        request.pageNum = 1;
        loadRecords(RequestType.REFRESH);
    }

    @Override
    public void refreshServices() {
        if (loading) {
            return;
        }
        loading = true;
        // loading is set before this check and cleared again on this path, so a call past the last
        // page leaves no stuck flag.
        if (totalPages > 0 && request.pageNum > totalPages) {
            loading = false;
            return;
        }
        loadRecords(RequestType.LOAD_MORE);
    }

    @Override
    public void onLoadMoreRequested() {
        refreshServices();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (!LoginChecker.getInstance().isLoggedIn()){
            return;
        }
    }
}
