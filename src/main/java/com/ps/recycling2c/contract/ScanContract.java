/*
 * Contract for a scan screen: the presenter takes a bag type and scanned codes or bag details, and
 * answers the view with a result or an error tagged with the scan type.
 */
package com.ps.recycling2c.contract;

import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;

public interface ScanContract extends LifecycleCallbacks {

    interface ScanViewCallback extends BaseView {

        void showScanResult(Object resp, String scanType);

        void showScanError(String scanType, String code, String msg);
    }

    void setBagType(int bagType);

    void scanCode(String code);

    void scanBag(String machine, String bagCode, String doorCode, String bagUuid,String bagToken);
}
