/*
 * Maps a paged machine location response into a MachineListBean holding one MachineLocationBean
 * per site, with code, address, distance and coordinates. A null response returns null. A missing
 * or empty list gives a bean with an empty list.
 */
package com.ps.recycling2c.converter;

import com.ps.recycling2c.bean.MachineListBean;
import com.ps.recycling2c.bean.MachineLocationBean;
import com.ps.recycling2c.bean.resp.MachineLocationResp;
import com.ps.recycling2c.frameworkmodule.base.Converter;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 机器列表信息转换
 */

public class MachineListConverter implements Converter<MachineLocationResp, MachineListBean> {

    @Override
    public MachineListBean convert(MachineLocationResp data) {

        if (data == null) {
            return null;
        } else {
            MachineListBean machineListBean = new MachineListBean();
            // This early return skips setCurrentPage, so an empty page leaves the page number at
            // the bean's default.
            if (data.getList() == null || data.getList().size() == 0) {
                machineListBean.setMachineLocationBeanList(new ArrayList<MachineLocationBean>());
                return machineListBean;
            }
            List<MachineLocationBean> machineLocationBeanList = new ArrayList<>();
            for (MachineLocationResp.MachineItemResp item : data.getList()) {
                MachineLocationBean bean = new MachineLocationBean();
                // The recycle type is always a single space and is not taken from the response.
                bean.setRecycleType(" ");
                bean.setNumber(item.getSiteCode());
                bean.setAddress(item.getSiteAddress());
                bean.setDistance(item.getDistance());
                bean.setLatitude(item.getLatitude());
                bean.setLongitude(item.getLongitude());
                machineLocationBeanList.add(bean);
            }
            machineListBean.setMachineLocationBeanList(machineLocationBeanList);
            machineListBean.setCurrentPage(data.getCurrentPage());

            return machineListBean;
        }
    }
}
