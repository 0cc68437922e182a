/*
 * Dialog showing an HTML-formatted main message above a plain-text sub-message. ensureViews builds
 * the container and both text views on the first setMessage or setSubMessage call and adds them
 * through GenericDialog.addContentView; later calls reuse them. Each setter hides its view when
 * the text is null or empty, so no blank space remains. titleView is inherited from GenericDialog.
 */
package com.code.tool.utilsmodule.widget;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.code.tool.utilsmodule.R;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.ScreenUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.widget.dialog.GenericDialog;

/**
 * 简单显示文字的Dialog
 */

public class SimpleTextDialog extends GenericDialog {

    private LinearLayout container;
    private TextView messageView;
    private TextView subMessageView;

    public SimpleTextDialog(Context context) {
        super(context);
    }

    /**
     * Resolves the string resource and uses the String overload.
     */
    public void setMessage(@StringRes int messageId) {
        setMessage(ResourceUtils.getString(messageId));
    }

    public void setMessage(String message) {
        ensureViews();

        if (StringUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            // The message is parsed as HTML, so tags such as <br> or <font> render and a literal <
            // or & has to be escaped.
            messageView.setText(Html.fromHtml(message));
        }
    }

    public void setTitleColor(@ColorRes int color) {
        // If the inherited titleView is null, the colour is silently ignored.
        if (titleView != null) {
            titleView.setTextColor(ResourceUtils.getColor(color));
        }
    }

    /**
     * Resolves the string resource and uses the String overload.
     */
    public void setSubMessage(@StringRes int messageId) {
        setSubMessage(ResourceUtils.getString(messageId));
    }


    public void setSubMessage(String message) {
        ensureViews();
        // The sub-message is set as plain text, not HTML.
        subMessageView.setText(message);
        if (StringUtils.isEmpty(message)) {
            subMessageView.setVisibility(View.GONE);
        } else {
            subMessageView.setVisibility(View.VISIBLE);
        }
    }

    private void ensureViews() {
        // The null check on container makes the views get built and added only once.
        if (container == null) {
            container = new LinearLayout(getContext());
            container.setOrientation(LinearLayout.VERTICAL);
            addContentView(container);
            // The main message is fixed at 70% of the screen width; on a 1080px screen that is
            // 756px, and long text wraps there.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (ScreenUtils.getScreenWidth() * 0.7f),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            messageView = new TextView(getContext());
            layoutParams.gravity = Gravity.LEFT;
            messageView.setLayoutParams(layoutParams);
            messageView.setVisibility(View.GONE);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimen(R.dimen.space_15));
            messageView.setTextColor(ResourceUtils.getColor(R.color.dialog_text_color));
            // Adds 5 units of extra spacing between lines with the multiplier left at 1.
            messageView.setLineSpacing(ResourceUtils.getDimen(R.dimen.space_5), 1);
            container.addView(messageView);

            subMessageView = new TextView(getContext());
            // The sub-message keeps the default text size, unlike the main message.
            subMessageView.setVisibility(View.GONE);
            subMessageView.setTextColor(ResourceUtils.getColor(R.color.dialog_text_color));
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            container.addView(subMessageView, layoutParams2);
        }
    }
}
