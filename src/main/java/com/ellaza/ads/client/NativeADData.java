/*
 * Contract for one loaded native ad. It covers accessors for the ad's text and image material,
 * binding to a client-inflated view along with its clickable views and a listener, preloading
 * through load, and a release that ends the ad's use.
 */
package com.ellaza.ads.client;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/**
 * One loaded native ad handed to the client: its material, and binding it to the client's view.
 */
public interface NativeADData {
    String getTitle();

    String getDesc();

    List<String> getImageList();

    String getImageUrl();

    String getIconUrl();

    <T> T getTag();

    void attach(Activity activity);

    void resume();

    boolean isAppAd();

    boolean isVideoAd();

    int getDataSource();

    /**
     * The second overload adds specificView. Both overloads take the NativeADListener that this
     * binding uses for exposure, click and error callbacks.
     */
    View bindView(View inflateView, ViewGroup.LayoutParams containerLayoutParams, FrameLayout.LayoutParams layoutParams,
                  List<View> clickableViews, NativeADListener adListener);

    View bindView(View inflateView, ViewGroup.LayoutParams containerLayoutParams, FrameLayout.LayoutParams layoutParams,
                  List<View> clickableViews, View specificView, NativeADListener adListener);

    boolean load(AdLoadListener adLoadListener);

    boolean isLoaded();

    boolean isRecycled();

    boolean release();
}
