/*
 * Holds payment methods in a list that starts empty; setPayMethods replaces it with the caller's
 * list, or with null.
 */
package com.ps.recycling2c.bean;

import java.util.ArrayList;
import java.util.List;

public class PaymentMethodBean {
    private List<PaymentMethod> payMethodList = new ArrayList<>();

    public List<PaymentMethod> getPayMethods() {
        return payMethodList;
    }

    public void setPayMethods(List<PaymentMethod> payMethodList) {
        this.payMethodList = payMethodList;
    }
}
