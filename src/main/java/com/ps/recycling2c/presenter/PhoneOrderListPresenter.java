/*
 * Pages through the user's phone recycling orders and also runs an order action request.
 * orderListRequest holds the page number, and lastPageReached and loading decide whether a new
 * request may start. loadPhoneOrders resets to page 1 and calls refreshPhoneOrders, which sends
 * the request; handleOrderList shows or appends the page and advances the counter. Callbacks
 * compare their own task with orderListTask, so replies from cancelled or replaced requests are
 * ignored.
 */
package com.ps.recycling2c.presenter;

import com.ps.recycling2c.api.PhoneOrderDetailRequest;
import com.ps.recycling2c.api.PhoneOrderListRequest;
import com.ps.recycling2c.api.PhoneRecycleOrderActionRequest;
import com.ps.recycling2c.bean.PhoneOrderListBean;
import com.ps.recycling2c.bean.req.PhoneOrderListReq;
import com.ps.recycling2c.bean.req.PhoneRecycleOrderNoReq;
import com.ps.recycling2c.contract.PhoneOrderListView;
import com.ps.recycling2c.frameworkmodule.callback.ResponseCallback;
import com.ps.recycling2c.frameworkmodule.base.BasePresenter;

import java.util.List;

public class PhoneOrderListPresenter extends BasePresenter<PhoneOrderListView.PhoneOrderListPresenter>
        implements PhoneOrderListView {
    private static final String TAG = "w";

    private PhoneOrderListRequest orderListTask;
    private PhoneOrderDetailRequest detailTask;
    private PhoneRecycleOrderActionRequest confirmTask;
    /**
     * Created lazily by either load method and reused across pages; its currentPage is the page
     * the next request asks for.
     */
    private PhoneOrderListReq orderListRequest;

    /** 是否已到最后一页 */
    private boolean lastPageReached = false;
    /** 是否正在加载 */
    private boolean loading = false;

    public PhoneOrderListPresenter(PhoneOrderListView.PhoneOrderListPresenter view) {
        super(view);
    }

    @Override
    public void onStart2() {
    }

    @Override
    public void onDestroy2() {
        if (orderListTask != null) {
            orderListTask.cancel();
            orderListTask = null;
        }
        if (detailTask != null) {
            detailTask.cancel();
            detailTask = null;
        }
        if (confirmTask != null) {
            confirmTask.cancel();
            confirmTask = null;
        }
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onPause2() {
    }

    @Override
    public void loadPhoneOrders() {
        if (orderListRequest == null) {
            orderListRequest = new PhoneOrderListReq();
        }
        // 重置为第一页
        if (loading && orderListTask != null) {
            // The request still in flight is dropped and its flag cleared, otherwise the loading
            // check in refreshPhoneOrders would reject the fresh page-1 load.
            orderListTask.cancel();
            orderListTask = null;
            loading = false;
        }
        orderListRequest.currentPage = 1;
        lastPageReached = false;

        refreshPhoneOrders();
    }

    @Override
    public void refreshPhoneOrders() {
        if (orderListRequest == null) {
            orderListRequest = new PhoneOrderListReq();
        }

        // 不是第一页且已是最后一页：不再请求
        if (orderListRequest.currentPage != 1 && lastPageReached) {
            // Only later pages are blocked: if page 1 reports one total page, currentPage stays 1
            // with lastPageReached set, so another refresh asks for page 1 again.
            model.loadMoreOrders();
            return;
        }

        // 正在加载：不重复请求
        if (loading) {
            // A call made while a request is running is answered with onOrderListEmpty and sends
            // nothing.
            model.onOrderListEmpty();
            return;
        }

        loading = true;
        final PhoneOrderListRequest task = new PhoneOrderListRequest(orderListRequest);
        // The final local lets the callbacks check whether orderListTask has since been replaced
        // or set to null.
        orderListTask = task;
        orderListTask.execute(new ResponseCallback<PhoneOrderListBean>() {
            @Override
            public void onSuccess(PhoneOrderListBean result) {
                if (task != orderListTask) {
                    // A stale reply returns without clearing loading, because that flag now
                    // belongs to the newer request.
                    return;
                }
                handleOrderList(result);
                loading = false;
            }

            @Override
            public boolean shouldProcess(String msg, String code, Object resultEmptyTip) {
                if (task != orderListTask) {
                    return false;
                }
                ((PhoneOrderListView.PhoneOrderListPresenter) model).fetchOrderList(msg);
                // Clearing loading lets the next refresh retry the same page, since currentPage
                // only advances on success.
                loading = false;
                return false;
            }
        });
    }

    private void handleOrderList(PhoneOrderListBean result) {
        // A null result is treated as an empty page.
        List<PhoneOrderListBean.ListItemBean> orderList = null;
        if (result != null) {
            orderList = result.getOrderList();
        }

        // 第一页：展示列表或空状态；其余页：追加
        if (orderListRequest.currentPage == 1) {
            if (orderList == null || orderList.size() < 1) {
                // An empty or missing first page goes to loadOrderList instead of showOrderList;
                // later pages are appended even when their list is null or empty.
                model.loadOrderList();
            } else {
                ((PhoneOrderListView.PhoneOrderListPresenter) model).showOrderList(orderList);
            }
        } else {
            ((PhoneOrderListView.PhoneOrderListPresenter) model).appendOrderList(orderList);
        }

        // 还有下一页则页号加 1，否则标记为最后一页
        if (result != null && orderListRequest.currentPage < result.getTotalPages()) {
            // Example with getTotalPages() of 3: page 1 is shown and the counter moves to 2, page
            // 2 is appended and it moves to 3, page 3 is appended and, as 3 is not below 3,
            // lastPageReached is set.
            orderListRequest.currentPage++;
        } else {
            // A null result also sets this flag.
            lastPageReached = true;
        }
    }

    @Override
    public void showPhoneOrders(String orderNo, int tab) {
        PhoneRecycleOrderNoReq req = new PhoneRecycleOrderNoReq(orderNo);
        confirmTask = new PhoneRecycleOrderActionRequest(req);
        // On success only selectOrderTab is called with the captured tab; the list is not reloaded
        // here. Failures pass only msg to fetchMoreOrders.
        confirmTask.execute(new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object object) {
                ((PhoneOrderListView.PhoneOrderListPresenter) model).selectOrderTab(tab);
            }

            @Override
            public boolean shouldProcess(String msg, String code, Object resultEmptyTip) {
                ((PhoneOrderListView.PhoneOrderListPresenter) model).fetchMoreOrders(msg);
                return false;
            }
        });
    }
}
