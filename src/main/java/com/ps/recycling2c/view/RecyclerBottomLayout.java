/*
 * A FrameLayout row that, while its parent RecyclerView is scrolled fully to the top, resizes
 * itself so its bottom plus bottom margin meets the list's bottom. It does this only when the
 * resulting content height would exceed 40 dp. In any other parent or scroll state it lays out as
 * a plain FrameLayout.
 */
package com.ps.recycling2c.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class RecyclerBottomLayout extends FrameLayout {


    public RecyclerBottomLayout(@NonNull Context context) {
        super(context);
    }

    public RecyclerBottomLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerBottomLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Set to false when the height is being changed, so this pass skips the normal child
        // layout and waits for the relayout posted below.
        boolean callBase = true;
        ViewParent parent = getParent();
        if (parent instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) parent;
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) getLayoutParams();
            int recyclerViewHeight = recyclerView.getMeasuredHeight();
            // The last check stops the resize once the row already ends exactly at the list's
            // bottom, so it does not repeat on every layout. The row can grow or shrink, since
            // bottom may lie above or below that edge.
            if (recyclerView.computeVerticalScrollOffset() == 0 // 仅当滑动到屏幕最上方时进行扩充大小
                    && top < recyclerViewHeight // 仅第一屏显示的item底部超出屏幕需要扩充
                    && bottom > top
                    && layoutParams.bottomMargin + bottom != recyclerViewHeight
            ) {
                // Example with the list height at 1000 px, a top of 600 and zero margins:
                // expandedHeight and height1 are both 400, and heightEdge is 80 at density 2, so
                // the row becomes 400 tall. With a top of 950, height1 is 50 and the row keeps its
                // size.
                int expandedHeight = recyclerViewHeight - top - layoutParams.bottomMargin;
                int height1 = expandedHeight - layoutParams.topMargin - layoutParams.bottomMargin;
                float density = getResources().getDisplayMetrics().density;
                int heightEdge = (int) (40 * density);
                if (height1 > heightEdge) {
                    callBase = false;
                    layoutParams.height = expandedHeight;
                    setLayoutParams(layoutParams);
                    // Posted so the change takes effect after the current layout pass.
                    // notifyItemChanged makes the list rebind and relayout this row, and
                    // requestLayout is the fallback when no adapter is set.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            RecyclerView.Adapter adapter = recyclerView.getAdapter();
                            if (adapter != null) {
                                adapter.notifyItemChanged(layoutParams.getViewAdapterPosition());
                            } else {
                                requestLayout();
                            }
                        }

                    });
                }
            }
        }
        if (callBase) {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

}
