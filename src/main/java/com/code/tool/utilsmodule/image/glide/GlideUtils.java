/*
 * Builds Glide request options, starts loads into image views, and reports or clears Glide's
 * caches. createOptions makes a centre-cropped option set that loadImage applies to each request.
 * The cache methods hold no state of their own: they measure Glide's photo cache directory and
 * clear memory at once and disk through the AsyncTasks worker pool.
 */
package com.code.tool.utilsmodule.image.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.code.tool.utilsmodule.util.AsyncExecutor;
import com.code.tool.utilsmodule.util.AsyncTasks;
import com.code.tool.utilsmodule.util.file.FileUtils;

import java.io.File;

/**
 * Glide request options and its disk cache.
 */
public class GlideUtils {
    /**
     * Created eagerly when the class loads; the instance keeps no fields, so sharing it across
     * threads needs no locking.
     */
    private static final GlideUtils INSTANCE = new GlideUtils();

    public static GlideUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Placeholder and error images, decoded at the grid cell size (imageWidth square). The space
     * between cells does not change the decoded size.
     */
    public static RequestOptions createOptions(Context context, int placeholderRes, int errorRes,
                                               int imageWidth, int imageSpace) {
        RequestOptions options = new RequestOptions().placeholder(placeholderRes).error(errorRes).centerCrop();
        // With no positive width no override is set, so Glide sizes the decode from the target
        // view; a width of 300 decodes and crops to 300 x 300.
        if (imageWidth > 0) {
            options = options.override(imageWidth, imageWidth);
        }
        return options;
    }

    public static void loadImage(Context context, String url, ImageView imageView, RequestOptions options) {
        // A null context or view drops the load silently, with no placeholder shown.
        if (context == null || imageView == null) {
            return;
        }
        // Glide.with(context) ties the request to that context's lifecycle, so a load started from
        // an activity stops when the activity is destroyed.
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * Size of Glide's disk cache in megabytes, e.g. "12.5M"; "0M" when empty.
     */
    public String getCacheSize(Context context) {
        // This is Glide's default disk cache folder under the app's cache directory, the same one
        // clearDiskCache empties.
        File dir = Glide.getPhotoCacheDir(context);
        String size = FileUtils.formatSize(FileUtils.getFolderSize(dir));
        // Only an empty formatted string is replaced; the M suffix is added to whatever formatSize
        // returns.
        return (size.isEmpty() ? "0" : size) + "M";
    }

    /**
     * Clears the memory cache at once and the disk cache on a background thread.
     */
    public void clearDiskCache(Context context) {
        // The application context lets the background task run on without holding the activity
        // that may have been passed in.
        final Context appContext = context.getApplicationContext();
        // Glide requires clearMemory on the main thread, so callers must call this method there.
        Glide.get(appContext).clearMemory();
        // Glide's clearDiskCache must not run on the main thread; it goes to the worker pool and
        // may finish after this method returns.
        AsyncExecutor.execute(AsyncTasks.THREAD_BACKGROUND, new Runnable() {
            @Override
            public void run() {
                Glide.get(appContext).clearDiskCache();
            }
        });
    }
}
