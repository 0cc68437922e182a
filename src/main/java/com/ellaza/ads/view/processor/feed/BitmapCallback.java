/*
 * Image-download success callback that casts the response to a Bitmap and shows it in the
 * ImageView given at construction; the large-image feed layout uses it.
 */
package com.ellaza.ads.view.processor.feed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ellaza.ads.base.http.ResponseListener;

final class BitmapCallback implements ResponseListener {

	private ImageView imageView;
	
	BitmapCallback(ImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	public void onResponse(Object response) {
		Bitmap bitmap = (Bitmap) response;
		imageView.setImageBitmap(bitmap);
		String TAG = BaiduFeedProcessor.TAG;
	}
}
