/*
 * Home module contracts whose outer interface extends both LifecycleCallbacks and BaseView, so one
 * implementer must meet both. The nested interface fetches modules, module flows and advertise
 * options by token and a type or code, then shows each matching response object.
 */
package com.ps.recycling2c.contract;

import com.ps.recycling2c.bean.resp.AdvertiseOptResp;
import com.ps.recycling2c.bean.resp.QueryModuleFlowListResp;
import com.ps.recycling2c.bean.resp.QueryModuleListResp;
import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;

/**
 * 首页模块View和Presenter接口定义
 * Package: com.ps.recycling2c.contract
 */
public interface HomeModuleView extends LifecycleCallbacks, BaseView {
    void loadModules();
    void showModule(String moduleType);
    /**
     * Three separate int counts for banners, tabs and menus; being the same type, a call that
     * mixes up their order still compiles.
     */
    void showModuleCount(int bannerCount, int tabCount, int menuCount);

    interface HomeModulePresenter extends BaseView {
        void fetchModules(String userToken, String moduleType);
        void showModuleList(QueryModuleListResp moduleListResp);
        void showModuleFlow(QueryModuleFlowListResp moduleFlowList);
        void fetchAdvertiseOpt(String userToken, String moduleType);
        void showAdvertise(AdvertiseOptResp advertiseOptResp);
        void fetchModuleFlow(String userToken, String moduleCode);
    }
}
