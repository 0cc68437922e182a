/*
 * Account contracts: the outer interface extends LifecycleCallbacks with no-argument loadAccount
 * and clearAccount, and the nested one extends BaseView, passes an AccountBean to save or delete,
 * and requests by token and phone.
 */
package com.ps.recycling2c.contract;

import com.ps.recycling2c.bean.AccountBean;
import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;

/**
 * 账户View和Presenter接口定义
 * Package: com.ps.recycling2c.contract
 */
public interface AccountView extends LifecycleCallbacks {
    void loadAccount();
    void clearAccount();

    interface AccountPresenter extends BaseView {
        void saveAccount(AccountBean accountBean);
        void requestAccount(String userToken, String phone);
        void deleteAccount(AccountBean accountBean);
    }
}
