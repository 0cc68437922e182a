/*
 * User QR code contracts: the outer interface loads the code, and the nested one fetches it by
 * user id, phone and token and shows a UserQrcodeResp with an error message.
 */
package com.ps.recycling2c.contract;

import com.ps.recycling2c.bean.resp.UserQrcodeResp;
import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;

/**
 * 用户二维码View和Presenter接口定义
 * Package: com.ps.recycling2c.contract
 */
public interface UserQrcodeView extends LifecycleCallbacks {
    void loadUserQrcode();

    interface UserQrcodePresenter extends BaseView {
        void fetchUserQrcode(String userId, String phone, String userToken);
        void showUserQrcode(UserQrcodeResp qrcodeResp, String errorMessage);
    }
}
