/*
 * Holds a phone's extra details as a list of name–value pairs. Each pair is a nested ListItemBean
 * with getters only.
 */
package com.ps.recycling2c.bean;

import java.io.Serializable;
import java.util.List;

public class PhoneMoreDetailBean implements Serializable {
    /**
     * The list is null until filled; there is no setter and no default empty list.
     */
    private List<PhoneMoreDetailBean.ListItemBean> list;

    public List<PhoneMoreDetailBean.ListItemBean> getList() {
        return list;
    }

    public static class ListItemBean implements Serializable {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
