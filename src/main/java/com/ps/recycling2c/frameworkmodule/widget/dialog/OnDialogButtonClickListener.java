package com.ps.recycling2c.frameworkmodule.widget.dialog;

/**
 * Returning true stops SimpleMsgDialog from dismissing itself after a yes or no click.
 */
public interface OnDialogButtonClickListener {

    /**
     * @param dialog dialog
     * @param id     dialog中的按钮id
     * @param value  返回参数
     */
    public boolean onDialogButtonClick(SimpleMsgDialog dialog, int id, Object value);
}
