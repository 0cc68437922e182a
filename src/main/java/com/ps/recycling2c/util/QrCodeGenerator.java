package com.ps.recycling2c.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.code.tool.utilsmodule.util.DensityUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.ps.recycling2c.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 简要说明：生成二维码
 */
public class QrCodeGenerator {

    /**
     * Defaults to drawing the centre logo.
     */
    public static Bitmap createQrCode(Context context,String content, int widthPix, int heightPix) {
        return createQrCodeWithLogo(context, content, widthPix, heightPix, true);
    }
    public static Bitmap createQrCodeWithoutLogo(Context context,String content, int widthPix, int heightPix) {
        return createQrCodeWithLogo(context, content, widthPix, heightPix, false);
    }

    public static Bitmap createQrCodeWithLogo(Context context, String content, int widthPix, int heightPix, boolean hasLogo) {
        try {
            QRCodeWriter qrCodeWriter = new QRCodeWriter();
            Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
            // Level H tolerates about 30% damaged modules, which leaves room for the logo covering
            // the centre. MARGIN 1 keeps a one-module quiet zone.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix bitMatrix = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE,
                    widthPix, heightPix, hints);
            // One int per pixel. For example, 500x500 is 250,000 ints, about 1 MB, plus the same
            // again for the bitmap.
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * widthPix + x] = 0xff000000;
                    } else {
                        // Light modules are transparent, not white, so whatever lies behind the
                        // bitmap shows through.
                        pixels[y * widthPix + x] = 0x00ffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            // The logo resource is decoded only when hasLogo is true. Without it, overlayLogo
            // returns the bitmap unchanged.
            Bitmap newBitmap = overlayLogo(context,bitmap,hasLogo? BitmapFactory.decodeResource(context.getResources(),R.drawable.logo_dog_qr_code) : null);
            return newBitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Returns null when encoding fails, e.g. when the content cannot be encoded.
        return null;
    }
    private static Bitmap overlayLogo(Context context,Bitmap qrCodeBitmap, Bitmap logoBitmap) {
        if (qrCodeBitmap == null) return null;
        if (logoBitmap == null) return qrCodeBitmap;

        Bitmap overLoyBitmap = null;
        int qrCodeWidth = qrCodeBitmap.getWidth();
        int qrCodeHeight = qrCodeBitmap.getHeight();
        int bgRectWidth = logoBitmap.getWidth();
        int bgRectHeight = logoBitmap.getHeight();
        int padding = DensityUtil.dp2px(context,3.0f);
        RectF rectF = new RectF((qrCodeWidth - bgRectWidth) / 2 - padding, (qrCodeHeight - bgRectHeight) / 2 - padding,
                (qrCodeWidth + bgRectWidth) / 2 + padding,
                (qrCodeHeight + bgRectHeight) / 2 + padding);
        //缩放比例
        float scale = qrCodeWidth * 1.0f / 4 / bgRectWidth;
        // The canvas scale makes the logo a quarter of the code width. For example, a 400 px code
        // with a 200 px logo gives scale 0.5, so the logo is drawn 100 px wide, still centred.
        Bitmap resultBitmap = Bitmap.createBitmap(qrCodeWidth, qrCodeHeight, Bitmap.Config.ARGB_8888);
        try {
            //获得画布
            Canvas canvas = new Canvas(resultBitmap);
            //从原始位置在新图层上画出原始图
            canvas.drawBitmap(qrCodeBitmap, 0, 0, null);

            //以中心缩放画布，后续绘制的logo随之缩放
            canvas.scale(scale, scale, qrCodeWidth/2, qrCodeHeight/2);
            // 在缩放后的基础上，把logo的图放在图的中心
            canvas.drawBitmap(logoBitmap, (qrCodeWidth - bgRectWidth) / 2, (qrCodeHeight - bgRectHeight) / 2, null);
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
            overLoyBitmap = resultBitmap;
        } catch (Exception e) {
            e.getStackTrace();
        }

        // Null if drawing threw an exception.
        return overLoyBitmap;
    }



}
