/*
 * Non-cancelable update prompt with download and cancel buttons whose visibility is mirrored into
 * the shared UpdateConfig updating flag. Showing sets the flag, and every way the dialog can leave
 * the screen (dismiss, hide, detach from window) clears it, so other code can test the flag.
 */
package com.ps.recycling2c.frameworkmodule.update.view;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.code.tool.utilsmodule.util.ResourceUtils;
import com.ps.recycling2c.frameworkmodule.R;
import com.ps.recycling2c.frameworkmodule.update.UpdateConfig;
import com.ps.recycling2c.frameworkmodule.widget.dialog.SimpleMsgDialog;

/**
 * 更新弹窗
 */
public class UpdateDialog extends SimpleMsgDialog {

    private TextView mContentText;

    public UpdateDialog(Context context) {
        super(context);

        View view = View.inflate(getContext(), R.layout.update_layout, null);
        mContentText = (TextView) view.findViewById(R.id.update_content_text);

        // Both outside touches and the back key are blocked, so the user must choose one of the
        // two buttons.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        addContentView(view);

        addYesAndNoButton(ResourceUtils.getString2(R.string.update_download),
                ResourceUtils.getString2(R.string.update_cancel));
    }

    /**
     * The text is parsed as HTML, so tags in the server description render as formatting instead
     * of appearing literally.
     */
    public void setupContent(String content) {
        mContentText.setText(Html.fromHtml(content));
    }

    @Override
    public void show() {
        // The flag is set before super.show() so it is already true by the time the dialog
        // appears.
        UpdateConfig.getInstance().setUpdating(true);
        super.show();
    }

    @Override
    public void dismiss() {
        UpdateConfig.getInstance().setUpdating(false);
        super.dismiss();
    }

    @Override
    public void hide() {
        UpdateConfig.getInstance().setUpdating(false);
        super.hide();
    }

    @Override
    public void onDetachedFromWindow() {
        // Covers the window being torn down without dismiss or hide, for example when the host
        // activity is destroyed.
        UpdateConfig.getInstance().setUpdating(false);
        super.onDetachedFromWindow();
    }
}
