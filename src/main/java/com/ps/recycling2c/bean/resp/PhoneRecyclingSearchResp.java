/*
 * Search result list in which each flat entry holds brand and type ids, the brand, the phone type
 * and a price, all as strings.
 */
package com.ps.recycling2c.bean.resp;

import java.util.List;

/**
 * FileName: PhoneRecyclingSearchResp
 */
public class PhoneRecyclingSearchResp {

    public List<ItemsBean> items;

    public static class ItemsBean {

        public String brandId;
        public String typeId;
        public String phoneType;
        public String phonePrice;
        public String phoneBrand;

    }
}
