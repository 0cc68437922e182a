/*
 * Renders a View into a bitmap, saves it as a PNG in the image cache directory, and shares saved
 * images to a chosen app. The save entry points measure and lay out the view on the calling
 * thread, then draw and write the file on a new thread, reporting the path or failure through
 * ShareCallback on that thread. shareImage attaches an existing image file and opens a chooser
 * limited to the first installed app whose package or activity name contains the given text.
 */
package com.ps.recycling2c.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.code.tool.utilsmodule.util.file.CacheManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class ShareUtils {

    /**
     * Used when the caller passes a null or empty file name, so such saves overwrite the same
     * file.
     */
    public static final String DEFAULT_IMAGE_NAME = "share_image.png";

    public interface ShareCallback {
        void onSuccess(String path);

        void onFailure();
    }

    /**
     * View 保存为图片（异步，大视图不阻塞UI）
     */
    public static void saveViewImage(@NonNull Activity activity, @NonNull View view,
                                     String fileName, float ratio, @NonNull ShareCallback callback) {
        int[] size = measureView(view);
        int viewWidth = size[0];
        int viewHeight = size[1];
        int width = viewWidth;
        // A positive ratio sets height from width: a measured width of 720 with ratio 1.5 gives
        // height 1080. Zero keeps the measured height; a negative ratio leaves height
        // unconstrained, and below -1 width is unconstrained too.
        int height = ratio > 0f ? (int) (width * ratio) : viewHeight;
        boolean maxWidth = ratio < -1f;
        boolean maxHeight = ratio < 0f;

        // Layout has to happen here, before the thread starts, because drawViewToBitmap uses the
        // laid-out width and height.
        layoutView(view, width, height, maxWidth, maxHeight);

        new Thread(() -> saveViewImageAsync(view, fileName, callback)).start();
    }

    private static void saveViewImageAsync(@NonNull View view, String fileName,
                                           @NonNull ShareCallback callback) {
        saveBitmapToFile(view, fileName, callback);
    }

    private static int[] measureView(@NonNull View view) {
        // Measuring with UNSPECIFIED on both axes yields the view's natural content size.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    public static void saveScreenImage(@NonNull Activity activity, @NonNull View view,
                                       String fileName, float pointWidth,
                                       @NonNull ShareCallback callback) {
        DisplayMetrics point = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(point);
        int windowWidth = point.widthPixels;
        int windowHeight = point.heightPixels;
        int width = windowWidth;
        // Same ratio rules as saveViewImage but based on the display size: a 1080-pixel-wide
        // screen with pointWidth 2 gives height 2160.
        int height = pointWidth > 0f ? (int) (width * pointWidth) : windowHeight;
        boolean maxWidth = pointWidth < -1f;
        boolean maxHeight = pointWidth < 0f;
        layoutView(view, width, height, maxWidth, maxHeight);
        new Thread(() -> saveScreenImageAsync(view, fileName, callback)).start();
    }

    private static void saveScreenImageAsync(@NonNull View view, String fileName,
                                             @NonNull ShareCallback callback) {
        saveBitmapToFile(view, fileName, callback);
    }

    public static void saveScreenImage(@NonNull Activity activity, @NonNull View view,
                                       @NonNull ShareCallback callback) {
        // Zero keeps the full screen width and height and uses the default file name.
        saveScreenImage(activity, view, null, 0f, callback);
    }

    public static void saveScaledScreenImage(@NonNull Activity activity, @NonNull View view,
                                             float pointWidth, @NonNull ShareCallback callback) {
        saveScreenImage(activity, view, null, pointWidth, callback);
    }

    private static void layoutView(@NonNull View view, int width, int height, boolean maxWidth, boolean maxHeight) {
        // EXACTLY forces the given size; UNSPECIFIED lets the view pick its own size on that axis.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, maxWidth ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, maxHeight ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    private static void saveBitmapToFile(@NonNull View view, String fileName,
                                         @NonNull ShareCallback callback) {
        Bitmap bitmap = drawViewToBitmap(view);
        // A view with zero width or height yields no bitmap, and then neither callback is called.
        if (null == bitmap) {
            return;
        }
        FileOutputStream fos = null;
        try {
            // External storage must be mounted; otherwise the thrown exception routes to
            // onFailure.
            if (!Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                throw new Exception("file created failed...");
            }
            if (TextUtils.isEmpty(fileName)) {
                fileName = DEFAULT_IMAGE_NAME;
            }

            String dirImage = CacheManager.getInstance().getImageDir();
            File savedFileImage = new File(dirImage, fileName);
            fos = new FileOutputStream(savedFileImage);
            // PNG is lossless, so the quality value 90 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            callback.onSuccess(savedFileImage.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure();
        } finally {
            // The stream is closed whether or not writing succeeded; a close error is only
            // printed.
            try {
                if (null != fos) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        view.destroyDrawingCache();
    }

    @SuppressWarnings("unused")
    public static Bitmap drawViewToBitmap(@NonNull View view) {
        int w = view.getWidth();
        int h = view.getHeight();

        if (w == 0 || h == 0) {
            return null; // 尺寸为 0 时返回空
        }
        // RGB_565 has no alpha channel, so the canvas is filled white first and transparent areas
        // come out white.
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.WHITE);
        view.layout(0, 0, w, h);
        view.draw(canvas);
        return bmp;
    }

    @SuppressWarnings("unused")
    public static Bitmap getDrawingCacheBitmap(@NonNull View view) {
        if (view == null) {
            return null;
        }
        // The returned bitmap belongs to the view's drawing cache and is released by
        // destroyDrawingCache.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        // An empty name or any lookup error counts as not installed.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            PackageManager pm = context.getPackageManager();
            pm.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public static void shareImage(Context context, String type, String path) {
        Intent share = new Intent(Intent.ACTION_SEND);

        if (!TextUtils.isEmpty(path)) {
            // Without a path the intent gets no type and no stream; the loop below then never sets
            // agent, so nothing is started.
            share.setType("image/jpeg");
        }

        PackageManager manager = context.getPackageManager();
        List<ResolveInfo> apps = manager.queryIntentActivities(share, 0);

        if (apps.isEmpty()) {
            return;
        }

        boolean agent = false;

        for (ResolveInfo app : apps) {
            // Matching is a substring test on lowercased names, so type should be lowercase; only
            // the first match is used.
            if (app.activityInfo.packageName.toLowerCase().contains(type) ||
                    app.activityInfo.name.toLowerCase().contains(type)) {

                if (!TextUtils.isEmpty(path)) {
                    File imageFile = new File(path);
                    if (imageFile.exists()) {
                        // From Android N on, a content Uri from the app's FileProvider authority
                        // is attached; older versions attach a plain file Uri.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Uri uri = FileProvider.getUriForFile(context, "com.ps.recycling2c.fileprovider", imageFile);
                            share.putExtra(Intent.EXTRA_STREAM, uri);
                        } else {
                            Uri uri = Uri.fromFile(imageFile);
                            share.putExtra(Intent.EXTRA_STREAM, uri);
                        }
                        agent = true;
                    }
                }
                share.setPackage(app.activityInfo.packageName);
                break;
            }
        }

        // Nothing is launched unless a matching app was found and the image file exists.
        if (!agent) {
            return;
        }

        // NEW_TASK lets a non-activity context start the chooser.
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(share, " "));
    }

}
