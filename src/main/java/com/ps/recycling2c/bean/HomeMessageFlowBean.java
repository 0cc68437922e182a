/*
 * Holds the item beans for a home message flow; the list is null until setItemDatas stores the
 * caller's list.
 */
package com.ps.recycling2c.bean;

import java.util.List;

public class HomeMessageFlowBean {
    private List<HomeMessageFlowItemBean> itemDatas;

    public List<HomeMessageFlowItemBean> getItemDatas() {
        return itemDatas;
    }

    public void setItemDatas(List<HomeMessageFlowItemBean> itemDatas) {
        this.itemDatas = itemDatas;
    }
}
