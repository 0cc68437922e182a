/*
 * Read-only product record: id, name, duration, a double price and an int once field, all behind
 * getters.
 */
package com.ps.recycling2c.bean;

import java.io.Serializable;

public class ProductBean implements Serializable {
    private String duration;
    private String id;
    private int once;
    /**
     * price is a double, so amounts such as 0.1 carry binary rounding error if summed.
     */
    private double price;
    private String prodName;

    public String getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public int getOnce() {
        return once;
    }

    public double getPrice() {
        return price;
    }

    public String getProdName() {
        return prodName;
    }
}
