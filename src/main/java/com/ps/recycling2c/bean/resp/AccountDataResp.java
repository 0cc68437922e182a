/*
 * Account summary for a user: profile and verification data, bank card, level with its score band,
 * medals, delivery figures and earnings. No code here assigns the fields, so each stays null or 0
 * unless filled from outside, and all access is through getters. Money and counts such as
 * totalIncome, packetAmount and deliveryCount arrive as strings, while flags, scores and statuses
 * are ints. HomeDataResp embeds the same type as firstPageStatistics.
 */
package com.ps.recycling2c.bean.resp;

import com.ps.recycling2c.bean.MedalInfo;
import java.io.Serializable;
import java.util.List;

public class AccountDataResp implements Serializable {
    private String activityUrl;
    /**
     * Int used as a flag, so it reads 0 both when it is off and when it is absent.
     */
    private int allowTerminalDelivery;
    private String authRemark;
    private int authStatus;
    private String bankName;
    private String carbon;
    private String cleanerUrl;
    private int contributionScore;
    private String debitCardNo;
    private String deliveryCount;
    private String faceUrl;
    private String headImageUrl;
    private String idNo;
    private int isNew;
    private String level;
    private int levelNum;
    /**
     * Nothing here ties contributionScore to minScore and maxScore, so a caller relating them must
     * not assume the score lies between the two.
     */
    private int maxScore;
    /**
     * Comes separately from userMedalCount, so that count need not equal the list size, and the
     * list may be null.
     */
    private List<MedalInfo> medalList;
    private int minScore;
    private String nickName;
    private String packetAmount;
    private String realName;
    /**
     * An int, unlike the text time fields of other replies; this class does not fix its unit.
     */
    private int regTime;
    private int remainUseCount;
    private String totalIncome;
    private String userId;
    private int userMedalCount;
    private int userType;

    public String getActivityUrl() {
        return activityUrl;
    }

    public int getAllowTerminalDelivery() {
        return allowTerminalDelivery;
    }

    public String getAuthRemark() {
        return authRemark;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCarbon() {
        return carbon;
    }

    public String getCleanerUrl() {
        return cleanerUrl;
    }

    public int getContributionScore() {
        return contributionScore;
    }

    public String getDebitCardNo() {
        return debitCardNo;
    }

    public String getDeliveryCount() {
        return deliveryCount;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getIdNo() {
        return idNo;
    }

    public int getIsNew() {
        return isNew;
    }

    public String getLevel() {
        return level;
    }

    public int getLevelNum() {
        return levelNum;
    }

    public int getMaxScore() {
        return maxScore;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's edits change this object's list.
     */
    public List<MedalInfo> getMedalList() {
        return medalList;
    }

    public int getMinScore() {
        return minScore;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPacketAmount() {
        return packetAmount;
    }

    public String getRealName() {
        return realName;
    }

    public int getRegTime() {
        return regTime;
    }

    public int getRemainUseCount() {
        return remainUseCount;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserMedalCount() {
        return userMedalCount;
    }

    public int getUserType() {
        return userType;
    }
}
