/*
 * Request whose type is chosen by one of three chaining methods, each of which stores its constant
 * and returns the same object.
 */
package com.ps.recycling2c.bean.req;

/**
 * FileName: UnbindCardReq
 */
public class UnbindCardReq {

    public final static int UNBIND_CARD = 1;
    public final static int UNBIND_WX = 2;
    public final static int UNBIND_ALIPAY = 3;
    /**
     * Stays 0, which matches none of the constants, until one of the methods below runs.
     */
    private int type;

    public UnbindCardReq unbindWx() {
        this.type = UNBIND_WX;
        return this;
    }

    public UnbindCardReq unbindCard() {
        this.type = UNBIND_CARD;
        return this;
    }

    public UnbindCardReq unbindAlipay() {
        this.type = UNBIND_ALIPAY;
        return this;
    }

}
