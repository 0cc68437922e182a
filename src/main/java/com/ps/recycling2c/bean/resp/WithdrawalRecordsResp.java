/*
 * Holds one page of withdrawal records as read from a response: the page number, the record list,
 * the total count and the page count, all read-only. Each record keeps its amount, time and status
 * as display strings, and amountType is its only numeric field.
 */
package com.ps.recycling2c.bean.resp;

import java.io.Serializable;
import java.util.List;

public class WithdrawalRecordsResp implements Serializable {
    private int currentPage;
    private List<WithdrawalRecordsResp.WithdrawalRecordsItemResp> list;
    private int total;
    private int totalPages;

    public int getCurrentPage() {
        return currentPage;
    }

    public List<WithdrawalRecordsResp.WithdrawalRecordsItemResp> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public int getTotalPages() {
        return totalPages;
    }

    /**
     * Describes one record. amount stays a String, so it is shown as sent and any arithmetic needs
     * parsing first. amountType is an int kept apart from the amount.
     */
    public static class WithdrawalRecordsItemResp implements Serializable {
        private String amount;
        private int amountType;
        private String bizDesc;
        private String bizGroupDesc;
        private String bizGroupType;
        /**
         * bizTime is also a plain string; no date parsing happens here.
         */
        private String bizTime;
        private String bizType;
        private String orderStatus;
        private String statusDesc;

        public String getAmount() {
            return amount;
        }

        public int getAmountType() {
            return amountType;
        }

        public String getBizDesc() {
            return bizDesc;
        }

        public String getBizGroupDesc() {
            return bizGroupDesc;
        }

        public String getBizGroupType() {
            return bizGroupType;
        }

        public String getBizTime() {
            return bizTime;
        }

        public String getBizType() {
            return bizType;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getStatusDesc() {
            return statusDesc;
        }
    }
}
