/*
 * Last order type contracts: the outer interface has a no-argument load, and the nested one
 * fetches by user token and order type string, then shows a LastOrderTypeResp.
 */
package com.ps.recycling2c.contract;

import com.ps.recycling2c.bean.resp.LastOrderTypeResp;
import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;

/**
 * 上次订单类型View和Presenter接口定义
 * Package: com.ps.recycling2c.contract
 */
public interface LastOrderTypeView extends LifecycleCallbacks {
    void loadLastOrderType();

    interface LastOrderTypePresenter extends BaseView {
        void fetchLastOrderType(String userToken, String orderType);
        void showLastOrderType(LastOrderTypeResp lastOrderTypeResp);
    }
}
