/*
 * Store payment contracts: the outer interface shows a StorePayInfoBean and switches pay type by
 * int, and the nested one loads or fetches store info by token and store id, shows a StoreInfoResp
 * and submits pay info.
 */
package com.ps.recycling2c.contract;

import com.ps.recycling2c.bean.StorePayInfoBean;
import com.ps.recycling2c.bean.resp.StoreInfoResp;
import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;

/**
 * 商店支付View和Presenter接口定义
 * Package: com.ps.recycling2c.contract
 */
public interface StorePayView extends LifecycleCallbacks {
    void showPayInfo(StorePayInfoBean payInfoBean);
    void changePayType(int payType);

    interface StorePayPresenter extends BaseView {
        void fetchStoreInfo(String userToken, String storeId);
        void showStoreInfo(StoreInfoResp storeInfoResp);
        void submitPay(String userToken, String payInfo);
        void loadStoreInfo();
    }
}
