/*
 * Builds the banner on the UI thread once an ad has loaded. It inflates a left-image layout and
 * wraps it in a NativeAdView, sized from the configured ad size or from a screen-width default. It
 * fills in the title, description and cover image, then registers the views for SDK interaction.
 * Finally it stores the NativeAdView in the processor's container, which
 * BannerAdListener.onAdShown uses for its overlay, and dispatches "show".
 */
package com.ellaza.ads.view.processor.uc.banner;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.analytics.R;
import com.ellaza.ads.base.helper.ColorHelper;
import com.ellaza.ads.base.http.request.HttpExecutor;
import com.ellaza.ads.base.http.request.ImageRequest;
import com.ellaza.ads.base.rt.event.Event;
import com.ellaza.ads.base.rt.event.EventRegistry;
import com.ellaza.ads.client.feedlist.ADSize;
import com.noah.api.NativeAd;
import com.noah.api.NativeAdView;

final class BannerRenderTask implements Runnable {

    private BannerAdListener listener;
    private NativeAd ad;

    BannerRenderTask(BannerAdListener bannerAdListener, NativeAd nativeAd) {
        this.listener = bannerAdListener;
        this.ad = nativeAd;
    }

    @Override
    public final void run() {
        StringBuilder sb = new StringBuilder();
        sb.append("runOnUiThread, ");
        sb.append("tid = ");
        sb.append(Thread.currentThread().getId());
        UcBannerProcessor processor = listener.processor;
        Activity activity = listener.activity;
        ViewGroup adContainer = listener.adContainer;
        ADSize adSize = processor.loader.getAdSize();
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.kdsdk_banner_uc_native20_leftimage_ad, null);
        int adWidth = adSize.getAdWidth();
        int adHeight = adSize.getAdHeight();
        // Sizes are in dp and are converted to pixels only when positive, so a zero or negative
        // value means unset and leads to the default branch.
        if (adWidth > 0) {
            adWidth = ColorHelper.dipToPx(activity, adWidth);
        }
        if (adHeight > 0) {
            adHeight = ColorHelper.dipToPx(activity, adHeight);
        }
        NativeAdView nativeAdView = new NativeAdView(activity);
        // Both dimensions must be set; if only one is set, the default size is used for both.
        if (adWidth > 0 && adHeight > 0) {
            adContainer.addView(nativeAdView, new FrameLayout.LayoutParams(adWidth, adHeight));
        } else {
            // no size given: full screen width at a 6.4:1 ratio
            Point point = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(point);
            // For example, a display 1080 px wide gives a height of round(1080 / 6.4) =
            // round(168.75) = 169 px.
            adContainer.addView(nativeAdView, new FrameLayout.LayoutParams(point.x, Math.round(((float) point.x) / 6.4f)));
        }
        ImageView imageView = (ImageView) viewGroup.findViewById(R.id.ad_image);
        TextView textView = (TextView) viewGroup.findViewById(R.id.ad_title);
        TextView textView2 = (TextView) viewGroup.findViewById(R.id.ad_desc);
        TextView textView3 = (TextView) viewGroup.findViewById(R.id.ad_close);
        nativeAdView.setCustomView(viewGroup);
        nativeAdView.setNativeAd(ad);
        NativeAd.NativeAssets adAssets = ad.getAdAssets();
        String title = adAssets.getTitle();
        String description = adAssets.getDescription();
        String url = adAssets.getCover().getUrl();
        textView.setText(title);
        textView2.setText(description);
        // The cover is fetched asynchronously only when its URL is non-null and non-empty;
        // CoverImageCallback receives the result for this image view.
        if (!(url == null || url.isEmpty())) {
            HttpExecutor.execute(new ImageRequest(url, new CoverImageCallback(imageView), Bitmap.Config.ARGB_8888, new ImageRequestCallback(), (byte) 0));
        }
        // The close view is optional in the layout; when it exists, its clicks go to a
        // CloseClickListener built with the processor and the inflated view.
        if (textView3 != null) {
            textView3.setOnClickListener(new CloseClickListener(processor, viewGroup));
        }
        // Taps on the wrapper or on the inflated image, title and description count as ad
        // interactions; the close view is not in this array.
        ad.registerViewForInteraction(nativeAdView, new View[]{viewGroup, imageView, textView, textView2});
        processor.container = nativeAdView;
        EventRegistry.dispatch(Event.obtain("show", listener.entity));
    }
}
