/*
 * Describes one coupon: its id, names, icon, amount and amount sign, usage rule, jump address,
 * source, and begin, end and use times. No constructor or setter fills these, so only code that
 * writes fields directly can set them; otherwise they stay 0 or null. isExpand is the one value
 * with a setter.
 */
package com.ps.recycling2c.bean;

public class CouponBean {
    /**
     * 券ID
     */
    private int id;
    /**
     * 券名
     */
    private String name;
    /**
     * 券名称（副标题）
     */
    private String nameSub;
    /**
     * 券简介
     */
    private String nameDesc;

    /**
     * 券图标 icon_url
     */
    private String iconUrl;
    /**
     * 优惠券金额
     */
    private String amount;

    /**
     * 优惠券金额符号
     */
    private String amountSign;

    /**
     * 使用规则描述
     */
    private String ruleDesc;
    /**
     * 跳转地址
     * appJumpUrl
     */

    private String appJumpUrl;
    /**
     * 来源
     */

    private String categoryName;

    /**
     * 开始时间
     */
    private String beginTime;

    /**
     * 结束时间
     */
    private String endTime;

    /**
     * 使用时间
     */
    private String useTime;

    /**
     * Starts false and is the only field a caller can change through this class.
     */
    private boolean isExpand = false;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNameSub() {
        return nameSub;
    }

    public String getNameDesc() {
        return nameDesc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getAmount() {
        return amount;
    }

    public String getAmountSign() {
        return amountSign;
    }

    public String getRuleDesc() {
        return ruleDesc;
    }

    public String getAppJumpUrl() {
        return appJumpUrl;
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * The times are plain Strings; nothing here parses them or checks that the begin time comes
     * before the end time.
     */
    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getUseTime() {
        return useTime;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }
}
