/*
 * Loads Baidu native feed ads for the feed-list slot. loadAd reads the third-party config and
 * inflates one of four layouts chosen by the configured style. It then initialises the Baidu SDK
 * with the config's app id, applies the app-download policy when clicks are enabled, and issues a
 * BaiduNative request whose callbacks go to BaiduFeedListener. The package-visible fields
 * layoutStyle, contentView, inflatedView and adViews are the state shared with that listener, so
 * inflation has to finish before the request is made. bindBrandInfo fills the Baidu logo, ad logo
 * and brand name views that every layout carries.
 */
package com.ellaza.ads.view.processor.feed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.analytics.R;
import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.ellaza.ads.base.exception.AdSdkException;
import com.ellaza.ads.base.http.request.HttpExecutor;
import com.ellaza.ads.base.http.request.ImageRequest;
import com.ellaza.ads.base.rt.event.EventBus;
import com.ellaza.ads.client.AdListeneable;
import com.ellaza.ads.client.feedlist.ADView;
import com.ellaza.ads.service.SdkRegistry;
import com.ellaza.ads.s.ad.entity.AdResponse;
import com.ellaza.ads.s.ad.entity.Sdk3rdConfig;
import com.ellaza.ads.util.AdClickUtils;
import com.ellaza.ads.util.AdSdkInitializer;
import com.ellaza.ads.view.policy.sdk.AppDownloadPolicy;
import com.ellaza.ads.view.processor.common.BaseAdProcessor;
import com.ellaza.ads.view.processor.common.FeedListLayoutStyle;

import java.util.ArrayList;
import java.util.List;

public class BaiduFeedProcessor extends BaseAdProcessor {

	static final String TAG = "f";

	/**
	 * Built with downloadAppConfirmPolicy(1) and passed unchanged to makeRequest.
	 */
	private RequestParameters requestParams;
	
	/**
	 * The config's xxl style, compared against FeedListLayoutStyle int values both here and in the
	 * listener.
	 */
	int layoutStyle;
	
	/**
	 * Inner view found by id inside inflatedView; it stays null if no style matched.
	 */
	LinearLayout contentView;
	
	/**
	 * Grows with every loaded response and is never cleared here, so a second load on the same
	 * processor appends to it.
	 */
	List<ADView> adViews = new ArrayList<>();
	
	private String pkgName;
	
	/**
	 * Root of the inflated layout, handed to each FeedPolicyAd.
	 */
	LinearLayout inflatedView;

	@Override
	protected final EventBus buildEventKey() {
		return SdkRegistry.SdkHolder.getInstance().getEventBus(SdkRegistry.FEED_LIST);
	}
	
	@Override
	protected final void loadAd(AdResponse adEntity, AdListeneable adListener, Sdk3rdConfig configBean) throws AdSdkException {
		try {
			pkgName = sdk3rdConfig.getPkg();
			layoutStyle = sdk3rdConfig.getXxlStyle();
			if (layoutStyle == FeedListLayoutStyle.BIG.intValue()) {
				inflateLayout(R.layout.kdsdk_feedlist_baidu_large_icon_ad, R.id.large_outer_view);
			} else if (layoutStyle == FeedListLayoutStyle.THREE_IMAGE.intValue()) {
				inflateLayout(R.layout.kdsdk_feedlist_baidu_unified_ad, R.id.baidu_root);
			} else if (layoutStyle == FeedListLayoutStyle.LEFT_IMAGE.intValue()) {
				inflateLayout(R.layout.kdsdk_feedlist_baidu_left_icon_ad, R.id.left_outer_view);
			} else if (layoutStyle == FeedListLayoutStyle.RIGHT_IMAGE.intValue()) {
				inflateLayout(R.layout.kdsdk_feedlist_baidu_right_icon_ad, R.id.right_outer_view);
			}
			AdSdkInitializer.init(null, sdk3rdConfig.getAppId());
			requestParams = new RequestParameters.Builder().downloadAppConfirmPolicy(1).build();
			if(AdClickUtils.isEnabled(null, sdk3rdConfig)) {
				AppDownloadPolicy.apply(null, pkgName, "com.baidu.mobads", this.adEntity);
			}
			
			// The client request's context drives SDK init, the click check and the BaiduNative
			// request; the ContextWrapper cast requires it to be one, such as an Activity.
			Context context = adEntity.getClientRequest().getContext();
			AdSdkInitializer.init(context, sdk3rdConfig.getAppId());
			requestParams = new RequestParameters.Builder().downloadAppConfirmPolicy(1).build();
			if(AdClickUtils.isEnabled(context, sdk3rdConfig)) {
				AppDownloadPolicy.apply((ContextWrapper) context, pkgName, "com.baidu.mobads", adEntity);
			}
			
			// The listener keeps a reference to this processor and reads its fields when results
			// arrive.
			BaiduNative baidu = new BaiduNative(context, sdk3rdConfig.getSlotId(), new BaiduFeedListener(this, adEntity));
			baidu.makeRequest(requestParams);
		} catch (Exception e) {
			e.printStackTrace();
			throw new AdSdkException(22, e);
		}
	}
	
	/**
	 * Inflates with a null parent and casts both the root and the view found by id to
	 * LinearLayout, so both must be LinearLayouts in the layout file.
	 */
	private void inflateLayout (int layoutId, int id) {
		Activity activity = adEntity.getClientRequest().getActivity();
		inflatedView = (LinearLayout) activity.getLayoutInflater().inflate(layoutId, null);
		contentView = (LinearLayout) inflatedView.findViewById(id);
	}

	/**
	 * Requires convertView to contain baidulogo, adlogo and brandname views; both logos are
	 * downloaded asynchronously, and the brand name is set at once.
	 */
	static void bindBrandInfo(NativeResponse response, LinearLayout convertView) {
		ImageView logoIv = (ImageView) convertView.findViewById(R.id.baidulogo);
		ImageRequest photoRequest = new ImageRequest(response.getBaiduLogoUrl(), new BaiduLogoCallback(logoIv), Bitmap.Config.ARGB_8888, new BaiduLogoErrorCallback(), (byte) 0);
		HttpExecutor.execute(photoRequest);

		ImageView adLogoIv = (ImageView) convertView.findViewById(R.id.adlogo);
		ImageRequest adLogoRequest = new ImageRequest(response.getAdLogoUrl(), new AdLogoCallback(adLogoIv), Bitmap.Config.ARGB_8888, new AdLogoErrorCallback(), (byte) 0);
		HttpExecutor.execute(adLogoRequest);

		TextView brandName = (TextView) convertView.findViewById(R.id.brandname);
		brandName.setText(response.getBrandName());
	}

}
