/*
 * A button built from three stacked children: a ShadowView at the bottom, a TextView carrying the
 * label and background, and a CircleProgressBar drawn on top. startLoading blanks the label, shows
 * the spinner and blocks clicks. stopLoading or showResult then put the bar into a success or
 * failure state. When the bar reports an end or a cancel through its LoadStatusListener, the label
 * is restored, the bar is hidden and reset, and clicks are allowed again after a delay.
 * ButtonStatusListener hears of each end or cancel.
 */
package com.code.tool.utilsmodule.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.code.tool.utilsmodule.R;
import com.code.tool.utilsmodule.util.AsyncTasks;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.widget.progress.CircleProgressBar;

public class CommonButton extends FrameLayout {

    private static final String DEFAULT_TAG = "default";

    private ShadowView shadowView;
    private TextView textView;
    private CircleProgressBar progressBar;
    private String text;
    /**
     * Holds a color resource id, not a color; addTextView turns it into a ColorStateList so the
     * label color can follow the view state.
     */
    private int textColor;
    public static final int DEFAULT_DURATION = 1800;

    public interface ButtonStatusListener {
        void onLoadComplete();
        void onLoadReset();
    }

    private ButtonStatusListener statusListener;

    /**
     * True between startLoading and stopLoading; showResult does not change it.
     */
    boolean loading = false;

    public CommonButton(Context context) {
        this(context,null);
    }
    public CommonButton(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public CommonButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context
                .obtainStyledAttributes(attrs, R.styleable.CommonButton);
        text = typedArray.getString(R.styleable.CommonButton_btnText);
        // black_alpha_70 applies when the attribute is absent; text stays null when btnText is
        // missing.
        textColor = typedArray.getResourceId(R.styleable.CommonButton_btnTextColor, R.color.black_alpha_70);
        typedArray.recycle();
        setupViews();
    }

    private void setupViews(){
        // The call order sets the z-order: shadow lowest, label over it, spinner on top.
        addShadowView();
        addTextView();
        addProgressBar();
    }
    private void addShadowView() {
        shadowView = new ShadowView(getContext());
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                ResourceUtils.getDimensionPixelSize(R.dimen.space_44));
        params.gravity = Gravity.BOTTOM;
        addView(shadowView, params);
        // isEnabled here reflects android:enabled, which the View constructor has already read, so
        // a button that starts disabled starts without its shadow.
        shadowView.setVisibility(isEnabled() ? View.VISIBLE : View.GONE);
    }

    private void addProgressBar() {
        progressBar = new CircleProgressBar(getContext());
        progressBar.setCircleBackgroundEnabled(false);
        progressBar.setShowProgressText(false);//设置是否在圈子中显示百分比
        progressBar.setColorSchemeResources(R.color.black_alpha_70);
        progressBar.setAlpha(0.6f);
        progressBar.setShowProgressStatusView(true);
        int length = ResourceUtils.getDimensionPixelSize(R.dimen.space_45);
        LayoutParams params = new LayoutParams(
                length,
                length);
        // Same bottom margin as the label, so the spinner sits within the label's area.
        params.bottomMargin = ResourceUtils.getDimensionPixelSize(R.dimen.space_10);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        addView(progressBar, params);
        progressBar.setVisibility(View.GONE);
        progressBar.setLoadStatusListener(new CircleProgressBar.LoadStatusListener() {
            @Override
            public void onLoadEnd(boolean success) {
                if (statusListener != null) {
                    statusListener.onLoadComplete();
                }
                // On success the label returns after 300 so the success state stays visible for a
                // moment; on failure it returns at once.
                if (success) {
                    setupShowTextView(300);
                } else {
                    setupShowTextView(0);
                }
            }

            @Override
            public void onLoadCancel() {
                if (statusListener != null) {
                    statusListener.onLoadReset();
                }
                setupShowTextView(0);
            }
        });
    }

    private void setupShowTextView(int delay) {
        // This restore is the only place that makes the button clickable again after startLoading.
        AsyncTasks.AsyncExecutor.postDelayed(2, new Runnable() {
            @Override
            public void run() {
                textView.setText(text);
                progressBar.setVisibility(View.GONE);
                progressBar.reset();
                setClickable(true);
            }
        }, delay);
    }

    private void addTextView() {
        textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.space_16));
        textView.setTextColor(ResourceUtils.getColorStateList(textColor));
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.base_common_button_drawable);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                ResourceUtils.getDimensionPixelSize(R.dimen.space_48));
        params.bottomMargin = ResourceUtils.getDimensionPixelSize(R.dimen.space_10);
        params.leftMargin = ResourceUtils.getDimensionPixelSize(R.dimen.space_2);
        params.rightMargin = params.leftMargin;
        addView(textView, params);
        // The label starts enabled or disabled along with the button.
        textView.setEnabled(isEnabled());
    }

    /**
     * unit is a dimension resource id, not a TypedValue unit; its pixel size becomes the text
     * size.
     */
    public void setupTextSize(int unit){
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(unit));
    }

    public void startLoading() {
        loading = true;
        // Clicks stay blocked until the bar reports an end or cancel and setupShowTextView runs.
        setClickable(false);
        textView.setText("");
        progressBar.setVisibility(VISIBLE);
    }

    public void finishLoading() {
        stopLoading(true);
    }

    /**
     * Clears loading at once; the label comes back only later, through the progress bar's
     * LoadStatusListener.
     */
    public void stopLoading(boolean success) {
        loading = false;
        textView.setText("");
        if (success) {
            progressBar.loadSuccess();
        } else {
            progressBar.loadFailure();
        }
    }

    /**
     * Unlike stopLoading, leaves loading unchanged and starts the result state after a 500 delay;
     * success uses showSuccess, while failure uses the same loadFailure as stopLoading.
     */
    public void showResult(final boolean success) {
        AsyncTasks.AsyncExecutor.postDelayed(2, new Runnable() {
            @Override
            public void run() {
                textView.setText("");
                if (success) {
                    progressBar.showSuccess();
                } else {
                    progressBar.loadFailure();
                }
            }
        }, 500L);
    }

    public void setEnableClick(boolean enable) {
        setEnabled(enable);
        setFocusable(enable);
        shadowView.setVisibility(enable ? VISIBLE : GONE);
        textView.setEnabled(enable);
        // Selected mirrors enabled, so the label's state lists can style by either state.
        textView.setSelected(enable);
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Also stored so that setupShowTextView restores this text after loading.
     */
    public void setText(String text) {
        this.text = text;
        textView.setText(text);
    }

    /**
     * Takes a color value and replaces the ColorStateList built from the btnTextColor resource.
     */
    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setBackgroundRes(int resId) {
        textView.setBackgroundResource(resId);
    }

    public void setShadowVisible(boolean visible){
        // Uses INVISIBLE rather than the GONE that setEnableClick uses.
        shadowView.setVisibility(visible?VISIBLE:INVISIBLE);
    }

    public void setOnStatusListener(ButtonStatusListener l) {
        statusListener = l;
    }
}
