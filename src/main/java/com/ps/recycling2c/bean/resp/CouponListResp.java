/*
 * Paged coupon response that holds total, page size, page count and current page as strings, next
 * to the coupon list.
 */
package com.ps.recycling2c.bean.resp;

import com.ps.recycling2c.bean.CouponBean;

import java.util.List;

/**
 * FileName: CouponListResp
 */
public class CouponListResp {

    /**
     * The paging numbers are kept as text, so callers must parse them before doing any arithmetic
     * on them.
     */
    private String total;
    private String pageSize;
    private String totalPages;
    private String currentPage;

    private List<CouponBean> list;


    public String getTotal() {
        return total;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public String getTotalPages() {
        return totalPages;
    }

    public List<CouponBean> getList() {
        return list;
    }
}
