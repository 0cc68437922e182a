/*
 * Receives GenericDialog button clicks; returning true keeps the dialog open.
 */
package com.code.tool.utilsmodule.widget.dialog;

public interface DialogClickListener {

    boolean onDialogClick(GenericDialog dialog, int which, Object data);
}
