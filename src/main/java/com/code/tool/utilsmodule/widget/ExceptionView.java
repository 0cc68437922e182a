/*
 * Builds its icon, tip and button in code, with no layout file, stacked and centred in a vertical
 * LinearLayout. Setters change those child views and return this, so calls chain. The two click
 * handlers read the listener fields at click time, so listeners may be set before or after the
 * view is shown. The button starts hidden and appears only through the action-button setters,
 * which also style it.
 */
package com.code.tool.utilsmodule.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Empty or error state of a page: an icon, a tip and an optional action button. A click on the
 * view itself (a retry) and on the button go to their own listeners. The setters chain and end
 * with {@link #showExceptionView()}.
 */
public class ExceptionView extends LinearLayout {

    /**
     * Opaque ARGB colour shared by the filled background, the outline and the outlined text.
     */
    private static final int HIGHLIGHT_COLOR = 0xFF5932EA;

    private final ImageView iconView;
    private final TextView tipView;
    private final TextView actionButton;
    /**
     * Starts true, so a whole-view click is passed on as soon as a listener is set.
     */
    private boolean retryEnabled = true;
    private OnExceptionAllViewClickListener allViewClickListener;
    private OnExceptionButtonClickListener buttonClickListener;

    public ExceptionView(Context context) {
        this(context, null);
    }

    public ExceptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // dp sizes below are multiplied by density: at density 3 the 12 dp tip margin is 36 px and
        // the 120 dp button width 360 px.
        float density = context.getResources().getDisplayMetrics().density;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        tipView = new TextView(context);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tipView.setTextColor(0xFF697D91);
        tipView.setGravity(Gravity.CENTER);
        LayoutParams tipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tipParams.topMargin = (int) (12 * density);
        addView(tipView, tipParams);

        actionButton = new TextView(context);
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        actionButton.setGravity(Gravity.CENTER);
        actionButton.setMinWidth((int) (120 * density));
        actionButton.setPadding(0, (int) (8 * density), 0, (int) (8 * density));
        // Hidden until a setActionButton method runs, so a bare empty state shows only the icon
        // and tip.
        actionButton.setVisibility(GONE);
        // Button clicks go only to the button listener and ignore retryEnabled; the button takes
        // the touch, so it never also triggers the whole-view retry.
        actionButton.setOnClickListener(v -> {
            if (buttonClickListener != null) {
                buttonClickListener.onExceptionButtonClick();
            }
        });
        LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = (int) (20 * density);
        addView(actionButton, buttonParams);

        // Setting a click listener makes the whole view clickable; taps on the icon or tip, which
        // are not clickable, fall through to it.
        setOnClickListener(v -> {
            if (retryEnabled && allViewClickListener != null) {
                allViewClickListener.onExceptionAllViewClick();
            }
        });
    }

    public ExceptionView setTip(String tip) {
        tipView.setText(tip);
        return this;
    }

    public ExceptionView setTipText(String tip) {
        return setTip(tip);
    }

    public ExceptionView setMessage(String message) {
        return setTip(message);
    }

    public ExceptionView setIcon(Drawable icon) {
        iconView.setImageDrawable(icon);
        return this;
    }

    public ExceptionView setIcon(int drawableRes) {
        iconView.setImageResource(drawableRes);
        return this;
    }

    public ExceptionView setIconRes(int drawableRes) {
        return setIcon(drawableRes);
    }

    public ExceptionView setTipImage(int drawableRes) {
        return setIcon(drawableRes);
    }

    /**
     * Shows the action button in the highlighted (filled) style.
     */
    public ExceptionView setActionButton(String text) {
        return setActionButtonHighlight(text);
    }

    public ExceptionView setActionButtonHighlight(String text) {
        // Styling comes first, then text and visibility; each call builds a new background, so a
        // later style replaces the old one.
        styleButton(true);
        return setButtonText(text).setButtonVisible(true);
    }

    /**
     * Shows the action button in the plain (outlined) style.
     */
    public ExceptionView setActionButtonNormal(String text) {
        styleButton(false);
        return setButtonText(text).setButtonVisible(true);
    }

    private void styleButton(boolean highlight) {
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(20 * density);
        if (highlight) {
            background.setColor(HIGHLIGHT_COLOR);
            actionButton.setTextColor(Color.WHITE);
        } else {
            // Stroke width is the density cast to int: 1 px at density 1.5, 2 px at 2.75.
            background.setStroke((int) density, HIGHLIGHT_COLOR);
            actionButton.setTextColor(HIGHLIGHT_COLOR);
        }
        actionButton.setBackground(background);
    }

    public ExceptionView setButtonText(String text) {
        actionButton.setText(text);
        return this;
    }

    public ExceptionView setButtonVisible(boolean visible) {
        actionButton.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    /**
     * Hides the action button, not the tip text, and returns nothing, so it ends a chain.
     */
    public void hideActionTip() {
        actionButton.setVisibility(GONE);
    }

    /**
     * Whether a click on the view is passed on as a retry.
     */
    public void setRetryEnabled(boolean enabled) {
        // Turning it off stops whole-view retries only; the button keeps working.
        retryEnabled = enabled;
    }

    public ExceptionView setOnExceptionAllViewClickListener(OnExceptionAllViewClickListener listener) {
        allViewClickListener = listener;
        return this;
    }

    public ExceptionView setOnExceptionButtonClickListener(OnExceptionButtonClickListener listener) {
        buttonClickListener = listener;
        return this;
    }

    /**
     * Only makes this view visible; the setters do not, so call it last.
     */
    public void showExceptionView() {
        setVisibility(VISIBLE);
    }

    public void show() {
        showExceptionView();
    }

    /**
     * Called for a click on the view outside the button while retry is enabled.
     */
    public interface OnExceptionAllViewClickListener {
        void onExceptionAllViewClick();
    }

    public interface OnExceptionButtonClickListener {
        void onExceptionButtonClick();
    }
}
