/*
 * Downloads an image with a GET and decodes the bytes into a Bitmap using the requested pixel
 * config; the executor then hands the Bitmap to the response listener.
 */
package com.ellaza.ads.base.http.request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ellaza.ads.base.http.ErrorListener;
import com.ellaza.ads.base.http.ResponseListener;

/**
 * Fetches an image; the listener gets a Bitmap.
 */
public class ImageRequest extends Request {
    private final Bitmap.Config config;

    public ImageRequest(String url, ResponseListener listener, Bitmap.Config config, ErrorListener errorListener) {
        super(url, null, listener, errorListener);
        this.config = config;
    }

    public ImageRequest(String url, ResponseListener listener, Bitmap.Config config, ErrorListener errorListener, byte flags) {
        this(url, listener, config, errorListener);
    }

    /**
     * BitmapFactory returns null when the bytes are not a decodable image, and HttpExecutor
     * reports that as an error. inPreferredConfig is only a preference, so the decoder may pick a
     * different config.
     */
    @Override
    final Object parse(byte[] data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
