package com.ps.recycling2c.contract;

import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;

/**
 * 充值View和Presenter接口定义
 * Package: com.ps.recycling2c.contract
 */
public interface RechargeView extends LifecycleCallbacks {

    void showRechargeResult(String orderNo, String rechargeAmount);

    void clearRecharge();

    void showRechargeError(String errorCode, String errorMessage);

    void loadRecharge();

    interface RechargePresenter extends BaseView {
        void onRechargeSuccess(Object result, String orderNo);

        /**
         * Failure takes the error code, the message and the flag of the request that failed.
         */
        void onRechargeFailed(String errorCode, String message, String flag);
    }
}
