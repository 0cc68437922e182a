/*
 * The nearest community with its site code and product list. AroundCommunityByLbsResp, by
 * contrast, carries only products. The list may be null.
 */
package com.ps.recycling2c.bean.resp;

import com.ps.recycling2c.bean.ProductBean;
import java.io.Serializable;
import java.util.List;

public class NearCommunityByLbsResp implements Serializable {
    private String community;
    private List<ProductBean> productDTOList;
    private String siteCode;

    public String getCommunity() {
        return community;
    }

    public List<ProductBean> getProductDTOList() {
        return productDTOList;
    }

    public String getSiteCode() {
        return siteCode;
    }
}
