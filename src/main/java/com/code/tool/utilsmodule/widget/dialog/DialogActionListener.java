/*
 * Callback that GenericDialog calls with lifecycle and back-key action codes; GenericDialog
 * ignores the returned value.
 */
package com.code.tool.utilsmodule.widget.dialog;

public interface DialogActionListener {

    boolean onAction(GenericDialog dialog, int which, int action, Object data);
}
