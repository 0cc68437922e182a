/*
 * Home feed reply wrapping a list of HomeFlowMsgItemDataResp; the list may be null.
 */
package com.ps.recycling2c.bean.resp;

import java.io.Serializable;
import java.util.List;

public class HomeFlowMsgResp implements Serializable {
    private List<HomeFlowMsgItemDataResp> list;

    public List<HomeFlowMsgItemDataResp> getList() {
        return list;
    }
}
