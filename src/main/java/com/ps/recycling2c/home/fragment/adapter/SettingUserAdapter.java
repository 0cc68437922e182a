/*
 * Fills settings rows from UserSettingItem values using the item_user_setting layout, and
 * otherwise binds exactly as the other settings adapter does, setting a title and icon and wiring
 * click_view as a child-click target. getItems creates a new list of three entries with ids 2, 3
 * and 4 on each call. Filling the adapter with that list is left to the caller.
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
 * @ClassName SettingUserAdapter
 */
public class SettingUserAdapter extends BaseQuickAdapter<SettingUserAdapter.UserSettingItem, BaseViewHolder> {

    public SettingUserAdapter() {
        super(R.layout.item_user_setting);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserSettingItem item) {
        // convert forwards to bindItem, which a subclass can override to change how a row is
        // filled.
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, UserSettingItem item) {
        helper.setText(R.id.tv_name, item.title)
                .addOnClickListener(R.id.click_view);
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        ivIcon.setImageDrawable(item.icon);
    }

    public List<UserSettingItem> getItems() {
        List<UserSettingItem> list = new ArrayList<>();
        // Each call resolves the strings and drawables again and returns a fresh list, so callers
        // may modify it freely.
        list.add(new UserSettingItem(2, ResourceUtils.getString2(R.string.string_about), R.drawable.icon_profile_about));
        list.add(new UserSettingItem(3, ResourceUtils.getString2(R.string.string_home_user_helper), R.drawable.icon_profile_helper));
        list.add(new UserSettingItem(4, ResourceUtils.getString2(R.string.string_system_settings), R.drawable.icon_profile_setting));
        return list;
    }

    public List<UserSettingItem> getEmptyItems() {
        return new ArrayList<>();
    }

    public static class UserSettingItem {
        public int itemId;
        public String title;
        public Drawable icon;

        public UserSettingItem(int itemId, String title, @DrawableRes int res) {
            this.itemId = itemId;
            this.title = title;
            // The resource id is turned into a Drawable immediately, so the item keeps the loaded
            // image rather than the id.
            this.icon = ResourceUtils.getDrawable(res);
        }
    }
}
