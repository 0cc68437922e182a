/*
 * One method ties a row's content to the layout that displays it, and so to the binder that serves
 * that layout.
 */
package com.ps.recycling2c.widget.treelist;

/**
 * Content of a tree row: its layout, which also picks the {@link TreeViewBinder} that binds it.
 */
public interface LayoutItemType {

    int getLayoutId();
}
