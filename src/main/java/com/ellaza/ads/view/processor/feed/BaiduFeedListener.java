/*
 * Receives the result of a Baidu native feed request, fills the processor's inflated layout with
 * each returned ad's texts and images, and then posts a "loaded" event with the response count and
 * the collected ad views. For every response it creates a FeedPolicyAd and adds it to the
 * processor's shared adViews list. It also attaches one FeedClickListener to all of that ad's
 * clickable views. Images load asynchronously through HttpExecutor with one callback pair per
 * image slot, and the brand logos and name are bound through BaiduFeedProcessor.bindBrandInfo. On
 * failure it posts an "error" event carrying an ADError with code 80000 and the error code's name.
 */
package com.ellaza.ads.view.processor.feed;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.analytics.R;
import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.ellaza.ads.base.http.request.HttpExecutor;
import com.ellaza.ads.base.http.request.ImageRequest;
import com.ellaza.ads.base.rt.event.Event;
import com.ellaza.ads.base.rt.event.EventRegistry;
import com.ellaza.ads.client.ADError;
import com.ellaza.ads.s.ad.entity.AdResponse;
import com.ellaza.ads.view.processor.common.FeedListLayoutStyle;

import java.util.List;

final class BaiduFeedListener implements BaiduNative.BaiduNativeNetworkListener {

	private BaiduFeedProcessor processor;

	/**
	 * Entity passed in by the processor; it is the payload of the "loaded" and "error" events,
	 * while each FeedPolicyAd is built from processor.adEntity.
	 */
	private AdResponse adEntity;

	BaiduFeedListener(BaiduFeedProcessor processor, AdResponse adEntity) {
		this.processor = processor;
		this.adEntity = adEntity;
	}

