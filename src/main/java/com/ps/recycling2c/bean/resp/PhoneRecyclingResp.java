/*
 * Brand list in which each brand entry carries an id, a name and a list of model entries, each of
 * which holds a type and a type id. All fields are public strings or lists with no accessors.
 */
package com.ps.recycling2c.bean.resp;

import java.util.List;

/**
 * FileName: PhoneRecyclingResp
 */
public class PhoneRecyclingResp {

    public List<ItemsBean> items;


    public static class ItemsBean {

        public String brandId;
        public String phoneBrand;
        public List<ModelVOListBean> modelVOList;


        public static class ModelVOListBean {

            public String phoneType;
            public String typeId;

        }
    }
}
