/*
 * Declares the detail screen's presenter operations (load a machine by site code, load the house
 * QR code) and the View2 callbacks that show the detail, the QR code, toasts and flagged errors.
 */
package com.ps.recycling2c.machine.presenter.contract;

import com.ps.recycling2c.bean.MachineDetailBean;
import com.ps.recycling2c.bean.resp.UserHouseQrcodeResp;
import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;

public interface MachineDetailContract extends LifecycleCallbacks
{
    void loadMachineDetail(String siteCode);

    void loadHouseQrcode();

    interface View2 extends BaseView
    {
        void showError(String code, String message, String flag);

        void showToast(String code, String message);

        void showMachineDetail(MachineDetailBean bean);

        void showHouseQrcode(UserHouseQrcodeResp resp, String flag);
    }
}
