/*
 * Row model for the second level of the member-center tree, holding the texts, link and flags that
 * MemberCenterLevel2Binder reads. getLayoutId ties it to the contain layout.
 */
package com.ps.recycling2c.member.viewmodel;

import com.ps.recycling2c.R;
import com.ps.recycling2c.widget.treelist.LayoutItemType;

public class MemberCenterItem implements LayoutItemType {

    /**
     * level is fixed at 1. The binder compares status against it, so status 1 is the case that
     * gets the filled button style and horizontal padding.
     */
    public final int level = 1;
    public String title;
    public String value;
    public boolean disabled; //不可点击的
    public boolean lastItem; //最后
    public String link;//跳转链接
    public String finishText;
    public int status;//完成状态



    public MemberCenterItem(String title, String value, boolean disabled,boolean lastItem,String link,String finishText,int status) {
        this.title = title;
        this.value = value;
        this.disabled = disabled;
        this.lastItem = lastItem;
        this.link = link;
        this.finishText = finishText;
        this.status = status;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_member_center_contain;
    }
}
