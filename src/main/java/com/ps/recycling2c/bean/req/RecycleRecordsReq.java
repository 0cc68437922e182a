/*
 * Paged request holding only the current page and the page size.
 */
package com.ps.recycling2c.bean.req;

/**
 * FileName: RecycleRecordsReq
 */
public class RecycleRecordsReq {

    public int currentPage;
    public int pageSize;

}
