/*
 * One page of phone-recycling orders: the order list plus the total page count. Each order gives
 * brand, model, price, image, order number, date and status.
 */
package com.ps.recycling2c.bean;

import java.io.Serializable;
import java.util.List;

public class PhoneOrderListBean implements Serializable {
    /**
     * orderList has no default, so it is null rather than empty unless filled, and callers must
     * check before iterating.
     */
    private List<PhoneOrderListBean.ListItemBean> orderList;
    private int totalPages;

    public List<PhoneOrderListBean.ListItemBean> getOrderList() {
        return orderList;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public static class ListItemBean implements Serializable {
        /**
         * brandId and typeId are numeric ids kept beside the phoneBrand and phoneType display
         * strings.
         */
        private int brandId;
        private String dateTime;
        private String imageUrl;
        private String orderNo;
        private String phoneBrand;
        private String phoneType;
        private String price;
        /**
         * status is the only field with a setter, so a caller can update an order's status in
         * place without rebuilding the item.
         */
        private int status;
        private int typeId;

        public int getBrandId() {
            return brandId;
        }

        public String getDateTime() {
            return dateTime;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getPhoneBrand() {
            return phoneBrand;
        }

        public String getPhoneType() {
            return phoneType;
        }

        /**
         * price is text, not a number, so any arithmetic needs parsing first.
         */
        public String getPrice() {
            return price;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getTypeId() {
            return typeId;
        }
    }
}
