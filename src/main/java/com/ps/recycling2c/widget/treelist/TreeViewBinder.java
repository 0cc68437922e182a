/*
 * Each subclass pairs one row layout, given by getLayoutId, with the holder it creates and the way
 * it fills that holder. The adapter picks the subclass whose layout id equals the row's view type.
 */
package com.ps.recycling2c.widget.treelist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Creates and binds the rows of one layout in a {@link TreeViewAdapter}. A row may set the tag
 * R.id.treeNodeClickable on its item view to false to keep a click from expanding it.
 */
public abstract class TreeViewBinder implements LayoutItemType {

    public abstract ViewHolder createViewHolder(View itemView);

    public abstract void bindView(RecyclerView.ViewHolder holder, int position, TreeNode node);

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
