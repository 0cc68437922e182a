package com.code.tool.utilsmodule.util;

import android.content.Context;
import android.content.DialogInterface;

import com.code.tool.utilsmodule.R;
import com.code.tool.utilsmodule.widget.LoadingDialog;

public class LoadingUtils {
    private static LoadingDialog loadingDialog;

    /**
     * Display loading; the cancelable flag is only used when the dialog is created.
     */
    public static void showLoading(Context context, String content, boolean cancelable) {
        if (context == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context, cancelable);
            loadingDialog.setOnCancelListener(LoadingUtils::forgetCancelled);
        }
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(true);
        if (StringUtils.isNotEmpty(content)) {
            loadingDialog.setLoadingText(content);
        }
        loadingDialog.show();
    }

    /**
     * Display loading with the default text
     */
    public static void showLoading(Context context) {
        showLoading(context, ResourceUtils.getString2(R.string.loading), false);
    }

    /**
     * Get currently Dialog
     */
    public static LoadingDialog getLoadingDialog() {
        return loadingDialog;
    }

    /**
     * Check to see if dialog showing
     */
    public static boolean isLoadingShowing() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    /**
     * Display loading, cancelable on touch outside
     */
    public static void showCancelableLoading(Context context) {
        if (context == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context, false);
            loadingDialog.setOnCancelListener(LoadingUtils::forgetCancelled);
        }
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
    }

    /**
     * Set the loading displayed on the message
     */
    public static void setLoadingMessage(int contentId) {
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.setLoadingText(contentId);
    }

    /**
     * Set the loading displayed on the percentage
     */
    public static void setLoadingProgress(int percentage) {
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.setPercentage(percentage);
    }

    /**
     * A dialog cancelled by the user is dropped, so the next screen builds its own.
     */
    private static void forgetCancelled(DialogInterface dialog) {
        if (loadingDialog == dialog) {
            loadingDialog = null;
        }
    }

    /**
     * Hiding loading, do nothing if there is no dialog
     */
    public static void dismissLoading() {
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.dismiss();
        loadingDialog = null;
    }
}
