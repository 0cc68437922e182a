/*
 * Holds the callback interface for ImageLoader's view-less load; each method has an empty default
 * body, so a callback overrides any subset.
 */
package com.code.tool.utilsmodule.image;

import android.graphics.drawable.Drawable;

/**
 * Callbacks of {@link ImageLoader}.
 */
public class ImageCallbacks {

    /**
     * Result of a load without a target view. On success both onLoadSuccess and onLoaded are
     * called, on failure both onLoadFailed and onFailed; implement the ones you need.
     */
    public interface ImageLoadCallback {
        /**
         * Called first, then onLoaded with the same drawable.
         */
        default void onLoadSuccess(Drawable drawable) {
        }

        default void onLoaded(Drawable drawable) {
        }

        default void onLoadFailed() {
        }

        default void onFailed() {
        }
    }
}
