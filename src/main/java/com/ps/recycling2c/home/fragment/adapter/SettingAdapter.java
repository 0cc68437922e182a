/*
 * Shows settings rows in a RecyclerView through BaseQuickAdapter, inflating item_setting for each
 * row and filling its title and icon from a SettingItem. getItems only builds the fixed
 * three-entry list with ids 2, 3 and 4 and does not hand it to the adapter. Row taps are
 * registered on the click_view child, so a host has to listen for child clicks.
 */
package com.ps.recycling2c.home.fragment.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.ps.recycling2c.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc user setting adapter
 * @ClassName SettingAdapter
 */
public class SettingAdapter extends BaseQuickAdapter<SettingAdapter.SettingItem, BaseViewHolder> {

    public SettingAdapter() {
        super(R.layout.item_setting);
    }

    @Override
    protected void convert(BaseViewHolder helper, SettingItem item) {
        // convert only delegates, so a subclass can change the row binding by overriding bindItem
        // alone.
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, SettingItem item) {
        helper.setText(R.id.tv_name, item.title)
                .addOnClickListener(R.id.click_view);
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        ivIcon.setImageDrawable(item.icon);
    }

    public List<SettingItem> getItems() {
        List<SettingItem> list = new ArrayList<>();
        // Strings and drawables are resolved here, once per getItems call, not each time a row is
        // bound.
        list.add(new SettingItem(2, ResourceUtils.getString2(R.string.string_about), R.drawable.icon_profile_about));
        list.add(new SettingItem(3, ResourceUtils.getString2(R.string.string_home_user_helper), R.drawable.icon_profile_helper));
        list.add(new SettingItem(4, ResourceUtils.getString2(R.string.string_system_settings), R.drawable.icon_profile_setting));
        return list;
    }

    public List<SettingItem> getEmptyItems() {
        return new ArrayList<>();
    }

    public static class SettingItem {
        public int itemId;
        public String title;
        public Drawable icon;

        public SettingItem(int itemId, String title, @DrawableRes int res) {
            this.itemId = itemId;
            this.title = title;
            // The drawable is loaded once, when the item is built, and that same instance is set
            // on the ImageView every time the row is rebound.
            this.icon = ResourceUtils.getDrawable(res);
        }
    }
}
