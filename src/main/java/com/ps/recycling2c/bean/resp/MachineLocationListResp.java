/*
 * Unpaged list of sites. Each site has an address, site code, area and city codes, a distance,
 * coordinates and a tag type, all strings. Unlike MachineLocationResp, this reply has no page
 * fields, and its items add areaCode, cityCode and tagType.
 */
package com.ps.recycling2c.bean.resp;

import java.io.Serializable;
import java.util.List;

public class MachineLocationListResp implements Serializable {
    private List<MachineLocationListResp.MachineItemResp> siteList;

    public List<MachineLocationListResp.MachineItemResp> getSiteList() {
        return siteList;
    }

    /**
     * A separate class from MachineLocationResp.MachineItemResp despite the same simple name, so
     * imports must name the right outer class.
     */
    public static class MachineItemResp implements Serializable {
        private String areaCode;
        private String cityCode;
        private String distance;
        private String latitude;
        private String longitude;
        private String siteAddress;
        private String siteCode;
        private String tagType;

        public String getAreaCode() {
            return areaCode;
        }

        public String getCityCode() {
            return cityCode;
        }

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

        public String getTagType() {
            return tagType;
        }
    }
}
