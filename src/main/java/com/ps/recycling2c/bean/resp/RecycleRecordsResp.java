/*
 * Recycling records response with three parts: a paged order list, a per-category statistics list
 * and one separate statistics entry. The paged list is a RecycleDataListResp of RecycleItemResp
 * orders, each with per-kind detail, mistake, compensation and agreement lists and a coupon. All
 * nested types are non-static inner classes, so each instance needs an enclosing
 * RecycleRecordsResp. Apart from the static convertTypeToResource, which turns a resource-type
 * code into a drawable id, every member only holds data.
 */
package com.ps.recycling2c.bean.resp;

import com.ps.recycling2c.R;

import java.util.List;

public class RecycleRecordsResp {
    private RecycleDataListResp deliveryPageList; //订单
    private List<RecycleStatsItemResp> deliveryStatistics; // 回收分类数据
    /**
     * Public field of the same type as the deliveryStatistics elements, with no accessor; it is
     * held apart from that list.
     */
    public RecycleStatsItemResp statistics;

    public RecycleDataListResp getDeliveryPageList() {
        return deliveryPageList;
    }

    public void setDeliveryPageList(RecycleDataListResp deliveryPageList) {
        this.deliveryPageList = deliveryPageList;
    }

    public List<RecycleStatsItemResp> getDeliveryStatistics() {
        return deliveryStatistics;
    }

    public void setDeliveryStatistics(List<RecycleStatsItemResp> deliveryStatistics) {
        this.deliveryStatistics = deliveryStatistics;
    }

    /**
     * Maps codes "0" to "6" to category drawables and returns -1 for any other value, including
     * null, because equals is called on the literal rather than on the argument. The icon numbers
     * do not follow the code order: "1" gives category_icon_3 and "2" gives category_icon_2.
     * Callers must test for -1 before using the result as a resource id.
     */
    public static int convertTypeToResource(String recycleType) {
        int drawable = -1;
        if ("0".equals(recycleType)) {
            drawable = R.drawable.category_icon_1;
        } else if ("1".equals(recycleType)) {
            drawable = R.drawable.category_icon_3;
        } else if ("2".equals(recycleType)) {
            drawable = R.drawable.category_icon_2;
        } else if ("3".equals(recycleType)) {
            drawable = R.drawable.category_icon_4;
        } else if ("4".equals(recycleType)) {
            drawable = R.drawable.category_icon_5;
        } else if ("5".equals(recycleType)) {
            drawable = R.drawable.category_icon_6;
        } else if ("6".equals(recycleType)) {
            drawable = R.drawable.category_icon_7;
        }
        return drawable;
    }

    /**
     * One order in the page: amount, times, site, coupon, agreement amount and several detail
     * lists. Most fields have getters only; setters exist just for amount, agreementAmount,
     * agreementDetailList and orderDeliverType.
     */
    public class RecycleItemResp {
        private String amount;
        private List<RecycleKindMistakeResp> mistakeDOList;
        private List<RecycleKindItemResp> cycling2cOrderDetailDOList; //类型详细
        private String orderTime;
        private String createdTime;//提交时间
        private String siteId;
        private String siteName;
        /**
         * Public and also returned by getOrderCoupon, so it can be read or replaced directly.
         */
        public OrderCouponResp orderCoupon;
        private String agreementAmount;

