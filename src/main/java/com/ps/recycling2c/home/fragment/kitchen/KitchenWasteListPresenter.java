/*
 * Loads a user's kitchen-waste orders ten per page and hands each page to the list view. loadList
 * and loadMore both go through fetchOrders, which tracks three things: the next page number, the
 * total page count from the latest response, and a loading flag that drops calls made while a
 * request is in flight. On success the page is shown, the end of data is signalled once the last
 * page arrives, and the page counter moves forward.
 */
package com.ps.recycling2c.home.fragment.kitchen;

import android.text.TextUtils;

import com.code.tool.utilsmodule.util.enums.RequestType;
import com.ps.recycling2c.api.RecycleKitchenWasteTask;
import com.ps.recycling2c.bean.RecycleKitchenWasteItemBean;
import com.ps.recycling2c.bean.req.KitchenWasteListOrderReq;
import com.ps.recycling2c.bean.resp.RecycleKitchenWasteResp;
import com.ps.recycling2c.converter.KitchenWasteMapper;
import com.ps.recycling2c.frameworkmodule.callback.ConvertingCallback;
import com.ps.recycling2c.frameworkmodule.base.BaseViewPresenter;
import com.ps.recycling2c.frameworkmodule.helper.ErrorCodes;

import java.util.List;

public class KitchenWasteListPresenter extends BaseViewPresenter<KitchenWasteListContract.ListView, KitchenWasteMapper> implements KitchenWasteListContract {
    /**
     * Set just before a request is sent, and cleared in both the success and the error callback.
     */
    private boolean loading = false;
    private int currentPage;
    /**
     * A value of -1 means no response has given a page count yet, which turns off both end-of-list
     * checks.
     */
    private int totalPages = -1;
    private RecycleKitchenWasteTask listCall;

    public KitchenWasteListPresenter(KitchenWasteListContract.ListView view) {
        super(view, new KitchenWasteMapper());
    }

    @Override
    public void loadMore(RequestType type, String userId) {
        fetchOrders(3, type, userId);
    }

    @Override
    public void loadList(RequestType type, String userId) {
        fetchOrders(null, type, userId);
    }

    private void fetchOrders(Integer orderType, RequestType requestType, String userId) {
        if (loading) return;
        KitchenWasteListOrderReq kitchenWasteListOrderReq = new KitchenWasteListOrderReq();
        kitchenWasteListOrderReq.pageSize = 10;
        // INIT and REFRESH restart at page 1. Other request types continue from the counter left
        // by the last shown page.
        if (requestType == RequestType.INIT || requestType == RequestType.REFRESH) {
            currentPage = 1;
        }
        // Returns before loading is set, so no request goes out past the last page. For example,
        // with 3 pages, showing page 3 moves the counter to 4, and the next load stops here.
        if (totalPages > 0 && currentPage > totalPages) return;
        kitchenWasteListOrderReq.currentPage = currentPage;
        if (!TextUtils.isEmpty(userId)) {
            // Integer.parseInt throws NumberFormatException for a non-numeric id. An empty or null
            // id leaves userId unset.
            kitchenWasteListOrderReq.userId = Integer.parseInt(userId);
        }
        kitchenWasteListOrderReq.orderType = orderType;
        loading = true;
        // A single task is created once and reused; later calls swap in the new request.
        if (listCall == null) {
            listCall = new RecycleKitchenWasteTask(kitchenWasteListOrderReq);
        } else {
            listCall.setRequest(kitchenWasteListOrderReq);
        }

        listCall.execute(new ConvertingCallback<RecycleKitchenWasteResp, List<RecycleKitchenWasteItemBean>>() {
            @Override
            public List<RecycleKitchenWasteItemBean> convert(RecycleKitchenWasteResp response) {
                if (response != null) {
                    // totalPages is updated here, before onConverted runs, so showOrders already
                    // sees the new count.
                    totalPages = response.getTotalPages();
                }
                return model.convert(response);
            }

            @Override
            public void onConverted(List<RecycleKitchenWasteItemBean> items) {
                loading = false;
                showOrders(requestType, items);
            }

            @Override
            public boolean shouldProcess(String msg, String code, Object data) {
                // On failure currentPage does not advance, so the next call asks for the same page
                // again.
                loading = false;
                if (view != null) {
                    view.showError(requestType, msg, code);
                }
                return ErrorCodes.isNoRetryCode(msg);
            }
        });
    }

    private void showOrders(RequestType type, List<RecycleKitchenWasteItemBean> list) {
        if ((type == RequestType.INIT || type == RequestType.REFRESH)) {
            if (list != null && list.size() > 0) {
                view.showList(type, list);
            } else {
                // An empty first page shows the empty view. Empty LOAD_MORE pages are passed on
                // as they are.
                view.showEmptyView();
            }
        } else if (type == RequestType.LOAD_MORE) {
            view.showList(type, list);
        }

        // For example, with totalPages 3, this fires when page 3 is shown, because 3 >= 3.
        if ((totalPages > 0 && currentPage >= totalPages)) {
            view.showNoMore();
        }

        // The counter advances after every shown page, empty ones included. An INIT or REFRESH
        // sets it back to 1 before the next request.
        currentPage++;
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
    public void onDestroy2() {
        if (listCall != null) {
            listCall.cancel();
        }
    }

}
