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
        private String amount;
        private String createdTime;
        private String greenAmount;
        private String prodName;

        public String getAmount() {
            return amount;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public String getGreenAmount() {
            return greenAmount;
        }

        public String getProdName() {
            return prodName;
        }
    }
}
