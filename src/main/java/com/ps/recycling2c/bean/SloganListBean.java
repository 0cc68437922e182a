/*
 * Wraps a list of slogan strings. The list is null until filled, since there is no setter or
 * default.
 */
package com.ps.recycling2c.bean;

import java.io.Serializable;
import java.util.List;

public class SloganListBean implements Serializable {
    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
