/*
 * Wraps one list of banner items; the field is null until setImageInfoList runs, and the setter
 * keeps the caller's list object.
 */
package com.ps.recycling2c.bean;

import com.code.tool.utilsmodule.widget.banner.BannerView;

import java.util.ArrayList;

public class BannerDataBean {
    private ArrayList<BannerView.BannerItem> imageInfoList;

    public ArrayList<BannerView.BannerItem> getImageInfoList() {
        return imageInfoList;
    }

    public void setImageInfoList(ArrayList<BannerView.BannerItem> imageInfoList) {
        this.imageInfoList = imageInfoList;
    }
}
