/*
 * Inflates a certificate layout into itself and fills its title, styled content text and QR code
 * bitmap from the constructor arguments.
 */
package com.ps.recycling2c.account.statistics;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ps.recycling2c.R;

public class ShareCertificateView extends LinearLayout {
    public ShareCertificateView(Context context, String title, SpannableStringBuilder content, Bitmap bitmap) {
        super(context);
        // Inflating with this as the root attaches the layout's children here, which is what lets
        // the findViewById calls below find them.
        inflate(context, R.layout.activity_item_certificate_save, this);

        TextView view1 = (TextView) findViewById(R.id.title_tv);
        TextView view2 = (TextView) findViewById(R.id.content_tv);
        ImageView imageView = (ImageView) findViewById(R.id.qr_code);
        view1.setText(title);
        view2.setText(content);
        imageView.setImageBitmap(bitmap);
    }
}
