/*
 * Builds a picker of up to three scrolling wheels on top of the pickerview library's
 * BasePickerView. The nested Builder collects settings, and the constructor copies them into
 * fields before initView inflates the layout, wires the submit and cancel buttons, and creates an
 * OptionsPicker over the wheel container. Callers then pass data through setPicker or
 * setLinkagePicker and may move the selection with setSelectOptions. Either order works, because
 * every data or selection change re-applies the three stored indices. Clicking submit reads the
 * current wheel positions into OnOptionsSelectListener, and both buttons close the picker.
 */
package com.ps.recycling2c.widget.picker;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.List;

/**
 * 条件选择器
 */
public class OptionsPickerView<T> extends BasePickerView implements View.OnClickListener {
    private static final String TAG_SUBMIT = "submit";
    private static final String TAG_CANCEL = "cancel";
    /**
     * Created in initView, so it is set for any call made after the constructor returns.
     */
    OptionsPicker<T> optionsPicker;
    /**
     * May be null, in which case submit only dismisses and reports nothing.
     */
    private OnOptionsSelectListener optionsSelectListener;
    private int gravity;
    private WheelView.DividerType dividerType;
    //文本大小
    private int textSize;
    private boolean labelEnabled;
    private int dividerColor;
    private int textColorCenter;
    private int textColorOut;
    private String labelOption1;
    private String labelOption2;
    private String labelOption3;
    /**
     * Wanted wheel positions, kept here so they survive later data changes. updateSelection pushes
     * all three at once, so a one- or two-argument setter leaves the other levels at their last
     * value.
     */
    private int selectedOption1 = 0;
    private int selectedOption2 = 0;
    private int selectedOption3 = 0;
    //间距倍数
    private float lineSpacingMultiplier = 1.6F;
    private Typeface typeface;

    private TextView submitButton;
    private TextView cancelButton;
    private TextView titleView;
    private LinearLayout topBar;

    private int textColorIn;
    private int backgroundColor;
    private String submitText;
    private String cancelText;
    private String titleText;

    private int textSizeTitle;
    private int textSizeSubmitCancel;
    private int layoutResId;
    private boolean cyclicOption1;
    private boolean cyclicOption2;
    private boolean cyclicOption3;
    private boolean cancelable;
    private boolean cyclic;
    private boolean dialogMode;

    private int itemsVisible;
    private int xOffset;
    private int yOffset;
    private com.bigkoo.pickerview.listener.CustomListener customLayout;

    /**
     * Copies each Builder field, then builds the views. The copying must come first, because
     * initView reads the fields.
     */
    public OptionsPickerView(Builder builder) {
        super(builder.context);
        this.optionsSelectListener = builder.optionsSelectListener;
        this.submitText = builder.submitText;
        this.cancelText = builder.cancelText;
        this.titleText = builder.titleText;
        this.textColorOut = builder.textColorOut;
        this.textColorCenter = builder.textColorCenter;
        this.dividerColor = builder.dividerColor;
        this.backgroundColor = builder.backgroundColor;
        this.textColorIn = builder.textColorIn;
        this.textSizeSubmitCancel = builder.textSizeSubmitCancel;
        this.textSizeTitle = builder.textSizeTitle;
        this.textSize = builder.textSize;
        this.cyclicOption1 = builder.cyclicOption1;
        this.cyclicOption2 = builder.cyclicOption2;
        this.cyclicOption3 = builder.cyclicOption3;
        this.cancelable = builder.cancelable;
        this.cyclic = builder.cyclic;
        this.labelEnabled = builder.labelEnabled;
        this.labelOption1 = builder.labelOption1;
        this.labelOption2 = builder.labelOption2;
        this.labelOption3 = builder.labelOption3;
        this.typeface = builder.typeface;
        this.selectedOption1 = builder.selectedOption1;
        this.selectedOption2 = builder.selectedOption2;
        this.selectedOption3 = builder.selectedOption3;
        this.yOffset = builder.yOffset;
        this.xOffset = builder.xOffset;
        this.itemsVisible = builder.itemsVisible;
        this.lineSpacingMultiplier = builder.lineSpacingMultiplier;
        this.customLayout = builder.customLayout;
        this.layoutResId = builder.layoutResId;
        this.dialogMode = builder.dialogMode;
        this.dividerType = builder.dividerType;
        this.gravity = builder.gravity;
        // decorView is a base-class field. It is assigned here, before initView, so it is in place
        // when the base setup calls run.
        this.decorView = builder.decorView;
        initView(builder.context);
    }

