/*
 * Puts a fetched bitmap into the given image view. The response is cast to Bitmap, so any other
 * type throws ClassCastException.
 */
package com.ellaza.ads.view.processor.feed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ellaza.ads.base.http.ResponseListener;

final class AdLogoCallback implements ResponseListener {
    private final ImageView imageView;

    AdLogoCallback(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onResponse(Object response) {
        imageView.setImageBitmap((Bitmap) response);
    }
}
