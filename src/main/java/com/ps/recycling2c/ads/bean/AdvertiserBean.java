/*
 * Serializable data bean describing one advertiser by name and validity, with its adsense entries;
 * fields stay null or false until set.
 */
package com.ps.recycling2c.ads.bean;

import java.io.Serializable;
import java.util.List;

public class AdvertiserBean implements Serializable {
    private String name;
    private boolean valid;
    private List<AdsenseBean> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setList(List<AdsenseBean> list) {
        this.list = list;
    }
}
