/*
 * Phone order detail contracts: the outer interface shows detail and tip strings, and the nested
 * one fetches more detail by code or the order by number, and shows the matching
 * PhoneMoreDetailBean or PhoneOrderDetailResp.
 */
package com.ps.recycling2c.contract;

import com.ps.recycling2c.bean.PhoneMoreDetailBean;
import com.ps.recycling2c.bean.resp.PhoneOrderDetailResp;
import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;

/**
 * 手机订单详情View和Presenter接口定义
 * Package: com.ps.recycling2c.contract
 */
public interface PhoneOrderDetailView extends LifecycleCallbacks {
    void showPhoneDetail(String phoneInfo);
    void showPhoneTip(String tip);

    interface PhoneOrderDetailPresenter extends BaseView {
        void showMoreDetail(PhoneMoreDetailBean detailBean);
        void showPhoneOrderDetail(PhoneOrderDetailResp detailResp);
        void fetchMoreDetail(String detailCode);
        void fetchPhoneDetail(String orderNo);
    }
}
