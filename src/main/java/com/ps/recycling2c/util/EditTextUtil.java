/*
 * Helpers for EditText fields: one wires a clear button that empties the field and shows or hides
 * itself as text appears or goes; the other swaps the cursor drawable through reflection.
 */
package com.ps.recycling2c.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.widget.AlphaImageView;

import java.lang.reflect.Field;

public class EditTextUtil {

    /**
     * 绑定清除按钮
     */
    public static void bindClearButton(final EditText editText, final AlphaImageView clearButton) {
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

            @Override
            public void afterTextChanged(Editable s) {
                // Visibility changes only after a text change, so the button keeps its layout
                // state until the first edit; clearing through the button also comes through here
                // and hides it.
                if (StringUtils.isEmpty(s.toString())) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    // isShown is also false when an ancestor is hidden, so setVisibility is
                    // skipped only when the button is already on screen.
                    if (clearButton.isShown()) {
                        return;
                    }
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * 修改光标颜色
     */
    public static void setCursorDrawable(EditText editText, int id) {
        try {
            // Reads the private TextView field by name; any failure, such as the field being
            // absent on a platform version, is swallowed and the cursor stays unchanged.
            Field editCursor = TextView.class.getDeclaredField("mCursorDrawableRes");
            editCursor.setAccessible(true);
            editCursor.set(editText, id);
        } catch (Throwable ignored) {
        }
    }
}
