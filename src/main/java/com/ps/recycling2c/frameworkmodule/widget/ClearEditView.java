/*
 * Compound input widget: a LinearLayout that builds, in code, a single-line EditText with a clear
 * button and an optional password toggle, plus a divider line underneath. Styling and behavior
 * come from XML attributes read in init, and initView must run after it because it builds every
 * child from those fields. The view acts as its own TextWatcher and focus listener: it shows or
 * hides the clear button, marks the divider selected, and for the decimal type rewrites the text
 * to at most two decimals. It then forwards each change to the optional text and focus listeners.
 */
package com.ps.recycling2c.frameworkmodule.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.widget.AlphaImageView;
import com.ps.recycling2c.frameworkmodule.R;
import com.ps.recycling2c.frameworkmodule.helper.BankCardFormatter;

/**
 * 自定义带有清除按钮，分割线的输入框
 */

public class ClearEditView extends LinearLayout implements TextWatcher, View.OnFocusChangeListener {

    private OnClearEditTextChangeListener mListener;
    private OnClearEditFocusChangeListener mFocusChangeListener;

    private EditText mEditView;
    private View mDividerLine;
    private AlphaImageView mPasswordButton;
    private AlphaImageView mClearButton;

    private String mHint;
    private int mEditTextColor;
    private int mEditTextSize;
    private int mMaxLength;

    private Drawable mIconDrawable;
    private Drawable mClearDrawable;
    private Drawable mHiddenPasswordDrawable;
    private Drawable mDividerDrawable;

    private int mDividerPadding;

    /**
     * Starts false to match the masked input type that initView sets for both password types.
     */
    private boolean mPasswordVisible = false;//密码输入框是否明文显示
    //控件类型
    private static final int TYPE_TEXT = 0;//不设置默认String 有键盘符号
    private static final int TYPE_NUMBER = 1;//非负整数 只有数字输入键盘
    private static final int TYPE_PASSWORD = 2;//加密控件
    private static final int TYPE_NUM_PASSWORD=3;//加密数字控件
    private static final int TYPE_NUM_DECIMAL=4;//添加小数点数字输入 带有小数点的数字键盘 最多保存两位小数

    private boolean mCursorVisible = true;
    /**
     * Comes from the clearEditClassType attribute and defaults to 0 (TYPE_TEXT); a value outside
     * 0..4 leaves the EditText's default input type in place.
     */
    private int mClassType;
    /**
     * Set to true when keepTwoDecimals rewrites the text. The following afterTextChanged then
     * skips the listener once and clears the flag.
     */
    private boolean interruptChangeListener = false;

    public ClearEditView(Context context) {
        this(context, null);
    }

