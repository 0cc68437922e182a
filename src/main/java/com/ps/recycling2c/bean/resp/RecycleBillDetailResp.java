/*
 * Detail of one recycling bill: income and contribution score as strings, a deliver type
 * defaulting to 0, a list of per-resource line items and an optional coupon whose type comes from
 * RecycleRecordsResp. Every member has plain accessors except the coupon, which has a getter only.
 */
package com.ps.recycling2c.bean.resp;

import java.util.List;

public class RecycleBillDetailResp {
    /**
     * Defaults to 0 when the data leaves it unset.
     */
    private int orderDeliverType = 0;
    private String income;
    private String contributionScore;//回收贡献积分
    private List<RecycleBillItemResp> orderDetailList;
    /**
     * Non-static inner class of RecycleRecordsResp. There is no setter, so only direct writes to
     * this field fill it.
     */
    private RecycleRecordsResp.OrderCouponResp orderCoupon;//优惠券

    public RecycleRecordsResp.OrderCouponResp getOrderCoupon() {
        return orderCoupon;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }


    public List<RecycleBillItemResp> getOrderDetailList() {
        return orderDetailList;
    }

    public void setOrderDetailList(List<RecycleBillItemResp> orderDetailList) {
        this.orderDetailList = orderDetailList;
    }

    public String getContributionScore() {
        return contributionScore;
    }

    public void setContributionScore(String contributionScore) {
        this.contributionScore = contributionScore;
    }

    public int getOrderDeliverType() {
        return orderDeliverType;
    }

    public void setOrderDeliverType(int orderDeliverType) {
        this.orderDeliverType = orderDeliverType;
    }

    /**
     * Non-static inner class, so creating one needs an enclosing RecycleBillDetailResp. Its String
     * constants are compile-time constants, which Java permits in an inner class.
     */
    public class RecycleBillItemResp {
        /**
         * Codes matched against resourceType, which is a String here. They are the same strings
         * RecycleRecordsResp.convertTypeToResource maps to icons, e.g. RES_TYPE_METAL "3" yields
         * category_icon_4.
         */
        public static final String RES_TYPE_BOTTLE = "0";
        public static final String RES_TYPE_CLOTHES = "1";
        public static final String RES_TYPE_PAPER = "2";
        public static final String RES_TYPE_METAL = "3";
        public static final String RES_TYPE_PLASTIC = "4";
        public static final String RES_TYPE_GLASS = "5";
        public static final String RES_TYPE_HARMFUL_WASTE = "6";

        private String resourceType;//资源类型
        private String resourceName;//名称
        /**
         * Quantity, price and amount are separate strings; no method here computes amount from
         * quantity and price.
         */
        private String resourceQty;//回收数量
        private String price;//回收价格
        private String unit;//计价单位
        private String amount;//合计

        public String getResourceType() {
            return resourceType;
        }

        public void setResourceType(String resourceType) {
            this.resourceType = resourceType;
        }

        public String getResourceName() {
            return resourceName;
        }

        public void setResourceName(String resourceName) {
            this.resourceName = resourceName;
        }

        public String getResourceQty() {
            return resourceQty;
        }

        public void setResourceQty(String resourceQty) {
            this.resourceQty = resourceQty;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
