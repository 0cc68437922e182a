/*
 * Builds a dialog whose only content is a rounded, translucent black box with a spinner above a
 * line of text, sized to the box and centred on the screen. The text can be set directly, from a
 * resource id, or as a percentage. All three write the same TextView, so the last call wins.
 */
package com.code.tool.utilsmodule.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Small dark box with a spinner and a line of text, shown over the screen while something
 * loads. The text can be replaced by a percentage as the work progresses.
 */
public class LoadingDialog extends Dialog {

    private final TextView textView;

    public LoadingDialog(Context context, boolean cancelable) {
        // The translucent, title-less theme leaves only the box visible over the screen.
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        setCancelable(cancelable);
        float density = context.getResources().getDisplayMetrics().density;
        // 16 dp in pixels: at density 3 it is 48, and the text's top margin below is half of it,
        // 24.
        int padding = (int) (16 * density);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setMinimumWidth((int) (100 * density));
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        box.setBackground(background);

        box.addView(new ProgressBar(context), new LinearLayout.LayoutParams(
                (int) (36 * density), (int) (36 * density)));
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = padding / 2;
        box.addView(textView, textParams);

        setContentView(box);
        // Clearing the window background and wrapping its size makes the window as small as the
        // box, so only the box shows.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.CENTER);
        }
    }

    public void setLoadingText(String text) {
        textView.setText(text);
    }

    /** Callers pass a text id or a plain number (100): a number that names no text leaves it blank. */
    public void setLoadingText(int resId) {
        // getText with a default returns the empty string when resId names no text resource,
        // instead of throwing.
        textView.setText(getContext().getResources().getText(resId, ""));
    }

    /**
     * Shows the progress as "n%" in place of the text.
     */
    public void setPercentage(int percentage) {
        // There is no range check: 42 shows "42%", and 150 would show "150%".
        textView.setText(percentage + "%");
    }
}
