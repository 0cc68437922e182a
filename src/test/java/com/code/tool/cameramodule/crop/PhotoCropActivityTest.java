/*
 * Checks the crop activity end to end under Robolectric. A two-colour photo is written to a temp
 * PNG and its path is passed in the intent. The test waits for the view to decode the photo, taps
 * confirm, and waits for the activity to finish. The result intent's path is then decoded, and the
 * crop's size and colours show which part of the photo the square frame covered. waitMain
 * alternates real sleeps, which let background work progress, with draining the main looper so
 * posted results are delivered.
 */
package com.code.tool.cameramodule.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import com.code.tool.utilsmodule.UtilsInitializer;
import com.code.tool.utilsmodule.util.file.StorageRoots;
import com.fintech.code.cameramodule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PhotoCropActivityTest {

    @Test
    public void confirmSavesTheSquareInTheFrameAndReturnsItsPath() throws Exception {
        // Initialised before the activity is built so it starts with both in place.
        UtilsInitializer.init(RuntimeEnvironment.getApplication());
        StorageRoots.init();
        // A 2:1 photo, red on the left half and blue on the right.
        Bitmap photo = Bitmap.createBitmap(240, 120, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        for (int x = 120; x < 240; x++) {
            for (int y = 0; y < 120; y++) {
                photo.setPixel(x, y, Color.BLUE);
            }
        }
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent().putExtra(CropExtras.KEY_CROP_PHOTO_PATH, file.getPath());
        ActivityController<PhotoCropActivity> controller = Robolectric.buildActivity(PhotoCropActivity.class, intent).setup();
        PhotoCropActivity activity = controller.get();
        PhotoCropImageView cropView = activity.findViewById(R.id.photo_crop_view);
        // Up to 500 rounds of 10 ms (about 5 s) for the clip bitmap to appear.
        for (int i = 0; i < 500 && cropView.getClipBitmap() == null; i++) {
            waitMain(10); // the photo is decoded off the main thread
        }

        activity.findViewById(R.id.photo_crop_yes).performClick();
        // Advances the main looper's clock by 600 ms so delayed work posted by the click gets to
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Up to about 2 s more for the save to complete and finish the activity.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            waitMain(10);
        }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String croppedPath = shadowOf(activity).getResultIntent().getStringExtra(CropExtras.KEY_CROP_PHOTO_PATH);
        Bitmap cropped = BitmapFactory.decodeFile(croppedPath);
        // The frame is square and starts over the middle of the photo: its full height, half red
        // and half blue.
        assertEquals(120, cropped.getHeight());
        assertEquals(120, cropped.getWidth());
        // The 120-wide frame centred on the 240-wide photo spans photo x 60 to 180. So crop x 10
        // is photo x 70 (red) and crop x 110 is photo x 170 (blue). The 200 and 60 thresholds
        // leave room for resampling blur.
        assertTrue(Color.red(cropped.getPixel(10, 60)) > 200 && Color.blue(cropped.getPixel(10, 60)) < 60);
        assertTrue(Color.blue(cropped.getPixel(110, 60)) > 200 && Color.red(cropped.getPixel(110, 60)) < 60);
    }

    private static void waitMain(long millis) throws InterruptedException {
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
