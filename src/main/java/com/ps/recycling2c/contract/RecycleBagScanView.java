/*
 * Recycle bag scan contracts: the outer interface shows a code, bag info or an error and clears
 * the scan, and the nested one scans and opens a house, showing a RecycleBagScanResp or an
 * OpenHouseResultResp with its house number.
 */
package com.ps.recycling2c.contract;

import com.ps.recycling2c.bean.resp.OpenHouseResultResp;
import com.ps.recycling2c.bean.resp.RecycleBagScanResp;
import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;

/**
 * 环卫袋扫码View和Presenter接口定义
 * Package: com.ps.recycling2c.contract
 */
public interface RecycleBagScanView extends LifecycleCallbacks {
    void showScanCode(String code);
    void showBagInfo(String bagInfo);
    void showScanError(String error);
    void clearScan();

    interface RecycleBagScanPresenter extends BaseView {
        /**
         * scanBag takes errorCode, message and flag, three Strings, so the compiler will not catch
         * a reordered call.
         */
        void scanBag(String errorCode, String message, String flag);
        void showScanResult(RecycleBagScanResp resp);
        void openHouse(String errorCode, String message);
        void showOpenHouse(OpenHouseResultResp resp, String houseNo);
    }
}
