/*
 * One line of a recycling bill: the category name and id, the unit, the count, the unit price, an
 * icon and the amount. Quantities and money are Strings, so no arithmetic happens here, and the
 * amount is stored as given rather than computed from count and price.
 */
package com.ps.recycling2c.bean;

public class RecycleBillItemBean {

    /**
     * 回收品类名称
     */
    private String recycleKind;
    /**
     * 回收品类id
     */
    private String recycleKindId;

    /**
     * 计量单位
     */
    private String unit;
    /**
     * 品类回收数量
     */
    private String recycleCount;
    /**
     * 品类回收单价
     */
    private String recyclePrice;
    /**
     * 品类图标
     */
    private int recycleKindIcon;
    /**
     * 回收金额
     */
    private String amount;

    /**
     * The unit names what recycleCount measures; it is a free string and no value is checked.
     */
    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getRecycleKind() {
        return recycleKind;
    }

    public void setRecycleKind(String recycleKind) {
        this.recycleKind = recycleKind;
    }

    /**
     * Count and price are strings, so a caller that multiplies them, for example a count of "2.5"
     * at a price of "0.8", must parse both first, and the product need not equal the stored
     * amount.
     */
    public String getRecycleCount() {
        return recycleCount;
    }

    public void setRecycleCount(String recycleCount) {
        this.recycleCount = recycleCount;
    }

    public String getRecyclePrice() {
        return recyclePrice;
    }

    public void setRecyclePrice(String recyclePrice) {
        this.recyclePrice = recyclePrice;
    }

    /**
     * The icon is an int, unlike the string fields, and it is 0 when never set.
     */
    public int getRecycleKindIcon() {
        return recycleKindIcon;
    }

    public void setRecycleKindIcon(int recycleKindIcon) {
        this.recycleKindIcon = recycleKindIcon;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRecycleKindId() {
        return recycleKindId;
    }

    public void setRecycleKindId(String recycleKindId) {
        this.recycleKindId = recycleKindId;
    }
}
