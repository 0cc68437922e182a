/*
 * Holds one rubbish-service membership record as the server returns it: product and level, contact
 * phone, remaining count, activation and service flags, an address split into parts with region
 * codes, and several timestamps. Every field is a plain property with a getter and setter and no
 * checks or derived values, so a caller reads back exactly what a parser or setter stored.
 */
package com.ps.recycling2c.bean.resp;

import java.io.Serializable;

/**
 * Serializable without a declared serialVersionUID, so Java serialization computes the version
 * from the class shape, and adding, removing or retyping a field makes copies serialized earlier
 * unreadable.
 */
public  class RubbishVipInfoResp implements Serializable {

    /**
     * The int fields stay 0 when the source omits them, so for id, the user ids, the flags and the
     * counts a 0 cannot be told apart from an absent value.
     */
    private int id;
    /**
     * The created, updated and end times are kept as text exactly as received; nothing here parses
     * or orders them.
     */
    private String createdTime;
    private String updatedTime;
    private int createdUserId;
    private int updatedUserId;
    /**
     * enable, activateStatus, dispose and urgent are integer codes whose meanings this class does
     * not define, and nothing limits them to a range.
     */
    private int enable;
    private String prodName;
    private int level;
    private String phone;
    /**
     * Nothing here decrements remaining; it changes only through setRemaining.
     */
    private int remaining;
    private int activateStatus;

    /**
     * The building, house and apartment parts and allAddr are stored separately, and nothing keeps
     * the full address in step with its parts.
     */
    private String buildNum;
    private String houseNum;
    private String apartmentNum;
    private String allAddr;
    private String serverId;
    private String endTime;

    /**
     * The region codes are strings, so any leading zeros are kept.
     */
    private String areaCode;
    private String cityCode;
    private String community;
    private String provinceCode;

    private int dispose;
    private int urgent;

    private String shopAddr;
    /**
     * These three times are boxed Long, unlike the String times above, so they are null rather
     * than 0 when unset, and callers must check them before unboxing.
     */
    private Long serviceTime;
    private Long urgentTime;
    private Long expirationTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    public int getCreatedUserId() {
        return createdUserId;
    }

    public void setCreatedUserId(int createdUserId) {
        this.createdUserId = createdUserId;
    }

    public int getUpdatedUserId() {
        return updatedUserId;
    }

    public void setUpdatedUserId(int updatedUserId) {
        this.updatedUserId = updatedUserId;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getRemaining() {
        return remaining;
    }

    public void setRemaining(int remaining) {
        this.remaining = remaining;
    }

    public int getActivateStatus() {
        return activateStatus;
    }

    public void setActivateStatus(int activateStatus) {
        this.activateStatus = activateStatus;
    }

    public String getBuildNum() {
        return buildNum;
    }

    public void setBuildNum(String buildNum) {
        this.buildNum = buildNum;
    }

    public String getHouseNum() {
        return houseNum;
    }

    public void setHouseNum(String houseNum) {
        this.houseNum = houseNum;
    }

    public String getApartmentNum() {
        return apartmentNum;
    }

    public void setApartmentNum(String apartmentNum) {
        this.apartmentNum = apartmentNum;
    }

    public String getAllAddr() {
        return allAddr;
    }

    public void setAllAddr(String allAddr) {
        this.allAddr = allAddr;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public int getDispose() {
        return dispose;
    }

    public void setDispose(int dispose) {
        this.dispose = dispose;
    }

    public int getUrgent() {
        return urgent;
    }

    public void setUrgent(int urgent) {
        this.urgent = urgent;
    }

    public String getShopAddr() {
        return shopAddr;
    }

    public void setShopAddr(String shopAddr) {
        this.shopAddr = shopAddr;
    }

    public Long getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(Long serviceTime) {
        this.serviceTime = serviceTime;
    }

    public Long getUrgentTime() {
        return urgentTime;
    }

    public void setUrgentTime(Long urgentTime) {
        this.urgentTime = urgentTime;
    }

    public Long getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(Long expirationTime) {
        this.expirationTime = expirationTime;
    }
}
