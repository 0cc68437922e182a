/*
 * Builds, in code, a vertical button of a text label above a thin coloured underline. Every
 * constructor ends in init, so both child views exist before any setter runs, and the setters only
 * change the text, its colour and size, and whether the underline shows. Colour and size arguments
 * are resource ids resolved through ResourceUtils.
 */
package com.code.tool.utilsmodule.widget;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.code.tool.utilsmodule.R;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.StringUtils;

/**
 * 重新加载按钮
 */

public class ReloadButton extends LinearLayout {

    /**
     * Both children are created in init and never replaced, so the setters may dereference them.
     */
    private TextView textView;
    private View underline;

    public ReloadButton(Context context) {
        this(context, null);
    }

    public ReloadButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReloadButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Vertical orientation puts the underline below the text.
        setOrientation(VERTICAL);

        //显示的文字
        textView = new TextView(getContext());
        // The dimension is applied in pixels (COMPLEX_UNIT_PX), so the system adds no further
        // scaling.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimen(R.dimen.space_15));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(textView, layoutParams);

        underline = new View(getContext());
        underline.setBackgroundResource(R.color.common_color_FFBF00);
        // The underline matches the button's width and has weight 1, so in this vertical layout
        // any extra height given to the button goes to the underline.
        LayoutParams underlineLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, ResourceUtils.getDimen(R.dimen.space_1));
        underlineLayoutParams.weight = 1;
        addView(underline, underlineLayoutParams);
    }

    /**
     * 设置文字和文字颜色
     *
     * @param content       文字,为空结果也为空文字
     * @param textColor     文字颜色
     * @param showUnderline 是否需要下划线
     */
    public void setContentAndColor(String content, @ColorRes int textColor, boolean showUnderline) {
        textView.setText(StringUtils.isEmpty(content)?"":content);
        // textColor is a colour resource id, not an ARGB value; it is resolved before use.
        textView.setTextColor(ResourceUtils.getColor(textColor));
        underline.setVisibility(showUnderline ? VISIBLE : GONE);
    }

    /**
     * 设置是否显示下划线
     */
    public void setShowUnderline(boolean showUnderline) {
        underline.setVisibility(showUnderline ? VISIBLE : GONE);
    }

    /**
     * 设置按钮文字大小
     *
     * @param textSize 文字大小
     */
    public void setContentTextSize(@DimenRes int textSize) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimen(textSize));
    }

    /**
     * 设置文字
     *
     * @param content 文字
     */
    public void setContent(String content) {
        // Only setContent centres the text; setContentAndColor leaves gravity unchanged.
        textView.setGravity(Gravity.CENTER);
        // Unlike setContentAndColor, the content is passed through without replacing null.
        textView.setText(content);
    }

    /**
     * 设置文字颜色
     *
     * @param textColor 文字颜色
     */
    public void setContentTextColor(@ColorRes int textColor){
        textView.setTextColor(ResourceUtils.getColor(textColor));
    }
}
