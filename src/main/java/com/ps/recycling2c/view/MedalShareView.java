/*
 * Builds a share card for a medal or a level entirely in its constructor. It inflates the layout
 * and fills in the nickname, avatar and title, plus the subtitle when one is given. It shows
 * either the medal or the level image and adds a QR code made from the channel URL. getRoundCorner
 * is a separate helper that crops a bitmap to a circle.
 */
package com.ps.recycling2c.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ps.recycling2c.R;
import com.ps.recycling2c.util.QrCodeGenerator;
import com.ps.recycling2c.util.AppConfig;

/**
 * 描述：勋章或者等级的分享界面
 */

public class MedalShareView extends LinearLayout {
    /**
     * 头像
     */
    private ImageView shareUserHeadView;
    /**
     * 用户昵称
     */
    private TextView shareUserNickName;
    /**
     * 标题
     */
    private TextView shareTitle;
    /**
     * 副标题
     */
    private TextView shareSubTitle;

    /**
     * 勋章view
     */
    private ImageView ivMedal;
    /**
     * 等级view
     */
    private ImageView ivLevel;

    /**
     * 二维码
     */
    private ImageView ivQrCode;
    /**
     * Passed as both width and height, so the QR code is generated square at 250 by 250.
     */
    private int QRImageSize = 250;

    /**
     * @param userName      用户昵称
     * @param headRes       头像图片
     * @param medalResId    勋章图片 或者等级图片
     * @param title         标题
     * @param isMedalType   勋章类型 还是等级类型 false等级类型 true勋章类型
     * @param subTitle      副标题
     */
    public MedalShareView(Context context, String userName, Drawable headRes, Drawable medalResId,
                          String title, String subTitle, boolean isMedalType) {
        super(context);
        inflate(context, R.layout.view_medal_share_layout, this);
        shareUserHeadView = (ImageView) findViewById(R.id.share_user_head_view);
        shareUserNickName = (TextView) findViewById(R.id.share_user_nick_name);
        shareTitle = (TextView) findViewById(R.id.tv_share_title);
        shareSubTitle = (TextView) findViewById(R.id.tv_share_sub_title);
        ivMedal = (ImageView) findViewById(R.id.iv_medal);
        ivLevel = (ImageView) findViewById(R.id.iv_level);
        ivQrCode = (ImageView) findViewById(R.id.iv_qr_code);

        shareUserNickName.setText(userName);
        shareUserHeadView.setImageDrawable(headRes);
        shareTitle.setText(title);
        // An empty or null subtitle leaves the view at whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(subTitle)) {
            shareSubTitle.setText(subTitle);
            shareSubTitle.setVisibility(VISIBLE);
        }
        // Only one of the two image views keeps the drawable; the other is set to GONE so it takes
        // no space.
        if (isMedalType) {
            ivLevel.setVisibility(GONE);
            ivMedal.setImageDrawable(medalResId);
        } else {
            ivMedal.setVisibility(GONE);
            ivLevel.setImageDrawable(medalResId);
        }
        //生成二维码
        String url = AppConfig.getInstance().getChannelUrl();
        // With no channel URL, or when generation returns null, the QR view keeps its layout
        // content.
        if(!TextUtils.isEmpty(url)){
            Bitmap qrCodeBitmap = QrCodeGenerator.createQrCode(context, url, QRImageSize, QRImageSize);
            if (qrCodeBitmap != null) {
                ivQrCode.setImageBitmap(qrCodeBitmap);
            }
        }
    }

    /**
     * 获取圆形裁剪的图片
     *
     * @param b Bitmap 对象
     * @return 裁剪后的Bitmap
     */
    public Bitmap getRoundCorner(Bitmap b) {
        // Draws an opaque circle of radius height / 2 at the centre, then draws the bitmap with
        // SRC_IN so only pixels inside the circle remain. ARGB_8888 keeps the outside transparent.
        // For a 200 by 100 bitmap this gives a 100-pixel circle in the middle.
        Bitmap output = Bitmap.createBitmap(b.getWidth(), b.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, b.getWidth(), b.getHeight());
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawCircle(b.getWidth() / 2, b.getHeight() / 2,
                b.getHeight() / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(b, rect, rect, paint);
        return output;
    }
}
