/*
 * Base for row renderers in the multi-type adapter. Each hook falls through to the next alias by
 * default: getItemType to getViewType to getSpanCount, which returns 0, and getLayoutId to
 * getItemLayoutId, which returns -1; onBind calls all four binding hooks in a fixed order. The
 * adapter calls bindRow, which first records the row's context for getString. The offset and
 * drawing hooks do nothing until overridden.
 */
package com.ps.recycling2c.angcyo.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;

/**
 * Draws the rows of one type in an {@link RMultipleItemAdapter}: the layout to inflate, the
 * binding of an {@link AdapterItem} into it, and the row's offsets and decoration.
 * <p>
 * The items of this app name their hooks in several ways: the row type is returned by
 * getItemType, getViewType or getSpanCount, the layout by getLayoutId or getItemLayoutId, and
 * the binding is done in onBind, convert, onBindView, bindItem or bindData. Each item overrides
 * one of each; the others stay empty.
 */
public abstract class BaseFormItem {

    /**
     * Taken from the last bound row's view, so between binds it is the most recent row's context;
     * null before the first bind.
     */
    protected Context context;

    /**
     * Package-private and assigned outside this class; while it is null, isLastPosition returns
     * false.
     */
    RMultipleItemAdapter adapter;

    public int getItemType() {
        return getViewType();
    }

    public int getViewType() {
        return getSpanCount();
    }

    /**
     * Example: an item overriding only this to return 3 also gets 3 from getItemType; an item
     * overriding none of the three has type 0.
     */
    public int getSpanCount() {
        return 0;
    }

    /**
     * Layout of the row; 0 or less gives an empty row.
     */
    public int getLayoutId() {
        return getItemLayoutId();
    }

    public int getItemLayoutId() {
        return -1;
    }

    /**
     * Called by the adapter for each row of this item's type.
     */
    void bindRow(RBaseViewHolder holder, AdapterItem item, int position) {
        // The context is stored before onBind so the binding hooks can resolve strings through the
        // row's resources.
        context = holder.itemView.getContext();
        onBind(holder, item, position);
    }

    public void onBind(RBaseViewHolder holder, AdapterItem item, int position) {
        // The order is convert, onBindView, bindItem, bindData; a subclass that overrides onBind
        // itself skips all four.
        convert(holder, item, position);
        onBindView(holder, item, position);
        bindItem(holder, item, position);
        bindData(holder, item, position);
    }

    public void convert(RBaseViewHolder holder, AdapterItem item, int position) {
    }

    public void onBindView(RBaseViewHolder holder, AdapterItem item, int position) {
    }

    public void bindItem(RBaseViewHolder holder, AdapterItem item, int position) {
    }

    public void bindData(RBaseViewHolder holder, AdapterItem item, int position) {
    }

    /**
     * Space around the row at adapterPosition (see {@link RExItemDecoration}).
     */
    public void getItemOffsets(RecyclerView.LayoutManager layoutManager, int adapterPosition, int itemCount, Rect outRect) {
    }

    public void onItemDraw(RExItemDecoration.ItemDecorator decorator, Canvas canvas, TextPaint textPaint, View parent,
                           Rect itemRect, int position, int itemCount) {
        // Only forwards, so a subclass that overrides onItemDraw bypasses onDraw.
        onDraw(decorator, canvas, textPaint, parent, itemRect, position, itemCount);
    }

    /**
     * Draws in the row's offset area; itemRect is the row's bounds in the RecyclerView.
     */
    public void onDraw(RExItemDecoration.ItemDecorator decorator, Canvas canvas, TextPaint textPaint, View parent,
                       Rect itemRect, int position, int itemCount) {
    }

    /**
     * Whether adapterPosition is the adapter's last row.
     */
    public boolean isLastPosition(int adapterPosition) {
        // Compares with the adapter's current data size, so adding rows changes the answer for the
        // same position; example: with 5 rows, position 4 is last.
        return adapter != null && adapterPosition == adapter.getData().size() - 1;
    }

    /** Items bound outside a row (a footer button on the page's holder) have no row context yet. */
    public String getString(int resId) {
        return context != null ? context.getString(resId) : com.code.tool.utilsmodule.util.ResourceUtils.getString2(resId);
    }

    public String formatString(int resId, Object... args) {
        // String.format uses the default locale; extra args are ignored, and too few throw
        // MissingFormatArgumentException.
        return String.format(getString(resId), args);
    }
}
