/*
 * Request body for creating a rubbish order. It holds the address parts (community, building,
 * apartment, house), product id, name and duration, prices and amounts, order number, subject,
 * body, expiry, level, server id and user id.
 */
package com.ps.recycling2c.bean.req;

import java.io.Serializable;

public class CreateRubbishOrderReq implements Serializable {
    private String community;
    /**
     * Only community, level, orderPrice and serverId can be read back. Every other field is
     * write-only here.
     */
    private int level;
    private String orderPrice;
    private String serverId;
    private String amount;
    private String apartmentNum;
    private String body;
    private String buildNum;
    private String duration;
    /**
     * greenAmount is the one double; amount and orderPrice travel as strings.
     */
    private double greenAmount;
    private String houseNum;
    private String orderNo;
    private String prodId;
    private String prodName;
    private String subject;
    /**
     * timeExpire is a plain string whose format is left entirely to the caller.
     */
    private String timeExpire;
    /**
     * userId is an int here, while UserBean keeps its id as a String, so a caller must convert it
     * when filling this request.
     */
    private int userId;

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setApartmentNum(String apartmentNum) {
        this.apartmentNum = apartmentNum;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setBuildNum(String buildNum) {
        this.buildNum = buildNum;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setGreenAmount(double greenAmount) {
        this.greenAmount = greenAmount;
    }

    public void setHouseNum(String houseNum) {
        this.houseNum = houseNum;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTimeExpire(String timeExpire) {
        this.timeExpire = timeExpire;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
