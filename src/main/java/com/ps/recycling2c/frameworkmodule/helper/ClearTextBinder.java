/*
 * Wires a clear button to an EditText. Clicking it empties the field, and a TextWatcher hides the
 * button when the text is empty and shows it otherwise.
 */
package com.ps.recycling2c.frameworkmodule.helper;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.widget.AlphaImageView;

/**
 * <p>类说明:
 * EditText清除按钮显示删除小按钮，点击后可清除输入内容
 */

public class ClearTextBinder {

    public static void bindClearButton(final EditText editText, final AlphaImageView iv_clear) {
        iv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which hides the button, so the click
                // handler does not change visibility itself.
                editText.setText("");
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Visibility changes only after a text change, so until the first edit the button
            // keeps whatever visibility the layout gave it.
            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(s.toString())) {
                    iv_clear.setVisibility(View.GONE);
                } else {
                    if (iv_clear.isShown()) {

                    } else {
                        iv_clear.setVisibility(View.VISIBLE);
                    }

                }
            }
        });
    }
}
