/*
 * Sends create and cancel requests for kitchen-waste orders and reports each outcome to the view.
 * Every call builds a new request and task and stores the task in its field. A success is
 * forwarded to view.onSuccess, and a failure's message and code go to view.onOrderResult.
 * onDestroy2 cancels whatever tasks the fields hold at that moment.
 */
package com.ps.recycling2c.home.fragment.kitchen;

import com.ps.recycling2c.api.KitchenWasteCancelOrderTask;
import com.ps.recycling2c.api.KitchenWasteCreateOrderTask;
import com.ps.recycling2c.bean.req.KitchenWasteCancelOrderReq;
import com.ps.recycling2c.bean.req.KitchenWasteCreateOrderReq;
import com.ps.recycling2c.converter.KitchenWasteMapper;
import com.ps.recycling2c.frameworkmodule.callback.ResponseCallback;
import com.ps.recycling2c.frameworkmodule.base.BaseViewPresenter;

public class KitchenOrderPresenter extends BaseViewPresenter<KitchenOrderContract.KitchenOrderView, KitchenWasteMapper> implements KitchenOrderContract {
    /**
     * Holds the latest create task so that onDestroy2 can cancel it. Each new createOrder call
     * replaces this reference.
     */
    private KitchenWasteCreateOrderTask createTask;
    private KitchenWasteCancelOrderTask cancelTask;

    public KitchenOrderPresenter(KitchenOrderContract.KitchenOrderView view) {
        super(view, new KitchenWasteMapper());
    }

    @Override
    public void createOrder(String wasteOrderType, String deliveryType) {
        KitchenWasteCreateOrderReq req = new KitchenWasteCreateOrderReq(wasteOrderType, deliveryType);
        // 每次使用新的请求参数
        createTask = new KitchenWasteCreateOrderTask(req);
        createTask.execute(new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                view.onSuccess();
            }

            @Override
            public boolean shouldProcess(String code, String msg, Object data) {
                // The view takes the message first and the code second, which is the reverse of
                // this callback's parameter order.
                view.onOrderResult(msg, code);
                return false;
            }
        });
    }

    @Override
    public void cancelOrder(String orderId) {
        KitchenWasteCancelOrderReq req = new KitchenWasteCancelOrderReq(orderId);
        // 每次使用新的请求参数
        cancelTask = new KitchenWasteCancelOrderTask(req);
        cancelTask.execute(new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                view.onSuccess();
            }

            @Override
            public boolean shouldProcess(String code, String msg, Object data) {
                // Same reordering as in createOrder: the callback's msg goes first to the view,
                // then its code.
                view.onOrderResult(msg, code);
                return false;
            }
        });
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
        // Each field stays null until its first request, so these checks cover screens where only
        // one kind of request, or none, was made.
        if (createTask != null) {
            createTask.cancel();
        }
        if (cancelTask != null) {
            cancelTask.cancel();
        }
    }

}
