/*
 * One page of rubbish order records, each with a product name, a time, an amount and a green
 * amount. totalPages is a String here, unlike the int in other paged replies, so it needs parsing.
 */
package com.ps.recycling2c.bean.resp;

import java.io.Serializable;
import java.util.List;

public class RubbishOrderRecordResp implements Serializable {
    private List<RubbishOrderRecordResp.RubbishOrderRecordBean> list;
    private String totalPages;

    public List<RubbishOrderRecordResp.RubbishOrderRecordBean> getList() {
        return list;
    }

    public String getTotalPages() {
        return totalPages;
    }

    public static class RubbishOrderRecordBean implements Serializable {
        /**
         * Doubles, so sums over many records can pick up binary rounding; for example, 0.1 + 0.2
         * gives 0.30000000000000004. Round before display.
         */
        private double amount;
        private String createdTime;
        private double greenAmount;
        private String prodName;

        public double getAmount() {
            return amount;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public double getGreenAmount() {
            return greenAmount;
        }

        public String getProdName() {
            return prodName;
        }
    }
}
