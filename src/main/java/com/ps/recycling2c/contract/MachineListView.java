/*
 * Machine list contracts: the outer interface shows machines for a RequestType, machine type and
 * keyword, and the nested one fetches lists and details, receives them, and handles refresh,
 * loading and selection by index.
 */
package com.ps.recycling2c.contract;

import com.code.tool.utilsmodule.util.enums.RequestType;
import com.ps.recycling2c.bean.MachineLocationBean;
import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;

import java.util.List;

/**
 * 设备列表View和Presenter接口定义
 * Package: com.ps.recycling2c.contract
 */
public interface MachineListView extends LifecycleCallbacks {
    void showMachines(RequestType requestType, String machineType, String keyword);

    interface MachineListPresenter extends BaseView {
        void fetchMachines(String userToken, String reserveId);
        void showMachineList(List<MachineLocationBean> machineList);
        void fetchMachineDetail(String machineReserveId, String country);
        void showMachineDetails(List<MachineLocationBean> detailList);
        /**
         * These five default methods have empty bodies, so implementers override only the append,
         * replace, empty, error and warn events they need; an event not overridden does nothing.
         */
        default void onMachineAppend(List<MachineLocationBean> list) {
        }
        default void onMachineReplace(List<MachineLocationBean> list) {
        }
        default void onMachineEmpty() {
        }
        default void onMachineError(String message, String country) {
        }
        default void onMachineWarn(String message, String longitude) {
        }

        void onMachineRefresh();
        void loadMachines();
        /**
         * selectMachine takes a plain int index with no bounds set here, so range checks are left
         * to the implementer.
         */
        void selectMachine(int index);
    }
}
