/*
 * Phone order list contracts: the outer interface loads orders, shows them with a total count and
 * refreshes them. The nested one handles a first load and further loads, each with a load, a fetch
 * by token and a show or append of ListItemBean lists, plus tab selection by index and an
 * empty-list event.
 */
package com.ps.recycling2c.contract;

import com.ps.recycling2c.bean.PhoneOrderListBean;
import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;

import java.util.List;

/**
 * 手机订单列表View和Presenter接口定义
 * Package: com.ps.recycling2c.contract
 */
public interface PhoneOrderListView extends LifecycleCallbacks {
    void loadPhoneOrders();
    void showPhoneOrders(String orderData, int totalCount);
    void refreshPhoneOrders();

    interface PhoneOrderListPresenter extends BaseView {
        void loadOrderList();
        void fetchOrderList(String userToken);
        void showOrderList(List<PhoneOrderListBean.ListItemBean> orderList);
        void loadMoreOrders();
        void fetchMoreOrders(String userToken);
        void appendOrderList(List<PhoneOrderListBean.ListItemBean> moreData);

        void selectOrderTab(int tabIndex);
        void onOrderListEmpty();
    }
}
