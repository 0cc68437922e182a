/*
 * Shows a tip in a popup window, with the tip text rendered from HTML by Html.fromHtml. The
 * constructor calls show(), which builds a fresh CustomPopupWindow each time and closes any one
 * still showing; showAt then places it beside an anchor view. dismiss() and close() drop the
 * window, so show() must run again before the next showAt(), which would otherwise dereference a
 * null field.
 */
package com.ps.recycling2c.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ps.recycling2c.R;

/**
 * desc  : 无门槛提现tip
 */
public class WithdrawTipPopup {

    private Context context;
    private CustomPopupWindow popupWindow;

    private String tipMessage = "尚未达到无门槛提现标准<br>仍需要有效投递<font color=\"#FFBF00\">%d</font>次";

    public WithdrawTipPopup(Context context,String tipMessage) {
        this.context = context;
        show(tipMessage);
    }




    public void show(String tipMessage){
        // Closing a visible window before building the new one keeps two tips from stacking on
        // screen.
        if (popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
            popupWindow = null;
        }

        popupWindow = new CustomPopupWindow(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_withdrawal_view, null);

        TextView tv_content = view.findViewById(R.id.content);
        tv_content.setText(Html.fromHtml(tipMessage));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setContentView(view);

        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        // Whenever the window closes, the listener calls dismissDimmed, the counterpart of the
        // showDimmed call in showAt. Because the window is focusable, this also covers a close by
        // the back key.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismissDimmed();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Reports false both before any show and after dismiss() has cleared the window.
     */
    public boolean isShowing(){
        if (popupWindow != null && popupWindow.isShowing()){
            return true;
        }
        return false;
    }

    public void showAt(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);

        // showDimmed receives the anchor's window token before showAt places the popup using the
        // fixed arguments below.
        popupWindow.showDimmed(view.getWindowToken());
        popupWindow.showAt(view, 2, 1, 60, 20, true);

    }

    public void dismiss() {
        // Returning early on null makes repeated dismiss and close calls harmless.
        if (popupWindow == null) {
            return;
        }
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
    }

    public void close(){
        dismiss();
    }

}
