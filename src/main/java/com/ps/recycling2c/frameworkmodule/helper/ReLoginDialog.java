package com.ps.recycling2c.frameworkmodule.helper;

import android.content.Context;

import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.event.EventPoster;
import com.ps.recycling2c.frameworkmodule.R;
import com.ps.recycling2c.frameworkmodule.widget.dialog.OnDialogButtonClickListener;
import com.ps.recycling2c.frameworkmodule.widget.dialog.SimpleMsgDialog;

/**
 * <p>类说明:重新登录弹窗
 */

public class ReLoginDialog {

    /**
     * 单例模式
     */
    private static ReLoginDialog instance;

    /**
     * SimpleMsgDialog
     */
    private SimpleMsgDialog dialog;

    private ReLoginDialog() {
    }

    /**
     * Lazy singleton, so every caller shares one dialog.
     */
    public static ReLoginDialog getInstance() {
        if (instance == null) {
            instance = new ReLoginDialog();
        }
        return instance;
    }

    /**
     * 显示重新登录弹窗
     *
     * @param context 上下文
     * @param msg     提示窗
     */
    public void showReLoginDialog(Context context, String msg) {
        // The dialog is built with the current context and msg whenever it is not visible. Calls made
        // while it is visible reuse it, so their context and message have no effect.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new SimpleMsgDialog(context);
            dialog.addOnlyMessageView(msg);
            // The back key and outside touches cannot close it, so the button is the only way out.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.addSingleNormalButton(ResourceUtils.getString(R.string.string_re_login), SimpleMsgDialog.ID_BUTTON_YES);
            dialog.setOnDialogButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onDialogButtonClick(SimpleMsgDialog dialog, int id, Object data) {
                    //去登录
                    EventPoster.post("event_key_login_overdue_to_login");
                    return false;
                }
            });
        }
        // Calls made while the dialog is visible do nothing, so only one prompt shows at a time.
        if (dialog.isShowing()) {
            return;
        }
        dialog.show();
    }
}
