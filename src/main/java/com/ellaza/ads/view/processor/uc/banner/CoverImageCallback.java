/*
 * Puts the fetched cover into the banner's image view; the response is cast to Bitmap, so any
 * other response type throws ClassCastException.
 */
package com.ellaza.ads.view.processor.uc.banner;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ellaza.ads.base.http.ResponseListener;

final class CoverImageCallback implements ResponseListener {
    private final ImageView imageView;

    CoverImageCallback(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onResponse(Object response) {
        imageView.setImageBitmap((Bitmap) response);
    }
}
