/*
 * Article row provider with item_discover_right_image_layout and span count 3. The bindItem
 * override only calls super, so binding and click handling are exactly those of
 * DiscoverItemProvider, and its listener comes from the fragment.
 */
package com.ps.recycling2c.home.fragment.discover;

import com.ps.recycling2c.R;
import com.ps.recycling2c.angcyo.base.AdapterItem;
import com.ps.recycling2c.angcyo.base.RBaseViewHolder;

public class RightImageItemProvider extends DiscoverItemProvider {

    public static final int ITEM_TYPE = 3;

    @Override
    public void bindItem(RBaseViewHolder holder, AdapterItem item, int position) {
        super.bindItem(holder, item, position);
    }

    @Override
    public int getSpanCount() {
        return 3;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_discover_right_image_layout;
    }
}
