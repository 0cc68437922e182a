/*
 * A single-line text input with optional clear button, password toggle, left icon, divider and
 * overlaid hint, all built in code inside this frame. The constructor reads attributes first, and
 * initViews then uses them to build a vertical root holding the input row and the divider. This
 * view is its own TextWatcher and focus listener, so typing and focus changes show or hide the
 * clear button, select the divider and hide the overlaid hint. In decimal mode, onTextChanged may
 * rewrite the text and set suppressCallback, and afterTextChanged then skips one listener
 * notification.
 */
package com.ps.recycling2c.util.skin;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.code.tool.utilsmodule.util.KeyboardUtil;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.DensityUtil;
import com.code.tool.utilsmodule.widget.AlphaImageView;
import com.ps.recycling2c.R;
import com.ps.recycling2c.frameworkmodule.helper.BankCardFormatter;
import com.ps.recycling2c.util.EditTextUtil;

import skin.support.widget.SkinCompatFrameLayout;

public class SkinClearEditView extends SkinCompatFrameLayout implements TextWatcher, View.OnFocusChangeListener {

    //type
    private static final int TYPE_NORMAL = 0x00;
    /**
     * Matched against attribute index 10 in initViews; TYPE_NORMAL (0) is the default when the
     * attribute is absent.
     */
    private static final int INPUT_MODE_NUMBER = 0x01;
    private static final int INPUT_MODE_PASSWORD = 0x02;
    private static final int INPUT_MODE_OTHER = 0x03;
    private static final int INPUT_MODE_DECIMAL = 0x04;//小数

    private EditText editText;
    private TextView hintView;
    private AlphaImageView clearButton;
    private View divider;
    private AlphaImageView passwordToggle;

    /**
     * Pixel size from attribute index 6; applied with COMPLEX_UNIT_PX so it is not scaled again.
     */
    private int textSize;
    private int textColor;
    private int maxLength;//输入框最大长度
    private int dividerTopMargin;//分割线距离输入框top的距离
    private String hint;
    /**
     * A value above 0 selects the overlaid hint TextView; 0 (the default) puts the hint on the
     * EditText instead.
     */
    private int hintTextSize;

    private Drawable clearIcon;
    private Drawable passwordIcon;
    private Drawable leftIcon;
    private Drawable dividerDrawable;

    private int inputMode;//输入类型
    private boolean passwordVisible = false;
    private boolean cursorVisible = true;//光标
    //小数修正后跳过一次文本回调
    private boolean suppressCallback = false;


    /**
     * Called from afterTextChanged with this view's id and the full text.
     */
    private OnClearEditTextChangeListener textChangeListener;
    private OnClearEditFocusChangeListener focusChangeListener;
    private SkinViewHelper skinHelper;

