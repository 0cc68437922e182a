/*
 * Builds and binds privilege entries, each shown as a text label with an icon drawn above it. The
 * static buildPrivileges produces the entries for a given mode. The adapter then renders them,
 * given any layout that contains privilege_view. PrivilegeItem is a plain holder with public
 * fields.
 */
package com.ps.recycling2c.throwrubbish.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.ps.recycling2c.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 特权
 */
public class PrivilegeAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be PrivilegeItem; anything else fails the cast.
        bindPrivilege(helper, (PrivilegeItem) item);
    }

    public PrivilegeAdapter(int layoutId, List data) {
        super(layoutId, data);
    }

    protected void bindPrivilege(BaseViewHolder helper, final PrivilegeItem item) {
        TextView titleView = helper.getView(R.id.privilege_view);
        // Placing the icon in the top slot stacks it above the text, and intrinsic bounds keep the
        // drawable's own size. A null icon leaves the top slot empty.
        titleView.setCompoundDrawablesWithIntrinsicBounds(null, item.icon,
                null, null);
        titleView.setText(item.text);
    }

    /**
     * 构建特权列表
     */
    public static List<PrivilegeItem> buildPrivileges(int mode) {
        List<PrivilegeItem> itemList = new ArrayList<>();
        // Mode 1 yields five entries. Any other mode, including 0, yields three, with a different
        // first label and a recyclable-only third label. Every entry gets type 1.
        if (mode == 1) {
            PrivilegeItem privilegeItem = new PrivilegeItem();
            privilegeItem.type = 1;
            privilegeItem.text = "足不出户 定时上门";
            privilegeItem.icon = ResourceUtils.getDrawable(R.drawable.icon_door_during_time);
            itemList.add(privilegeItem);

            // The same variable is pointed at a new object before each add, so each list slot
            // holds its own distinct item.
            privilegeItem = new PrivilegeItem();
            privilegeItem.type = 1;
            privilegeItem.text = "无接触式服务";
            privilegeItem.icon = ResourceUtils.getDrawable(R.drawable.icon_door_neednt_face);
            itemList.add(privilegeItem);

            privilegeItem = new PrivilegeItem();
            privilegeItem.type = 1;
            privilegeItem.text = "支持可回收";
            privilegeItem.icon = ResourceUtils.getDrawable(R.drawable.icon_door_support_recycling);
            itemList.add(privilegeItem);

            privilegeItem = new PrivilegeItem();
            privilegeItem.type = 1;
            privilegeItem.text = "支持厨余";
            privilegeItem.icon = ResourceUtils.getDrawable(R.drawable.icon_door_zccy);
            itemList.add(privilegeItem);

            privilegeItem = new PrivilegeItem();
            privilegeItem.type = 1;
            privilegeItem.text = "支持其它";
            privilegeItem.icon = ResourceUtils.getDrawable(R.drawable.icon_door_zcqt);
            itemList.add(privilegeItem);
        } else {
            PrivilegeItem privilegeItem = new PrivilegeItem();
            privilegeItem.type = 1;
            privilegeItem.text = "一键呼叫 定时上门";
            privilegeItem.icon = ResourceUtils.getDrawable(R.drawable.icon_door_during_time);
            itemList.add(privilegeItem);

            privilegeItem = new PrivilegeItem();
            privilegeItem.type = 1;
            privilegeItem.text = "无接触式服务";
            privilegeItem.icon = ResourceUtils.getDrawable(R.drawable.icon_door_neednt_face);
            itemList.add(privilegeItem);

            privilegeItem = new PrivilegeItem();
            privilegeItem.type = 1;
            privilegeItem.text = "仅支持可回收垃圾";
            privilegeItem.icon = ResourceUtils.getDrawable(R.drawable.icon_door_support_recycling);
            itemList.add(privilegeItem);
        }
        return itemList;
    }

    /**
     * Mutable holder. buildPrivileges sets type to 1, and bindPrivilege reads only text and icon.
     */
    public static class PrivilegeItem {
        public String text;
        public Drawable icon;
        public int type;
    }

}
