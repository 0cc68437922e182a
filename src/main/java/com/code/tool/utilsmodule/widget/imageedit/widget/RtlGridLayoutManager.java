/*
 * GridLayoutManager that fills rows right to left by default, whatever the RecyclerView's own
 * direction. Passing any value other than View.LAYOUT_DIRECTION_RTL to setForcedLayoutDirection,
 * LTR for example, hands the decision back to GridLayoutManager.
 */
package com.code.tool.utilsmodule.widget.imageedit.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

public class RtlGridLayoutManager extends GridLayoutManager {

    // RTL forces right-to-left; any other value falls back to the view's own direction
    private int layoutDirection = View.LAYOUT_DIRECTION_RTL;

    public RtlGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public RtlGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public RtlGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected boolean isLayoutRTL() {
        // The layout manager reads this while laying out children, so a changed forced direction
        // shows after the next layout pass.
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            return true;
        }
        return super.isLayoutRTL();
    }

    public void setForcedLayoutDirection(int layoutDirection) {
        this.layoutDirection = layoutDirection;
    }

    public int getForcedLayoutDirection() {
        return layoutDirection;
    }
}
