/*
 * Shows a card number with a space after every fourth character. A TextWatcher reruns format after
 * each change, and shouldStopChange swallows the extra callback caused by format's own setText.
 */
package com.ps.recycling2c.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 将输入银行卡号每4位添加一个空格
 */
public class BandCardEditText extends EditText {

    /**
     * format sets this true before calling setText. The nested afterTextChanged then sees it,
     * resets it and returns, so each edit is formatted only once.
     */
    private boolean shouldStopChange = false;

    //每4位插入的分隔符
    private final String space = " ";

    private boolean canEdit = false;

    public BandCardEditText(Context context) {
        this(context, null);
    }

    public BandCardEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BandCardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        format(getText());
        // The first format call runs before the watcher is added, so nothing consumed the flag;
        // without this reset the first real edit would be skipped.
        shouldStopChange = false;
        // With canEdit false the field is neither focusable nor enabled, so its text comes only
        // from code.
        setFocusable(canEdit);
        setEnabled(canEdit);
        setFocusableInTouchMode(canEdit);
        addTextChangedListener(new BandCardWatcher());
    }

    private void format(Editable s) {
        if (shouldStopChange) {
            shouldStopChange = false;
            return;
        }
        shouldStopChange = true;

        //这是文本监听器回调执行时EditTet内的全部文字
        String str = s.toString().trim().replaceAll(space, "");
        int strLength = str.length();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < strLength; i++) {
            sb.append(str.charAt(i));
            // Spaces follow indices 3, 7, 11 and 15 unless that index holds the last character.
            // "1234567890" becomes "1234 5678 90", and "12345678" becomes "1234 5678" with no
            // trailing space.
            if ((i == 3 || i == 7 || i == 11 || i == 15) && i != strLength - 1) {
                sb.append(space); //添加空格
            }
        }
        int length = sb.length();
        setText(sb.toString());
        //设置新的光标所在位置
        setSelection(length);
    }

    class BandCardWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            format(s);
        }
    }
}
