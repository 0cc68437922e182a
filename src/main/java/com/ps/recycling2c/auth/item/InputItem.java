/*
 * Base form item with a clearable text input. On each bind it looks up the ClearEditView and its
 * inner EditText, keeping them in fields for subclasses, and registers itself for text changes.
 * Each change is then forwarded to the optional external listener. The fields point at the most
 * recently bound holder's views.
 */
package com.ps.recycling2c.auth.item;

import android.widget.EditText;

import com.ps.recycling2c.R;
import com.ps.recycling2c.angcyo.base.AdapterItem;
import com.ps.recycling2c.angcyo.base.BaseFormItem;
import com.ps.recycling2c.angcyo.base.RBaseViewHolder;
import com.ps.recycling2c.frameworkmodule.widget.ClearEditView;

public abstract class InputItem extends BaseFormItem implements ClearEditView.OnClearEditTextChangeListener {

    protected ClearEditView clearEditView;
    protected EditText editView;
    /**
     * May stay null; changes are then ignored.
     */
    ClearEditView.OnClearEditTextChangeListener listener;

    public void setOnClearEditTextListener(ClearEditView.OnClearEditTextChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBind(RBaseViewHolder holder, AdapterItem adapterItem, int adapterPosition) {
        clearEditView = (ClearEditView)holder.view(R.id.edit_text);
        editView = clearEditView.getEditView();
        clearEditView.setOnClearEditTextChangeListener(this);
    }

    /**
     * Passes the view id and new text straight through, so the external listener can tell inputs
     * apart by id.
     */
    @Override
    public void onTextContentChange(int viewId, String changeText) {
        if (listener != null) {
            listener.onTextContentChange(viewId, changeText);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_auth_input_layout;
    }
}
