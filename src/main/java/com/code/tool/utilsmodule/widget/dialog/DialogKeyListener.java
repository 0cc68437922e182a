/*
 * Callback interface receiving a dialog, key code, key event and extra data.
 */
package com.code.tool.utilsmodule.widget.dialog;

import android.view.KeyEvent;

public interface DialogKeyListener {

    void onKey(GenericDialog dialog, int keyCode, KeyEvent event, Object data);
}
