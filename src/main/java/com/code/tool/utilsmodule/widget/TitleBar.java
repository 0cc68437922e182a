/*
 * Builds a title bar in code as a FrameLayout with three layers: a left row of back and close
 * image buttons, a centred single-line title, and a right row of a text button and an image
 * button. Each button's click goes through a listener field that is read at click time, so
 * listeners can be set or replaced at any point. The remaining setters change only text, icons,
 * colours and visibility.
 */
package com.code.tool.utilsmodule.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.code.tool.utilsmodule.R;

/**
 * Page title bar: back and close buttons on the left, the title in the middle, a text button and
 * an image button on the right. Close and both right buttons start hidden.
 */
public class TitleBar extends FrameLayout {

    private final ImageView backButton;
    private final ImageView closeButton;
    private final TextView titleView;
    private final TextView rightButton;
    private final ImageView rightImageButton;

    /**
     * All three may stay null; a click then does nothing.
     */
    private OnBackButtonClickListener onBackButtonClickListener;
    private OnCloseButtonClickListener onCloseButtonClickListener;
    private OnRightButtonClickListener onRightButtonClickListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes in dp turned into pixels: at density 2, buttons are 88 px wide, the padding is 24
        // px and the bar is at least 96 px high.
        float density = context.getResources().getDisplayMetrics().density;
        int buttonWidth = (int) (44 * density);
        int padding = (int) (12 * density);
        setMinimumHeight((int) (48 * density));

        LinearLayout left = new LinearLayout(context);
        backButton = createImageButton(context, padding);
        backButton.setImageResource(R.drawable.abc_ic_ab_back_material);
        // The listener is looked up when clicked rather than captured here, so setting it later
        // still works.
        backButton.setOnClickListener(v -> {
            if (onBackButtonClickListener != null) {
                onBackButtonClickListener.onBackButtonClick();
            }
        });
        closeButton = createImageButton(context, padding);
        closeButton.setImageResource(R.drawable.abc_ic_clear_material);
        // The close button starts GONE and takes no room, so the back button stands alone at the
        // left until setCloseButtonVisible(true).
        closeButton.setVisibility(GONE);
        closeButton.setOnClickListener(v -> {
            if (onCloseButtonClickListener != null) {
                onCloseButtonClickListener.onCloseButtonClick();
            }
        });
        left.addView(backButton, buttonWidth, LayoutParams.MATCH_PARENT);
        left.addView(closeButton, buttonWidth, LayoutParams.MATCH_PARENT);
        addView(left, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.BLACK);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // Margins of two button widths on both sides keep the title centred and clear of the two
        // left buttons; a longer title is cut with an ellipsis.
        titleParams.leftMargin = buttonWidth * 2;
        titleParams.rightMargin = buttonWidth * 2;
        addView(titleView, titleParams);

        LinearLayout right = new LinearLayout(context);
        rightButton = new TextView(context);
        rightButton.setGravity(Gravity.CENTER);
        rightButton.setPadding(padding, 0, padding, 0);
        rightButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightButton.setVisibility(GONE);
        rightImageButton = createImageButton(context, padding);
        rightImageButton.setVisibility(GONE);
        // One listener serves both right buttons, so the callback cannot tell which one was
        // tapped.
        OnClickListener rightClick = v -> {
            if (onRightButtonClickListener != null) {
                onRightButtonClickListener.onRightButtonClick();
            }
        };
        rightButton.setOnClickListener(rightClick);
        rightImageButton.setOnClickListener(rightClick);
        // The text button is as wide as its text plus padding, while the image button has the
        // fixed button width.
        right.addView(rightButton, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        right.addView(rightImageButton, buttonWidth, LayoutParams.MATCH_PARENT);
        addView(right, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
    }

    private static ImageView createImageButton(Context context, int padding) {
        ImageView button = new ImageView(context);
        // CENTER_INSIDE only shrinks: with a 44 dp width and 12 dp of padding on each side, an
        // icon gets 20 dp of width.
        button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public String getTitle() {
        // A TextView gives empty text rather than null before any title is set, so this returns ""
        // then.
        return titleView.getText().toString();
    }

    /**
     * @param resId a colour or drawable resource for the bar's background
     */
    public void setTitleBackground(int resId) {
        // Replaces any background the bar had, including one from XML attributes.
        setBackgroundResource(resId);
    }

    public void hideBackButton() {
        backButton.setVisibility(GONE);
    }

    public void setCloseButtonVisible(boolean visible) {
        closeButton.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Replaces the close icon set in the constructor; visibility is left unchanged.
     */
    public void setCloseIconView(int drawableRes) {
        closeButton.setImageResource(drawableRes);
    }

    public void setRightButtonText(String text) {
        rightButton.setText(text);
    }

    /**
     * @param colorRes a colour resource
     */
    public void setRightButtonTextColor(int colorRes) {
        // Takes a resource id, not a colour value; ContextCompat resolves it against the context's
        // theme.
        rightButton.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setShowRightButton(boolean show) {
        rightButton.setVisibility(show ? VISIBLE : GONE);
    }

    public void setRightImageButtonDrawable(int drawableRes) {
        rightImageButton.setImageResource(drawableRes);
    }

    public void setShowRightImageButton(boolean show) {
        rightImageButton.setVisibility(show ? VISIBLE : GONE);
    }

    public void setOnBackButtonClickListener(OnBackButtonClickListener listener) {
        onBackButtonClickListener = listener;
    }

    public void setOnCloseButtonClickListener(OnCloseButtonClickListener listener) {
        onCloseButtonClickListener = listener;
    }

    public void setOnRightButtonClickListener(OnRightButtonClickListener listener) {
        onRightButtonClickListener = listener;
    }

    public interface OnBackButtonClickListener {
        void onBackButtonClick();
    }

    public interface OnCloseButtonClickListener {
        void onCloseButtonClick();
    }

    public interface OnRightButtonClickListener {
        void onRightButtonClick();
    }
}
