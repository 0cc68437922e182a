/*
 * Builds the face-to-face share card from a layout, filling in the current user's nickname and a
 * QR bitmap supplied by the caller.
 */
package com.ps.recycling2c.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ps.recycling2c.R;
import com.ps.recycling2c.account.AccountManager;
import com.ps.recycling2c.bean.AccountBean;
import com.ps.recycling2c.util.AppConfig;

public class FaceToFaceShareView extends LinearLayout {
    public FaceToFaceShareView(Context context, Bitmap bitmap) {
        super(context);
        inflate(context, R.layout.view_share_face_to_face, this);

        ImageView img = (ImageView) findViewById(R.id.img_face_to_face_qr);
        TextView tvName = (TextView) findViewById(R.id.tv_user_name);
        String userName = "";
        // Any exception while reading the account leaves the name empty, so the title still
        // formats, just with an empty nickname.
        try {
            AccountBean accountBean = AccountManager.getInstance().getAccountBean();
            if (accountBean != null) {
                userName = accountBean.getNickName();
            }
        } catch (Exception e) {
        }
        tvName.setText(context.getString(R.string.string_whose_qr_code, userName));

        // The QR image is set only when a channel URL is configured and a bitmap was passed.
        // Otherwise the ImageView keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(AppConfig.getInstance().getChannelUrl())) {
            if (null != bitmap) {
                img.setImageBitmap(bitmap);
            }
        }
    }
}
