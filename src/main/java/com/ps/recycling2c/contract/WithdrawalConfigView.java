/*
 * Withdrawal contracts: the outer interface shows a withdrawal with an int type, an amount, an
 * account number and an int account type, and the nested one fetches and shows the config,
 * submits, and receives success or failure.
 */
package com.ps.recycling2c.contract;

import com.ps.recycling2c.bean.resp.WithdrawalConfigResp;
import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;

/**
 * 提现配置View和Presenter接口定义
 * Package: com.ps.recycling2c.contract
 */
public interface WithdrawalConfigView extends LifecycleCallbacks {
    void showWithdrawal(int withdrawType, String amount, String accountNo, int accountType);
    void loadWithdrawalConfig();

    interface WithdrawalConfigPresenter extends BaseView {
        void fetchWithdrawalConfig(String userToken, String rechargeType);
        void showWithdrawalConfig(WithdrawalConfigResp configResp);
        /**
         * withdrawType is a String here but an int on showWithdrawal, and settleAmount is an
         * Object, so the compiler accepts any amount type.
         */
        void submitWithdrawal(String userToken, String withdrawType, Object settleAmount);
        void onWithdrawSuccess();
        void onWithdrawFailed();
    }
}
