/*
 * A view, built on the client's context, that draws a given drawable as its background and sizes
 * itself to that drawable.
 */
package com.ellaza.ads.processor.uc.interstitial;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.ellaza.ads.client.AdClientContext;

/**
 * A plain stand-in view for an interstitial's ad view that cannot be found, sized and drawn by
 * its config.
 */
final class MView extends View {
    /**
     * Holds the drawable. Outside code creates instances through from, since the constructor is
     * private.
     */
    static final class Config {
        final Drawable drawable;

        private Config(Drawable drawable) {
            this.drawable = drawable;
        }

        static Config from(Drawable drawable) {
            return new Config(drawable);
        }
    }

    private final Config config;

    MView(Config config) {
        super(AdClientContext.getClientContext());
        this.config = config;
        setBackground(config.drawable);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs: a drawable of 100 by 50 gives a 100 by 50 view,
        // whatever space is offered. A drawable without an intrinsic size reports -1 for it.
        setMeasuredDimension(config.drawable.getIntrinsicWidth(), config.drawable.getIntrinsicHeight());
    }
}
