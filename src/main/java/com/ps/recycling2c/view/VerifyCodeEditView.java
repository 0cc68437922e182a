/*
 * Presents a four-box verification code entry, where each box holds one character and this view is
 * the shared text, focus, key, click and paste listener for all of them. Typing into a box runs
 * afterTextChanged, which moves focus to the first empty box, shows or hides the hint, and reports
 * whether all boxes are filled. When the last box has text, focus() also passes the joined code to
 * onComplete. Delete presses clear boxes from the end backwards, throttled by endTime, and pasted
 * text is cut to its first run of four digits and spread across the boxes. Every loop relies on
 * the order of mEditList.
 */
package com.ps.recycling2c.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.code.tool.utilsmodule.util.KeyboardUtil;
import com.code.tool.utilsmodule.util.SoftInputUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.util.EditTextUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import skin.support.widget.SkinCompatLinearLayout;

/**
 * 验证码输入信息View
 */
public class VerifyCodeEditView extends SkinCompatLinearLayout implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener, VerifyItemEditView.OnPasteListener {
    private TextView mHintTextView;
    /**
     * Boxes in left-to-right order; focus, backFocus, getResult and onClick all walk this list by
     * index, so this order defines which digit goes where.
     */
    private List<VerifyItemEditView> mEditList = new ArrayList<>();
    private VerifyItemEditView mEditView1;
    private VerifyItemEditView mEditView2;
    private VerifyItemEditView mEditView3;
    private VerifyItemEditView mEditView4;
    /**
     * Time in milliseconds of the last delete that cleared a box. onKey does not check the key
     * action, so one press delivers both a down and an up event; the 100 ms window lets only one
     * of them clear a box.
     */
    private long endTime = 0;
    private OnCodeFinishListener mListener; //输入完成监听
    /**
     * Used with find(), so the four digits may sit anywhere in a longer string; for example "code:
     * 123456" yields "1234".
     */
    Pattern pattern4Number = Pattern.compile("\\d{4}"); //匹配4位验证码

    public VerifyCodeEditView(Context context) {
        this(context, null);
    }

    public VerifyCodeEditView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout, applies the custom cursor to each box, registers the boxes in order and
     * focuses the first one; the click listener on the container routes taps anywhere on it to a
     * box.
     */
    public VerifyCodeEditView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        View view = View.inflate(getContext(), R.layout.view_verify_code_edit_view_layout, null);
        addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mHintTextView = view.findViewById(R.id.edit_hint_text_view);
        mEditView1 = view.findViewById(R.id.edit_view_1);
        mEditView2 = view.findViewById(R.id.edit_view_2);
        mEditView3 = view.findViewById(R.id.edit_view_3);
        mEditView4 = view.findViewById(R.id.edit_view_4);

        // 设置光标样式
        setCursor(mEditView1);
        setCursor(mEditView2);
        setCursor(mEditView3);
        setCursor(mEditView4);

        // Adding the boxes in this order is what makes box 1 the first digit and box 4 the last.
        mEditList.add(mEditView1);
        mEditList.add(mEditView2);
        mEditList.add(mEditView3);
        mEditList.add(mEditView4);

