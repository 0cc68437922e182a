/*
 * Submit row of view type 1004, drawn only for AuthReq row data, which AuthFragment supplies as
 * authRequest. When the button is idle it sets the label and click listener; stopping a running
 * spinner is left to AuthFragment.bindSubmitButton.
 */
package com.ps.recycling2c.auth.item;

import android.view.View;

import com.code.tool.utilsmodule.widget.CommonButton;
import com.ps.recycling2c.R;
import com.ps.recycling2c.angcyo.base.AdapterItem;
import com.ps.recycling2c.angcyo.base.BaseFormItem;
import com.ps.recycling2c.angcyo.base.RBaseViewHolder;
import com.ps.recycling2c.bean.req.AuthReq;

/**
 * 提交认证的按钮
 */
public class SubmitButtonItem extends BaseFormItem {

    public static final int VIEW_TYPE = 1004;

    View.OnClickListener buttonClickListener;

    public void setButtonClickListener(View.OnClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    @Override
    public void onBind(RBaseViewHolder holder, AdapterItem item, int position) {
        if (item instanceof AuthReq) {
            CommonButton buttonView = (CommonButton) holder.view(R.id.button_view);
            // A rebind during submission leaves the spinning button untouched, so its loading
            // state is not overwritten by the label.
            if (!buttonView.isLoading()) {
                buttonView.setText(getString(R.string.string_just_auth));
                holder.click(R.id.button_view, buttonClickListener);
            }
        }
    }

    @Override
    public int getItemType() {
        return VIEW_TYPE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_single_button;
    }
}
