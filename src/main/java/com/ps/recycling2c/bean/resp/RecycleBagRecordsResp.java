/*
 * One page of recycle bag records: the total page count plus a list of RecordItem entries. Each
 * entry holds a bag code, two bind times, an order number and a status code, all with plain
 * accessors.
 */
package com.ps.recycling2c.bean.resp;

import java.util.List;

public class RecycleBagRecordsResp {

    /**
     * Reported alongside list; nothing here checks it against the list length or any current page.
     */
    private int totalPages;
    private List<RecordItem> list;

    public List<RecordItem> getList() {
        return list;
    }

    public void setList(List<RecordItem> list) {
        this.list = list;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    /**
     * One bag record; its times are kept as strings and are not parsed here.
     */
    public static class RecordItem {

        private String bagCode;
        private String cbindTime;
        private String corderNo;
        private String bbindTime;
        /**
         * Raw status code; this class gives its values no meaning.
         */
        private int status;

        public String getBagCode() {
            return bagCode;
        }

        public void setBagCode(String bagCode) {
            this.bagCode = bagCode;
        }

        public String getCbindTime() {
            return cbindTime;
        }

        public void setCbindTime(String cbindTime) {
            this.cbindTime = cbindTime;
        }

        public String getCorderNo() {
            return corderNo;
        }

        public void setCorderNo(String corderNo) {
            this.corderNo = corderNo;
        }

        public String getBbindTime() {
            return bbindTime;
        }

        public void setBbindTime(String bbindTime) {
            this.bbindTime = bbindTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
