/*
 * Shows the recycle bag images, one URL per row, by handing each URL to ImageLoader together with
 * the pixel size of R.dimen.space_4.
 */
package com.ps.recycling2c.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.code.tool.utilsmodule.image.ImageLoader;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.ps.recycling2c.R;

public class RecycleBagImagesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    Context context;

    public RecycleBagImagesAdapter(Context context){
        super(R.layout.item_recycle_bag_images);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, String imageUrl) {

        bindImage(viewHolder, imageUrl);
    }

    protected void bindImage(BaseViewHolder viewHolder, String imageUrl){
        final ImageView imageView = viewHolder.getView(R.id.recycle_bag_images_iv);

        // The extra argument is converted from the dimension resource to pixels on each bind. The
        // context passed to the loader is the one given to the constructor.
        ImageLoader.getInstance().load(context, imageView, imageUrl,ResourceUtils.getDimensionPixelSize2(R.dimen.space_4));
    }
}
