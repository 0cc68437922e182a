/*
 * Wraps Glide behind one shared instance. Every public method turns the address into a Glide
 * request through request and may add a crop-and-round or circle transformation. It then loads
 * into an ImageView or, for the callback variant, into a view-less target. A null context or view
 * makes a call do nothing. The load, display and round-image methods are plain aliases of the two
 * loadImage methods.
 */
package com.code.tool.utilsmodule.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.code.tool.utilsmodule.image.transform.CircleTransform;

/**
 * Loads images with Glide. The address may be a URL, a file path or a drawable resource id
 * written as digits (e.g. String.valueOf(R.drawable.x)).
 */
public class ImageLoader {
    /**
     * The loader keeps no state, so one shared instance serves all callers.
     */
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    private RequestBuilder<Drawable> request(Context context, String url) {
        // Only a string of ASCII digits is read as a resource id: "123" loads resource 123, while
        // "12a", an empty string or null go to Glide as a string model.
        if (url != null && url.length() > 0 && url.matches("\\d+")) {
            return Glide.with(context).load(Integer.valueOf(url));
        }
        return Glide.with(context).load(url);
    }

    public void loadImage(Context context, ImageView imageView, String url) {
        // A null context or view returns silently, with no error.
        if (context == null || imageView == null) {
            return;
        }
        request(context, url).into(imageView);
    }

    /**
     * With rounded corners of radius pixels; 0 or less loads without rounding.
     */
    public void loadImage(Context context, ImageView imageView, String url, int radius) {
        if (context == null || imageView == null) {
            return;
        }
        if (radius <= 0) {
            loadImage(context, imageView, url);
            return;
        }
        // CenterCrop runs first, so the image fills the view's size before the corners are
        // rounded; the other order would round corners that cropping then cuts off.
        request(context, url).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(radius)))
                .into(imageView);
    }

    /**
     * These aliases all forward to loadImage with the same arguments.
     */
    public void load(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    public void load(Context context, ImageView imageView, String url, int radius) {
        loadImage(context, imageView, url, radius);
    }

    public void display(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    public void displayImage(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    public void loadRoundImage(Context context, ImageView imageView, String url, int radius) {
        loadImage(context, imageView, url, radius);
    }

    public void loadRoundedImage(Context context, ImageView imageView, String url, int radius) {
        loadImage(context, imageView, url, radius);
    }

    /**
     * Circle-cropped, for avatars.
     */
    public void loadAvatar(Context context, ImageView imageView, String url) {
        if (context == null || imageView == null) {
            return;
        }
        // No CenterCrop here; the circle comes from CircleTransform alone.
        request(context, url).apply(new RequestOptions().transforms(new CircleTransform())).into(imageView);
    }

    /**
     * Loads the image without a view (radius as in loadImage) and hands the drawable to the
     * callback, which may be null to only warm the cache.
     */
    public void load(Context context, String url, int radius, final ImageCallbacks.ImageLoadCallback callback) {
        // With a null context the callback is never called, not even for failure.
        if (context == null) {
            return;
        }
        RequestBuilder<Drawable> builder = request(context, url);
        if (radius > 0) {
            builder = builder.apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(radius)));
        }
        // With no view to fit, SimpleTarget's default size loads the image at its original size.
        builder.into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (callback != null) {
                    // The paired methods fire in this order with the same drawable; with a null
                    // callback the load still runs and its result is dropped.
                    callback.onLoadSuccess(resource);
                    callback.onLoaded(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (callback != null) {
                    callback.onLoadFailed();
                    callback.onFailed();
                }
            }
        });
    }
}
