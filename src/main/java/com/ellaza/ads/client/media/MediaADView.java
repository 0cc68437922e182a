/*
 * Plain FrameLayout that the client places in its layout to hold a native ad's video. It adds no
 * behaviour of its own.
 */
package com.ellaza.ads.client.media;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The client's container for a native ad's video.
 */
public class MediaADView extends FrameLayout {
    public MediaADView(Context context) {
        super(context);
    }

    /**
     * This two-argument constructor lets the view be inflated from XML layouts.
     */
    public MediaADView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
