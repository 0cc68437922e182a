/*
 * Payment service contracts: the outer interface loads and refreshes services and exposes its
 * PayRubbishServiceListAdapter, and the nested one loads or fetches the list by token and type and
 * receives empty and error events.
 */
package com.ps.recycling2c.contract;

import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;
import com.ps.recycling2c.throwrubbish.adapter.PayRubbishServiceListAdapter;

/**
 * 支付服务View和Presenter接口定义
 * Package: com.ps.recycling2c.contract
 */
public interface PayServiceView extends LifecycleCallbacks {
    void loadServices();
    void refreshServices();
    PayRubbishServiceListAdapter getServiceAdapter();

    interface PayServicePresenter extends BaseView {
        void loadServiceList();
        void fetchServices(String userToken, String serviceType);
        void onServiceEmpty();
        void onServiceError();
    }
}
