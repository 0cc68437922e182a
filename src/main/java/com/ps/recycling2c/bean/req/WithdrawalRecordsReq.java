/*
 * Paging request: which page of withdrawal records, and how many per page.
 */
package com.ps.recycling2c.bean.req;

import java.io.Serializable;

public class WithdrawalRecordsReq implements Serializable {
    public int pageNum;
    public int pageSize;
}
