/*
 * Serializable detail of a recycling site. It holds the address parts, service time, tag type,
 * distance, site code and the list of recycling kinds. Each kind item reuses the nested
 * MachineDetailKindItemResp type.
 */
package com.ps.recycling2c.bean;

import com.ps.recycling2c.bean.resp.MachineDetailResp;
import java.io.Serializable;
import java.util.List;

public class MachineDetailBean implements Serializable {
    private String addressApartment;
    private String community;
    /**
     * The setter stores the caller's list itself, not a copy. Anyone holding that list sees later
     * changes to it through getRecyclingInfoList.
     */
    private List<MachineDetailResp.MachineDetailKindItemResp> recyclingInfoList;
    private String serviceTime;
    private String street;
    /**
     * tagType is an int here, while MachineLocationBean keeps its tagType as a String, so moving a
     * value between them needs a conversion.
     */
    private int tagType;
    /**
     * distance and siteCode have setters but no getters, so their values leave this object only
     * through serialization or reflection.
     */
    private String distance;
    private String siteCode;

    public String getAddressApartment() {
        return addressApartment;
    }

    public void setAddressApartment(String addressApartment) {
        this.addressApartment = addressApartment;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public List<MachineDetailResp.MachineDetailKindItemResp> getRecyclingInfoList() {
        return recyclingInfoList;
    }

    public void setRecyclingInfoList(List<MachineDetailResp.MachineDetailKindItemResp> recyclingInfoList) {
        this.recyclingInfoList = recyclingInfoList;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public int getTagType() {
        return tagType;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }
}
