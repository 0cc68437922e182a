/*
 * Presenter that fetches account data through two request objects, converts each response with the
 * AccountConverter held as model, and hands the bean to the view callback. loadAccount passes the
 * bean to saveAccount and also back-fills the locally stored user id, while clearAccount passes it
 * to deleteAccount. Both show the loading indicator before sending and stop it on success or
 * failure, and both report failures through requestAccount. onDestroy2 cancels whichever requests
 * are still held.
 */
package com.ps.recycling2c.presenter;

import android.text.TextUtils;

import com.ps.recycling2c.api.AccountDataRequest;
import com.ps.recycling2c.api.AccountDataTask;
import com.ps.recycling2c.bean.AccountBean;
import com.ps.recycling2c.bean.resp.AccountDataResp;
import com.ps.recycling2c.contract.AccountView;
import com.ps.recycling2c.converter.AccountConverter;
import com.ps.recycling2c.frameworkmodule.callback.ConvertingCallback;
import com.ps.recycling2c.frameworkmodule.base.BaseViewPresenter;
import com.ps.recycling2c.frameworkmodule.bean.UserParams;
import com.ps.recycling2c.frameworkmodule.helper.ErrorCodes;
import com.ps.recycling2c.frameworkmodule.helper.UserInfoStore2;

public class AccountPresenter extends BaseViewPresenter<AccountView.AccountPresenter, AccountConverter> implements
        AccountView {

    /**
     * Kept only so onDestroy2 can cancel it; each loadAccount call replaces it with a new request.
     */
    private AccountDataRequest accountRequest;
    private AccountDataTask accountTask;

    public AccountPresenter(AccountView.AccountPresenter presenter) {
        super(presenter, new AccountConverter());
    }

    @Override
    public void loadAccount() {
        accountRequest = new AccountDataRequest();
        view.showLoading();
        accountRequest.execute(new ConvertingCallback<AccountDataResp, AccountBean>() {

            @Override
            public AccountBean convert(AccountDataResp accountDataResp) {
                // Back-fill the stored user id when it is still missing
                if (accountDataResp != null && !TextUtils.isEmpty(accountDataResp.getUserId())) {
                    UserParams userParams = UserInfoStore2.getUserParams();
                    // The stored id is written only when it is empty, so an id that is already
                    // saved is never overwritten by the response; a null UserParams skips the
                    // write.
                    if (userParams != null && TextUtils.isEmpty(userParams.getId())) {
                        userParams.setId(accountDataResp.getUserId());
                        UserInfoStore2.saveUserParams(userParams);
                    }
                }
                // The null check above guards only the back-fill; the response, null or not, is
                // still passed to the converter.
                return model.convert(accountDataResp);
            }

            @Override
            public boolean shouldProcess(String errMsg, String errCode, Object replaceData) {
                // The error is shown and loading stopped before the result is returned; the
                // returned flag is whether ErrorCodes counts errCode as a no-retry code.
                view.requestAccount(errCode, errMsg);
                view.stopLoading();
                return ErrorCodes.isNoRetryCode(errCode);
            }

            @Override
            public void onConverted(AccountBean accountBean) {
                handleAccount(accountBean);
            }

            public void handleAccount(AccountBean accountBean) {
                view.saveAccount(accountBean);
                view.stopLoading();
            }
        });
    }

    @Override
    public void clearAccount() {
        // Replaces any earlier task reference, so onDestroy2 can cancel only the task from the
        // latest call.
        accountTask = new AccountDataTask();
        view.showLoading();
        accountTask.execute(new ConvertingCallback<AccountDataResp, AccountBean>() {

            @Override
            public AccountBean convert(AccountDataResp accountDataResp) {
                return model.convert(accountDataResp);
            }

            @Override
            public boolean shouldProcess(String errMsg, String errCode, Object replaceData) {
                view.requestAccount(errCode, errMsg);
                view.stopLoading();
                return ErrorCodes.isNoRetryCode(errCode);
            }

            @Override
            public void onConverted(AccountBean accountBean) {
                handleAccount(accountBean);
            }

            public void handleAccount(AccountBean accountBean) {
                view.deleteAccount(accountBean);
                view.stopLoading();
            }
        });
    }

    @Override
    public void onDestroy2() {
        // Each request is cancelled and then set to null, so a second onDestroy2 call finds
        // nothing to cancel.
        if (accountRequest != null) {
            accountRequest.cancel();
            accountRequest = null;
        }
        if (accountTask != null) {
            accountTask.cancel();
            accountTask = null;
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
}
