/*
 * Holds one node of a tree for the list adapter: its content, the children added through addChild,
 * a link back to its parent, and an expanded flag that starts false. The adapter reads that flag
 * to decide which children are visible and flips it when a row is clicked.
 */
package com.ps.recycling2c.widget.treelist;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the tree shown by {@link TreeViewAdapter}: its content, its children and whether the
 * children are shown. Nodes start collapsed.
 */
public class TreeNode<T extends LayoutItemType> {

    private final T content;
    private final List<TreeNode> childList = new ArrayList<>();
    private TreeNode parent;
    private boolean expand;

    public TreeNode(T content) {
        this.content = content;
    }

    public T getContent() {
        return content;
    }

    public TreeNode addChild(TreeNode child) {
        // The child's parent is set here, so a node's parent is known only if it was added through
        // this method.
        child.parent = this;
        childList.add(child);
        // Returns this node rather than the child, so several addChild calls can be chained on the
        // same parent.
        return this;
    }

    public List<TreeNode> getChildList() {
        // Returns the live list rather than a copy, so changes made to it reach the tree directly.
        return childList;
    }

    public TreeNode getParent() {
        return parent;
    }

    public boolean isLeaf() {
        return childList.isEmpty();
    }

    public boolean isExpand() {
        return expand;
    }

    public void expand() {
        expand = true;
    }

    public void collapse() {
        expand = false;
    }
}
