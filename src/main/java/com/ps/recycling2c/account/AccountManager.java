/*
 * Keeps the current user's account as a single shared instance: an in-memory AccountBean backed by
 * a StringCodec-encoded JSON copy stored under the PREF_ACCOUNT_INFO preference key. Callers
 * register AccountCallback listeners and start a load through the AccountPresenter built with this
 * manager as its view, and results come back through the AccountView.AccountPresenter methods,
 * which notify every pending listener and then empty the list. getAccountBean restores the bean
 * from preferences on first use. saveAccountBean updates memory at once and writes the preference
 * on a background task, so a read right after a save is answered from memory.
 */
package com.ps.recycling2c.account;

import android.content.Context;

import com.code.tool.utilsmodule.util.GsonHelper;
import com.code.tool.utilsmodule.util.LoadingUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.codec.StringCodec;
import com.code.tool.utilsmodule.util.prefs.SpUtil;
import com.code.tool.utilsmodule.util.AsyncExecutor;
import com.ps.recycling2c.bean.AccountBean;
import com.ps.recycling2c.contract.AccountView;
import com.ps.recycling2c.presenter.AccountPresenter;
import com.ps.recycling2c.frameworkmodule.helper.ErrorCodes;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前用户账户
 */
public class AccountManager implements AccountView.AccountPresenter {

    /**
     * Created by the first getInstance call; the synchronized accessor stops two threads from each
     * building an instance.
     */
    static AccountManager instance;
    /**
     * Callbacks waiting for the next load result. It stays null until the first addListener, and
     * the result handlers return early while it is null.
     */
    private List<AccountCallback> listeners;
    /**
     * Cache of the current account; null means not yet read or cleared, which makes getAccountBean
     * look in preferences again.
     */
    private AccountBean accountBean;
    private AccountView accountPresenter = new AccountPresenter(this);

    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    private AccountManager() {
    }

    /**
     * 加载账户，结果通过 callback 返回
     *
     * @param callback 加载结果回调
     */
    public void fetchAccount(AccountCallback callback) {
        // The callback is registered before the load starts, so even a result delivered during
        // loadAccount reaches it.
        addListener(callback);
        accountPresenter.loadAccount();
    }

    @Deprecated
    public void fetchAccountDeprecated(AccountCallback callback) {
        addListener(callback);
        accountPresenter.clearAccount();
    }

    public void updateAuthStatus(int status) {
        // Goes through getAccountBean so an account held only in preferences is restored first;
        // with no account at all the new status is dropped.
        AccountBean accountBean = getAccountBean();
        if (accountBean != null) {
            accountBean.setAuthStatus(status);
            saveAccountBean(accountBean);
        }
    }

    /**
     * 实名认证，会保存在本地
     *
     * @param realName            真实姓名
     * @param identificationNum 身份证号码
     */
    public void setRealNameAuth(String realName, String identificationNum) {
        AccountBean accountBean = getAccountBean();
        if (accountBean != null) {
            // Status 3 is the value WithdrawalMethodActivity treats as verified.
            accountBean.setAuthStatus(3);
            accountBean.setRealName(realName);
            accountBean.setIdentificationNum(identificationNum);
            saveAccountBean(accountBean);
        }
    }

    /**
     * 当前账户的认证状态
     *
     * @return 认证状态，没有账户时返回1
     */
    public int getAuthStatus() {
        // Reads the field directly rather than getAccountBean, so before the cache is filled this
        // returns 1 even when preferences hold an account.
        return accountBean != null ? accountBean.getAuthStatus() : 1;
    }

    /**
     * 当前获取的账户
     *
     * @return 账户
     */
    public AccountBean getAccountBean() {
        // On a cache miss the stored JSON is decoded and parsed before this call returns.
        if (accountBean == null) {
            // An empty string is what clearAccount writes, so a cleared account is never parsed.
            final String json = SpUtil.getString("PREF_ACCOUNT_INFO");
            if (StringUtils.isNotEmpty(json)) {
                // Load and parse it.
                loadAccountFromPrefs(json);
            }
        }

        return accountBean;
    }

    private void loadAccountFromPrefs(String json) {
        StringCodec helper = new StringCodec();
        // The stored text is decoded first and then mapped to AccountBean, the reverse of
        // persistAccount.
        accountBean = GsonHelper.getInstance().fromJson(helper.decode(json),
                AccountBean.class);
        if (accountBean == null) {
            // Just play safe.
            clearAccount();
        }
    }

    /**
     * 保存账户到本地
     *
     * @param accountBean 账户
     */
    public void saveAccountBean(AccountBean accountBean) {
        // A null bean is ignored, so saving cannot erase the account; clearAccount does that.
        if (accountBean == null) {
            return;
        }

        //Save account.
        this.accountBean = accountBean;
        // The lambda captures the parameter, so the written value is this bean even if the field
        // changes before the task runs.
        AsyncExecutor.execute(1,
                () -> persistAccount(accountBean));
    }

    private static void persistAccount(AccountBean accountBean) {
        SpUtil.putString("PREF_ACCOUNT_INFO",
                new StringCodec().encode(GsonHelper.getInstance().toJson(accountBean)));
    }

    /**
     * 清理账户信息
     */
    public void clearAccount() {
        // Unlike a save, this write happens on the calling thread.
        SpUtil.putString("PREF_ACCOUNT_INFO", "");
        accountBean = null;
    }

    @Override
    public void stopLoading() {
        LoadingUtils.dismissLoading();
    }

    @Override
    public void saveAccount(AccountBean bean) {
        // With no listeners the early return also skips saveAccountBean, so the delivered bean is
        // neither cached nor stored.
        if (listeners == null) {
            return;
        }

        for (AccountCallback callback : listeners) {
            callback.onAccountLoaded(bean);
        }
        // Each callback hears one result; a later fetchAccount must register again.
        listeners.clear();

        // Save locally.
        saveAccountBean(bean);
    }

    @Override
    public void deleteAccount(AccountBean bean) {
        if (listeners == null) {
            return;
        }

        for (AccountCallback callback : listeners) {
            callback.onAccountLoaded(bean);
        }
        listeners.clear();

        // Save locally.
        saveAccountBean(bean);
    }

    @Override
    public void requestAccount(String errorCode, String errorTips) {
        // Codes flagged as no-retry end here without notifying, which leaves the listeners
        // registered for a later result.
        if (ErrorCodes.isNoRetryCode(errorCode)) {
            return;
        }
        if (listeners == null) {
            return;
        }

        for (AccountCallback callback : listeners) {
            callback.onRealNameAuthed(errorCode, errorTips);
        }
        listeners.clear();
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    public void removeListener(AccountCallback callback) {
        if (listeners != null) {
            listeners.remove(callback);
        }
    }

    /**
     * No duplicate check: a callback added twice is notified twice.
     */
    public void addListener(AccountCallback callback) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(callback);
    }

    /**
     * Receives either a loaded account or an error code with its message.
     */
    public interface AccountCallback {
        void onAccountLoaded(AccountBean accountBean);

        void onRealNameAuthed(String errorCode, String errorTips);
    }
}
