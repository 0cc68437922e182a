/*
 * Describes one phone brand row as public fields, including a selection flag and a top recycle
 * price.
 */
package com.ps.recycling2c.bean;

/**
 * @desc 手机品牌类型
 */
public class PhoneBrandBean {
    public String id;
    public String brandId;
    public String name;
    //最高回收价
    public String desc;
    //品牌名字
    public String brandName;
    //控制是否选中
    public boolean select;

    public PhoneBrandBean(String id, String brandId, String name, String desc, String brandName, boolean select) {
        this.id = id;
        this.brandId = brandId;
        this.name = name;
        this.desc = desc;
        this.brandName = brandName;
        this.select = select;
    }

    /**
     * Returns desc with a fixed label in front; for example, "1200" becomes "最高回收价：1200". The
     * public desc field itself keeps the value without the label.
     */
    public String getDesc() {
        return "最高回收价：" + desc;
    }
}
