/*
 * Paged request carrying page number, page size, user id and query type.
 */
package com.ps.recycling2c.bean.req;

/**
 * FileName: RecycleBagRecordsReq
 */
public class RecycleBagRecordsReq {

    public int currentPage;
    public int pageSize;
    public int userId;
    public int queryType;


}
