/*
 * Renders top-level membership-note title nodes. bindView reads a MemberShipNoteTitle and turns
 * the arrow to 180 when the node is expanded and 0 otherwise, then fills the title. It hides the
 * top line only at position 0 and stores the title's expanded flag as the treeNodeClickable tag.
 * Unlike the member-center title binder, it has no rotateArrow helper and never changes the
 * arrow's visibility.
 */
package com.ps.recycling2c.member.viewmodel;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ps.recycling2c.R;
import com.ps.recycling2c.widget.treelist.TreeNode;
import com.ps.recycling2c.widget.treelist.TreeViewBinder;

public class MemberShipNoteLevel1Binder extends TreeViewBinder {
    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int position, TreeNode node) {
        bindView((MemberShipNoteLevel1Binder.ViewHolder) viewHolder, position, node);
    }

    @Override
    public MemberShipNoteLevel1Binder.ViewHolder createViewHolder(View itemView) {
        return new MemberShipNoteLevel1Binder.ViewHolder(itemView);
    }

    public void bindView(MemberShipNoteLevel1Binder.ViewHolder viewHolder, int position, TreeNode node) {
        MemberShipNoteTitle memberCenterTitle = (MemberShipNoteTitle) node.getContent();
        float rotation = node.isExpand() ? 180f : 0f;
        viewHolder.arrow.setRotation(rotation);
        if (TextUtils.isEmpty(memberCenterTitle.title)) {
            viewHolder.desc.setText("");
        } else {
            viewHolder.desc.setText(memberCenterTitle.title);
        }
        // The first row has nothing above it, so its separator is hidden and every other row shows
        // one. Setting both branches clears state left on recycled views.
        if (position==0){
            viewHolder.topLine.setVisibility(View.GONE);
        }else{
            viewHolder.topLine.setVisibility(View.VISIBLE);
        }
        viewHolder.itemView.setTag(R.id.treeNodeClickable, memberCenterTitle.expanded);
    }

    public class ViewHolder extends TreeViewBinder.ViewHolder {
        public ImageView arrow;
        public TextView desc;
        public View topLine;

        public ViewHolder(View rootView) {
            super(rootView);
            this.arrow = (ImageView) rootView.findViewById(R.id.iv_arr);
            this.desc = (TextView) rootView.findViewById(R.id.tv_desc);
            this.topLine = rootView.findViewById(R.id.v_topline);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_member_ship_note_title;
    }
}
