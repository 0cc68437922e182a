/*
 * Converts the home message feed response into a HomeMessageFlowBean, with one item per feed
 * entry. A null response returns null. A response whose list is null gives a bean with an empty
 * list, so callers see null only when no response came back at all.
 */
package com.ps.recycling2c.converter;

import com.ps.recycling2c.bean.HomeMessageFlowBean;
import com.ps.recycling2c.bean.HomeMessageFlowItemBean;
import com.ps.recycling2c.bean.resp.HomeFlowMsgItemDataResp;
import com.ps.recycling2c.bean.resp.HomeFlowMsgResp;
import com.ps.recycling2c.frameworkmodule.base.Converter;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 首页消息流数据转换
 */

public class HomeMessageFlowConverter implements Converter<HomeFlowMsgResp, HomeMessageFlowBean> {

    @Override
    public HomeMessageFlowBean convert(HomeFlowMsgResp homeFlowMsgResp) {
        HomeMessageFlowBean bean = new HomeMessageFlowBean();
        if (homeFlowMsgResp == null) {
            return null;
        } else {
            if (homeFlowMsgResp.getList() == null) {
                bean.setItemDatas(new ArrayList<HomeMessageFlowItemBean>());
            } else {
                List<HomeMessageFlowItemBean> list = new ArrayList();
                for (HomeFlowMsgItemDataResp itemDataResp : homeFlowMsgResp.getList()) {
                    // The type is fixed at construction because it goes to the constructor, not a
                    // setter. Three fields are renamed: tag becomes label, remark becomes content,
                    // and url becomes htmlUrl.
                    HomeMessageFlowItemBean item = new HomeMessageFlowItemBean(itemDataResp.getType());
                    item.setTitle(itemDataResp.getTitle());
                    item.setLabel(itemDataResp.getTag());
                    item.setContent(itemDataResp.getRemark());
                    item.setHtmlUrl(itemDataResp.getUrl());
                    item.setImagePath(itemDataResp.getImagePath());
                    list.add(item);
                }
                bean.setItemDatas(list);
            }

        }
        return bean;
    }
}