	@Override
	public void onNativeLoad(List<NativeResponse> responses) {
		String TAG = BaiduFeedProcessor.TAG;
		if (processor.contentView != null) {
			// Every response writes into the same single contentView, so the texts come from the
			// last response and each image view shows whichever download finishes last, while
			// every response still gets its own entry in adViews.
			for (NativeResponse response : responses) {
				FeedPolicyAd feedPolicyAd = new FeedPolicyAd(processor.inflatedView, processor.adEntity, response);
				processor.adViews.add(feedPolicyAd);
				
				// One listener per response is shared by all of that ad's views, so a tap anywhere
				// reports the same FeedPolicyAd.
				FeedClickListener clickListener = new FeedClickListener(processor, response, feedPolicyAd);
				// Only NORMAL material is bound to views; other types still add a FeedPolicyAd but
				// leave the layout untouched.
				if (response.getMaterialType() == NativeResponse.MaterialType.NORMAL) {
					// These are separate if blocks, but layoutStyle equals at most one style
					// value, so only one layout branch runs per response.
					if (processor.layoutStyle == FeedListLayoutStyle.BIG.intValue()) {
						// one large picture
						ImageView iv = (ImageView) processor.contentView.findViewById(R.id.large_main_image);
						TextView title = (TextView) processor.contentView.findViewById(R.id.large_title);
						title.setText(response.getTitle());
						title.setOnClickListener(clickListener);
						iv.setOnClickListener(clickListener);
						new StringBuilder("FeedListLayoutStyle.BIG.intValue()").append(response.getImageUrl());
						// The large layout takes its picture from getImageUrl, while the other
						// styles read from getMultiPicUrls.
						ImageRequest request = new ImageRequest(response.getImageUrl(), new BitmapCallback(iv), Bitmap.Config.ARGB_8888, new ErrorCallback(), (byte) 0);
						HttpExecutor.execute(request);
						BaiduFeedProcessor.bindBrandInfo(response, processor.contentView);
					}

					if (processor.layoutStyle == FeedListLayoutStyle.THREE_IMAGE.intValue()) {

						// three image
						ImageView pic1 = (ImageView) processor.contentView.findViewById(R.id.baidu_img_1);
						pic1.setOnClickListener(clickListener);
						ImageView pic2 = (ImageView) processor.contentView.findViewById(R.id.baidu_img_2);
						pic2.setOnClickListener(clickListener);
						ImageView pic3 = (ImageView) processor.contentView.findViewById(R.id.baidu_img_3);
						pic3.setOnClickListener(clickListener);
						TextView title = (TextView) processor.contentView.findViewById(R.id.baidu_native_3img_desc);
						title.setOnClickListener(clickListener);
						title.setText(response.getTitle());

						// The three-image layout assumes at least three entries in
						// getMultiPicUrls; with fewer, get(1) or get(2) throws
						// IndexOutOfBoundsException.
						ImageRequest request1 = new ImageRequest(response.getMultiPicUrls().get(0), new FirstImageCallback(pic1), Bitmap.Config.ARGB_8888, new FirstImageErrorCallback(), (byte) 0);
						HttpExecutor.execute(request1);

						ImageRequest request2 = new ImageRequest(response.getMultiPicUrls().get(1), new SecondImageCallback(pic2), Bitmap.Config.ARGB_8888, new SecondImageErrorCallback(), (byte) 0);
						HttpExecutor.execute(request2);

						ImageRequest request3 = new ImageRequest(response.getMultiPicUrls().get(2), new ThirdImageCallback(pic3), Bitmap.Config.ARGB_8888, new ThirdImageErrorCallback(), (byte) 0);
						HttpExecutor.execute(request3);

						BaiduFeedProcessor.bindBrandInfo(response, processor.contentView);

					}
					if (processor.layoutStyle == FeedListLayoutStyle.LEFT_IMAGE.intValue()) {

						ImageView icon = (ImageView) processor.contentView.findViewById(R.id.left_main_image);
						icon.setOnClickListener(clickListener);
						TextView title = (TextView) processor.contentView.findViewById(R.id.left_title);
						title.setOnClickListener(clickListener);
						title.setText(response.getTitle());
						TextView desc = (TextView) processor.contentView.findViewById(R.id.left_desc);
						desc.setOnClickListener(clickListener);
						desc.setText(response.getDesc());

						// The left-image layout uses only the first multi-picture URL as its icon.
						ImageRequest request = new ImageRequest(response.getMultiPicUrls().get(0), new LeftImageCallback(icon), Bitmap.Config.ARGB_8888, new LeftImageErrorCallback(), (byte) 0);
						HttpExecutor.execute(request);
						BaiduFeedProcessor.bindBrandInfo(response, processor.contentView);

					}
					if (processor.layoutStyle == FeedListLayoutStyle.RIGHT_IMAGE.intValue()) {
						ImageView icon = (ImageView) processor.contentView.findViewById(R.id.right_main_image);
						icon.setOnClickListener(clickListener);

						ImageRequest request = new ImageRequest(response.getMultiPicUrls().get(0), new RightImageCallback(icon), Bitmap.Config.ARGB_8888, new RightImageErrorCallback(), (byte) 0);
						HttpExecutor.execute(request);
						TextView title = (TextView) processor.contentView.findViewById(R.id.right_title);
						title.setOnClickListener(clickListener);
						title.setText(response.getTitle());
						TextView desc = (TextView) processor.contentView.findViewById(R.id.right_desc);
						desc.setOnClickListener(clickListener);
						desc.setText(response.getDesc());
						BaiduFeedProcessor.bindBrandInfo(response, processor.contentView);
					}
				}
			}
		}
		// The count is the full size of responses, including non-NORMAL ads that were not bound to
		// views.
		Event event = Event.obtain("loaded", adEntity.setResCount(responses.size()), processor.adViews);
		EventRegistry.post(event);
	}

	@Override
	public void onNativeFail(NativeErrorCode nativeErrorCode) {
		String TAG = BaiduFeedProcessor.TAG;
		new StringBuilder("handleErrror enter , nativeErrorCode ").append(nativeErrorCode).append(" , msg = ").append(nativeErrorCode.name());
		// The message is the enum constant's name; the same code 80000 is used for splash
		// failures.
		ADError exception = new ADError(80000, nativeErrorCode.name());
		EventRegistry.post(Event.obtain("error", adEntity, exception));
	}
}
