/*
 * Wires ShareQRActivity to its layout. Three fields are filled with required views of their exact
 * types, and the save and back views get debounced listeners that call onQRSaveImageClicked and
 * onBackPressClicked. unbind reverses this by nulling the fields and detaching both listeners, and
 * it may run only once.
 */
package com.ps.recycling2c.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ps.recycling2c.R;

public class ShareQRActivity_ViewBinding implements Unbinder {
    private ShareQRActivity target;

    private View saveButtonView;
    private View backButtonView;

    @UiThread
    public ShareQRActivity_ViewBinding(ShareQRActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set when binding happens.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareQRActivity_ViewBinding(final ShareQRActivity target, View source) {
        this.target = target;

        View view;
        target.imgFaceToFaceQr = Utils.findRequiredViewAsType(source, R.id.img_face_to_face_qr, "field 'imgFaceToFaceQr'", ImageView.class);
        target.dialogSuccess = Utils.findRequiredViewAsType(source, R.id.dialog_success, "field 'dialogSuccess'", FrameLayout.class);
        target.imgCloudSky = Utils.findRequiredViewAsType(source, R.id.iv_cloud_sky, "field 'imgCloudSky'", ImageView.class);
        // The clickable views are stored so unbind can remove their listeners later.
        view = Utils.findRequiredView(source, R.id.img_qr_save_btn, "method 'onQRSaveImageClicked'");
        saveButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onQRSaveImageClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.icon_back, "method 'onBackPressClicked'");
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackPressClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareQRActivity target = this.target;
        // A null target marks that unbind already ran, so a second call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgFaceToFaceQr = null;
        target.dialogSuccess = null;
        target.imgCloudSky = null;

        saveButtonView.setOnClickListener(null);
        saveButtonView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
