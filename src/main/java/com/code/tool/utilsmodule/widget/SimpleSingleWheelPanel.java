/*
 * Bottom-anchored panel with a title bar (cancel text or image, title, confirm) above a
 * single-column LoopView wheel of strings. BasePanel obtains the content from onCreateContentView
 * and its size and placement from getLayoutParams. Most setters dereference the views made in
 * onCreateContentView, so they work only after it has run. The confirm button reads the wheel's
 * selected index, reports it to the listener first as an index and then as the matching string,
 * and hides the panel.
 */
package com.code.tool.utilsmodule.widget;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.Px;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.code.tool.utilsmodule.R;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.widget.loopview.LoopView;
import com.code.tool.utilsmodule.widget.loopview.OnItemSelectedListener;
import com.code.tool.utilsmodule.widget.panel.BasePanel;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单的单列循环滚动抽屉
 */

public class SimpleSingleWheelPanel extends BasePanel {

    /**
     * The four view fields are null until onCreateContentView runs.
     */
    private LoopView wheelView;
    private TextView titleView;
    private AlphaTextView cancelView;
    private AlphaImageView cancelImage;

    /**
     * Receives both the int and the String overload of onItemSelected on each confirm.
     */
    private OnItemSelectedListener listener;

    /**
     * Starts as an empty list so the wheel built in onCreateContentView has a non-null list;
     * setItems later replaces the reference rather than copying.
     */
    private List<String> items = new ArrayList<>();

    public SimpleSingleWheelPanel(Context context) {
        super(context);
    }

    public SimpleSingleWheelPanel(Context context, boolean isAnimation) {
        super(context, isAnimation);
    }

