/*
 * Grid adapter for home icons, built on CommonListAdapter. Each cell shows a name and an image,
 * taken from the item's strings when they are present and from its resource fallbacks otherwise.
 */
package com.ps.recycling2c.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.code.tool.utilsmodule.image.ImageLoader;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.resp.HomeDataResp;

import java.util.List;

public class HomeIconGridAdapter extends CommonListAdapter<HomeDataResp.IconInfoDTOList> {

    private Context context;

    public HomeIconGridAdapter(Context context, List<HomeDataResp.IconInfoDTOList> items) {
        super(context, R.layout.item_home_icon_deploy, items);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, HomeDataResp.IconInfoDTOList item, int position) {
        TextView nameView = (TextView) holder.findView(R.id.tv_home_icon_deploy_name);
        ImageView imageView = (ImageView) holder.findView(R.id.sdv_home_icon_deploy_image);

        // A non-empty name from the item is used. Otherwise the item's getNameRes value is shown.
        if (!TextUtils.isEmpty(item.getName())) {
            nameView.setText(item.getName());
        } else {
            nameView.setText(item.getNameRes());
        }

        // A non-empty icon path is loaded through ImageLoader. Without one, the item's getIconRes
        // drawable resource is set directly.
        if (!TextUtils.isEmpty(item.getIconPath())) {
            ImageLoader.getInstance().load(getContext(), imageView, item.getIconPath());
        } else {
            imageView.setImageResource(item.getIconRes());
        }
    }
}
