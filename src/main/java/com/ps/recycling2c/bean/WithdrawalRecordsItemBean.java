/*
 * One withdrawal record: category name and type, amount type, count, status with its description,
 * time, record type and a type status.
 */
package com.ps.recycling2c.bean;

import java.io.Serializable;

public class WithdrawalRecordsItemBean implements Serializable {
    private String categoryName;
    /**
     * recordAmountType is the only int field. Every other value, including recordCount, is a
     * string as given.
     */
    private int recordAmountType;
    private String recordCount;
    private String recordStatusDesc;
    private String recordTime;
    private String recordType;
    /**
     * categoryType, recordStatus and recordTypeStatus have setters but no getters, so they leave
     * the object only through serialization or reflection.
     */
    private String categoryType;
    private String recordStatus;
    private String recordTypeStatus;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getRecordAmountType() {
        return recordAmountType;
    }

    public void setRecordAmountType(int recordAmountType) {
        this.recordAmountType = recordAmountType;
    }

    public String getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(String recordCount) {
        this.recordCount = recordCount;
    }

    public String getRecordStatusDesc() {
        return recordStatusDesc;
    }

    public void setRecordStatusDesc(String recordStatusDesc) {
        this.recordStatusDesc = recordStatusDesc;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public String getRecordType() {
        return recordType;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public void setRecordStatus(String recordStatus) {
        this.recordStatus = recordStatus;
    }

    public void setRecordTypeStatus(String recordTypeStatus) {
        this.recordTypeStatus = recordTypeStatus;
    }
}
