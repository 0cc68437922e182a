/*
 * Serializable response holding two lists of area entries, a full area list and a hot-area list,
 * with plain getters and setters.
 */
package com.ps.recycling2c.bean.resp;

import java.io.Serializable;
import java.util.List;

/**
 * FileName: AddressCityResp
 */
public class AddressCityResp implements Serializable {

    /**
     * Both lists are public, so they can be read directly or through the accessors; they stay null
     * until set.
     */
    public List<AddressAreaResp> areaList;
    public List<AddressAreaResp> hotArea;

    public List<AddressAreaResp> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<AddressAreaResp> areaList) {
        this.areaList = areaList;
    }

    public List<AddressAreaResp> getHotArea() {
        return hotArea;
    }

    public void setHotArea(List<AddressAreaResp> hotArea) {
        this.hotArea = hotArea;
    }
}
