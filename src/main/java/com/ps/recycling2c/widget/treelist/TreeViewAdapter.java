/*
 * Flattens a tree of TreeNode into a RecyclerView list. displayNodes holds the visible nodes in
 * depth-first order, each expanded node followed by its visible descendants. addVisible builds it
 * from the top-level nodes, and toggle then patches it in place, removing or inserting the block
 * under one node and reporting only that range. Row view types are layout ids, so one binder per
 * layout creates and binds the holders. A row click passes the listener and the item view's
 * clickable tag before toggling.
 */
package com.ps.recycling2c.widget.treelist;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ps.recycling2c.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a tree as a list: each node, followed by its children while it is expanded. Each row is
 * bound by the binder whose layout is the node content's layout. Clicking a node with children
 * expands or collapses it.
 */
public class TreeViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Invariant: a node is listed exactly when all its ancestors are expanded, and each node is
     * followed directly by its visible descendants. toggle relies on this to find the block it
     * removes or inserts.
     */
    private final List<TreeNode> displayNodes = new ArrayList<>();
    private final List<? extends TreeViewBinder> binders;
    private final boolean toCollapseChild;
    private OnTreeNodeListener onTreeNodeListener;

    /**
     * @param toCollapseChild whether collapsing a node also collapses all nodes below it
     */
    public TreeViewAdapter(List<TreeNode> nodes, List<? extends TreeViewBinder> binders, boolean toCollapseChild) {
        this.binders = binders;
        this.toCollapseChild = toCollapseChild;
        if (nodes != null) {
            // The first list is built without notifying, since no RecyclerView observes the
            // adapter while it is being constructed.
            addVisible(nodes, displayNodes);
        }
    }

    public void setOnTreeNodeListener(OnTreeNodeListener listener) {
        this.onTreeNodeListener = listener;
    }

    /**
     * Shows the tree made of the given top-level nodes.
     */
    public void refresh(List<TreeNode> nodes) {
        displayNodes.clear();
        if (nodes != null) {
            addVisible(nodes, displayNodes);
        }
        notifyDataSetChanged();
    }

    /**
     * Pre-order walk. For top nodes A (expanded, with children B and C) and D, out becomes A, B,
     * C, D. A collapsed node's children are skipped whatever their own flags say.
     */
    private static void addVisible(List<TreeNode> nodes, List<TreeNode> out) {
        for (TreeNode node : nodes) {
            out.add(node);
            if (node.isExpand()) {
                addVisible(node.getChildList(), out);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id is also the view type, so holders are recycled only between rows of the
        // same layout, and onCreateViewHolder can inflate the view type directly.
        return displayNodes.get(position).getContent().getLayoutId();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        // binderFor throws IllegalStateException when no binder has this layout id, so every
        // content layout needs a binder.
        return binderFor(viewType).createViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final TreeNode node = displayNodes.get(position);
        binderFor(holder.getItemViewType()).bindView(holder, position, node);
        // The click listener is set again on every bind and captures this position's node, so a
        // recycled row toggles the node it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener that returns false takes the click, and nothing is toggled.
                if (onTreeNodeListener != null && !onTreeNodeListener.onClick(node, holder)) {
                    return;
                }
                Object clickable = holder.itemView.getTag(R.id.treeNodeClickable);
                // Only an explicit Boolean.FALSE blocks the toggle; a missing tag or any other
                // value lets it through.
                if (Boolean.FALSE.equals(clickable)) {
                    return;
                }
                toggle(node, holder);
            }
        });
    }

    private TreeViewBinder binderFor(int layoutId) {
        for (TreeViewBinder binder : binders) {
            if (binder.getLayoutId() == layoutId) {
                return binder;
            }
        }
        throw new IllegalStateException("no binder for layout " + layoutId);
    }

    @Override
    public int getItemCount() {
        return displayNodes.size();
    }

    /**
     * Expands a collapsed node or collapses an expanded one; nodes without children stay as
     * they are.
     */
    public void toggle(TreeNode node, RecyclerView.ViewHolder holder) {
        if (node.isLeaf()) {
            return;
        }
        // A node that is not shown, such as one under a collapsed parent, is ignored.
        int position = displayNodes.indexOf(node);
        if (position < 0) {
            return;
        }
        if (node.isExpand()) {
            // The rows are counted from the flags before collapse() changes them. An expanded node
            // with two children, the first of them expanded with three children of its own, has 5
            // visible rows below it.
            int removed = countVisibleBelow(node);
            for (int i = 0; i < removed; i++) {
                // Removing at the same index again and again drops the block directly after the
                // node, which is where the invariant places it.
                displayNodes.remove(position + 1);
            }
            node.collapse();
            if (toCollapseChild) {
                // This runs after the rows are gone, so the count above still matched the old
                // flags, and on the next expand the children show folded.
                collapseAll(node.getChildList());
            }
            notifyItemRangeRemoved(position + 1, removed);
        } else {
            node.expand();
            List<TreeNode> shown = new ArrayList<>();
            addVisible(node.getChildList(), shown);
            // Inserting right after the node keeps depth-first order. Children left expanded come
            // back with their own visible rows.
            displayNodes.addAll(position + 1, shown);
            notifyItemRangeInserted(position + 1, shown.size());
        }
        if (onTreeNodeListener != null) {
            // Reports the node's new state, which is true after an expand.
            onTreeNodeListener.onNodeToggle(node, node.isExpand(), holder);
        }
    }

    private int countVisibleBelow(TreeNode node) {
        List<TreeNode> shown = new ArrayList<>();
        addVisible(node.getChildList(), shown);
        return shown.size();
    }

    private static void collapseAll(List<TreeNode> nodes) {
        for (TreeNode node : nodes) {
            node.collapse();
            collapseAll(node.getChildList());
        }
    }

    public interface OnTreeNodeListener {
        /**
         * A click on node's row; returns whether the adapter should expand or collapse the node.
         */
        boolean onClick(TreeNode node, RecyclerView.ViewHolder holder);

        void onToggle(boolean expand, RecyclerView.ViewHolder holder);

        /**
         * node was expanded (expand true) or collapsed.
         */
        void onNodeToggle(TreeNode node, boolean expand, RecyclerView.ViewHolder holder);
    }
}
