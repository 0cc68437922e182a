/*
 * Wraps one int status, readable only through getStatus, and the nested TYPE holds the constant it
 * is compared against.
 */
package com.ps.recycling2c.bean.resp;

import java.io.Serializable;

public class StatusResp implements Serializable {
    private int status;

    public int getStatus() {
        return status;
    }

    /**
     * Status values of the black-list check; BLACK marks a user on the black list.
     */
    public static class TYPE {
        public static final int BLACK = 1;
    }
}
