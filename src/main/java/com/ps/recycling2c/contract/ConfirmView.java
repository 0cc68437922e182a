/*
 * Confirmation contracts: the outer interface shows a confirmInfo string, and the nested one
 * submits it with a user token or runs confirmAction with no arguments.
 */
package com.ps.recycling2c.contract;

import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;

/**
 * 确认View和Presenter接口定义
 * Package: com.ps.recycling2c.contract
 */
public interface ConfirmView extends LifecycleCallbacks {
    void showConfirm(String confirmInfo);

    interface ConfirmPresenter extends BaseView {
        void submitConfirm(String userToken, String confirmInfo);
        void confirmAction();
    }
}
