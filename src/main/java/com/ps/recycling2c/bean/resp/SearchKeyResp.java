/*
 * A search hit: name, category name, category type and category number, a guide text, a tip, and
 * agree and disagree counts. The id, name, agree count and category number are read-only. The
 * category name and type, guide text, tip and disagree count have setters, so a caller may fill or
 * change those locally.
 */
package com.ps.recycling2c.bean.resp;

import java.io.Serializable;

public class SearchKeyResp implements Serializable {
    private int agreeCount;
    private String categoryName;
    private String categoryType;
    private int categroy;
    /**
     * Only this count has a setter; agreeCount changes only when the object is filled from
     * outside.
     */
    private int disagreeCount;
    private String guideDesc;
    private int id;
    private String name;
    private String tip;

    public int getAgreeCount() {
        return agreeCount;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public int getCategroy() {
        return categroy;
    }

    public int getDisagreeCount() {
        return disagreeCount;
    }

    public void setDisagreeCount(int disagreeCount) {
        this.disagreeCount = disagreeCount;
    }

    public String getGuideDesc() {
        return guideDesc;
    }

    public void setGuideDesc(String guideDesc) {
        this.guideDesc = guideDesc;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
