/*
 * Application form that is filled step by step. Setters store the name, id number, country, age,
 * sex and the two card image references. The transient fields track each card's local path and
 * upload progress and a shared loading flag. isEmpty tells whether any text part of the form has
 * been entered.
 */
package com.ps.recycling2c.bean.req;

import com.ps.recycling2c.angcyo.base.AdapterItem;
import java.io.Serializable;

/**
 * Manual identity application. The card paths, upload progress and loading flag are form state,
 * kept out of the request JSON; the submit row (ApplyButtonItem, item type 2008) binds it.
 */
public class AuthApplyReq implements AdapterItem, Serializable {
    private int age;
    private String country;
    private String idCardFront;
    private String idCardHand;
    private String idNo;
    private String realName;
    /**
     * sex has only a setter and is not read back here.
     */
    private int sex;
    /**
     * Each card has its own path and progress pair, so the two uploads can run and report
     * independently. All start at null, 0 and false.
     */
    public transient String cardFrontPath;
    public transient int cardFrontProgress;
    public transient String cardHandPath;
    public transient int cardHandProgress;
    public transient boolean isLoading;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getIdCardFront() {
        return idCardFront;
    }

    public void setIdCardFront(String idCardFront) {
        this.idCardFront = idCardFront;
    }

    public String getIdCardHand() {
        return idCardHand;
    }

    public void setIdCardHand(String idCardHand) {
        this.idCardHand = idCardHand;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    @Override
    public int getItemDataType() {
        // This is the same constant for every instance. List code that switches on the item type
        // relies on it, so changing it changes which row binds the form.
        return 2008;
    }
    
    /**
     * True while nothing of the application has been filled in yet.
     */
    public boolean isEmpty() {
        // Age and sex are ignored, since as ints they are never blank, so only the five string
        // fields count. A string is blank only when it is null or zero-length, so a single space
        // already makes the form non-empty.
        return blank(realName) && blank(idNo) && blank(country) && blank(idCardHand) && blank(idCardFront);
    }
    
    private static boolean blank(String s) {
        return s == null || s.isEmpty();
    }
}
