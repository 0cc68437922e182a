/*
 * A button made of three stacked children in a frame: a blurred shadow, a TextView that serves as
 * the button face, and optionally a Lottie loading animation on top. Attributes are read first,
 * and then the children are added in that order, so later ones draw above earlier ones.
 * showLoading clears the text, blocks clicks and centres the loader. finishLoading either restores
 * everything at once or plays an end animation and reports to the status listener, after a
 * one-second RxJava timer when the end effect is requested.
 */
package com.ps.recycling2c.util.skin;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.ps.recycling2c.R;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.schedulers.Schedulers;

import skin.support.widget.SkinCompatFrameLayout;

public class SkinCommonButton extends SkinCompatFrameLayout {


    private SkinShadowView shadowView;// 底部带颜色阴影

    private LottieAnimationView loadingView;

    private TextView textView;
    private int backgroundRes;
    private int textColorRes;
    private int shadowColorRes;

    private String text;//按钮文本
    private float textSize = 0;//按钮文字大小
    private boolean loadingEnabled = true;//默认有loading
    /**
     * Set by showLoading and cleared by finishLoading; exposed through isLoading.
     */
    boolean loading = false;
    private OnLoadingStatusListener statusListener;
    private SkinViewHelper skinHelper;

    public SkinCommonButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
        init(attrs);
    }

    public SkinCommonButton(Context context) {
        this(context, null);
    }

    public SkinCommonButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.CommonButton);
        // Attribute indices: 0 text, 1 text color, 2 background, 3 shadow color, 4 loading
        // enabled, 5 text size; the defaults apply when an attribute is absent.
        if (typedArray == null) {
            return;
        }
        try {
            text = typedArray.getString(0);
            textColorRes = typedArray.getResourceId(1, R.color.black_alpha_70);
            backgroundRes = typedArray.getResourceId(2, R.drawable.bg_common_button);
            loadingEnabled = typedArray.getBoolean(4, true);
            textSize = typedArray.getDimension(5,
                    ResourceUtils.getDimensionPixelSize2(R.dimen.space_16));
            shadowColorRes = typedArray.getResourceId(3, R.color.common_color_FFE200_alpha_30);
        } finally {
            typedArray.recycle();
        }


    }

    /**
     * Order matters: the shadow is added first so it draws behind the face, and the loader is
     * added last so it draws on top.
     */
    private void init(AttributeSet attrs) {
        initShadow(attrs);
        initTextView();
        if (loadingEnabled) {
            initLoadingView();
        }
    }


    private void initShadow(AttributeSet attrs) {
        shadowView = new SkinShadowView(getContext(), null, shadowColorRes);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.BOTTOM;
        addView(shadowView, params);
        // Shadow visibility follows the enabled state at construction; setEnableClick keeps it in
        // sync afterwards.
        shadowView.setVisibility(isEnabled() ? VISIBLE : GONE);
    }


    private void initLoadingView() {
        loadingView = new LottieAnimationView(getContext());
        int width = ResourceUtils.getDimensionPixelSize2(R.dimen.space_22);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, width);
        // Top-centred here; showLoading later computes a top margin that centres it vertically.
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        addView(loadingView, params);
        loadingView.setVisibility(GONE);
    }

    private void initTextView() {
        textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // The helper is bound to textView, so its applySkin re-sets the face background from the
        // id recorded by getDrawable below.
        if (skinHelper == null) {
            skinHelper = new SkinViewHelper(textView);
        }
        textView.setTextColor(skinHelper.getColorStateList(textColorRes));
        textView.setGravity(Gravity.CENTER);
        Drawable drawable = skinHelper.getDrawable(backgroundRes);
        if (drawable != null) {
            textView.setBackground(drawable);
        }

        FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The 10px-style bottom margin leaves the shadow visible below the face; showLoading
        // subtracts the same dimension.
        fl.bottomMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.space_10);
        fl.leftMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.space_2);
        fl.rightMargin = fl.leftMargin;
        addView(textView, fl);
        textView.setEnabled(isEnabled());
    }


    /**
     * Needs loadingView, which exists only when loading is enabled. The animation is cancelled
     * first so that a repeated call restarts it, and it repeats 150 times.
     */
    public void startLoading() {
        loadingView.cancelAnimation();
        loadingView.setAnimation("amin/bg_lottie_black_loading.json");
        loadingView.setRepeatCount(150);
        loadingView.playAnimation();
        loadingView.resumeAnimation();
    }

    /**
     * Progress is reset to 0 and the repeat count to 0, so the end animation plays once from its
     * start.
     */
    public void stopLoadingAnimation() {
        loadingView.setAnimation("amin/bg_lottie_black_end.json");
        loadingView.setProgress(0.0f);
        loadingView.setRepeatCount(0);
        loadingView.playAnimation();

    }


    public void showLoading() {
        if (loadingView == null) {
            return;
        }
        loading = true;
        setClickable(false);
        textView.setText("");
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) loadingView.getLayoutParams();
        //文字和loading整体竖直居中
        layoutParams.topMargin = (getLayoutParams().height - ResourceUtils.getDimensionPixelSize2(R.dimen.space_10) - ResourceUtils.getDimensionPixelSize2(R.dimen.space_22)) / 2;
        loadingView.setVisibility(VISIBLE);
        startLoading();
    }

    public void finishLoading(boolean isLoadingEndEffect) {
        if (loadingView == null) {
            return;
        }
        // Without a listener, the loader is hidden and the text and clickability are restored at
        // once.
        loading = false;
        textView.setText("");
        if (statusListener == null) {
            loadingView.cancelAnimation();
            loadingView.setVisibility(GONE);
            textView.setText(text);
            setClickable(true);
            return;
        }
        // With a listener, the end animation plays first.
        stopLoadingAnimation();
        // With the end effect, the text, the loader's visibility and clickability are left as they
        // are; only onLoadingFinished is called, one second later on the main thread.
        if (isLoadingEndEffect) {
            //此处采用延迟
            Observable.timer(1000L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::onDelayFinished);
        } else {
            textView.setText(text);
            loadingView.setVisibility(GONE);
            setClickable(true);
            statusListener.onLoadingStopped();
        }

    }

    /**
     * statusListener is read when the timer fires, not when it was scheduled.
     */
    private void onDelayFinished(Long aLong) {
        statusListener.onLoadingFinished();
    }

    /**
     * The argument is a dimension resource id, converted to pixels here, not a size value.
     */
    public void setupTextSize(int textSize) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize2(textSize));
    }


    public void setEnableClick(boolean isEnable) {
        setEnabled(isEnable);
        setFocusable(isEnable);
        shadowView.setVisibility(isEnable ? VISIBLE : GONE);
        textView.setEnabled(isEnable);
        textView.setSelected(isEnable);
    }

    public boolean isLoading() {
        return loading;
    }

    public void setText(String text) {
        this.text = text;
        textView.setText(text);
    }

    /**
     * Only the face background is refreshed, through the helper bound to textView.
     */
    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setOnStatusListener(OnLoadingStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public interface OnLoadingStatusListener {

        //加载动画结束后
        void onLoadingStopped();

        //延迟一秒后调用
        void onLoadingFinished();
    }
}
