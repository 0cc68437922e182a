/*
 * A plain AppCompatImageView subclass with the standard code and XML constructors and no behaviour
 * of its own, used as the target type for image loads.
 */
package com.code.tool.utilsmodule.image.glide;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Image view filled by {@link com.code.tool.utilsmodule.image.ImageLoader}.
 */
public class GlideImageView extends AppCompatImageView {

    public GlideImageView(Context context) {
        super(context);
    }

    public GlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
