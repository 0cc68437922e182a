/*
 * Callback contracts whose outer interface has seven show methods taking types, titles, messages,
 * codes, warnings, tips and details, plus loadCallback; the nested interface reports success with
 * an Object result or failure with three strings.
 */
package com.ps.recycling2c.contract;

import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;

/**
 * 回调View和Presenter接口定义
 * Package: com.ps.recycling2c.contract
 */
public interface CallbackView extends LifecycleCallbacks {
    /**
     * callbackType is an int here but a String in handleOnSuccess, so a value passed from one to
     * the other needs converting.
     */
    void showCallback(int callbackType, String result);
    void showCallbackTitle(String title);
    void showCallbackMessage(String message);
    void showCallbackCode(int id, String name);
    void showCallbackWarn(String warnCode);
    void showCallbackTip(String tip);
    void showCallbackDetail(int id, String name, String suggestion);

    /**
     * 加载回调
     */
    void loadCallback();

    interface CallbackPresenter extends BaseView {
        void handleOnSuccess(Object result, String callbackType);
        void handleOnFailed(String callbackCode, String callbackMessage, String detail);
    }
}
