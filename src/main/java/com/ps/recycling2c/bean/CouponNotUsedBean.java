/*
 * Holds the number of unused coupons as a String, with no setter.
 */
package com.ps.recycling2c.bean;

public class CouponNotUsedBean {
    /**
     * 未使用优惠券数量
     */
    private String count;

    public String getCount() {
        return count;
    }
}
