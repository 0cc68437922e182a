/*
 * Describes a user's dwelling (community, build, apartment and house numbers) plus a phone and two
 * ids, filled only through setters. There are no getters, so nothing here reads the fields back;
 * they are reached only by serialization or reflection.
 */
package com.ps.recycling2c.bean.req;

import java.io.Serializable;

public class UserFloorInfoReq implements Serializable {
    private String apartmentNum;
    private String buildNum;
    private String community;
    private String houseNum;
    /**
     * Primitive, so leaving it unset sends 0 rather than an absent value.
     */
    private int id;
    private String phone;
    private String serverId;

    public void setApartmentNum(String apartmentNum) {
        this.apartmentNum = apartmentNum;
    }

    public void setBuildNum(String buildNum) {
        this.buildNum = buildNum;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public void setHouseNum(String houseNum) {
        this.houseNum = houseNum;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }
}
