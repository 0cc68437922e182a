/*
 * Response combining a medal, a medal count, level info and a user profile, each behind a plain
 * getter and setter. The object fields stay null and the count stays 0 when they are not set.
 */
package com.ps.recycling2c.bean.resp;

import com.ps.recycling2c.bean.LevelInfo;
import com.ps.recycling2c.bean.MedalInfo;
import com.ps.recycling2c.bean.UserProfile;

/**
 * FileName: MedalAndLevelResp
 */
public class MedalAndLevelResp {

    private MedalInfo medal;
    /**
     * The count is kept apart from the medal object itself.
     */
    private int medalNum;
    private LevelInfo level;
    private UserProfile userInfo;

    public MedalInfo getMedal() {
        return medal;
    }

    public void setMedal(MedalInfo medal) {
        this.medal = medal;
    }

    public int getMedalNum() {
        return medalNum;
    }

    public void setMedalNum(int medalNum) {
        this.medalNum = medalNum;
    }

    public LevelInfo getLevel() {
        return level;
    }

    public void setLevel(LevelInfo level) {
        this.level = level;
    }


    public UserProfile getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserProfile userInfo) {
        this.userInfo = userInfo;
    }
}