    /**
     * Builds the view tree in a fixed order: base setup, then the inflated layout, then the
     * OptionsPicker wrapping the optionspicker container.
     */
    private void initView(Context context) {
        setDialogOutSideCancelable(cancelable);
        // The base setup calls run before the inflate below, which targets the base class's
        // contentContainer.
        initViews(gravity);
        init();
        initEvents();
        // With a custom layout, the CustomListener gets the inflated root to wire itself. The
        // title and button fields stay null on this path, which is why the title update further
        // down checks for null.
        if (customLayout != null) customLayout.customLayout(LayoutInflater.from(context).inflate(layoutResId, contentContainer));
        else {
            LayoutInflater.from(context).inflate(layoutResId, contentContainer);
            // Default layout path: these ids must exist in layoutResId, or the casts and setters
            // below fail.
            titleView = (TextView) findViewById(com.ps.recycling2c.R.id.tvTitle);
            topBar = (LinearLayout) findViewById(com.ps.recycling2c.R.id.rv_topbar);
            submitButton = (TextView) findViewById(com.ps.recycling2c.R.id.btnSubmit);
            cancelButton = (TextView) findViewById(com.ps.recycling2c.R.id.btnCancel);

            // The tags let onClick tell submit from cancel, since both share this listener.
            submitButton.setTag(TAG_SUBMIT);
            cancelButton.setTag(TAG_CANCEL);

            submitButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);

            // Null or empty text falls back to the string resources, so the Builder setters are
            // optional.
            submitButton.setText(TextUtils.isEmpty(submitText) ? context.getResources().getString(com.ps.recycling2c.R.string.pickerview_submit) : submitText);
            cancelButton.setText(TextUtils.isEmpty(cancelText) ? context.getResources().getString(com.ps.recycling2c.R.string.pickerview_cancel) : cancelText);
            titleView.setText(TextUtils.isEmpty(titleText) ? "" : titleText);

            submitButton.setTextSize(textSizeSubmitCancel);
            cancelButton.setTextSize(textSizeSubmitCancel);
            titleView.setTextSize(textSizeTitle);
            titleView.setText(titleText);
        }

