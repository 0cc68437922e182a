/*
 * Pairs one page of machine locations with its page number. The two are set separately, so nothing
 * keeps the number and the list in step.
 */
package com.ps.recycling2c.bean;

import java.util.List;

public class MachineListBean {
    /**
     * Defaults to 0 when never set.
     */
    private int currentPage;
    private List<MachineLocationBean> machineLocationBeanList;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public List<MachineLocationBean> getMachineLocationBeanList() {
        return machineLocationBeanList;
    }

    public void setMachineLocationBeanList(List<MachineLocationBean> machineLocationBeanList) {
        this.machineLocationBeanList = machineLocationBeanList;
    }
}
