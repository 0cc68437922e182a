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
        void scanBag(String userToken, String bagCode);
        void showScanResult(RecycleBagScanResp resp);
        /**
         * Needs the bag code as well as the house number; showOpenHouse takes a house number next
         * to the response.
         */
        void openHouse(String userToken, String houseNo, String bagCode);
        void showOpenHouse(OpenHouseResultResp resp, String houseNo);
    }
}
