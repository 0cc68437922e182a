/*
 * Loads image urls through GlideUtils, using the launcher icon for both drawable arguments, and
 * reads its size arguments from the shared config on each call.
 */
package com.code.tool.utilsmodule.widget.imageedit.loader;

import android.content.Context;
import android.widget.ImageView;

import com.code.tool.utilsmodule.R;
import com.code.tool.utilsmodule.image.glide.GlideUtils;
import com.code.tool.utilsmodule.widget.imageedit.model.ImageEditConfig;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void load(Context context, ImageView imageView, String url) {
        // Image width and image space are passed straight from ImageEditConfig, so later config
        // changes affect later loads.
        GlideUtils.loadImage(context, url, imageView,
                GlideUtils.createOptions(context, R.mipmap.ic_launcher, R.mipmap.ic_launcher,
                        ImageEditConfig.getInstance().getImageWidth(),
                        ImageEditConfig.getInstance().getImageSpace()));
    }
}
