/*
 * Reply listing the products of nearby communities; the list is returned as it is and may be null
 * when absent.
 */
package com.ps.recycling2c.bean.resp;

import com.ps.recycling2c.bean.ProductBean;
import java.io.Serializable;
import java.util.List;

public class AroundCommunityByLbsResp implements Serializable {
    private List<ProductBean> productDTOList;

    public List<ProductBean> getProductDTOList() {
        return productDTOList;
    }
}
