/*
 * Draws a copy of the current section's header over the list after the rows are drawn. onDrawOver
 * finds the nearest pinnable position at or above the first visible row, and headerView makes and
 * binds a ViewHolder for it, sized to the list's width. onDrawOver then shifts the header up when
 * the next visible header reaches it. headerHolder and headerPosition are reused across frames:
 * the holder is rebound only when the pinned position changes and recreated only when the view
 * type changes.
 */
package com.ps.recycling2c.lbs;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps the header row of the section being scrolled drawn at the top of the list; the next
 * header pushes it up as it arrives. Header rows are the view types registered with
 * {@link #registerPinnedCallback(int, PinnedHeaderCallback)} for which the callback answers true.
 */
public class PinnedHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * Keyed by adapter view type. A type with no callback is never pinned.
     */
    private final SparseArray<PinnedHeaderCallback> callbacks = new SparseArray<>();
    private RecyclerView.ViewHolder headerHolder;
    /**
     * Adapter position last bound into headerHolder. NO_POSITION forces the next bind.
     */
    private int headerPosition = RecyclerView.NO_POSITION;

    public void registerPinnedCallback(int viewType, PinnedHeaderCallback callback) {
        callbacks.put(viewType, callback);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) {
            return;
        }
        // If the top child has no adapter position, this is NO_POSITION (-1), the search loop does
        // not run and nothing is drawn.
        int firstPosition = parent.getChildAdapterPosition(parent.getChildAt(0));
        int pinned = RecyclerView.NO_POSITION;
        // Searches backwards, so with headers at 0 and 12 and position 15 at the top, position 12
        // is pinned.
        for (int i = firstPosition; i >= 0; i--) {
            if (isPinned(parent, adapter, i)) {
                pinned = i;
                break;
            }
        }
        if (pinned == RecyclerView.NO_POSITION) {
            return;
        }
        View header = headerView(parent, adapter, pinned);
        int offset = 0;
        // Starts at the second child, since the first is the row the pinned header covers. Only
        // the first header below matters, hence the break.
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && isPinned(parent, adapter, position)) {
                // Example: header height 60 and next header top 40 give an offset of -20, so the
                // pinned copy is drawn 20 pixels higher. A top of 60 or more leaves it in place.
                if (child.getTop() < header.getHeight()) {
                    offset = child.getTop() - header.getHeight();
                }
                break;
            }
        }
        int save = canvas.save();
        // Only the left padding is applied horizontally. Vertically, the header is drawn from the
        // list's top edge plus the offset.
        canvas.translate(parent.getPaddingLeft(), offset);
        header.draw(canvas);
        // Undoes the translate so later drawing is not shifted.
        canvas.restoreToCount(save);
    }

    private boolean isPinned(RecyclerView parent, RecyclerView.Adapter adapter, int position) {
        // A position out of the adapter's range never counts as a header.
        if (position < 0 || position >= adapter.getItemCount()) {
            return false;
        }
        PinnedHeaderCallback callback = callbacks.get(adapter.getItemViewType(position));
        return callback != null && callback.isPinned(parent, position);
    }

    @SuppressWarnings("unchecked")
    private View headerView(RecyclerView parent, RecyclerView.Adapter adapter, int position) {
        int viewType = adapter.getItemViewType(position);
        // Resetting headerPosition makes sure a new holder is bound before it is drawn.
        if (headerHolder == null || headerHolder.getItemViewType() != viewType) {
            headerHolder = adapter.createViewHolder(parent, viewType);
            headerPosition = RecyclerView.NO_POSITION;
        }
        if (headerPosition != position) {
            // The holder is bound directly. This code never adds its view to the parent; it is
            // only measured, laid out and drawn here.
            adapter.bindViewHolder(headerHolder, position);
            headerPosition = position;
        }
        View view = headerHolder.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A fixed positive height in the layout params is used exactly. Otherwise UNSPECIFIED lets
        // the view take its own height.
        int heightSpec = lp != null && lp.height > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        // Laid out at the origin because onDrawOver places it with a canvas translate.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    /**
     * Decides per position whether a row of a registered view type is a header.
     */
    public interface PinnedHeaderCallback {
        boolean isPinned(RecyclerView recyclerView, int position);
    }
}
