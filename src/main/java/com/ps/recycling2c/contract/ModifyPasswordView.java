/*
 * Password change contracts: the outer interface clears the fields, and the nested one changes the
 * password from an old and a new string or submits without arguments.
 */
package com.ps.recycling2c.contract;

import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;

/**
 * 修改密码View和Presenter接口定义
 * Package: com.ps.recycling2c.contract
 */
public interface ModifyPasswordView extends LifecycleCallbacks {
    void clearPasswordFields();


    interface ModifyPasswordPresenter extends BaseView {
        void changePassword(String oldPwd, String newPwd);
        void submitPassword();
    }

}
