/*
 * One page of sites: currentPage and totalPages frame the page, and each item gives an address, a
 * site code, a distance and coordinates. The page numbers are ints that read 0 if absent, so a
 * reply with both at 0 carries no usable paging.
 */
package com.ps.recycling2c.bean.resp;

import java.io.Serializable;
import java.util.List;

public class MachineLocationResp implements Serializable {
    private int currentPage;
    private List<MachineLocationResp.MachineItemResp> list;
    private int totalPages;

    public int getCurrentPage() {
        return currentPage;
    }

    public List<MachineLocationResp.MachineItemResp> getList() {
        return list;
    }

    public int getTotalPages() {
        return totalPages;
    }

    /**
     * Every field is a string, distance included, so numeric sorting needs parsing.
     */
    public static class MachineItemResp implements Serializable {
        private String distance;
        private String latitude;
        private String longitude;
        private String siteAddress;
        private String siteCode;

        public String getDistance() {
            return distance;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getSiteAddress() {
            return siteAddress;
        }

        public String getSiteCode() {
            return siteCode;
        }
    }
}
