/*
 * Content for a top-level membership-note node. expanded starts false and the constructor leaves
 * it unchanged, and MemberShipNoteLevel1Binder copies it into the row's clickable tag.
 */
package com.ps.recycling2c.member.viewmodel;

import com.ps.recycling2c.R;
import com.ps.recycling2c.widget.treelist.LayoutItemType;

public class MemberShipNoteTitle implements LayoutItemType {
    public String title;
    public boolean expanded=false;

    public MemberShipNoteTitle(String title) {
        this.title = title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_member_ship_note_title;
    }
}
