/*
 * Sends a bank card binding request built from the form fields plus a flag derived from the
 * account's auth status. The outcome goes to the model: fetchOrderInfo with the code and message
 * on error, loadOrderInfo on success. The task is kept so onDestroy2 can cancel it.
 */
package com.ps.recycling2c.presenter;

import com.ps.recycling2c.account.AccountManager;
import com.ps.recycling2c.api.BindBankCardTask;
import com.ps.recycling2c.bean.req.BindBanKReq;
import com.ps.recycling2c.contract.OrderInfoView;
import com.ps.recycling2c.frameworkmodule.callback.ResponseCallback;
import com.ps.recycling2c.frameworkmodule.base.BasePresenter;

public class BindBankPresenter extends BasePresenter<OrderInfoView.OrderInfoPresenter> implements OrderInfoView {

    private BindBankCardTask request;

    public BindBankPresenter(OrderInfoView.OrderInfoPresenter model) {
        super(model);
    }

    @Override
    public void onDestroy2() {

        if (request != null) {
            request.cancel();
        }
    }

    @Override
    public void onStart2() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onPause2() {

    }

    @Override
    public void showOrderInfo(String bankAccount, String bankHolderName, String bankName, String bankSub, String realPhone, String idCard) {

        // The auth status is read from the AccountManager singleton at call time, so a change
        // between calls only affects the next request.
        AccountManager entityAccountManager = AccountManager.getInstance();
        // flag is set when the account's auth status is 3
        boolean recyclingService = entityAccountManager.getAuthStatus() == 3;


        BindBanKReq orderInfoPresenterReq = new BindBanKReq(recyclingService, bankAccount, bankHolderName,
                bankName, bankSub, realPhone, idCard);

        // Each call overwrites the field, so onDestroy2 reaches only the most recent task.
        request = new BindBankCardTask(orderInfoPresenterReq);

        request.execute(new ResponseCallback<Object>() {
            @Override
            public boolean shouldProcess(String errorMsg, String errorCode, Object object) {
                model.fetchOrderInfo(errorCode, errorMsg);
                return false;
            }

            @Override
            public void onSuccess(Object dataBean) {
                model.loadOrderInfo();
            }
        });

    }
}
