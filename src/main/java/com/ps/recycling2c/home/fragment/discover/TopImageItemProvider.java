/*
 * Article row provider with item_discover_top_image_layout and span count 2. The bindItem override
 * only calls super, so the image, title, remark and click wiring all come from
 * DiscoverItemProvider unchanged.
 */
package com.ps.recycling2c.home.fragment.discover;

import com.ps.recycling2c.R;
import com.ps.recycling2c.angcyo.base.AdapterItem;
import com.ps.recycling2c.angcyo.base.RBaseViewHolder;

public class TopImageItemProvider extends DiscoverItemProvider {

    public static final int ITEM_TYPE = 2;

    @Override
    public void bindItem(RBaseViewHolder holder, AdapterItem item, int position) {
        super.bindItem(holder, item, position);
    }

    @Override
    public int getSpanCount() {
        return 2;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_discover_top_image_layout;
    }
}