        public String getOrderTime() {
            return orderTime;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public String getSiteName() {
            return siteName;
        }

        public String getSiteId() {
            return siteId;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public List<RecycleKindItemResp> getCycling2cOrderDetailDOList() {
            return cycling2cOrderDetailDOList;
        }

        public List<RecycleKindMistakeResp> getMistakeDOList() {
            return mistakeDOList;
        }

        /**
         * Declared mid-class. getOrderCompensationDOList returns this list, while
         * agreementDetailList has both a getter and a setter.
         */
        private List<RecycleKindCompensationResp> orderCompensationDOList;
        private List<RecycleKindItemResp> agreementDetailList;

        public List<RecycleKindCompensationResp> getOrderCompensationDOList() {
            return orderCompensationDOList;
        }

        public OrderCouponResp getOrderCoupon() {
            return orderCoupon;
        }

        public String getAgreementAmount() {
            return agreementAmount;
        }

        public void setAgreementAmount(String agreementAmount) {
            this.agreementAmount = agreementAmount;
        }

        public List<RecycleKindItemResp> getAgreementDetailList() {
            return agreementDetailList;
        }

        public void setAgreementDetailList(List<RecycleKindItemResp> agreementDetailList) {
            this.agreementDetailList = agreementDetailList;
        }

        /**
         * Defaults to 0, like the field of the same name in RecycleBillDetailResp.
         */
        private int orderDeliverType = 0;

        public int getOrderDeliverType() {
            return orderDeliverType;
        }

        public void setOrderDeliverType(int orderDeliverType) {
            this.orderDeliverType = orderDeliverType;
        }
    }


    /**
     * 回收类型
     */
    public class RecycleKindItemResp {

        /**
         * An int code, unlike the String codes taken by convertTypeToResource and
         * RecycleBillItemResp, so comparing with those needs a conversion; 0 here pairs with their
         * "0".
         */
        public static final int TYPE_BOTTLE = 0;
        /**
         * Weight, amount, number and remark are strings held as delivered; nothing here parses or
         * totals them.
         */
        private int resourceType; //资源类型
        private String weight;
        private String amount;
        private String resourceName;
        private String number;
        private String remark;

        public int getResourceType() {
            return resourceType;
        }

        public void setResourceType(int resourceType) {
            this.resourceType = resourceType;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getResourceName() {
            return resourceName;
        }

        public void setResourceName(String resourceName) {
            this.resourceName = resourceName;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * Holds only an amount string; getOrderCompensationDOList returns each order's list of these.
     */
    public class RecycleKindCompensationResp {
        private String amount;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }

    /**
     * Same shape as the compensation entry; getMistakeDOList returns each order's list of these.
     */
    public class RecycleKindMistakeResp {

        private String amount;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }

    /**
     * Page metadata and entries. Nothing checks that currentPage stays within totalPages or that
     * list holds at most pageSize items.
     */
    public class RecycleDataListResp {
        private int currentPage;
        private List<RecycleItemResp> list;
        private int pageSize;
        private int total;
        private int totalPages;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public int getTotalPages() {
            return totalPages;
        }

        public void setTotalPages(int totalPages) {
            this.totalPages = totalPages;
        }

        public List<RecycleItemResp> getList() {
            return list;
        }

        public void setList(List<RecycleItemResp> list) {
            this.list = list;
        }
    }

    /**
     * Statistics for one resource category. resourceType and priceType are public fields without
     * accessors, while the other fields have getters and setters.
     */
    public class RecycleStatsItemResp {
        /**
         * A String, so it can be passed straight to convertTypeToResource.
         */
        public String resourceType;//资源类型
        public String priceType;
        private String resource;
        private String totalCount;
        private String totalAmount;
        private String totalWeight;//回收重量

        public String getTotalWeight() {
            return totalWeight;
        }

        public void setTotalWeight(String totalWeight) {
            this.totalWeight = totalWeight;
        }

        public String getResource() {
            return resource;
        }

        public void setResource(String resource) {
            this.resource = resource;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        /**
         * Returns an empty string for every instance; no field is read.
         */
        public String convertTypeToUnit() {
            return "";
        }
    }

    /**
     * Coupon attached to an order, with getters but no setters; RecycleBillDetailResp uses the
     * same type.
     */
    public class OrderCouponResp {
        private String name;//优惠券名称
        private String useRule;//使用规则
        private String amount;//券金额

        public String getName() {
            return name;
        }

        public String getUseRule() {
            return useRule;
        }

        public String getAmount() {
            return amount;
        }
    }
}
