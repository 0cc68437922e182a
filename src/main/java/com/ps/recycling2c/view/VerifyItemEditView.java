/*
 * One character box of the code entry that marks itself activated while it holds text and takes
 * over the paste menu action. Instead of letting the platform paste into the box, it reads the
 * first clipboard item, trims its text and hands it to the registered OnPasteListener, so the
 * owner decides how to spread it.
 */
package com.ps.recycling2c.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;

import skin.support.widget.SkinCompatEditText;

public class VerifyItemEditView extends SkinCompatEditText {

    private OnPasteListener onPasteListener;

    public VerifyItemEditView(Context context) {
        super(context);
    }

    public VerifyItemEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerifyItemEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Activated tracks whether the box has text, so drawables based on the activated state can
     * show whether the box is filled.
     */
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (text.length() > 0) {
            setActivated(true);
        }else{
            setActivated(false);
        }
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Paste is consumed (returns true) even when no listener is set, in which case nothing is
        // pasted.
        if (android.R.id.paste == id) {
            if (onPasteListener != null) {
                String pasteStr = getClipBoardString();
                onPasteListener.onPaste(pasteStr);
            }
            return true;
        }
        return super.onTextContextMenuItem(id);
    }

    public void setOnPasteListener(OnPasteListener listener) {
        this.onPasteListener = listener;
    }


    /**
     * 获取剪切板内容
     *
     * @return 剪切板内容
     */
    private String getClipBoardString() {
        // No clipboard service, no clip, no item or any exception all yield "", which
        // VerifyCodeEditView ignores.
        try {
            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (cmb != null) {
                ClipData clipData = cmb.getPrimaryClip();
                if (clipData == null) {
                    return "";
                }
                ClipData.Item item = clipData.getItemAt(0);
                if (item == null) {
                    return "";
                }
                // Reads only the first item; if that item has no text, getText() returns null, and
                // the resulting exception is caught and returns "".
                return item.getText().toString().trim();
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }

    interface OnPasteListener {
        void onPaste(String text);
    }
}
