/*
 * Form row holding a single button whose text resource and click listener are set by the caller
 * before binding; both are applied to the view with id button_view each time the row binds.
 */
package com.ps.recycling2c.phone.recovery.item;

import android.view.View;

import com.code.tool.utilsmodule.widget.CommonButton;
import com.ps.recycling2c.R;
import com.ps.recycling2c.angcyo.base.AdapterItem;
import com.ps.recycling2c.angcyo.base.BaseFormItem;
import com.ps.recycling2c.angcyo.base.RBaseViewHolder;

public class ButtonItem extends BaseFormItem {

    public static final int TYPE_BUTTON = 4;
    View.OnClickListener buttonClickListener;
    private int buttonTextResId;

    @Override
    public int getItemType() {
        return TYPE_BUTTON;
    }

    @Override
    public int getLayoutId() {
        return -1;
    }

    @Override
    public void bindData(RBaseViewHolder holder, AdapterItem item, int position) {
        CommonButton btnSubmit = (CommonButton) holder.findView(R.id.button_view);
        // Binding is skipped while the button shows its loading state, so a rebind does not
        // overwrite it, and also when no text resource has been set (id 0 or below).
        if (btnSubmit != null && !btnSubmit.isLoading() && buttonTextResId > 0) {
            btnSubmit.setText(getString(buttonTextResId));
            holder.setClickListener(R.id.button_view, buttonClickListener);
        }
    }

    public void setButtonClickListener(View.OnClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    public void setButtonTextResId(int buttonTextResId) {
        this.buttonTextResId = buttonTextResId;
    }
}
