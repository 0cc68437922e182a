/*
 * Serializable wrapper around one list of AroundCommunityByLbsResp entries, with a getter and
 * setter for it.
 */
package com.ps.recycling2c.bean.resp;

import java.io.Serializable;
import java.util.List;

public class CommunityByLbsResp implements Serializable {

    private List<AroundCommunityByLbsResp> list;

    public List<AroundCommunityByLbsResp> getList() {
        return list;
    }

    public void setList(List<AroundCommunityByLbsResp> list) {
        this.list = list;
    }
}
