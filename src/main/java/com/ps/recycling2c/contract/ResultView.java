/*
 * Result contracts: the outer interface shows a result, or a description with detail, and the
 * nested one receives success with an Object result, an error as three strings, or an int result
 * code.
 */
package com.ps.recycling2c.contract;

import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;

/**
 * 结果View和Presenter接口定义
 * Package: com.ps.recycling2c.contract
 */
public interface ResultView extends LifecycleCallbacks {
    void showResult(String result);
    void showResultDetail(String resultDesc, String detail);

    interface ResultPresenter extends BaseView {
        void onResultSuccess(Object result, String resultDesc);
        void onResultError(String errorDesc, String errorCode, String errorCodeDesc);
        void onResultCode(int resultCode);
    }
}
