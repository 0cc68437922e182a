/*
 * One page of events: the page number, the total page count and that page's items. Comparing
 * currentPage with totalPages tells whether more pages remain; both read 0 if absent.
 */
package com.ps.recycling2c.bean.resp;

import com.ps.recycling2c.bean.EventActivityBean;
import java.io.Serializable;
import java.util.List;

public class EventResp implements Serializable {
    private int currentPage;
    private List<EventActivityBean> list;
    private int totalPages;

    public int getCurrentPage() {
        return currentPage;
    }

    public List<EventActivityBean> getList() {
        return list;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
