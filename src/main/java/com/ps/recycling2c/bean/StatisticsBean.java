/*
 * Carries the data for a user statistics page: profile name and image, counts and amounts as text,
 * two achievement lists, a per-type recycling list, welfare figures and love certificate data. The
 * nested Statistics and RecyclingRecord classes describe the list entries. All fields are plain
 * values set through unchecked setters, and lists are stored and returned by reference.
 */
package com.ps.recycling2c.bean;

import java.util.List;

public class StatisticsBean {
    private String headImageUrl;
    private String nickName;
    private String regDuration;
    /**
     * The count is kept as text, like amount and carbon, so any numeric use requires the caller to
     * parse it.
     */
    private String recycleNum;
    //总收入（元）
    private String amount;
    //行业减碳总计
    private String carbon;
    /**
     * Both setStatisticsList and setAchievementList write this field, and getStatisticsList reads
     * it back, so whichever setter runs last decides the value.
     */
    private List<Statistics> achievementList;
    /**
     * Has the same element type as achievementList but is a separate list with its own getter and
     * setter.
     */
    private List<Statistics> xhgAchievementList;
    private List<RecyclingRecord> recycleDataList;
    // 公益数量
    private String welfareNum;
    // 捐款价值
    private double welfareValue;
    //爱心证书
    private int showLoveCertificate;
    /**
     * Stored exactly as given and null until set.
     */
    private String qrLoveCertificate;

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRegDuration() {
        return regDuration;
    }

    public void setRegDuration(String regDuration) {
        this.regDuration = regDuration;
    }

    public String getRecycleNum() {
        return recycleNum;
    }

    public void setRecycleNum(String recycleNum) {
        this.recycleNum = recycleNum;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCarbon() {
        return carbon;
    }

    public void setCarbon(String carbon) {
        this.carbon = carbon;
    }

    /**
     * Returns achievementList under a different name; the class has no getAchievementList.
     */
    public List<Statistics> getStatisticsList() {
        return achievementList;
    }

    public void setStatisticsList(List<Statistics> statisticsList) {
        this.achievementList = statisticsList;
    }

    public List<Statistics> getXhgAchievementList() {
        return xhgAchievementList;
    }

    public void setXhgAchievementList(List<Statistics> statisticsList) {
        this.xhgAchievementList = statisticsList;
    }

    public List<RecyclingRecord> getRecycleDataList() {
        return recycleDataList;
    }

    public void setRecycleDataList(List<RecyclingRecord> recycleDataList) {
        this.recycleDataList = recycleDataList;
    }

    public void setAchievementList(List<Statistics> achievementList) {
        this.achievementList = achievementList;
    }

    /**
     * One achievement entry: a description, a number and a unit as text, plus a medal image URL,
     * all null until set.
     */
    public static class Statistics {
        private String desc;
        private String num;
        private String unit;
        private String medalUrl;

        public String getMedalUrl() {
            return medalUrl;
        }

        public void setMedalUrl(String medalUrl) {
            this.medalUrl = medalUrl;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    /**
     * One recycling type row: icon URL, type, unit, quantity and total, all as text.
     */
    public static class RecyclingRecord {
        private String iconUrl;
        private String recycleType;
        private String unit;
        private String num;
        private String totalAmount;

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getRecycleType() {
            return recycleType;
        }

        public void setRecycleType(String recycleType) {
            this.recycleType = recycleType;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        /**
         * The amount accessor pair maps to the totalAmount field, so anything keyed on field names
         * sees totalAmount, not amount.
         */
        public String getAmount() {
            return totalAmount;
        }

        public void setAmount(String amount) {
            this.totalAmount = amount;
        }
    }

    public String getWelfareNum() {
        return welfareNum;
    }

    public void setWelfareNum(String welfareNum) {
        this.welfareNum = welfareNum;
    }

    /**
     * The only numeric amount in this class, so when unset it reads as 0.0, while the text fields
     * read as null.
     */
    public double getWelfareValue() {
        return welfareValue;
    }

    public void setWelfareValue(double welfareValue) {
        this.welfareValue = welfareValue;
    }

    /**
     * Returns 0 when never set; this class neither restricts the range nor interprets the value.
     */
    public int getShowLoveCertificate() {
        return showLoveCertificate;
    }

    public void setShowLoveCertificate(int showLoveCertificate) {
        this.showLoveCertificate = showLoveCertificate;
    }

    public String getQrLoveCertificate() {
        return qrLoveCertificate;
    }

    public void setQrLoveCertificate(String qrLoveCertificate) {
        this.qrLoveCertificate = qrLoveCertificate;
    }
}
