/*
 * Renders top-level title nodes of the member-center tree. bindView reads a MemberCenterTitle from
 * the node, sets the arrow angle from the node's expand state and fills the title text. It hides
 * the arrow when the title's expanded flag is false and stores that flag as the row's
 * treeNodeClickable tag. createViewHolder and getLayoutId pair the holder with the title layout.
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

public class MemberCenterLevel1Binder extends TreeViewBinder {

    public MemberCenterLevel1Binder() {
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int position, TreeNode node) {
        // The generic override only casts, and the cast holds only for holders made by this
        // binder's createViewHolder.
        bindView((MemberCenterLevel1Binder.ViewHolder) viewHolder, position, node);
    }

    @Override
    public MemberCenterLevel1Binder.ViewHolder createViewHolder(View itemView) {
        return new MemberCenterLevel1Binder.ViewHolder(itemView);
    }

    public void bindView(MemberCenterLevel1Binder.ViewHolder viewHolder, int position, TreeNode node) {
        MemberCenterTitle memberCenterTitle = (MemberCenterTitle) node.getContent();
        // 180 degrees marks an expanded node and 0 a collapsed one. Setting the angle absolutely
        // on each bind clears any rotation that rotateArrow left on a recycled view.
        float rotation = node.isExpand() ? 180f : 0f;
        viewHolder.arrow.setRotation(rotation);
        if (TextUtils.isEmpty(memberCenterTitle.title)) {
            viewHolder.desc.setText("");
        } else {
            viewHolder.desc.setText(memberCenterTitle.title);
        }
        if (memberCenterTitle.expanded) {
            viewHolder.arrow.setVisibility(View.VISIBLE);
        } else {
            viewHolder.arrow.setVisibility(View.GONE);
        }
        viewHolder.itemView.setTag(R.id.treeNodeClickable, memberCenterTitle.expanded);
    }

    public class ViewHolder extends TreeViewBinder.ViewHolder {
        public ImageView arrow;
        public TextView desc;
        public View line;

        /**
         * Rotates relative to the current angle, and the divider depends only on the delta. A
         * delta of exactly -180, such as turning from 180 back to 0, hides the line, and any other
         * delta shows it.
         */
        public void rotateArrow(float from) {
            this.arrow.animate().rotationBy(from).start();
            if (from == -180) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
        }

        public ViewHolder(View rootView) {
            super(rootView);
            this.arrow = (ImageView) rootView.findViewById(R.id.iv_arr);
            this.desc = (TextView) rootView.findViewById(R.id.tv_desc);
            this.line = rootView.findViewById(R.id.v_line);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_member_center_title;
    }
}
