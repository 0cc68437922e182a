/*
 * The outer interface extends both LifecycleCallbacks and BaseView, so whatever implements
 * showAdvertise must also meet BaseView. The nested interface extends BaseView alone, fetches by
 * token and position, and takes a list of AdvertiseOptResp.PositionItem.
 */
package com.ps.recycling2c.contract;

import com.ps.recycling2c.bean.resp.AdvertiseOptResp;
import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;

import java.util.List;

/**
 * 广告View和Presenter接口定义
 * Package: com.ps.recycling2c.contract
 */
public interface AdvertiseView extends LifecycleCallbacks, BaseView {
    void showAdvertise(String adData);

    interface AdvertisePresenter extends BaseView {
        void fetchAdvertise(String userToken, String position);
        void showPositions(List<AdvertiseOptResp.PositionItem> positionList);
    }
}
