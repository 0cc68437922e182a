/*
 * Form item for choosing sex. On each bind it installs a RadioGroup listener that writes the
 * choice into the shared AuthApplyReq. It never sets the checked button from the request, so the
 * data flows only from view to request.
 */
package com.ps.recycling2c.auth.item;

import android.widget.RadioGroup;

import com.ps.recycling2c.R;
import com.ps.recycling2c.angcyo.base.AdapterItem;
import com.ps.recycling2c.angcyo.base.BaseFormItem;
import com.ps.recycling2c.angcyo.base.RBaseViewHolder;
import com.ps.recycling2c.bean.req.AuthApplyReq;

public class SexItem extends BaseFormItem {

    public static final int SEX_TYPE = 1004;

    AuthApplyReq apply;

    public SexItem(AuthApplyReq apply) {
        this.apply = apply;
    }

    @Override
    public void onBind(RBaseViewHolder holder, AdapterItem adapterItem, int adapterPosition) {
        ((RadioGroup)holder.view(R.id.radio_group)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rb_woman stores 2, and any other id stores 1, including -1, which RadioGroup
                // reports when the check is cleared.
                if (checkedId == R.id.rb_woman) {
                    apply.setSex(2);
                } else {
                    apply.setSex(1);
                 }
            }
        });
    }

    @Override
    public int getViewType() {
        return SEX_TYPE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_auth_sex_layout;
    }
}