        for (int i = 0; i < mEditList.size(); i++) {
            VerifyItemEditView editView = mEditList.get(i);
            //添加监听
            initEditText(editView, i);
            //第一个添加焦点
            if (i == 0) {
                editView.setFocusable(true);
                editView.requestFocus();
            }
        }
        //设置点击的监听
        setOnClickListener(this);
    }

    /**
     * The same listener instance serves every box, so the callbacks can tell boxes apart only
     * through the View argument or by scanning mEditList.
     */
    private void initEditText(VerifyItemEditView editText, final int index) {
        editText.setOnPasteListener(this);
        editText.addTextChangedListener(this);
        editText.setOnFocusChangeListener(this);
        editText.setLongClickable(true);
        editText.setTextIsSelectable(false);
        editText.setOnKeyListener(this);
        KeyboardUtil.bindEditText(getContext(), editText);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only a non-empty change advances focus; when backFocus clears a box, the focus that
        // backFocus set stays in place.
        if (s.length() != 0) {
            focus();
        }
        // Runs on every change, including clears, so emptying any box reports onEditFinish(false).
        setupHint();
        setupIsFinishCallback();
    }

    public void setHint(String hint) {
        mHintTextView.setText(hint);
    }

    /**
     * The hint shows only when all boxes together are empty; a single character in any box hides
     * it.
     */
    private void setupHint() {
        StringBuilder builder = new StringBuilder();
        for (EditText editText : mEditList) {
            String text = editText.getText().toString();
            builder.append(text);
        }
        if (StringUtils.isNotEmpty(builder.toString())) {
            mHintTextView.setVisibility(GONE);
        } else {
            mHintTextView.setVisibility(VISIBLE);
        }
    }

    /**
     * Toggles only the boxes; super.setEnabled is not called, so the container keeps its own
     * enabled state.
     */
    @Override
    public void setEnabled(boolean enabled) {
        for (EditText editText : mEditList) {
            editText.setEnabled(enabled);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus on any box sends focus to the first empty box, so a later box cannot keep
        // focus while an earlier one is empty.
        if (hasFocus) {
            focus();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returns false so the key event still reaches the box's own handling after backFocus has
        // run.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            backFocus();
        }
        return false;
    }

    /**
     * Scans in order, hides the cursor on each filled box and focuses the first empty one; with
     * "12" entered, boxes 1 and 2 lose their cursor and box 3 gets focus. Focus changes also call
     * this method, so onComplete can fire more than once for the same code.
     */
    private void focus() {
        for (EditText editText : mEditList) {
            if (editText.getText().length() < 1) {
                editText.setCursorVisible(true);
                editText.requestFocus();
                break;
            } else {
                editText.setCursorVisible(false);
            }
        }
        // A filled last box is treated as complete input, whatever the earlier boxes hold.
        EditText editText = mEditList.get(mEditList.size() - 1);
        if (editText.getText().length() > 0) {
            //获取结果，输入完成
            getResult();
        }
    }

    /**
     * Walks from the last box backwards and clears and focuses the first filled box it finds; with
     * "123" entered, box 3 is cleared. If all boxes are empty, or the previous clear was 100 ms
     * ago or less, nothing is cleared and only the finish state is reported again.
     */
    private void backFocus() {
        long currentTime = System.currentTimeMillis();
        for (int i = mEditList.size() - 1; i >= 0; i--) {
            EditText editText = mEditList.get(i);
            if (editText.getText().length() >= 1 && (currentTime - endTime) > 100) {
                // Clearing triggers afterTextChanged, which reports onEditFinish(false) and may
                // show the hint again.
                editText.setText("");
                editText.setCursorVisible(true);
                editText.requestFocus();
                endTime = currentTime;
                return;
            }
        }

        setupIsFinishCallback();
    }

    /**
     * 设置回调是否完成
     */
    private void setupIsFinishCallback() {
        // Finished means every box is non-empty; the state is worked out before the listener check
        // and reported only when a listener is set.
        boolean isFinish = true;
        for (EditText editText : mEditList) {
            if (StringUtils.isEmpty(editText.getText().toString())) {
                isFinish = false;
                break;
            }
        }

        if (mListener == null) {
            return;
        }

        mListener.onEditFinish(isFinish);
    }

    // 获取结果数据
    private void getResult() {
        StringBuilder builder = new StringBuilder();
        for (EditText editText : mEditList) {
            String text = editText.getText().toString();
            builder.append(text);
        }
        if (mListener != null) {
            mListener.onComplete(builder.toString());
        }
    }

    /**
     * 获取验证码
     */
    public String getVerifyCodeString() {
        StringBuilder builder = new StringBuilder();
        for (EditText editText : mEditList) {
            String text = editText.getText().toString();
            builder.append(text);
        }
        return builder.toString();
    }

    /**
     * Returns the first box in list order.
     */
    public VerifyItemEditView getEditView() {
        return mEditList.get(0);
    }

    /**
     * 设置验证码
     */
    private void setVerifyCodeString(String verifyCode) {
        // Null or empty text leaves the boxes as they are.
        if (TextUtils.isEmpty(verifyCode)) {
            return;
        }
        //处理粘贴板复制进来的东西
        if (verifyCode.length() >= 4) {
            Matcher matcher = pattern4Number.matcher(verifyCode);
            if (matcher.find()) {
                //如果find()方法返回true,通过group()得到匹配的字符串
                verifyCode = matcher.group();
            } else {
                return;
            }
        }

        // Clearing first means a paste shorter than four characters leaves the remaining boxes
        // empty.
        clearCode();
        // The bound is the smaller of the box count and the code length, so extra characters are
        // never written. Each setText runs afterTextChanged, which moves focus along and, after
        // the fourth box, fires onComplete.
        for (int i = 0; i < (mEditList.size() < verifyCode.length() ? mEditList.size() : verifyCode.length()); i++) {
            mEditList.get(i).setText(verifyCode.length() > i ? (verifyCode.charAt(i) + "") : "");
        }
    }

    public void setOnCodeFinishListener(OnCodeFinishListener onComplete) {
        mListener = onComplete;
    }

    @Override
    public void onPaste(String text) {
        // A box's paste action ends here, so pasted text goes through the four-digit filter and
        // never straight into a single box.
        setVerifyCodeString(text);
    }

    public interface OnCodeFinishListener {
        // 验证码输入完毕之后，回调
        void onComplete(String code);
        // 输入是否完成
        void onEditFinish(boolean isFinish);
    }

    @Override
    public void onClick(View v) {
        if (mEditList == null) {
            return;
        }
        for (int i = 0; i < mEditList.size(); i++) {
            VerifyItemEditView editView = mEditList.get(i);
            // Targets the first empty box, or the last box when all are filled, then opens the
            // soft keyboard after a 200 ms delay.
            if (TextUtils.isEmpty(editView.getText()) || i == (mEditList.size() - 1)) {
                editView.setFocusable(true);
                editView.requestFocus();
                //拉起键盘
                SoftInputUtils.showSoftInputDelayed(editView, 200);
                break;
            }
        }
    }

    // 输入框是否可以输入
    public void setEnableEdit(boolean enableEdit) {
        // Works like setEnabled, enabling or disabling each box.
        for (EditText editText : mEditList) {
            editText.setEnabled(enableEdit);
        }
    }

    // 清空验证码
    public void clearCode() {
        // Each setText("") fires afterTextChanged, so the hint reappears and onEditFinish(false)
        // is reported before focus returns to the first box.
        for (EditText editText : mEditList) {
            editText.setText("");
        }
        mEditView1.requestFocus();
        mEditView1.setFocusable(true);
        mEditView1.setCursorVisible(true);
    }


    private void setCursor(EditText editText) {
        // 设置自定义光标drawable
        EditTextUtil.setCursorDrawable(editText, R.drawable.bg_et_cursor_drawable);
    }
}