        // Both paths need a LinearLayout with id optionspicker in the inflated layout, because it
        // is used below without a null check.
        LinearLayout optionsPickerView = (LinearLayout) findViewById(com.ps.recycling2c.R.id.optionspicker);
        // A colour of 0, the builder default, counts as unset and bgColor_default is used instead. So fully
        // transparent 0x00000000 can never be chosen.
        optionsPickerView.setBackgroundColor(backgroundColor == 0 ? bgColor_default : backgroundColor);
        // The cyclic flag defaults to true in the Builder. Per-wheel looping is then set
        // separately through setCyclicEach.
        optionsPicker = new OptionsPicker<T>(optionsPickerView, cyclic);
        // 设置文字大小
        optionsPicker.setTextSize(textSize);
        optionsPicker.setLabels(labelOption1, labelOption2, labelOption3);
        optionsPicker.setCyclicEach(cyclicOption1, cyclicOption2, cyclicOption3);
        // 设置字体
        optionsPicker.setTypeface(typeface);
        setOutSideCancelable(cancelable);
        if (titleView != null) titleView.setText(titleText);
        optionsPicker.setDividerColor(itemsVisible);
        // 设置分隔线的类型
        optionsPicker.setDividerType(dividerType);
        // 设置间距倍数
        optionsPicker.setLineSpacing(lineSpacingMultiplier);
        optionsPicker.setTextColorOut(xOffset);
        optionsPicker.setTextColorCenter(yOffset);
        optionsPicker.setIsOptions(Boolean.valueOf(labelEnabled));
    }

    /**
     * 设置选中的item位置
     *
     * @param option1 设置第一级item1位置
     */
    public void setSelectOptions(int option1) {
        selectedOption1 = option1;
        updateSelection();
    }

    /**
     * 设置选中的item位置
     *
     * @param option2 设置第二级item2位置
     * @param option1 设置第一级item1位置
     */
    public void setSelectOptions(int option1, int option2) {
        selectedOption1 = option1;
        selectedOption2 = option2;
        updateSelection();
    }

    /**
     * 设置选中的item位置
     *
     * @param option1 设置第一级item1位置
     * @param option3 设置第三级item1位置
     * @param option2 设置第二级item2位置
     */
    public void setSelectOptions(int option1, int option2, int option3) {
        selectedOption1 = option1;
        selectedOption2 = option2;
        selectedOption3 = option3;
        updateSelection();
    }

    /**
     * optionsPicker exists once the constructor is done. The check only matters if this runs
     * before initView has created it.
     */
    private void updateSelection() {
        if (optionsPicker != null) optionsPicker.setCurrentItems(selectedOption1, selectedOption2, selectedOption3);
    }

    /**
     * 设置选项数据
     *
     * @param optionsItems1 第一级数据
     */
    public void setPicker(List<T> optionsItems1) {
        setPicker(optionsItems1, null, null);
    }

    /**
     * 设置选项数据
     *
     * @param options1Items 第一级数据
     * @param options2Items 第二级数据
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    /**
     * 设置选项数据
     *
     * @param options1Items 第一级数据
     * @param options2Items 第二级数据
     * @param options3Items 第三级数据
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        optionsPicker.setPicker(options1Items, options2Items, options3Items);
        updateSelection();
    }

    /**
     * Passes three flat lists, none nested by parent position, to setPickerFlat, then re-applies
     * the stored selection just as setPicker does.
     */
    public void setLinkagePicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        optionsPicker.setPickerFlat(options1Items, options2Items, options3Items);
        updateSelection();
    }

    /**
     * 点击事件
     *
     * @param v 视图
     */
    @Override
    public void onClick(View v) {
        // Submit reports the selection first; every click then reaches dismiss(), whichever tag it had.
        String tag = (String) v.getTag();
        if (tag.equals(TAG_SUBMIT)) returnData();
        dismiss();
    }

    /**
     * 返回数据
     */
    public void returnData() {
        if (optionsSelectListener != null) {
            // Reads positions 0, 1 and 2 of the returned array, one per wheel, whatever the number
            // of levels in use. clickView is passed through as the view argument.
            int[] optionsCurrentItems = optionsPicker.getCurrentItems();
            optionsSelectListener.onOptionsSelect(optionsCurrentItems[0], optionsCurrentItems[1], optionsCurrentItems[2], clickView);
        }
    }

    /**
     * isDialog() reports the builder's dialogMode flag.
     */
    @Override
    public boolean isDialog() {
        return dialogMode;
    }


    /**
     * 建造者
     */
    public static class Builder {
        public ViewGroup decorView;
        private int dividerColor;
        /**
         * Default layout. setCustomLayout replaces it, and any replacement must still hold the
         * optionspicker container.
         */
        private int layoutResId = com.ps.recycling2c.R.layout.view_pickerview_options;
        private Context context;
        private OnOptionsSelectListener optionsSelectListener;

        private int itemsVisible;
        /**
         * This 3.0 default is what the wheels get unless the setter is called, because the
         * constructor always overwrites the view's own 1.6 initial value with it.
         */
        private float lineSpacingMultiplier = 3.0F;
        private int textColorOut;
        private int textColorCenter;
        private String labelOption1;
        private String labelOption2;
        private String labelOption3;
        private int textColorIn;
        private int backgroundColor;

        private int selectedOption1;
        private int selectedOption2;
        private int selectedOption3;
        private WheelView.DividerType dividerType;

        private String submitText;
        private String cancelText;
        private String titleText;
        /**
         * Text sizes in the TextView default unit: 17 for the buttons, 18 for the wheels and
         * title.
         */
        private int textSizeSubmitCancel = 17;
        private int textSize = 18;
        private int textSizeTitle = 18;
        private int gravity;
        private int xOffset;
        private int yOffset;

        private boolean cyclicOption2 = false;
        private boolean cyclicOption3 = false;
        private boolean cyclicOption1 = false;
        /**
         * The constructor passes this to both setDialogOutSideCancelable and setOutSideCancelable.
         */
        private boolean cancelable = true;
        private boolean cyclic = true;
        private boolean labelEnabled = true;
        private boolean dialogMode;

        private com.bigkoo.pickerview.listener.CustomListener customLayout;
        private Typeface typeface;


        public Builder setItemsVisible(int itemsVisible) {
            this.itemsVisible = itemsVisible;
            return this;
        }

        /**
         * @param context 应用程序上下文，
         */
        public Builder(Context context, OnOptionsSelectListener optionsSelectListener) {
            this.context = context;
            this.optionsSelectListener = optionsSelectListener;
        }

        /**
         * 设置提交文本
         *
         * @param submitText 标签内容
         * @return builder
         */
        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setDialogMode(boolean dialogMode) {
            this.dialogMode = dialogMode;
            return this;
        }

        public Builder setTextColorOut(int textColorOut) {
            this.textColorOut = textColorOut;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        /**
         * 设置布局位置
         * @param gravity 位置
         * @return builder
         */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * 设置承载选择器的父布局
         * @param decorView 父布局
         * @return builder
         */
        public Builder setDecorView(ViewGroup decorView) {
            this.decorView = decorView;
            return this;
        }

        /**
         * 设置自定义布局
         *
         * @param layoutResId  基本布局
         * @param customLayout 布局回调
         * @return builder
         */
        public Builder setCustomLayout(int layoutResId, com.bigkoo.pickerview.listener.CustomListener customLayout) {
            this.layoutResId = layoutResId;
            this.customLayout = customLayout;
            return this;
        }

        /**
         * 设置选择器的背景颜色
         * @param backgroundColor 背景颜色
         * @return builder
         */
        public Builder setBackgroundColor(int backgroundColor) {
            // Leaving this at 0 makes initView use bgColor_default instead.
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setTextColorIn(int textColorIn) {
            this.textColorIn = textColorIn;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        /**
         * 设置滚轮分割线的类型
         * @param dividerType 滚轮分割线类型
         * @return builder
         */
        public Builder setDividerType(WheelView.DividerType dividerType) {
            this.dividerType = dividerType;
            return this;
        }

        /**
         * 确认和取消按钮大小
         * @param textSizeSubmitCancel 按钮文字大小
         * @return builder
         */
        public Builder setTextSizeSubmitCancel(int textSizeSubmitCancel) {
            this.textSizeSubmitCancel = textSizeSubmitCancel;
            return this;
        }

        /**
         * 设置标题大小
         * @param textSizeTitle 标题文本大小
         * @return builder
         */
        public Builder setTextSizeTitle(int textSizeTitle) {
            this.textSizeTitle = textSizeTitle;
            return this;
        }

        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        @Deprecated
        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        /**
         * 设置文本三个标签
         */
        public Builder setLabels(String labelOption1, String labelOption2, String labelOption3) {
            this.labelOption1 = labelOption1;
            this.labelOption2 = labelOption2;
            this.labelOption3 = labelOption3;
            return this;
        }

        /**
         * 设置间距倍数
         * @param lineSpacingMultiplier 间距倍数
         */
        public Builder setLineSpacingMultiplier(float lineSpacingMultiplier) {
            this.lineSpacingMultiplier = lineSpacingMultiplier;
            return this;
        }

        public Builder setYOffset(int yOffset) {
            this.yOffset = yOffset;
            return this;
        }

        public Builder setXOffset(int xOffset) {
            this.xOffset = xOffset;
            return this;
        }

        public Builder setTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public Builder setCyclicOptions(boolean cyclicOption1, boolean cyclicOption2, boolean cyclicOption3) {
            this.cyclicOption1 = cyclicOption1;
            this.cyclicOption2 = cyclicOption2;
            this.cyclicOption3 = cyclicOption3;
            return this;
        }

        /**
         * Only the first index changes; the other two keep their earlier values.
         */
        public Builder setSelectedOption1(int selectedOption1) {
            this.selectedOption1 = selectedOption1;
            return this;
        }

        public Builder setSelectedOptions12(int selectedOption1, int selectedOption2) {
            this.selectedOption1 = selectedOption1;
            this.selectedOption2 = selectedOption2;
            return this;
        }

        public Builder setSelectedOptions(int selectedOption1, int selectedOption2, int selectedOption3) {
            this.selectedOption1 = selectedOption1;
            this.selectedOption2 = selectedOption2;
            this.selectedOption3 = selectedOption3;
            return this;
        }

        public Builder setLabelEnabled(boolean labelEnabled) {
            this.labelEnabled = labelEnabled;
            return this;
        }

        /**
         * Each call makes a new view from the Builder's current values, so one Builder can produce
         * several pickers.
         */
        public OptionsPickerView build() {
            return new OptionsPickerView<>(this);
        }
    }


    /**
     * Gets the three wheel indices from getCurrentItems, in wheel order, together with the base
     * class's clickView.
     */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }
}
