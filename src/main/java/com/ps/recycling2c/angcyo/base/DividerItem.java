/*
 * Form row that shows nothing and only reserves a full-width gap of fixed height at the spot where
 * it sits.
 */
package com.ps.recycling2c.angcyo.base;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Empty spacer row of type {@link #TYPE} (-100), closing a list.
 */
public class DividerItem extends BaseFormItem {

    public static final int TYPE = -100;

    private static final int HEIGHT_DP = 10;

    @Override
    public int getItemType() {
        return TYPE;
    }

    @Override
    public void onBind(RBaseViewHolder holder, AdapterItem item, int position) {
        // Density-independent pixels become pixels through the screen density, e.g. 10 at density
        // 3 gives 30px; the cast drops any fraction.
        int height = (int) (HEIGHT_DP * holder.itemView.getResources().getDisplayMetrics().density);
        // The layout params are replaced on every bind, so any height from the row's inflated
        // layout never applies.
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }
}
