/*
 * Empty content marker for the membership-note tips node, mapped to the tips layout that
 * MemberShipNoteLevel3Binder also uses.
 */
package com.ps.recycling2c.member.viewmodel;

import com.ps.recycling2c.R;
import com.ps.recycling2c.widget.treelist.LayoutItemType;

public class MemberShipNoteTips implements LayoutItemType {
    public MemberShipNoteTips() {
    }
    @Override
    public int getLayoutId() {
        return R.layout.item_member_ship_note_tips;
    }
}