    public ClearEditView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClearEditView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);

        // In the layout editor only the attributes are read and no children are built, so methods
        // that touch mEditView are not usable there.
        if (!isInEditMode()) {
            initView();
        }
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClearEditView);

        // The layout-editor preview uses fixed black text and the default size instead of calling
        // ResourceUtils for the color.
        if (isInEditMode()) {
            mEditTextColor = Color.BLACK;
            mEditTextSize = ResourceUtils.getDimensionPixelSize2(R.dimen.space_14);
        } else {
            mEditTextColor = typedArray.getColor(R.styleable.ClearEditView_clearEditTextColor, ResourceUtils.getColor(R.color.common_color_13334D));
            mEditTextSize = typedArray.getDimensionPixelOffset(R.styleable.ClearEditView_clearEditTextSize, ResourceUtils.getDimensionPixelSize2(R.dimen.space_14));
        }

        mIconDrawable = typedArray.getDrawable(R.styleable.ClearEditView_clearEditIconDrawable);
        mClearDrawable = typedArray.getDrawable(R.styleable.ClearEditView_clearEditClearDrawable);
        mHiddenPasswordDrawable = typedArray.getDrawable(R.styleable.ClearEditView_clearEditPasswordDrawable);
        mDividerDrawable = typedArray.getDrawable(R.styleable.ClearEditView_clearEditDividerDrawable);
        mDividerPadding = typedArray.getDimensionPixelOffset(R.styleable.ClearEditView_clearEditDividerPadding, 0);

        mHint = typedArray.getString(R.styleable.ClearEditView_clearHint);
        // The Integer.MAX_VALUE default makes the length filter effectively unlimited unless the
        // attribute is set.
        mMaxLength = typedArray.getInteger(R.styleable.ClearEditView_clearEditMaxLength, Integer.MAX_VALUE);
        mClassType=typedArray.getInteger(R.styleable.ClearEditView_clearEditClassType,0);
        mCursorVisible = typedArray.getBoolean(R.styleable.ClearEditView_clearEditCursorVisible, true);

        typedArray.recycle();
    }

    private void initView() {
        this.setOrientation(VERTICAL);

        LinearLayout editViewLayout = new LinearLayout(getContext());
        editViewLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The input row has zero height and weight 1, so it takes whatever vertical space the
        // divider below leaves.
        LayoutParams editLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, ResourceUtils.getDimensionPixelSize2(R.dimen.space_0));
        editLayoutParams.weight = 1;
        addView(editViewLayout, editLayoutParams);

        mDividerLine = new View(getContext());
        LayoutParams viewParams = new LayoutParams(LayoutParams.MATCH_PARENT, ResourceUtils.getDimensionPixelSize2(R.dimen.divider_height));
        // The top margin places the divider clearDividerPadding pixels below the input row.
        viewParams.setMargins(0, mDividerPadding, 0, 0);
        addView(mDividerLine, viewParams);
        mDividerLine.setBackgroundDrawable(mDividerDrawable);

        mEditView = new EditText(getContext());
        mEditView.setSingleLine();
        mEditView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mEditTextSize);
        mEditView.setTextColor(mEditTextColor);
        mEditView.setBackgroundResource(0);
        mEditView.setCompoundDrawablesWithIntrinsicBounds(mIconDrawable, null, null, null);
        mEditView.setCompoundDrawablePadding(ResourceUtils.getDimensionPixelSize2(R.dimen.space_8));
        mEditView.setHintTextColor(ResourceUtils.getColor(R.color.common_color_CCCCCC));
        mEditView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxLength)});
        mEditView.addTextChangedListener(this);
        mEditView.setOnFocusChangeListener(this);
        mEditView.setCursorVisible(mCursorVisible);
        // setHint writes to mEditView, so this call must come after the EditText is created.
        setHint(mHint);

        LayoutParams editViewParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        editViewParams.weight = 1;
        // A negative left margin pulls the text slightly left, presumably to offset the EditText's
        // own padding.
        editViewParams.leftMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.space_negative_5);
        editViewParams.gravity = Gravity.CENTER;
        editViewLayout.addView(mEditView, editViewParams);

        mClearButton = new AlphaImageView(getContext());
        LayoutParams clearButtonParams = new LayoutParams(ResourceUtils.getDimensionPixelSize2(R.dimen.space_15), ResourceUtils.getDimensionPixelSize2(R.dimen.space_15));
        clearButtonParams.gravity = Gravity.CENTER;
        clearButtonParams.leftMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.space_5);
        editViewLayout.addView(mClearButton, clearButtonParams);
        // INVISIBLE rather than GONE keeps the button's space reserved, so the text width does not
        // jump when it appears.
        mClearButton.setVisibility(INVISIBLE);
        mClearButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mClearButton.setImageDrawable(mClearDrawable);
        mClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEditView.setText("");
            }
        });

        mPasswordButton = new AlphaImageView(getContext());
        LayoutParams passwordButtonParams = new LayoutParams(ResourceUtils.getDimensionPixelSize2(R.dimen.space_20), ResourceUtils.getDimensionPixelSize2(R.dimen.space_20));
        passwordButtonParams.gravity = Gravity.CENTER;
        passwordButtonParams.leftMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.space_15);
        editViewLayout.addView(mPasswordButton, passwordButtonParams);
        mPasswordButton.setImageDrawable(mHiddenPasswordDrawable);
        // Hidden for all types except the two password types, which turn it visible below.
        mPasswordButton.setVisibility(GONE);
        mPasswordButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleOnClickPasswordVisibleButton();
            }
        });
        if(mClassType == TYPE_TEXT) {
            mEditView.setInputType(InputType.TYPE_CLASS_TEXT);
        }else if(mClassType == TYPE_NUMBER){
            mEditView.setInputType(InputType.TYPE_CLASS_NUMBER);
        }else if(mClassType == TYPE_PASSWORD) {
            mPasswordButton.setVisibility(View.VISIBLE);
            mEditView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }else if(mClassType == TYPE_NUM_PASSWORD) {
            mPasswordButton.setVisibility(View.VISIBLE);
            mEditView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        }
        else if(mClassType==TYPE_NUM_DECIMAL){
            // Decimal input is only allowed by the keyboard here; the two-decimal limit is
            // enforced in keepTwoDecimals.
            mEditView.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL|InputType.TYPE_CLASS_NUMBER);
        }
    }

    /**
     * 处理密码输入框切换明文/暗文的按钮点击逻辑
     */
    private void handleOnClickPasswordVisibleButton() {
        if (mPasswordVisible) {
            mPasswordVisible = false;
            mPasswordButton.setSelected(false);
            // Resetting the input type moves the cursor to the start, so each branch moves it back
            // to the end of the text afterward.
            mEditView.setInputType(mClassType == TYPE_NUM_PASSWORD
                    ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD
                    : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mEditView.setSelection(mEditView.getText().length());
        } else {
            mPasswordVisible = true;
            mPasswordButton.setSelected(true);
            // A visible numeric password drops to plain TYPE_CLASS_NUMBER because there is no
            // visible variation for the number class.
            mEditView.setInputType(mClassType == TYPE_NUM_PASSWORD
                    ? InputType.TYPE_CLASS_NUMBER
                    : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mEditView.setSelection(mEditView.getText().length());
        }
    }

    /**
     * 修改为手机号输入框模式
     */
    public void setPhoneEditModule() {
        // mEditView is null when the view was built in the layout editor, so the method does
        // nothing in that case.
        if (mEditView == null) {
            return;
        }

        //默认最大长度为Integer.MAX_VALUE时避免加2后溢出
        int maxLength = mMaxLength > Integer.MAX_VALUE - 2 ? Integer.MAX_VALUE : mMaxLength + 2;
        // This replaces the filter set in initView; the limit becomes the configured max length
        // plus two.
        mEditView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

        //设置特有的文字格式化监听
        BankCardFormatter.attachFormatter(mEditView);
    }

    public void setTextColor(@ColorInt int color) {
        mEditView.setTextColor(color);
    }

    public void setHint(String hint) {
        mHint = hint;
        mEditView.setHint(mHint);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The decimal correction runs before the focus check, so text set from code is trimmed
        // even when the field is not focused.
        if(mClassType==TYPE_NUM_DECIMAL){if(keepTwoDecimals(s))interruptChangeListener=true;}
        // Without focus the clear button and divider are not updated, so text set from code leaves
        // them unchanged until focus arrives.
        if (!hasFocus()) {
            return;
        }

        if (s.length() > 0) {
            mClearButton.setVisibility(View.VISIBLE);
            mDividerLine.setSelected(true);
        } else if (mClearButton.isShown()) {
            mClearButton.setVisibility(View.INVISIBLE);
            mDividerLine.setSelected(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The listener gets this view's id and the raw text, spaces included, unlike
        // getEditContent. The else branch also resets the interrupt flag when no listener is set.
        if (mListener != null&&!interruptChangeListener) {
            mListener.onTextContentChange(getId(), s.toString());
        }else interruptChangeListener=false;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (mFocusChangeListener != null) {
            // The listener receives this compound view, not the inner EditText.
            mFocusChangeListener.onFocusChange(this, hasFocus);
        }

        if (!hasFocus) {
            // Losing focus hides only the clear button; the divider's selected state stays as it
            // was.
            mClearButton.setVisibility(View.INVISIBLE);
            return;
        }

        if (StringUtils.isEmpty(mEditView.getText().toString())) {
            mClearButton.setVisibility(View.INVISIBLE);
        } else {
            mClearButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 保持数字输入框中数字保持两位小数
     * @return true 时本次文本变化不通知监听器
     */
    private boolean keepTwoDecimals(CharSequence s){
        // Text such as "0.001" (more than four characters starting with "0.00") also suppresses
        // the listener notification.
        boolean interruptedAction=s.length()>4&&s.toString().startsWith("0.00");
         if (s.toString().contains(".")) {
             // Counts the digits after the point. For "12.345", length 6 minus 1 minus index 2
             // gives 3, so the text is cut to "12.34" and the cursor moved to the end. The setText
             // call fires the watcher again while this method is still running.
             if(s.length()-1-s.toString().indexOf(".")>2){
                 s = s.subSequence(0,
                         s.toString().indexOf(".")+3);
                 mEditView.setText(s);
                 mEditView.setSelection(s.length());
             }
         }
         // substring(0) is the whole trimmed string, so this matches only an input of exactly ".",
         // which becomes "0." with the cursor after the point.
         if(s.toString().trim().substring(0).equals(".")){
             s="0"+s;
             mEditView.setText(s);
             mEditView.setSelection(2);
         }

         // A leading zero not followed by a point is cut back to the zero, and the listener is
         // skipped. For example, "05" becomes "0". "0" alone, and "0." or "0.5", are left
         // unchanged.
         if (s.toString().startsWith("0")&&s.toString().trim().length()>1&&!s.toString().substring(1, 2).equals(".")) {
             s = s.subSequence(0, 1);
             mEditView.setText(s);
             mEditView.setSelection(1);
             interruptedAction=true;
         }
        return interruptedAction;
    }

    //------------------------------------API-------------------------

    //获取编辑框
    public EditText getEditView() {
        return mEditView;
    }

    //获取编辑框内容
    public String getEditContent() {
        // The returned content has its spaces removed, so any spacing added for display is not
        // included.
        return StringUtils.removeSpaces(mEditView.getText().toString());
    }

    //清空编辑框内容
    public void clearEditView() {
        // Clearing fires the text watcher like any other edit, so the listener is notified unless
        // the interrupt flag is set.
        mEditView.setText("");
    }

    /**
     * 文本监听
     */
    public interface OnClearEditTextChangeListener {
        void onTextContentChange(int viewId, String content);
    }

    public void setOnClearEditTextChangeListener(OnClearEditTextChangeListener l) {
        mListener = l;
    }

    /**
     * 焦点变化监听
     */
    public interface OnClearEditFocusChangeListener {
        void onFocusChange(View view, boolean hasFocus);
    }

    public void setOnClearEditFocusChangeListener(OnClearEditFocusChangeListener l) {
        mFocusChangeListener = l;
    }
}
