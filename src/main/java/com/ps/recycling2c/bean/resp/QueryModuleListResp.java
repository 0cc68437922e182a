/*
 * List of modules, each with a name and an int location that reads 0 when absent. voList may be
 * null, and nothing here sorts it by location.
 */
package com.ps.recycling2c.bean.resp;

import java.io.Serializable;
import java.util.List;

public class QueryModuleListResp implements Serializable {
    private List<QueryModuleListResp.VoListBean> voList;

    public List<QueryModuleListResp.VoListBean> getVoList() {
        return voList;
    }

    public static class VoListBean implements Serializable {
        private int location;
        private String name;

        public int getLocation() {
            return location;
        }

        public String getName() {
            return name;
        }
    }
}
