/*
 * Holds one user's account profile as plain fields with getters and setters: nickname and avatar,
 * bank and WeChat binding, real-name verification state, balance and totals kept as strings,
 * contribution score and level, medals, and the day's remaining booking count. The nested constant
 * classes give the int codes that the status fields use, and authStatus starts at AuthStatus.NOT.
 * Because the class implements Serializable, the whole profile can be written with Java
 * serialization, which also requires every MedalInfo held in medalList to be serializable.
 */
package com.ps.recycling2c.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc 我的 账户信息
 */
public class AccountBean implements Serializable {
    /**
     * Int code for the account type; NORMAL is the only value defined here.
     */
    public static class Type {
        public static final int NORMAL = 1;
    }

    /**
     * Codes that authStatus takes; the field's default of 1 equals NOT, so a profile whose status
     * was never set reads as unverified.
     */
    public static class AuthStatus {
        //认证状态 未认证
        public static final int NOT = 1;
        //认证状态 审核中
        public static final int DEALING = 2;
        //认证状态 认证成功
        public static final int COMPLETE = 3;
        //认证状态 审核未通过
        public static final int REFUSED = 4;
    }

    /**
     * Pair of int codes, 1 for allow and 2 for forbid.
     */
    public static class TerminalDelivery {
        public static final int ALLOW = 1;
        public static final int FORBIDDEN = 2;
    }

    private String nickName;
    //头像
    private String headUrl;
    //银行卡
    private boolean isBindBank;
    private String bankName;
    private String bankNum;
    private String cleanerUrl;
    private String activityUrl;
    //认证状态 默认未认证
    private int authStatus = 1;
    private String authRemark;
    private String realName;
    private String identificationNum;
    private String faceUrl;
    //微信
    private boolean isBindWeChat;
    private String weChatOpenId;
    private String weChatName;

    //余额
    private String moneyCount;
    //累计收入
    private String totalIncome;
    //累计投递
    private String deliveryCount;
    //减碳排放量（千克）
    private String carbon;

    //贡献度积分
    private int contributionScore = 0;
    //贡献度等级
    private String level = "1";
    //贡献度等级数字
    private int levelNum = 1;
    //用户勋章数量
    private int userMedalCount = 0;
    //是否本月新用户
    private int isNew = 1;
    //用户类型
    private int userType = 0;
    //贡献度规则
    private int minScore = 0;
    /**
     * Range pair for the contribution rule, 0 to 100 until set; nothing here checks that minScore
     * stays below maxScore or that contributionScore lies between them.
     */
    private int maxScore = 100;
    //是否允许用户下单
    private int allowDirect = 1;
    //注册天数
    private int registeredDays = 0;

    //用户曾经获得过的勋章
    private List<MedalInfo> medalList = new ArrayList<>();
    //今日还可使用次数（预约）
    private int remainUseCount;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public boolean isBindBank() {
        return isBindBank;
    }

    public void setBindBank(boolean bindBank) {
        isBindBank = bindBank;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNum() {
        return bankNum;
    }

    public void setBankNum(String bankNum) {
        this.bankNum = bankNum;
    }

    /**
     * The balance is a String, so callers must parse it before any arithmetic and must handle null
     * when it was never set.
     */
    public String getMoneyCount() {
        return moneyCount;
    }

    public void setMoneyCount(String moneyCount) {
        this.moneyCount = moneyCount;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public String getDeliveryCount() {
        return deliveryCount;
    }

    public void setDeliveryCount(String deliveryCount) {
        this.deliveryCount = deliveryCount;
    }

    public int getContributionScore() {
        return contributionScore;
    }

    public void setContributionScore(int contributionScore) {
        this.contributionScore = contributionScore;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getUserMedalCount() {
        return userMedalCount;
    }

    public void setUserMedalCount(int userMedalCount) {
        this.userMedalCount = userMedalCount;
    }

    /**
     * This is an int flag rather than a boolean, and it starts at 1, so a profile that never had
     * it set counts as new this month.
     */
    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getMinScore() {
        return minScore;
    }

    public void setMinScore(int minScore) {
        this.minScore = minScore;
    }

    public int getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(int maxScore) {
        this.maxScore = maxScore;
    }

    public String getCleanerUrl() {
        return cleanerUrl;
    }

    public void setCleanerUrl(String cleanerUrl) {
        this.cleanerUrl = cleanerUrl;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    /**
     * The level is held twice, as the String level and the int levelNum, and the setters do not
     * keep them in step; for example, setLevel("3") leaves levelNum at 1.
     */
    public int getLevelNum() {
        return levelNum;
    }

    public void setLevelNum(int levelNum) {
        this.levelNum = levelNum;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdentificationNum() {
        return identificationNum;
    }

    public void setIdentificationNum(String identificationNum) {
        this.identificationNum = identificationNum;
    }

    public boolean isBindWeChat() {
        return isBindWeChat;
    }

    public void setBindWeChat(boolean bindWeChat) {
        isBindWeChat = bindWeChat;
    }

    public String getWeChatOpenId() {
        return weChatOpenId;
    }

    public void setWeChatOpenId(String weChatOpenId) {
        this.weChatOpenId = weChatOpenId;
    }

    public String getWeChatName() {
        return weChatName;
    }

    public void setWeChatName(String weChatName) {
        this.weChatName = weChatName;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    /**
     * Returns the bean's own list rather than a copy, so adding or removing items through it
     * changes the bean.
     */
    public List<MedalInfo> getMedalList() {
        return medalList;
    }

    public int getAllowDirect() {
        return allowDirect;
    }

    public void setAllowDirect(int allowDirect) {
        this.allowDirect = allowDirect;
    }

    public int getRegisteredDays() {
        return registeredDays;
    }

    public void setRegisteredDays(int registeredDays) {
        this.registeredDays = registeredDays;
    }

    /**
     * Replaces the medals only when the argument holds at least one entry: it clears the held list
     * and copies the given elements in, so later edits to the caller's list do not reach the bean.
     * A null or empty argument is ignored, and the previous medals stay; for example, a refresh
     * that returns [] keeps the two medals already stored.
     */
    public void setMedalList(List<MedalInfo> medalList) {
        if (medalList != null && medalList.size() > 0) {
            this.medalList.clear();
            this.medalList.addAll(medalList);
        }
    }

    public String getAuthRemark() {
        return authRemark;
    }

    public void setAuthRemark(String authRemark) {
        this.authRemark = authRemark;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    /**
     * Defaults to 0 when never set, which reads as no bookings left today.
     */
    public int getRemainUseCount() {
        return remainUseCount;
    }

    public void setRemainUseCount(int remainUseCount) {
        this.remainUseCount = remainUseCount;
    }

    public String getCarbon() {
        return carbon;
    }

    public void setCarbon(String carbon) {
        this.carbon = carbon;
    }
}
