/*
 * Describes a site through its location, address, service and health fields, plus a list of
 * per-item entries. The nested item type combines its parent type, price type and unit price into
 * a display string taken from string resources. The innermost MachineStatus class holds three
 * integer codes.
 */
package com.ps.recycling2c.bean.resp;

import com.code.tool.utilsmodule.util.ResourceUtils;
import com.ps.recycling2c.R;

import java.util.List;

/**
 * FileName: MachineDetailResp
 */
public class MachineDetailResp {

    /**
     * The accessors for service and tagType sit above the field list; those fields default to
     * false and 0.
     */
    public boolean isService() {
        return service;
    }

    public void setService(boolean service) {
        this.service = service;
    }

    public int getTagType() {
        return tagType;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    private String community;
    private String street;
    private String siteCode;
    /**
     * Distance, service time and coordinates are held as text, not as numbers.
     */
    private String distance;
    private String serviceTime;
    /**
     * One entry per item kind; stays null until set.
     */
    private List<MachineDetailKindItemResp> recyclingInfoList;
    private String addressApartment;
    private String addressDetail;
    private String areaCode;
    /**
     * healthStatus and id are ints that stay 0 when they are not set.
     */
    private int healthStatus;
    private int id;
    private String latitude;
    private String longitude;
    private String siteAddress;
    private boolean service;
    private int tagType;

    public String getSiteCode() {
        return siteCode;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public List<MachineDetailKindItemResp> getRecyclingInfoList() {
        return recyclingInfoList;
    }

    public void setRecyclingInfoList(List<MachineDetailKindItemResp> recyclingInfoList) {
        this.recyclingInfoList = recyclingInfoList;
    }

    public String getAddressApartment() {
        return addressApartment;
    }

    public void setAddressApartment(String addressApartment) {
        this.addressApartment = addressApartment;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public int getHealthStatus() {
        return healthStatus;
    }

    public void setHealthStatus(int healthStatus) {
        this.healthStatus = healthStatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getSiteAddress() {
        return siteAddress;
    }

    public void setSiteAddress(String siteAddress) {
        this.siteAddress = siteAddress;
    }

    /**
     * Static nested type, so it can be created without an outer instance; its price fields carry
     * defaults that getPrice uses when they are never set.
     */
    public static class MachineDetailKindItemResp {

        private String name;
        /**
         * Status and the three sort keys are only stored; nothing in this class compares or orders
         * by them.
         */
        private int status;
        private int parentType;
        private int type;
        private int resourceTagSort;
        private int sort;
        private int statusSort;
        private String parentName;

        /**
         * Unit price as text, "0" by default, placed into the formatted price string.
         */
        private String perPrice = "0";
        /**
         * Any value other than 1 selects the per-count resource in getPrice.
         */
        private int priceType = 1;  //1 重量

        /**
         * The fault, full and sterilize flags default to false.
         */
        private boolean fault;
        private boolean full;
        private boolean sterilize;

        public String getParentName() {
            return parentName;
        }

        public void setParentName(String parentName) {
            this.parentName = parentName;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Chooses the display text in priority order. A parent type of 5 returns a fixed resource
         * string and ignores the price. Otherwise, priceType 1 formats perPrice with
         * string_price_type_kg, and any other priceType formats it with string_price_type_num. For
         * example, parentType 3, priceType 1 and perPrice "0.8" give the kg string filled with
         * "0.8". With the defaults, that is priceType 1 and perPrice "0", the kg string is filled
         * with "0".
         */
        public String getPrice() {
            // Checked first, so priceType and perPrice never affect the result for this parent
            // type.
            if (getParentType() == 5){
                return ResourceUtils.getString2(R.string.string_value_of_recovery);
            }
            if (priceType == 1) {
                return ResourceUtils.getFormattedString(R.string.string_price_type_kg, perPrice);
            }
            return ResourceUtils.getFormattedString(R.string.string_price_type_num, perPrice);
        }

        public boolean isFault() {
            return fault;
        }

        public void setFault(boolean fault) {
            this.fault = fault;
        }

        public boolean isFull() {
            return full;
        }

        public void setFull(boolean full) {
            this.full = full;
        }

        public int getParentType() {
            return parentType;
        }

        public void setParentType(int parentType) {
            this.parentType = parentType;
        }

        public int getResourceTagSort() {
            return resourceTagSort;
        }

        public void setResourceTagSort(int resourceTagSort) {
            this.resourceTagSort = resourceTagSort;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        /**
         * Inner class that holds only constants, so the codes 1 to 3 are reachable through the
         * class name without any instance; nothing in this file compares status against them.
         */
        public class MachineStatus {
            public final static int MACHINE_NORMAL = 1;
            public final static int MACHINE_FULL = 2;
            public final static int MACHINE_MAINTAIN = 3;
        }

        public int getStatusSort() {
            return statusSort;
        }

        public void setStatusSort(int statusSort) {
            this.statusSort = statusSort;
        }

        public boolean isSterilize() {
            return sterilize;
        }

        public void setSterilize(boolean sterilize) {
            this.sterilize = sterilize;
        }
    }
}
