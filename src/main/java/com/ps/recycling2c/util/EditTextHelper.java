package com.ps.recycling2c.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import rx.Observable;

public class EditTextHelper {

    public interface EditActionListener {
        void onEditorAction(EditText editText);
    }

    public static <T> Observable<T> applyScheduler(Observable<T> observable){
        return observable.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Links the fields in list order. Each field except the last gets Next, with forward focus set
     * to the next field's id; the last gets Done. Fields need ids for the focus link. An empty
     * list does nothing.
     */
    public static void setupEditorActions(Context context, List<EditText> editTexts, EditActionListener listener) {
        int index = 0;
        for (EditText editText : editTexts) {
            // Single-line mode makes the keyboard show the action key instead of inserting a
            // newline.
            editText.setSingleLine();
            if (index < editTexts.size() - 1) {
                int nextNo = index + 1;
                editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                editText.setNextFocusForwardId(editTexts.get(nextNo).getId());
            } else {
                //最后一个输入框显示完成键
                editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            }
            editText.setOnEditorActionListener((view, actionId, event) -> handleEditorAction(listener,view,actionId,event));
            ++index;
        }
    }


    private static boolean handleEditorAction(EditActionListener listener,TextView textView, int actionId, KeyEvent event) {
        // Only Done reaches the listener. Returning false lets the default IME handling still run.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            listener.onEditorAction((EditText) textView);
        }
        return false;
    }

    public interface TextListener{
        void onText(String text);
    }

    public static TextWatcher bindTextWatcher(EditText editText, TextListener listener) {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is reported as "", never null.
                if (TextUtils.isEmpty(s)) {
                    listener.onText("");
                } else {
                    listener.onText(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        // Returned so the caller can detach it later with removeTextChangedListener.
        editText.addTextChangedListener(textWatcher);
        return textWatcher;
    }
}
