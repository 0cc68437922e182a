/*
 * List of communities, each named and tied to a site code. Both item fields are read-only, and the
 * outer list may be null when absent.
 */
package com.ps.recycling2c.bean.resp;

import java.io.Serializable;
import java.util.List;

public class CommunityResp implements Serializable {
    private List<CommunityBean> list;

    public List<CommunityBean> getList() {
        return list;
    }

    public static class CommunityBean implements Serializable {
        private String community;
        private String siteCode;

        public String getCommunity() {
            return community;
        }

        public String getSiteCode() {
            return siteCode;
        }
    }
}
