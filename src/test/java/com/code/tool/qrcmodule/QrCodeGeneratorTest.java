/*
 * Generates a QR bitmap for a URL from an Activity context, checks its width against the display,
 * and decodes it back with ZXing to compare the text. It then checks that an application context
 * or empty content gives null.
 */
package com.code.tool.qrcmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class QrCodeGeneratorTest {

    @Test
    public void generatedCodeReadsBackAndNeedsAnActivity() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String text = "https://www.recycling.example/d?deviceId=A1024&modelType=2";

        Bitmap bitmap = QrCodeGenerator.createQrCode(activity, text, null);

        // Integer division comes first: a 1080-wide display gives 1080/5 = 216, times 3 = 648
        // pixels, with any remainder dropped.
        int side = activity.getWindowManager().getDefaultDisplay().getWidth() / 5 * 3;
        assertEquals(side, bitmap.getWidth());
        int[] pixels = new int[side * side];
        bitmap.getPixels(pixels, 0, side, 0, 0, side, side);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(side, side, pixels)));
        // ZXing's own reader must return the original text, proving the pixels form a readable
        // code.
        assertEquals(text, new QRCodeReader().decode(image).getText());

        // A non-Activity context (and empty content) give no code.
        assertNull(QrCodeGenerator.createQrCode(activity.getApplicationContext(), text, null));
        assertNull(QrCodeGenerator.createQrCode(activity, "", null));
    }
}
