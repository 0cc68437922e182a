package com.ps.recycling2c.bean.resp;

import com.ps.recycling2c.bean.ProductBean;

import java.util.List;

/**
 * FileName: CommunityBySiteCodeResp
 * class describe： 查询小区物品
 */
public class CommunityBySiteCodeResp {


    /**
     * There is no accessor, so this field is only read or written reflectively.
     */
    private List<ProductBean> list;
}
