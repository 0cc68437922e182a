/*
 * Serializable wrapper around one list of NearCommunityByLbsResp entries, with a getter and setter
 * for it.
 */
package com.ps.recycling2c.bean.resp;

import java.io.Serializable;
import java.util.List;

public class NearCommunityDataByLbsResp implements Serializable {

    private List<NearCommunityByLbsResp> list;

    public List<NearCommunityByLbsResp> getList() {
        return list;
    }

    public void setList(List<NearCommunityByLbsResp> list) {
        this.list = list;
    }
}
