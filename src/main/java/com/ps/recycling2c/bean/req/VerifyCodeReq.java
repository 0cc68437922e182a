/*
 * Request for a verification code that also provides the text to be signed through its two ISign
 * methods. getSortData serialises the fields in a fixed key order, and setSignedData keeps the
 * value it is given in md5Sign. The constructors fill different subsets of phone, type, amount,
 * sign and signDate, while xhg starts as "1".
 */
package com.ps.recycling2c.bean.req;

import com.code.tool.utilsmodule.util.LogUtils;
import com.ps.recycling2c.frameworkmodule.bean.ISign;

/**
 * FileName: VerifyCodeReq
 */
public class VerifyCodeReq implements ISign {
    @Override
    public void setSignedData(String signedData) {
        LogUtils.debug("RSA-test:Signed=" + signedData);
        this.md5Sign = signedData;
    }

    private String sign;
    private String signDate;
    /**
     * Defaults to "1" and is the only field that getSortData always writes.
     */
    private String xhg = "1";
    private String md5Sign;

    public String amount;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Starts as an empty string, so the phone key appears in getSortData output unless a
     * constructor passes null.
     */
    public String phone = "";
    public String type;

    public VerifyCodeReq() {
    }

    public VerifyCodeReq(String phone) {
        this.phone = phone;
    }

    /**
     * Stores the numeric type as its decimal text, so 3 becomes "3".
     */
    public VerifyCodeReq(int type, String phone) {
        this.type = type + "";
        this.phone = phone;
    }

    public VerifyCodeReq(String phone, String amount) {
        this.phone = phone;
        this.amount = amount;
    }

    /**
     * A null xhg here replaces the "1" default, and getSortData then writes it as the text null.
     */
    public VerifyCodeReq(String phone, String sign, String signDate, String xhg) {
        this.phone = phone;
        this.sign = sign;
        this.signDate = signDate;
        this.xhg = xhg;
    }

    public String getSignDate() {
        return signDate;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public String getXhg() {
        return xhg;
    }

    public void setXhg(String xhg) {
        this.xhg = xhg;
    }

    @Override
    public String getSortData() {
        // Keys are appended by hand in alphabetical order: amount, phone, sign, signDate, type and
        // then xhg. Each optional key is skipped when null, and every key that is written ends
        // with a comma. For example, VerifyCodeReq(2, "123") gives
        // {"phone":"123","type":"2","xhg":"1"}.
        StringBuilder buffer = new StringBuilder();
        buffer.append("{");

        if (amount != null) {
            buffer.append("\"amount\":\"").append(amount).append("\",");
        }

        if (this.phone != null) {
            buffer.append("\"phone\":\"").append(this.phone).append("\",");
        }

        if (this.sign != null) {
            buffer.append("\"sign\":\"").append(this.sign).append("\",");
        }

        if (this.signDate != null) {
            buffer.append("\"signDate\":\"").append(this.signDate).append("\",");
        }

        if (this.type != null) {
            buffer.append("\"type\":\"").append(this.type).append("\",");
        }

        // Written unconditionally and closes the object, so the trailing comma left by the
        // optional keys is always followed by a value.
        buffer.append("\"xhg\":\"").append(this.xhg).append("\"}");

        return buffer.toString();
    }
}
