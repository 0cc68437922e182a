/*
 * House QR code contracts: the outer interface loads the code, and the nested one fetches it with
 * a token, house code and refresh string, then shows a UserHouseQrcodeResp together with an error
 * message.
 */
package com.ps.recycling2c.contract;

import com.ps.recycling2c.bean.resp.UserHouseQrcodeResp;
import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;

/**
 * 房屋二维码View和Presenter接口定义
 * Package: com.ps.recycling2c.contract
 */
public interface HouseQrcodeView extends LifecycleCallbacks {
    void loadQrcode();

    interface HouseQrcodePresenter extends BaseView {
        void fetchQrcode(String userToken, String houseCode, String refresh);
        void showQrcode(UserHouseQrcodeResp qrcodeResp, String errorMessage);
    }
}
