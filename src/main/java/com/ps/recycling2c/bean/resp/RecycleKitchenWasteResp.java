/*
 * One page of kitchen waste records: RecycleKitchenWasteItemBean items and an int totalPages that
 * reads 0 when absent.
 */
package com.ps.recycling2c.bean.resp;

import com.ps.recycling2c.bean.RecycleKitchenWasteItemBean;
import java.io.Serializable;
import java.util.List;

public class RecycleKitchenWasteResp implements Serializable {
    private List<RecycleKitchenWasteItemBean> list;
    private int totalPages;

    public List<RecycleKitchenWasteItemBean> getList() {
        return list;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
