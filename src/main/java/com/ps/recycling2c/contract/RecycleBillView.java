/*
 * Recycle bill contracts: the outer interface has a single loadBill, and the nested one fetches,
 * refreshes and submits bills by token and order id, shows banners, bill items and errors, and
 * selects a tab by index.
 */
package com.ps.recycling2c.contract;

import com.code.tool.utilsmodule.widget.banner.BannerView;
import com.ps.recycling2c.bean.RecycleBillItemBean;
import com.ps.recycling2c.bean.RecycleKindItemBean;
import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;

import java.util.ArrayList;
import java.util.List;

/**
 * 回收账单View和Presenter接口定义
 * Package: com.ps.recycling2c.contract
 */
public interface RecycleBillView extends LifecycleCallbacks {
    void loadBill();

    interface RecycleBillPresenter extends BaseView {
        void fetchBill(String userToken, String orderId);
        void showBanner(ArrayList<BannerView.BannerItem> banners);
        /**
         * Bill items arrive together with one OrderAwardBean, so the list and the award are shown
         * in a single call.
         */
        void showBillItems(List<RecycleBillItemBean> items, RecycleKindItemBean.OrderAwardBean awardBean);
        void showBillError(String error);
        void selectTab(int index);
        void refreshBill();
        void submitBill(String userToken, String orderId);
    }
}
