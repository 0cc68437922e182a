/*
 * Input form item that keeps InputItem's binding but inflates the custom input layout.
 */
package com.ps.recycling2c.auth.item;

import com.ps.recycling2c.R;

public abstract class CustomInputItem extends InputItem {

    @Override
    public int getLayoutId() {
        return R.layout.item_auth_custom_input_layout;
    }
}
