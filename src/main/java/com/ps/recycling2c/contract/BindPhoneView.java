/*
 * Phone binding contracts: the outer interface shows a phone string, and the nested one, extending
 * BaseView, binds or unbinds with a phone and code and receives an int countdownTick value.
 */
package com.ps.recycling2c.contract;

import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;

/**
 * 绑定手机View和Presenter接口定义
 * Package: com.ps.recycling2c.contract
 */
public interface BindPhoneView extends LifecycleCallbacks {
    void showBindPhone(String phone);

    interface BindPhonePresenter extends BaseView {
        void bindPhone(String phone, String code);
        void unbindPhone(String phone, String code);
        void countdownTick(int value);
    }
}
