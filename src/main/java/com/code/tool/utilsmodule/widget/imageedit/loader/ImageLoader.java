/*
 * Strategy for loading a url string into an ImageView.
 */
package com.code.tool.utilsmodule.widget.imageedit.loader;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void load(Context context, ImageView imageView, String url);
}
