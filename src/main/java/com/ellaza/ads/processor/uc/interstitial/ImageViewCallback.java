/*
 * Puts a downloaded bitmap into the given image view.
 */
package com.ellaza.ads.processor.uc.interstitial;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ellaza.ads.base.http.ResponseListener;

final class ImageViewCallback implements ResponseListener {
    private final ImageView imageView;

    ImageViewCallback(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onResponse(Object response) {
        // The response is cast to Bitmap, so this listener only fits image requests; any other
        // type throws ClassCastException.
        imageView.setImageBitmap((Bitmap) response);
    }
}
