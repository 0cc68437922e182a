/*
 * Declares the calls a presenter takes for identity authentication: submitting an application,
 * submitting an authentication and refreshing the status. The nested view receives each result
 * paired with an ErrorBean, and the interface also inherits the LifecycleCallbacks hooks.
 */
package com.ps.recycling2c.auth.contract;

import com.ps.recycling2c.bean.ErrorBean;
import com.ps.recycling2c.bean.req.AuthApplyReq;
import com.ps.recycling2c.bean.req.AuthReq;
import com.ps.recycling2c.bean.resp.AuthStatusResp;
import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;

/**
 * 认证的Presenter和 View 接口连接类
 */
public interface AuthContract extends LifecycleCallbacks {

    /**
     * 提交申请
     */
    void submitApply(AuthApplyReq apply);

    /**
     * 提交认证
     */
    void submitAuth(AuthReq auth);

    /**
     * 刷新用户的认证状态里的信息
     */
    void refreshStatus();

    /**
     * View side of the contract; each callback pairs a result with an ErrorBean describing a
     * failure.
     */
    interface AuthView extends BaseView {
        /**
         * 认证状态加载结果
         */
        void onStatusLoaded(AuthStatusResp info, ErrorBean error);

        /**
         * Delivers a numeric result code, paired with an error the same way as the status result.
         */
        void onErrorCodeLoaded(Integer code, ErrorBean error);

        void onMessageLoaded(String message, ErrorBean error);
    }
}