    /**
     * Attributes must be read before initViews because the child views are built from them; in
     * layout preview initViews is skipped, so no children exist and editText stays null.
     */
    public SkinClearEditView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
        if (!isInEditMode()) {
            initViews();
        }
    }

    public SkinClearEditView(Context context) {
        this(context, null);
    }

    public SkinClearEditView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Values below are read by raw index, so the indices must match the declaration order of
        // the ClearEditView attributes.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClearEditView);


        // Created before reading the divider drawable, since that drawable is resolved through the
        // helper.
        skinHelper = new SkinViewHelper(this);
        //预览
        if (isInEditMode()) {
            textColor = Color.BLACK;
            textSize = ResourceUtils.getDimensionPixelSize2(R.dimen.space_14);
        } else {
            textColor = typedArray.getColor(5, ResourceUtils.getColor(R.color.common_color_13334D));
            textSize = typedArray.getDimensionPixelOffset(6, ResourceUtils.getDimensionPixelSize2(R.dimen.space_14));
        }
        leftIcon = typedArray.getDrawable(0);
        clearIcon = typedArray.getDrawable(1);
        passwordIcon = typedArray.getDrawable(2);
        int dividerDrawableId = typedArray.getResourceId(3, 0);
        // The id is 0 when the attribute is absent, and the helper then returns null, leaving the
        // divider without a background.
        dividerDrawable = skinHelper.getDrawable(dividerDrawableId);
        dividerTopMargin = typedArray.getDimensionPixelOffset(4, 0);
        hint = typedArray.getString(8);
        hintTextSize = typedArray.getDimensionPixelOffset(9, 0);
        // Integer.MAX_VALUE as the default makes the length filter effectively unlimited.
        maxLength = typedArray.getInteger(7, Integer.MAX_VALUE);
        inputMode = typedArray.getInteger(10, TYPE_NORMAL);
        cursorVisible = typedArray.getBoolean(11, true);
        typedArray.recycle();
    }

    /**
     * Layout: the frame holds the root column and, when enabled, the hint overlay; the column
     * holds a weighted row (EditText, clear button, password toggle) above the divider.
     */
    private void initViews() {
        LinearLayout rootView = new LinearLayout(getContext());
        rootView.setOrientation(LinearLayout.VERTICAL);
        addView(rootView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        //添加提示语
        if (hintTextSize > 0) {
            // Added to the frame rather than the column, so it overlays the row at 32dp from the
            // left; it exists only in this mode, which is why later code checks hintView for null.
            hintView = new TextView(getContext());
            hintView.setText(hint);
            hintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, hintTextSize);
            hintView.setTextColor(ResourceUtils.getColor(R.color.common_color_CCCCCC));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            params.leftMargin = DensityUtil.dip2px(getContext(), 32f);
            addView(hintView, params);
        }

        // 把输入框与清空图标放在同一布局上
        LinearLayout innerLayout = new LinearLayout(getContext());
        innerLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Height 0 with weight 1 lets the row take all vertical space left after the divider and
        // its margin.
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResourceUtils.getDimensionPixelSize2(R.dimen.space_0));
        ll.weight = 1;
        rootView.addView(innerLayout, ll);

        divider = new View(getContext());
        LinearLayout.LayoutParams ll1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResourceUtils.getDimensionPixelSize2(R.dimen.divider_height));
        ll1.setMargins(0, dividerTopMargin, 0, 0);
        rootView.addView(divider, ll1);
        if (dividerDrawable != null) {
            divider.setBackgroundDrawable(dividerDrawable);
        }

        //初始化输入框
        editText = new EditText(getContext());
        editText.setSingleLine();
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        editText.setTextColor(textColor);
        // The EditText's own background is removed, so the divider is the only underline.
        editText.setBackgroundResource(0);
        EditTextUtil.setCursorDrawable(editText, R.drawable.bg_et_cursor_drawable);
        editText.setCompoundDrawablesWithIntrinsicBounds(leftIcon, null, null, null);
        editText.setCompoundDrawablePadding(ResourceUtils.getDimensionPixelSize2(R.dimen.space_8));
        editText.setHintTextColor(ResourceUtils.getColor(R.color.common_color_CCCCCC));
        // Replaces any existing filters; setupBankCardFormat replaces this one again with a longer
        // limit.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        editText.addTextChangedListener(this);
        editText.setOnFocusChangeListener(this);
        editText.setCursorVisible(cursorVisible);
        // Called only after editText exists, because setHint either sets the EditText hint or
        // hides the keyboard for it.
        setHint(hint);
        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        editParams.weight = 1;
        editParams.leftMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.space_negative_5);
        editParams.gravity = Gravity.CENTER;
        innerLayout.addView(editText, editParams);

        // 清空图标添加点击
        clearButton = new AlphaImageView(getContext());
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        btnParams.gravity = Gravity.CENTER_VERTICAL;
        int paddingSize = ResourceUtils.getDimensionPixelSize2(R.dimen.space_10);
        clearButton.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
        innerLayout.addView(clearButton, btnParams);
        // INVISIBLE rather than GONE keeps the button's width reserved, so the input does not
        // shift when it appears.
        clearButton.setVisibility(INVISIBLE);
        clearButton.setImageDrawable(clearIcon);
        clearButton.setOnClickListener(this::onClearClick);

        //密码切换
        passwordToggle = new AlphaImageView(getContext());
        LinearLayout.LayoutParams passwordParams = new LinearLayout.LayoutParams(ResourceUtils.getDimensionPixelSize2(R.dimen.space_20), ResourceUtils.getDimensionPixelSize2(R.dimen.space_20));
        passwordParams.gravity = Gravity.CENTER;
        passwordParams.leftMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.space_15);
        innerLayout.addView(passwordToggle, passwordParams);
        passwordToggle.setImageDrawable(passwordIcon);
        // Stays hidden unless the password mode below makes it visible.
        passwordToggle.setVisibility(GONE);
        passwordToggle.setOnClickListener(this::onPasswordToggleClick);

        //针对不同的输入类型，设置内容
        if (inputMode == TYPE_NORMAL) {
            /*普通的输入框*/
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (inputMode == INPUT_MODE_NUMBER) {
            /*纯数字的输入框*/
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (inputMode == INPUT_MODE_PASSWORD) {
            /*密码输入框*/
            passwordToggle.setVisibility(VISIBLE);
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else if (inputMode == INPUT_MODE_DECIMAL) {
            /*小数输入框*/
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
    }

    /**
     * Setting empty text runs onTextChanged, which hides the button and shows the overlay hint
     * while focused.
     */
    private void onClearClick(View view) {
        editText.setText("");
    }

    private void onPasswordToggleClick(View v) {
        togglePasswordVisibility();
    }


    //切换密码输入框的可见性
    private void togglePasswordVisibility() {
        // The toggle's selected state tracks passwordVisible; after each input type change the
        // cursor is moved to the end of the text.
        if (passwordVisible) {
            passwordVisible = false;
            passwordToggle.setSelected(false);
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            editText.setSelection(editText.getText().length());
        } else {
            passwordVisible = true;
            passwordToggle.setSelected(true);
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            editText.setSelection(editText.getText().length());
        }
    }

    /**
     * Returns early in layout preview, where editText is never created. Example: maxLength 19
     * becomes a limit of 21.
     */
    public void setupBankCardFormat() {
        if (editText == null) {
            return;
        }
        //卡格式的输入框  长度要在原有基础上加两位
        // Without a max length attribute the limit stays Integer.MAX_VALUE instead of overflowing.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength > Integer.MAX_VALUE - 2 ? Integer.MAX_VALUE : maxLength + 2)});
        BankCardFormatter.attachFormatter(editText);
    }


    public void setTextColor(int color) {
        editText.setTextColor(color);
    }

    /**
     * With the overlaid hint layout, the EditText gets no hint of its own and the soft keyboard is
     * hidden instead.
     */
    public void setHint(String hint) {
        this.hint = hint;
        if (hintTextSize > 0) {
            //有提示语的布局
            KeyboardUtil.hideSoftInput(getContext(), editText);

        } else {
            editText.setHint(this.hint);
        }
    }

    /**
     * The hint draws at textSize pixels (AbsoluteSizeSpan without the dip flag) in normal style,
     * across the whole text.
     */
    private void setStyledHint(EditText editText, String text, int textSize) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new AbsoluteSizeSpan(textSize), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new StyleSpan(Typeface.NORMAL), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 获取子节点EditText，为其设置hint
        editText.setHint(new SpannedString(span));
    }

    /**
     * Listeners receive this wrapper view rather than the inner EditText. The clear button is
     * visible only while focused with non-empty text.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChanged(this, hasFocus);
        }
        if (hasFocus == false) {
            clearButton.setVisibility(INVISIBLE);
        } else {
            if (StringUtils.isEmpty(editText.getText().toString())) {
                clearButton.setVisibility(INVISIBLE);
            } else {
                clearButton.setVisibility(VISIBLE);
            }
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /*
     * (non-Javadoc)
     *
     * @see
     * android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int, int,
     * int)
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // normalizeInput may call setText, which runs this watcher again synchronously with the
        // corrected text. Example: typing "0.123" triggers a nested pass on "0.12" that notifies
        // the listener. The flag then set here makes the outer afterTextChanged skip its own
        // notification.
        if (inputMode == INPUT_MODE_DECIMAL) {
            boolean isNeedInput = normalizeInput(s);
            if (isNeedInput) {
                suppressCallback = true;
            }
        }
        // Decimal correction above runs even without focus; only the clear button, divider and
        // hint updates below depend on focus.
        if (!hasFocus()) {
            // 仅在输入框获得焦点后进行响应
            return;
        }

        //有提示语
        if (s.length() > 0) {
            clearButton.setVisibility(VISIBLE);
            divider.setSelected(true);
            if (hintView != null) {
                hintView.setVisibility(GONE);
            }
        } else {
            // If the clear button isn't currently shown (it or an ancestor is not visible), the
            // divider and overlay hint are left unchanged.
            if (!clearButton.isShown()) {
                return;
            }
            clearButton.setVisibility(INVISIBLE);
            divider.setSelected(false);
            if (hintView != null) {
                hintView.setVisibility(VISIBLE);
            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * android.text.TextWatcher#afterTextChanged(android.text.Editable)
     */
    @Override
    public void afterTextChanged(Editable s) {
        // The else branch also runs when there is no listener, so the flag is cleared either way.
        if (textChangeListener != null && !suppressCallback) {
            textChangeListener.onTextEdited(this.getId(), s.toString());
        } else {
            suppressCallback = false;
        }
    }


    //输入框小数点处理
    private boolean normalizeInput(CharSequence s) {
        // Returns true whenever the text is replaced: a leading "0.00" longer than four characters,
        // trimmed decimals, a lone dot, or a leading zero not followed by a dot.
        boolean isClear = false;
        // Example: "0.000" (5 chars) sets the flag here; the decimal trim below then rewrites it
        // to "0.00".
        if (s.length() > "0.00".length() && s.toString().startsWith("0.00")) {
            isClear = true;
        }
        //首先判断输入的小数点后不能超过2位

        if (s.toString().contains(".")) {
            // Digits after the dot are length minus 1 minus the dot's index. Example: "12.345"
            // gives 6-1-2 = 3 > 2, so the text is cut to index 2+3 and becomes "12.34". Later
            // checks see the cut text.
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.subSequence(0,
                        s.toString().indexOf(".") + 3);
                isClear = true;
                editText.setText(s);
                editText.setSelection(s.length());
            }
        }

        // A lone "." becomes "0." with the cursor after the dot.
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            isClear = true;
            editText.setText(s);
            editText.setSelection(2);
        }
        // A leading zero followed by anything but a dot is reduced to "0". Example: "05" becomes
        // "0", but "0.5" is kept.
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(".")) {
                s = s.subSequence(0, 1);
                isClear = true;
                editText.setText(s);
                editText.setSelection(1);
            }

        }

        return isClear;
    }


    public EditText getEditView() {
        return editText;
    }

    public String getEditContent() {
        return StringUtils.cleanText(editText.getText().toString());
    }

    public void clearText() {
        editText.setText("");
    }

    public void setOnClearEditTextChangeListener(
            OnClearEditTextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    public void setOnClearEditFocusChangeListener(
            OnClearEditFocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }

    /**
     * @ClassName: OnClearEditTextChangeListener
     * @Description: 文本框内容发生变化的监听器
     */
    public interface OnClearEditTextChangeListener {
        /**
         * id is the wrapper view's id, as returned by getId().
         */
        void onTextEdited(int id, String text);
    }

    /**
     * @ClassName: OnClearEditFocusChangeListener
     * @Description: 文本框焦点发生变化的监听器
     */
    public interface OnClearEditFocusChangeListener {

        /**
         * view is the SkinClearEditView itself, not its inner EditText.
         */
        void onFocusChanged(View view, boolean hasFocus);
    }

}
