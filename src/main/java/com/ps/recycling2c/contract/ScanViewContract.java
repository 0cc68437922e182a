/*
 * Declares a lookup of resident card info by user id, plus binding and unbinding by card number.
 * The nested callback receives the successes and the failures.
 */
package com.ps.recycling2c.contract;

import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;

/**
 * 居民卡查询、绑定和解绑View和Presenter接口定义
 * Results and errors go back to the view tagged with the request type that produced them.
 */
public interface ScanViewContract extends LifecycleCallbacks {

    void getCardInfo(int userId);

    void bindCard(String cardNo, String provinceName, String cityName, String areaName, String address);

    void unbindCard(String cardNo);

    interface ScanViewCallback extends BaseView {

        /**
         * result is typed as Object, so the receiver must cast it according to tag.
         */
        void onCardResult(Object result, String tag);

        void onCardFailed(String errorCode, String errorMessage, String tag);
    }
}
