/*
 * Renders text into a square QR code bitmap whose side is three fifths of the display width,
 * optionally with a logo drawn over its centre. createQrCode builds the ZXing bit matrix, turns it
 * into opaque black and white ARGB pixels, and passes the bitmap to overlayCenter when a logo is
 * given. Empty content and any failure along the way yield null rather than an exception.
 */
package com.code.tool.qrcmodule;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成的工具类
 */
public class QrCodeGenerator {

    /**
     * 根据 传递的文字、logo生成二维码图
     *
     * @param content 二维码的内容
     * @param logoBit logo 的二维码
     * @return 二维码 Bitmap
     */
    public static Bitmap createQrCode(Context context, String content, Bitmap logoBit) {
        try {
            //判断内容是否为空
            if (content == null || "".equals(content)) {
                return null;
            }

            // The division happens before the multiply, so a 1080-pixel display gives 1080 / 5 =
            // 216, then 216 * 3 = 648. A context that is not an Activity throws ClassCastException
            // here, which the catch turns into null.
            int qrCodeWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() / 5 * 3;

            //二维码配置
            Map<EncodeHintType, Object> hst = new HashMap();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");             //设置字符编码
            // Level H is the highest ZXing offers and keeps the most redundancy, so the code can
            // still be read with the logo covering its centre.
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);   //设置二维码容错率
            // Quiet zone of three modules around the symbol.
            hst.put(EncodeHintType.MARGIN, 3);

            //生成二维码矩阵信息
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, qrCodeWidth, qrCodeWidth, hst);

            //定义二维码的宽高，生成图片类型用于显示
            int[] pixels = new int[qrCodeWidth * qrCodeWidth];
            // Row-major fill: pixel (x=2, y=1) at width 648 lands at index 1 * 648 + 2 = 650. Set
            // modules become opaque black, all others opaque white.
            for (int y = 0; y < qrCodeWidth; y++) {
                for (int x = 0; x < qrCodeWidth; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * qrCodeWidth + x] = 0xff000000;
                    } else {
                        pixels[y * qrCodeWidth + x] = 0xffffffff;
                    }
                }
            }
            Bitmap qrCodeBitmap = Bitmap.createBitmap(qrCodeWidth, qrCodeWidth, Bitmap.Config.ARGB_8888);
            qrCodeBitmap.setPixels(pixels, 0, qrCodeWidth, 0, 0, qrCodeWidth, qrCodeWidth);
            if (logoBit != null) {
                qrCodeBitmap = overlayCenter(qrCodeBitmap, logoBit);
            }
            return qrCodeBitmap;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns a new bitmap with a at the bottom and b scaled to one fifth of a's width and centred
     * on it. It returns null if a is missing or empty or drawing fails, and a unchanged if b is
     * missing or empty.
     */
    private static Bitmap overlayCenter(Bitmap a, Bitmap b) {
        if (a == null) {
            return null;
        }
        if (b == null) {
            return a;
        }

        int a_width = a.getWidth();
        int a_height = a.getHeight();
        int b_width = b.getWidth();
        int b_height = b.getHeight();

        if (a_width == 0 || a_height == 0) {
            return null;
        }
        if (b_width == 0 || b_height == 0) {
            return a;
        }

        // For a 600-pixel code and a 200-pixel logo the scale is 600 / 5 / 200 = 0.6.
        float scale = a_width * 1.0f / 5 / b_width;

        //create a bitmap for the result
        Bitmap newBitmap = Bitmap.createBitmap(a_width, a_height, Bitmap.Config.ARGB_8888);
        try {
            //create a canvas for drawing
            Canvas mCanvas = new Canvas(newBitmap);
            mCanvas.drawBitmap(a, 0, 0, null);
            // The scale is set after a is drawn, so it only shrinks b. b is positioned centred at
            // its full size, then shrunk about the centre: with 600 and 200 it is placed at (200,
            // 200) and ends up 120 pixels wide around (300, 300).
            mCanvas.scale(scale, scale, a_width / 2, a_height / 2);
            mCanvas.drawBitmap(b, (a_width - b_width) / 2, (a_height - b_height) / 2, null);
            mCanvas.save(Canvas.ALL_SAVE_FLAG);
            mCanvas.restore();
            return newBitmap;
        } catch (Exception e) {
            e.getStackTrace();
        }

        return null;
    }
}
