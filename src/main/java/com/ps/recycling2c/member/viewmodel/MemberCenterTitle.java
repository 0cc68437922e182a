/*
 * Content for a top-level member-center tree node. expanded defaults to true, and
 * MemberCenterLevel1Binder uses it to show the arrow and set the row's clickable tag.
 */
package com.ps.recycling2c.member.viewmodel;

import com.ps.recycling2c.R;
import com.ps.recycling2c.widget.treelist.LayoutItemType;

public class MemberCenterTitle implements LayoutItemType {
    public String title;
    public boolean expanded = true;

    public MemberCenterTitle(String title,boolean expanded) {
        this.title = title;
        this.expanded = expanded;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_member_center_title;
    }
}