    @Override
    protected View onCreateContentView() {
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(ResourceUtils.getColor(R.color.white));

        LinearLayout titleLayout = new LinearLayout(mContext);
        titleLayout.setBackgroundResource(R.color.common_color_EFF1F4);
        titleLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.getDimen(R.dimen.space_48)));
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);

        // One LayoutParams object is shared by cancelView and cancelImage, so changing it affects
        // both.
        LinearLayout.LayoutParams childParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        cancelView = new AlphaTextView(mContext);
        cancelView.setLayoutParams(childParam);
        cancelView.setText(ResourceUtils.getString(R.string.cancel));
        cancelView.setTextColor(ResourceUtils.getColor(R.color.common_color_2B60B2));
        cancelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimen(R.dimen.space_14));
        cancelView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // Both cancel controls get the same padding, so swapping them in showImage keeps the title
        // in place.
        cancelView.setPadding(ResourceUtils.getDimen(R.dimen.space_26), 0, ResourceUtils.getDimen(R.dimen.space_16), 0);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePanel();
            }
        });

        cancelImage=new AlphaImageView(mContext);
        cancelImage.setLayoutParams(childParam);
        // Hidden until showImage; at most one of the two cancel controls is visible.
        cancelImage.setVisibility(View.GONE);
        cancelImage.setPadding(ResourceUtils.getDimen(R.dimen.space_26), 0, ResourceUtils.getDimen(R.dimen.space_16), 0);
        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePanel();
            }
        });

        titleView = new TextView(mContext);
        // Zero width with weight 1 gives the title all space left between the cancel and confirm
        // controls.
        LinearLayout.LayoutParams titleParam = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParam.weight = 1;
        titleView.setGravity(Gravity.CENTER);
        titleView.setLayoutParams(titleParam);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimen(R.dimen.space_16));
        titleView.setTextColor(ResourceUtils.getColor(R.color.common_color_353543));

        AlphaTextView okView = new AlphaTextView(mContext);
        okView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        okView.setText(ResourceUtils.getString(R.string.yes));
        okView.setTextColor(ResourceUtils.getColor(R.color.common_color_5932EA));
        okView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimen(R.dimen.space_14));
        okView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        okView.setPadding(0, 0, ResourceUtils.getDimen(R.dimen.space_26), 0);

        titleLayout.addView(cancelView);
        titleLayout.addView(cancelImage);
        titleLayout.addView(titleView);
        titleLayout.addView(okView);

        linearLayout.addView(titleLayout);

        wheelView = new LoopView(mContext);
        LinearLayout.LayoutParams wheelParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wheelParam.topMargin = ResourceUtils.getDimen(R.dimen.space_10);
        wheelParam.gravity=Gravity.CENTER_VERTICAL;
        wheelView.setLayoutParams(wheelParam);
        // Binds the list items refers to at this moment, normally the initial empty list.
        wheelView.setItems(items);
        wheelView.setColorCenter(ResourceUtils.getColor(R.color.common_color_13334D));
        wheelView.setColorOut(ResourceUtils.getColor(R.color.common_color_697D91));
        wheelView.setColorLine(ResourceUtils.getColor(R.color.common_color_E4E4E6));
        wheelView.initStyle();
        wheelView.setTextSize(ResourceUtils.getDimen(R.dimen.space_16));
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null or empty list the tap does nothing and the panel stays open.
                if (items == null || items.size() == 0) {
                    return;
                }

                // An index of -1 counts as no selection: the listener is skipped but the panel
                // still hides.
                int position = wheelView.getSelectedItem();
                if (listener != null && position != -1) {
                    // For items [a, b, c] with index 1 selected, the listener gets
                    // onItemSelected(1) and then onItemSelected("b").
                    listener.onItemSelected(position);
                    listener.onItemSelected(items.get(position));
                }
                hidePanel();
            }
        });

        linearLayout.addView(wheelView);

        return linearLayout;
    }

    /**
     * 设置item被选择监听
     */
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 设置中心颜色
     */
    public void setCenterColor(@ColorInt int color) {
        wheelView.setColorCenter(color);
    }

    /**
     * 设置外圈的颜色
     */
    public void setOutColor(@ColorInt int color) {
        wheelView.setColorOut(color);
    }

    /**
     * 设置线的颜色
     */
    public void setLineColor(@ColorInt int color) {
        wheelView.setColorLine(color);
    }

    /**
     * 设置文字尺寸
     *
     * @param size 不是 dimens
     */
    public void setItemTextSize(float size) {
        // The value goes straight to the wheel as a size, not as a resource id.
        wheelView.setTextSize(size);
    }

    /**
     * @param text      标题文字
     * @param textColor 标题文字颜色,不需要则置0
     * @param textSize  标题文字尺寸,不需要则置0
     */
    public void setTitleText(String text, @ColorInt int textColor, @Px int textSize) {
        titleView.setText(text);
        // A 0 argument keeps the colour or size set in onCreateContentView, so colour 0 itself
        // cannot be applied.
        if (textColor != 0) {
            titleView.setTextColor(textColor);
        }
        if (textSize != 0) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    /**
     * 设置数据,默认选择第一个
     */
    public void setItems(List<String> items) {
        setItems(items, 0);
    }

    /**
     * 设置数据
     *
     * @param defaultSelect 默认选择的
     */
    public void setItems(List<String> items, int defaultSelect) {
        // The caller's list is kept by reference; later changes to it are seen by the confirm
        // handler.
        this.items = items;
        wheelView.setItems(this.items);
        // defaultSelect is passed to the wheel unchecked.
        wheelView.setCurrentItem(defaultSelect);
    }

    /**
     * 显示图片关闭按钮
     */
    public void showImage(@DrawableRes int resId){
        // Text is cleared and hidden; no method here switches back to the text button.
        cancelView.setText("");
        cancelView.setVisibility(View.GONE);
        cancelImage.setImageResource(resId);
        cancelImage.setVisibility(View.VISIBLE);
    }

    @Override
    protected FrameLayout.LayoutParams getLayoutParams() {
        // Fixed pixel size from resources, placed at the bottom centre of the parent frame.
        int width = ResourceUtils.getDimen(R.dimen.space_375);
        int height = ResourceUtils.getDimen(R.dimen.space_250);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        return params;
    }
}
