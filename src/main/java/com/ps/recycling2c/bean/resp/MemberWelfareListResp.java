/*
 * Paged response of welfare records, each record holding a time, a score string and a behaviour
 * value.
 */
package com.ps.recycling2c.bean.resp;

import java.util.List;

/**
 * FileName: MemberWelfareListResp
 */
public class MemberWelfareListResp {

    public int total;
    public int currentPage;
    public int pageSize;
    public int totalPages;
    public List<ListBean> list;


    /**
     * Non-static inner class with public string fields and no accessors.
     */
    public class ListBean {

        public String productTime;
        public String scoreValueStr;
        public String behaviorValue;

    }
}
