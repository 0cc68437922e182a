/*
 * Paged coupon query filtered by a status taken from the STATUS codes; the page size is fixed at
 * 10.
 */
package com.ps.recycling2c.bean.req;

public class CouponReq {

    public static class STATUS {
        public static final int AVAILABLE = 0;
        public static final int ALREADY_USED = 1;
        public static final int EXPIRED = 3;
    }

    /**
     * Public so callers can advance the page; it starts at 0.
     */
    public int currentPage;
    private int pageSize = 10;
    private int status;

    public CouponReq(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
