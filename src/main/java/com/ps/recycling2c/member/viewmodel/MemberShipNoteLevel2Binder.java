/*
 * Renders second-level membership-note nodes by showing MemberShipNoteContain.content in a single
 * text view. Empty content falls back to an empty string so a recycled view never keeps another
 * row's text. The holder and getLayoutId both use the note-contain layout.
 */
package com.ps.recycling2c.member.viewmodel;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ps.recycling2c.R;
import com.ps.recycling2c.widget.treelist.TreeNode;
import com.ps.recycling2c.widget.treelist.TreeViewBinder;

public class MemberShipNoteLevel2Binder extends TreeViewBinder {
    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int position, TreeNode node) {
        bindView((MemberShipNoteLevel2Binder.ViewHolder) viewHolder, position, node);
    }

    @Override
    public MemberShipNoteLevel2Binder.ViewHolder createViewHolder(View itemView) {
        return new MemberShipNoteLevel2Binder.ViewHolder(itemView);
    }

    public void bindView(MemberShipNoteLevel2Binder.ViewHolder viewHolder, final int position, TreeNode node) {
        // The cast throws ClassCastException if a node with another content type reaches this
        // binder.
        final MemberShipNoteContain item = (MemberShipNoteContain) node.getContent();
        if (!TextUtils.isEmpty(item.content)) {
            viewHolder.desc.setText(item.content);
        } else {
            viewHolder.desc.setText("");
        }
    }

    public class ViewHolder extends TreeViewBinder.ViewHolder {
        public TextView desc;

        public ViewHolder(View rootView) {
            super(rootView);
            this.desc = (TextView) rootView.findViewById(R.id.tv_desc);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_member_ship_note_contain;
    }
}
