/*
 * One recycled kind with its count, money amount and unit. The constructor fills those four
 * values; kindId is set later through its setter, and icon and weight are public fields written
 * directly. The nested static beans carry the amounts for a mistake, an order award and a
 * repayment.
 */
package com.ps.recycling2c.bean;

import java.io.Serializable;

public class RecycleKindItemBean implements Serializable {
    private String kind;
    private String count;
    private String moneyCount;
    /**
     * unit is public as well as set by the constructor, so getUnit returns whatever was assigned
     * last, whether by the constructor or a direct write.
     */
    public String unit;
    private String kindId;
    /**
     * icon and weight are not touched by the constructor, so they stay 0 and null until written.
     */
    public int icon;
    public String weight;

    public RecycleKindItemBean(String kind, String count, String moneyCount, String unit) {
        this.kind = kind;
        this.count = count;
        this.moneyCount = moneyCount;
        this.unit = unit;
    }

    public String getKind() {
        return kind;
    }

    public String getCount() {
        return count;
    }

    public String getMoneyCount() {
        return moneyCount;
    }

    public String getUnit() {
        return unit;
    }

    public String getKindId() {
        return kindId;
    }

    public void setKindId(String kindId) {
        this.kindId = kindId;
    }

    /**
     * Each nested bean is static and can be created without an outer item. Its amount is kept as a
     * string.
     */
    public static class MistakeBean implements Serializable {
        private String amount;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }

    /**
     * name has a setter but no getter, so it is written here but not read back through this class.
     */
    public static class OrderAwardBean implements Serializable {
        private String amount;
        private String description;
        private String name;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class RepayBean implements Serializable {
        private String amount;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
