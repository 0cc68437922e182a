/*
 * Content for a second-level membership-note node carrying one text, which
 * MemberShipNoteLevel2Binder shows in its desc view.
 */
package com.ps.recycling2c.member.viewmodel;

import com.ps.recycling2c.R;
import com.ps.recycling2c.widget.treelist.LayoutItemType;

public class MemberShipNoteContain implements LayoutItemType {
    public String content;

    public MemberShipNoteContain(String content) {
        this.content = content;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_member_ship_note_contain;
    }
}
