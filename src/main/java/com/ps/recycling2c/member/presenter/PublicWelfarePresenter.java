/*
 * Runs two independent requests for the welfare detail screen: paged welfare records and the
 * behavior statements. loadPage keeps currentPage and totalPages, which the activity also reads to
 * decide when load-more ends. Each page's items become PublicWelfareDetailListBean rows, passed to
 * the listener together with the refresh flag. loadData only stores behaviorStatements for the
 * activity to read later and reports nothing to the listener. onDestroy2 cancels both requests.
 */
package com.ps.recycling2c.member.presenter;

import com.ps.recycling2c.api.MemberShipListRequest;
import com.ps.recycling2c.api.MemberWelfareListRequest;
import com.ps.recycling2c.bean.PublicWelfareDetailListBean;
import com.ps.recycling2c.bean.resp.MemberShipListResp;
import com.ps.recycling2c.bean.resp.MemberWelfareListResp;
import com.ps.recycling2c.frameworkmodule.callback.ResponseCallback;
import com.ps.recycling2c.frameworkmodule.base.BasePresenter;
import com.ps.recycling2c.frameworkmodule.helper.ErrorCodes;
import com.ps.recycling2c.member.contract.PublicWelfareDetailView;

import java.util.ArrayList;
import java.util.List;

/**
 * 公益基金明细
 */
public class PublicWelfarePresenter extends BasePresenter<PublicWelfareDetailView.PublicWelfareDetailListener> implements PublicWelfareDetailView {
    private MemberWelfareListRequest welfareRequest;
    private MemberShipListRequest statementRequest;
    /**
     * currentPage counts from 1. totalPages starts at 100 and is replaced by the count from the
     * first non-empty response.
     */
    public int currentPage=1;
    public int totalPages=100;

    /**
     * Stays null until a statement request succeeds with a non-empty list.
     */
    public List<MemberShipListResp.BehaviorStatementBean> behaviorStatements;

    public PublicWelfarePresenter(PublicWelfareDetailListener publicWelfareDetailListener) {
        super(publicWelfareDetailListener);
    }

    @Override
    public void onDestroy2() {
        if (welfareRequest != null) {
            welfareRequest.cancel();
        }
        if (statementRequest != null) {
            statementRequest.cancel();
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
    public void loadPage(boolean isRefresh) {
        // A refresh resets to page 1. Load-more either returns without a request when the last
        // page is reached or moves to the next page. For example, currentPage 3 of 5 requests page
        // 4, while 5 of 5 requests nothing.
        if (isRefresh){
            currentPage=1;
        }else {
            if (currentPage>=totalPages){
                return;
            }else {
                currentPage++;
            }
        }
        // The page number is sent as a string. The field is overwritten on each call, so
        // onDestroy2 can cancel only the latest page request.
        welfareRequest = new MemberWelfareListRequest(String.valueOf(currentPage));
        welfareRequest.execute(new ResponseCallback<MemberWelfareListResp>() {

            @Override
            public void onSuccess(MemberWelfareListResp response) {

                // An empty page is reported as a success with no data, and totalPages is left
                // unchanged.
                if (response == null || response.list == null || response.list.size() == 0) {
                    model.showWelfareDetails(null, true, null, "0",isRefresh);
                    return;
                }
                // totalPages is refreshed from every non-empty page.
                totalPages=response.totalPages;
                ArrayList<PublicWelfareDetailListBean> datas=new ArrayList<>();
                List<MemberWelfareListResp.ListBean> listBeans=response.list;
                int size=listBeans.size();
                // Each row copies behaviorValue, scoreValueStr and productTime from the response
                // item in the same order.
                for (int i=0;i<size;i++){
                    datas.add(new PublicWelfareDetailListBean(
                            listBeans.get(i).behaviorValue,
                            listBeans.get(i).scoreValueStr,
                            listBeans.get(i).productTime));
                }
                model.showWelfareDetails(datas, true, null, "0",isRefresh);

            }

            @Override
            public boolean shouldProcess(String errorMsg, String errorCode, Object t) {
                // A failed load-more undoes the increment, so the next attempt asks for the same
                // page again. For example, if the request for page 4 fails, currentPage returns to
                // 3.
                if (!isRefresh) {
                    currentPage--;
                }
                model.showWelfareDetails(null, false, errorMsg, errorCode,isRefresh);
                return ErrorCodes.isNoRetryCode(errorCode);
            }
        });
    }

    @Override
    public void loadData() {
        statementRequest = new MemberShipListRequest();
        statementRequest.execute(new ResponseCallback<MemberShipListResp>() {

            @Override
            public void onSuccess(MemberShipListResp response) {

                if (response == null || response.behaviorStatement == null || response.behaviorStatement.size() == 0) {
                    // Missing or empty statements leave any earlier value untouched.
                    return;
                }
                behaviorStatements=response.behaviorStatement;
            }

            @Override
            public boolean shouldProcess(String errorMsg, String errorCode, Object t) {
                // A failed statement request is not reported to the listener, and
                // behaviorStatements keeps its previous value.
                return ErrorCodes.isNoRetryCode(errorCode);
            }
        });
    }
}
