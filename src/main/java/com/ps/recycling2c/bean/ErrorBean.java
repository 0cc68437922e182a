/*
 * Bundles an error message, its code as a String, and any extra payload into one object with
 * public fields.
 */
package com.ps.recycling2c.bean;

public class ErrorBean {

    public String errorMsg;
    public String code;
    public Object data;

    public ErrorBean(String errorMsg, String code, Object data) {
        this.errorMsg = errorMsg;
        this.code = code;
        this.data = data;
    }

}
