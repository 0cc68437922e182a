/*
 * Read-only record of a kitchen-waste recycling order. It holds the number, time, type, status,
 * delivery type, address, recycler name and phone, amount, weight and unit, all as strings behind
 * getters.
 */
package com.ps.recycling2c.bean;

import java.io.Serializable;

public class RecycleKitchenWasteItemBean implements Serializable {
    private String address;
    /**
     * amount and weight are strings like every other field, so any sum or comparison must parse
     * them first.
     */
    private String amount;
    private String deliveryType;
    private String deliveryTypeDesc;
    private String orderNo;
    private String orderTime;
    private String orderType;
    private String orderWayVal;
    private String recyclerName;
    private String recyclerPhone;
    private String status;
    private String statusVal;
    private String unit;
    private String weight;

    public String getAddress() {
        return address;
    }

    public String getAmount() {
        return amount;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public String getDeliveryTypeDesc() {
        return deliveryTypeDesc;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOrderWayVal() {
        return orderWayVal;
    }

    public String getRecyclerName() {
        return recyclerName;
    }

    public String getRecyclerPhone() {
        return recyclerPhone;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusVal() {
        return statusVal;
    }

    public String getUnit() {
        return unit;
    }

    public String getWeight() {
        return weight;
    }
}
