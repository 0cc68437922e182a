/*
 * Draws the commit button row for AuthApplyReq row data only, ignoring any other data type. It
 * keeps the CommonButton's loading spinner in step with the request's isLoading flag and wires up
 * the click listener its owner set.
 */
package com.ps.recycling2c.auth.item;

import android.view.View;

import com.code.tool.utilsmodule.widget.CommonButton;
import com.ps.recycling2c.R;
import com.ps.recycling2c.angcyo.base.AdapterItem;
import com.ps.recycling2c.angcyo.base.BaseFormItem;
import com.ps.recycling2c.angcyo.base.RBaseViewHolder;
import com.ps.recycling2c.bean.req.AuthApplyReq;

/**
 * 提交申请的按钮
 */
public class ApplyButtonItem extends BaseFormItem {

    public static final int VIEW_TYPE = 2008;

    View.OnClickListener buttonClickListener;

    public void setButtonClickListener(View.OnClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    @Override
    public void onBind(RBaseViewHolder holder, AdapterItem item, int position) {
        if (item instanceof AuthApplyReq) {
            CommonButton buttonView = (CommonButton) holder.view(R.id.button_view);
            AuthApplyReq req = ((AuthApplyReq) item);
            // If the request has finished but the button still spins, the spinner is ended. While
            // both are loading nothing changes, and only an idle button gets its label and click
            // listener.
            if (!req.isLoading && buttonView.isLoading()) {
                buttonView.finishLoading();
            } else if (!buttonView.isLoading()) {
                req.isEmpty();
                buttonView.isEnabled();
                buttonView.setText(getString(R.string.string_commit));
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
