package com.ps.recycling2c.contract;

import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;

/**
 * 回调View和Presenter接口定义
 * Package: com.ps.recycling2c.contract
 */
public interface CallbackView extends LifecycleCallbacks {
    /**
     * callbackType is an int here but a String in handleOnSuccess; callbackCode is likewise an int
     * here and a String in handleOnFailed.
     */
    void showCallback(int callbackType, String result);
    void showCallbackTitle(String title);
    void showCallbackMessage(String message);
    /**
     * Message and detail follow the code in the same order as in handleOnFailed.
     */
    void showCallbackCode(int callbackCode, String callbackMessage, String detail);
    void showCallbackWarn(String warnCode);
    void showCallbackTip(String tip);
    void showCallbackDetail(int callbackCode, String detail);

    /**
     * 加载回调
     */
    void loadCallback();

    interface CallbackPresenter extends BaseView {
        void handleOnSuccess(Object result, String callbackType);
        void handleOnFailed(String callbackCode, String callbackMessage, String detail);
    }
}
