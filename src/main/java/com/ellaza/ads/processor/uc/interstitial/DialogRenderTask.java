/*
 * Builds and shows the interstitial dialog for a loaded native ad, then reports the outcome
 * through EventRegistry. It takes an AdLoadCallback, which supplies the activity, the processor
 * and the ad entity, and stores the new Dialog in the processor so the processor's release() can
 * dismiss it later. The inflated layout is filled with the ad's description, and its cover image
 * is fetched asynchronously. The close button gets a listener, the views are registered with the
 * ad, and then the dialog is shown. Any exception along the way produces a single "error" event
 * with code -10000 and the stack trace; otherwise a single "show" event follows.
 */
package com.ellaza.ads.processor.uc.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.analytics.R;
import com.ellaza.ads.base.http.request.HttpExecutor;
import com.ellaza.ads.base.http.request.ImageRequest;
import com.ellaza.ads.base.rt.event.Event;
import com.ellaza.ads.base.rt.event.EventRegistry;
import com.ellaza.ads.client.ADError;
import com.noah.api.NativeAd;
import com.noah.api.NativeAdView;

final class DialogRenderTask implements Runnable {
    private AdLoadCallback task;
    private NativeAd nativeAd;

    DialogRenderTask(AdLoadCallback task, NativeAd nativeAd) {
        this.task = task;
        this.nativeAd = nativeAd;
    }

    @Override
    public final void run() {
        new StringBuilder("runOnUiThread, tid = ").append(Thread.currentThread().getId());

        try {
            // The dialog is assigned to the processor first, so a failure after this point still
            // leaves a non-null dialog there for release() to dismiss.
            task.processor.dialog = new Dialog(task.activity);
            task.processor.dialog.setCanceledOnTouchOutside(false);
            task.processor.dialog.setCancelable(false);
            task.processor.dialog.setOwnerActivity(task.activity);
            task.processor.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            task.processor.dialog.setFeatureDrawableAlpha(0, 0);
            // This runs before setContentView below, because Android only accepts window feature
            // requests before content is added.
            task.processor.dialog.requestWindowFeature(1);

            Activity activity = task.activity;
            task.processor.adRequest.getAdSize();

            ViewGroup customView = (ViewGroup)LayoutInflater.from(activity).inflate(R.layout.kdsdk_intersititial_uc_native20_leftimage_ad, null);
            NativeAdView nativeAdView = new NativeAdView(activity);
            // The NativeAdView becomes the dialog content, full width with wrapped height; the
            // inflated layout is shown only through setCustomView below.
            task.processor.dialog.setContentView(nativeAdView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            ImageView mediaView = customView.findViewById(R.id.ad_image);
            TextView adDescription = customView.findViewById(R.id.ad_desc);
            TextView closeButton = customView.findViewById(R.id.ad_close);
            nativeAdView.setCustomView(customView);
            nativeAdView.setNativeAd(nativeAd);
            NativeAd.NativeAssets adAssets = nativeAd.getAdAssets();
            String description = adAssets.getDescription();
            // If the assets have no cover, this throws, and the catch turns it into an "error"
            // event, so the dialog is never shown.
            String imgUrl = adAssets.getCover().getUrl();
            adDescription.setText(description);

            // A null or empty URL skips the download and leaves the image view as inflated;
            // otherwise the bitmap arrives later through ImageViewCallback.
            if(imgUrl != null && !imgUrl.isEmpty()) {
                ImageRequest imgRequest = new ImageRequest(imgUrl, new ImageViewCallback(mediaView), Bitmap.Config.ARGB_8888, new DefaultImageCallback());
                HttpExecutor.enqueue(imgRequest);
            }

            // The dialog is neither cancelable nor closed by outside touches, so this listener is
            // the only way shown here to close it.
            if(closeButton != null) {
                closeButton.setOnClickListener(new CloseClickListener(task.processor));
            }

            nativeAd.registerViewForInteraction(nativeAdView, new View[] {customView, mediaView, adDescription});
            task.processor.dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
            EventRegistry.dispatch(Event.obtain("error", task.adEntity, new ADError(-10000, Log.getStackTraceString(e))));
            return;
        }
        // This line is outside the try, but the catch returns, so "show" follows only a shown dialog.
        EventRegistry.dispatch(Event.obtain("show", task.adEntity));
    }
}
