/*
 * Declares the single paged-load operation of the location list presenter and the View2 callbacks
 * it drives: initial and refreshed lists, appended pages, the empty and no-more states, and
 * separate error callbacks for initial load, refresh and load-more.
 */
package com.ps.recycling2c.machine.presenter.contract;

import com.code.tool.utilsmodule.util.enums.RequestType;
import com.ps.recycling2c.bean.MachineLocationBean;
import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;

import java.util.List;

public interface MachineLocationContract extends LifecycleCallbacks {
    void loadLocations(RequestType type, String latitude, String longitude);

    interface View2 extends BaseView {
        void showInitial(List<MachineLocationBean> locationBeanList);

        void showRefreshed(List<MachineLocationBean> locationBeanList);

        void showInitError(String code, String message);

        void showError(String code, String message);

        void showEmpty();

        void showNoMore();

        void appendLocations(List<MachineLocationBean> nearbySiteBeanList);

        void showErrorLoadMore(String code, String message);

    }
}
