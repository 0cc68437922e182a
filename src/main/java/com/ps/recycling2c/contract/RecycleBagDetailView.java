/*
 * Recycle bag detail contracts: the outer interface loads by order id, and the nested one fetches
 * by user token and order id, then shows a RecycleBagOrderDetailResp.
 */
package com.ps.recycling2c.contract;

import com.ps.recycling2c.bean.resp.RecycleBagOrderDetailResp;
import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;

/**
 * 环卫袋详情View和Presenter接口定义
 * Package: com.ps.recycling2c.contract
 */
public interface RecycleBagDetailView extends LifecycleCallbacks {
    void loadDetail(String orderId);

    interface RecycleBagDetailPresenter extends BaseView {
        void showDetail(RecycleBagOrderDetailResp detailResp);
        void fetchDetail(String userToken, String orderId);
    }
}
