/*
 * Declares the kitchen-waste order actions a presenter offers (create and cancel), and the view
 * callbacks that receive either a success signal or a message with its error code.
 */
package com.ps.recycling2c.home.fragment.kitchen;

import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;
import com.ps.recycling2c.frameworkmodule.base.BaseView;

public interface KitchenOrderContract extends LifecycleCallbacks {

    interface KitchenOrderView extends BaseView {
        void onOrderResult(String message, String errCode);

        void onSuccess();
    }

    void createOrder(String wasteOrderType, String deliveryType);

    void cancelOrder(String orderId);
}
