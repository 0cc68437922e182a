/*
 * One page of withdrawal records: the item list plus the page count, page index and record count.
 */
package com.ps.recycling2c.bean;

import java.io.Serializable;
import java.util.List;

public class WithdrawalRecordsBean implements Serializable {
    private List<WithdrawalRecordsItemBean> recordsItemBeanList;
    /**
     * The three paging counts have setters but no getters, so only the list can be read back
     * through this class.
     */
    private int pageCount;
    private int pageIndex;
    private int recordsCount;

    public List<WithdrawalRecordsItemBean> getRecordsItemBeanList() {
        return recordsItemBeanList;
    }

    public void setRecordsItemBeanList(List<WithdrawalRecordsItemBean> recordsItemBeanList) {
        this.recordsItemBeanList = recordsItemBeanList;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setRecordsCount(int recordsCount) {
        this.recordsCount = recordsCount;
    }
}
