/*
 * Screen that crops a photo and returns the result to the activity that started it. start launches
 * it for a result with a photo path. On create, the photo is decoded with the screen size as
 * bounds on a worker queue, rotated to match its EXIF orientation and given to PhotoCropImageView.
 * Confirm takes the clipped bitmap, saves it through ScreenshotCache after a delay while a loading
 * dialog shows, and returns the saved path under the same extra key with RESULT_OK. Cancel
 * finishes without setting a result.
 */
package com.code.tool.cameramodule.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.code.tool.utilsmodule.util.AsyncTasks;
import com.code.tool.utilsmodule.util.BitmapUtils;
import com.code.tool.utilsmodule.util.LoadingUtils;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.ScreenUtils;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.fintech.code.cameramodule.R;

import java.io.IOException;

public class PhotoCropActivity extends AppCompatActivity {

    private PhotoCropImageView cropView;

    private Bitmap bitmap;
    private String photoPath;

    private String croppedPath;

    public static void start(Activity activity, String movieFile) {
        Intent intent = new Intent(activity, PhotoCropActivity.class);
        intent.putExtra(CropExtras.KEY_CROP_PHOTO_PATH, movieFile);
        // Uses CropExtras.REQUEST_CODE (120) so the caller's onActivityResult can tell this result
        // apart.
        activity.startActivityForResult(intent, CropExtras.REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_crop_layout);
        initViews();
    }

    private void initViews() {
        cropView = (PhotoCropImageView) findViewById(R.id.photo_crop_view);
        photoPath = getIntent().getStringExtra(CropExtras.KEY_CROP_PHOTO_PATH);

        findViewById(R.id.photo_crop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        findViewById(R.id.photo_crop_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });

        loadBitmap();
    }

    private void loadBitmap() {
        AsyncTasks.AsyncExecutor.execute(1, new Runnable() {
            @Override
            public void run() {
                // The screen width and height are passed as decode bounds. A null decode returns
                // early, leaving bitmap null, and the second Runnable still calls setBitmap with
                // it.
                Bitmap bmp = BitmapUtils.decodeScaledBitmap(photoPath, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
                if (bmp == null) {
                    return;
                }

                int rotation = readExifRotation(photoPath);
                if (rotation != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotation);
                    // A rotated copy is made and the unrotated bitmap is recycled, so only the
                    // copy is kept.
                    Bitmap adjustedBmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
                    bmp.recycle();
                    bitmap = adjustedBmp;
                } else {
                    bitmap = bmp;
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                cropView.setBitmap(bitmap);
            }
        });
    }

    private int readExifRotation(String bpath) {
        int nrot = 0;
        try {
            ExifInterface exif = new ExifInterface(bpath);
            // Reads the standard EXIF Orientation tag; a missing tag counts as normal.
            int orient = exif.getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL);  //获取图片的旋转角度

            // Only ROTATE_90, ROTATE_180 and ROTATE_270 map to a rotation; mirrored or unknown
            // values, and any IOException, give 0.
            switch (orient) {
                case ExifInterface.ORIENTATION_ROTATE_180:
                    nrot = 180; //旋转180度
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    nrot = 90;  //旋转90度
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    nrot = 270; //旋转270度
                    break;
            }
        } catch (IOException e) {
            Log.getStackTraceString(e);
        }

        return nrot;
    }

    private void cancel() {
        finish();
    }

    private void confirm() {
        cropAndSave();
    }

    private void cropAndSave() {
        // When there is no clip, a toast is shown and the screen stays open.
        final Bitmap clipBitmap = cropView.getClipBitmap();
        if(clipBitmap == null) {
            ToastUtils.show(this, ResourceUtils.getString(R.string.camera_save_failed));
            return;
        }

        LoadingUtils.showLoading(this);

        // The save runs after a 500 ms delay. The second Runnable then hides the loading dialog
        // and, if the save produced a path, sets the result and finishes.
        AsyncTasks.AsyncExecutor.executeDelayed(1,
                new Runnable() {
                    @Override
                    public void run() {
                        // Written on the worker thread and read by the second Runnable, which
                        // decides whether the activity finishes.
                        croppedPath = ScreenshotCache.saveBitmap(clipBitmap);
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        LoadingUtils.dismissLoading();
                        // A null path from the save shows a toast and keeps the activity open, so
                        // the user can try again.
                        if (croppedPath == null) {
                            ToastUtils.show(PhotoCropActivity.this, ResourceUtils.getString(R.string.camera_save_failed));
                            return;
                        }
                        setResultPath();
                        finish();
                    }
                },
                500L);
    }

    private void setResultPath() {
        Intent intent = new Intent();
        // The same key carries the input path and the returned cropped path.
        intent.putExtra(CropExtras.KEY_CROP_PHOTO_PATH, croppedPath);
        setResult(RESULT_OK, intent);
    }

    @Override
    protected void onDestroy() {
        // Dismissing here closes the loading dialog if the activity is destroyed while a save is
        // in progress.
        LoadingUtils.dismissLoading();
        super.onDestroy();
    }

}
