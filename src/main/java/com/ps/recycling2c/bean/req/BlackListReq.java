/*
 * Blacklist query carrying one type code; Type names code 1 for login and code 2 for withdraw.
 */
package com.ps.recycling2c.bean.req;

public class BlackListReq {

    public static class Type {
        public final static int LOGIN = 1;
        public final static int WITHDRAW = 2;
    }

    int type;

    public BlackListReq(int type) {
        this.type = type;
    }
}
