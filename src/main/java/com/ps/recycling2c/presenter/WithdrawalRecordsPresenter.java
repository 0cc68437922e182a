/*
 * Pages through withdrawal records ten at a time and tells the view how to render each page.
 * showRecords resets to page 1 for INIT and REFRESH, stops once pageNum passes a known total, and
 * runs WithdrawalRecordsTask. The callback stores totalPages from the response and converts it
 * through the WithdrawalRecordsMapper held by the base class. handleRecords then shows, replaces
 * or appends the list by request type before advancing pageNum, and errors go to handleError,
 * which picks a view method by the same type. A loading flag keeps one page request in flight.
 */
package com.ps.recycling2c.presenter;

import com.code.tool.utilsmodule.util.enums.RequestType;
import com.ps.recycling2c.api.WithdrawalRecordsTask;
import com.ps.recycling2c.bean.WithdrawalRecordsBean;
import com.ps.recycling2c.bean.WithdrawalRecordsItemBean;
import com.ps.recycling2c.bean.req.WithdrawalRecordsReq;
import com.ps.recycling2c.bean.resp.WithdrawalRecordsResp;
import com.ps.recycling2c.contract.WithdrawalRecordsView;
import com.ps.recycling2c.converter.WithdrawalRecordsMapper;
import com.ps.recycling2c.frameworkmodule.callback.ConvertingCallback;
import com.ps.recycling2c.frameworkmodule.base.BaseViewPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录
 */
public class WithdrawalRecordsPresenter extends BaseViewPresenter<WithdrawalRecordsView.WithdrawalRecordsPresenter, WithdrawalRecordsMapper> implements WithdrawalRecordsView {

    private WithdrawalRecordsTask request;

    /**
     * Set just before a request starts and cleared in both callbacks; while it is true,
     * showRecords returns at once.
     */
    private boolean loading = false;
    /**
     * The next page to request, starting at 1. It advances only after a page is handled, so a
     * failed LOAD_MORE asks for the same page again.
     */
    private int pageNum;
    /**
     * -1 means the total is still unknown, which turns off both page-limit checks.
     */
    private int totalPages = -1;


    public WithdrawalRecordsPresenter(WithdrawalRecordsView.WithdrawalRecordsPresenter model) {
        super(model, new WithdrawalRecordsMapper());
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
    public void showRecords(final RequestType type) {

        if (loading) {
            return;
        }

        WithdrawalRecordsReq withdrawalRecordsReq = new WithdrawalRecordsReq();
        withdrawalRecordsReq.pageSize = 10;


        if (type == RequestType.INIT || type == RequestType.REFRESH) {
            pageNum = 1;
        }

        // Example: with totalPages 3 and pageNum 4 after the last page, a LOAD_MORE call returns
        // here with no request. INIT and REFRESH reset pageNum to 1 first, so they still run.
        if (totalPages > 0 && pageNum > totalPages) {
            return;
        }

        withdrawalRecordsReq.pageNum = pageNum;

        loading = true;
        request = new WithdrawalRecordsTask(withdrawalRecordsReq);
        request.execute(new ConvertingCallback() {
            @Override
            public boolean shouldProcess(String errorMsg, String errorCode, Object object) {
                loading = false;
                handleError(type, errorCode, errorMsg);
                return false;
            }

            @Override
            public Object convert(Object srcObj) {
                WithdrawalRecordsResp withdrawalRecordsResp = (WithdrawalRecordsResp) srcObj;
                return convertResp(withdrawalRecordsResp);
            }

            @Override
            public void onConverted(Object destObj) {
                WithdrawalRecordsBean withdrawalRecordsBean = (WithdrawalRecordsBean) destObj;

                onRecords(withdrawalRecordsBean);
            }

            public void onRecords(WithdrawalRecordsBean witdhdrawalRecordBean) {

                loading = false;
                handleRecords(type, witdhdrawalRecordBean);
            }

            public WithdrawalRecordsBean convertResp(WithdrawalRecordsResp awardsPageRespBean) {

                // Negative totals in the response are ignored, leaving the previous value in
                // place.
                if (awardsPageRespBean != null && awardsPageRespBean.getTotalPages() >= 0) {
                    totalPages = awardsPageRespBean.getTotalPages();
                }

                return model.convert(awardsPageRespBean);
            }

        });
    }

    private void handleRecords(RequestType type, WithdrawalRecordsBean dataBean) {

        // A null converted bean is handled as an error with code "native_common_error", and
        // pageNum is not advanced.
        if (dataBean == null) {
            handleError(type, "native_common_error", "");
            return;
        }

        if (type == RequestType.INIT) {
            // On the first load, a null or empty list calls view.loadRecords instead of showing
            // the list; REFRESH and LOAD_MORE pass the list through even when it is null or empty.
            if (dataBean.getRecordsItemBeanList() == null || dataBean.getRecordsItemBeanList().size() == 0) {
                view.loadRecords();
            } else {
                view.showRecordList(dataBean.getRecordsItemBeanList());
            }
        } else if (type == RequestType.REFRESH) {
            view.replaceRecords(dataBean.getRecordsItemBeanList());
        } else if (type == RequestType.LOAD_MORE) {
            view.appendRecords(dataBean.getRecordsItemBeanList());
        }

        // Example: totalPages 3 and pageNum 3 tells the view there is no more to load, then
        // pageNum becomes 4, which the check in showRecords then blocks.
        if (totalPages > 0 && pageNum >= totalPages) {
            view.loadMoreRecords();
        }

        pageNum++;
    }

    /**
     * Any type other than INIT and REFRESH, including LOAD_MORE and null, falls through to
     * refreshRecordsList.
     */
    private void handleError(RequestType type, String errorCode, String errorMsg) {

        if ( type == RequestType.INIT) {
            view.fetchRecords(errorCode, errorMsg);
        } else if (type == RequestType.REFRESH) {
            view.fetchMoreRecords(errorCode, errorMsg);
        } else {
            view.refreshRecordsList(errorCode, errorMsg);
        }
    }
    private void loadSampleRecords() {
        List<WithdrawalRecordsItemBean> witdhdrawalRecordBeanList = new ArrayList<>();

        WithdrawalRecordsItemBean withdrawalRecordsItemBean = new WithdrawalRecordsItemBean();
        withdrawalRecordsItemBean.setRecordTime("");
        withdrawalRecordsItemBean.setRecordType("");
        withdrawalRecordsItemBean.setRecordStatus("0");
        withdrawalRecordsItemBean.setRecordCount("0.10");
        witdhdrawalRecordBeanList.add(withdrawalRecordsItemBean);


        WithdrawalRecordsItemBean withdrawalRecordsItemBean2 = new WithdrawalRecordsItemBean();
        withdrawalRecordsItemBean2.setRecordTime("");
        withdrawalRecordsItemBean2.setRecordType("");
        withdrawalRecordsItemBean2.setRecordStatus("1");
        withdrawalRecordsItemBean2.setRecordCount("0.20");
        witdhdrawalRecordBeanList.add(withdrawalRecordsItemBean2);

        view.showRecordList(witdhdrawalRecordBeanList);
    }
}
