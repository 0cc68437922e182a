/*
 * Builds a MachineDetailBean by first copying properties with BeanCopyUtils and then setting seven
 * fields explicitly from the response's getters. Those seven fields end with the response values
 * whatever the bulk copy did. The response is read without a null check.
 */
package com.ps.recycling2c.converter;

import com.ps.recycling2c.angcyo.util.BeanCopyUtils;
import com.ps.recycling2c.bean.MachineDetailBean;
import com.ps.recycling2c.bean.resp.MachineDetailResp;
import com.ps.recycling2c.frameworkmodule.base.Converter;

/**
 * @description 机器详情信息转换
 */

public class MachineDetailConverter implements Converter<MachineDetailResp, MachineDetailBean> {

    @Override
    public MachineDetailBean convert(MachineDetailResp data) {
        MachineDetailBean bean = new MachineDetailBean();
        BeanCopyUtils.copyProperties(data, bean);
        bean.setCommunity(data.getCommunity());
        bean.setDistance(data.getDistance());
        bean.setRecyclingInfoList(data.getRecyclingInfoList());
        bean.setServiceTime(data.getServiceTime());
        bean.setSiteCode(data.getSiteCode());
        bean.setStreet(data.getStreet());
        bean.setTagType(data.getTagType());
        return bean;
    }
}
