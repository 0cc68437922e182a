/*
 * Builds a themed dialog whose root is one vertical LinearLayout. The title, content views and
 * button rows are stacked in it in the order their add methods are called. Buttons are
 * DialogButton views whose view id is also the value reported to the DialogClickListener. Clicks
 * go through onClick, which dismisses only for the positive and negative ids. A
 * DialogActionListener is told of start, stop, hide and back-release events. Exceptions from the
 * platform show, dismiss and hide are caught and not rethrown.
 */
package com.code.tool.utilsmodule.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.code.tool.utilsmodule.R;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.ScreenUtils;
import com.code.tool.utilsmodule.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GenericDialog extends Dialog implements View.OnClickListener {

    /**
     * Fixed view ids for the confirm button and the default cancel button; onClick dismisses only
     * for these two ids. Buttons made by addButtonList get their list index as id instead.
     */
    public static final int BUTTON_POSITIVE = 144470;
    public static final int BUTTON_NEGATIVE = 144471;
    /**
     * Action codes passed to DialogActionListener.onAction, always with which set to 0.
     */
    public static final int EVENT_START = 9507092;
    public static final int EVENT_HIDE = 9507093;
    public static final int EVENT_STOP = 9507094;
    public static final int EVENT_BACK_PRESSED = 9508093;

    protected TextView titleView;
    protected LinearLayout contentLayout;
    protected DialogClickListener clickListener;
    protected DialogActionListener actionListener;
    /**
     * Set on a back key down and cleared on the matching up, so a back release is reported only
     * when this dialog also saw the press.
     */
    protected boolean backPressed = false;

    public GenericDialog(Context context) {
        // Touching outside cancels by default; DownloadProgressDialog turns this off.
        super(context, R.style.CommonDialogTheme);
        setCanceledOnTouchOutside(true);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundResource(R.drawable.generic_dialog_bg);
        // The minimum width is 60% of the screen width; for example, 648 px on a screen 1080 px
        // wide.
        contentLayout.setMinimumWidth((int) (ScreenUtils.getScreenWidth() * 0.6f));
        // Installs contentLayout as the root view; every later title, content or button is added
        // into it.
        super.setContentView(contentLayout);
    }

    /**
     * ----------------------------------------------||
     *                  标题方法 Start                ||
     * ----------------------------------------------||
     */
    public void setTitleResource(int resId) {
        showTitle(getContext().getString(resId));
    }

    public void showTitle(String titleText) {
        // The title view is created and added only once, so it sits at the end of contentLayout as
        // it was at the first call; later calls only change its text.
        if (titleView == null) {
            titleView = new TextView(getContext());
            titleView.setTextColor(ResourceUtils.getColor(R.color.dialog_title_color));
            titleView.setGravity(Gravity.TOP | Gravity.LEFT);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize2(R.dimen.dialog_title_text_size));
            LinearLayout.LayoutParams actionBarParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            actionBarParams.leftMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.dialog_divider_marginHorizontal);
            actionBarParams.topMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.dialog_marginVertical);
            actionBarParams.rightMargin = actionBarParams.leftMargin;
            contentLayout.addView(titleView, actionBarParams);
        }
        titleView.setText(titleText);
    }

    public void updateTitle(String title) {
        if (titleView == null) {
            showTitle(title);
        } else {
            titleView.setText(title);
        }
    }
    /**
     * ----------------------------------------------||
     *                  标题方法 End                  ||
     * ----------------------------------------------||
     */


    /**
     * ----------------------------------------------||
     *                  内容视图方法 Start            ||
     * ----------------------------------------------||
     */
    public void addContentView(View view) {
        // Null views are ignored.
        if (view == null) {
            return;
        }
        LinearLayout.LayoutParams params = createContentParams();
        addContentWithParams(view, params);
    }

    public void addContentWithParams(View view, LinearLayout.LayoutParams params) {
        if (view == null) {
            return;
        }
        contentLayout.addView(view, params);
    }

    /**
     * Zero height with weight 1 lets the content take the vertical space left over after the title
     * and buttons, at wrapped width.
     */
    public LinearLayout.LayoutParams createContentParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT
                , 0);
        params.leftMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.dialog_divider_marginHorizontal);
        params.rightMargin = params.leftMargin;
        params.topMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.dialog_marginVertical);
        params.bottomMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.dialog_marginVertical);
        params.weight = 1;
        return params;
    }

    /**
     * ----------------------------------------------||
     *                  内容视图方法 End              ||
     * ----------------------------------------------||
     */
    /**
     * ----------------------------------------------||
     *                  按钮方法 Start                ||
     * ----------------------------------------------||
     */
    public void addButton(int id, String label) {
        // Adds the button straight into contentLayout, aligned right, with no row around it.
        DialogButton dialogButton = createButton(label, id);
        LinearLayout.LayoutParams params = createButtonParams();
        contentLayout.addView(dialogButton, params);
    }

    public void addButtonList(List<String> labelList, String defaultLabel) {
        // A null list is replaced by an empty one. A list that is passed in is changed in place,
        // because defaultLabel is appended to it.
        if (labelList == null) {
            labelList = new ArrayList<String>();
        }
        if (StringUtils.isEmpty(defaultLabel) && labelList.isEmpty()) {
            //也没有按钮了
            return;
        } else if (!StringUtils.isEmpty(defaultLabel)) {
            labelList.add(defaultLabel);
        }
        LinearLayout buttonLayout = new LinearLayout(getContext());
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams buttonLayoutParams = createButtonParams();
        contentLayout.addView(buttonLayout, buttonLayoutParams);
        // Each button's id is its list index, and empty labels are skipped without renumbering.
        // For example, labels [A, "", B] with default Cancel yield ids 0 and 2 for A and B, and
        // BUTTON_NEGATIVE for Cancel.
        for (int i = 0; i < labelList.size(); i++) {
            String label = labelList.get(i);
            if (StringUtils.isEmpty(label)) {
                continue;
            }
            DialogButton button;
            // The appended defaultLabel is the last entry, so it gets BUTTON_NEGATIVE and is the
            // only button in this row that dismisses on click.
            if (!StringUtils.isEmpty(defaultLabel) && (i == labelList.size() - 1)) {
                //最后一个视为取消
                button = createButton(defaultLabel, BUTTON_NEGATIVE);
            } else {
                button = createButton(label, i);
            }
            LinearLayout.LayoutParams params = createButtonParams();
            // Inside a row, each button is left-aligned with no vertical margins; the row itself
            // keeps the right gravity and bottom margin from createButtonParams.
            params.gravity = Gravity.TOP | Gravity.LEFT;
            params.topMargin = 0;
            params.bottomMargin = 0;
            buttonLayout.addView(button, params);
        }
    }

    public void addDefaultButtons() {
        Resources resources = getContext().getResources();
        String labelYes = resources.getString(R.string.yes);
        String labelCancel = resources.getString(R.string.cancel);
        addConfirmButtons(labelYes, labelCancel);
    }

    public void addConfirmButtons(String labelYes, String labelCancel) {
        LinearLayout buttonLayout = new LinearLayout(getContext());
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams buttonLayoutParams = createButtonParams();
        contentLayout.addView(buttonLayout, buttonLayoutParams);

        // Cancel is added before yes, so it sits to the left of the confirm button.
        DialogButton cancelButton = createButton(labelCancel, BUTTON_NEGATIVE);
        LinearLayout.LayoutParams cancelParams = createButtonParams();
        cancelParams.gravity = Gravity.TOP | Gravity.LEFT;
        cancelParams.topMargin = 0;
        cancelParams.bottomMargin = 0;
        buttonLayout.addView(cancelButton, cancelParams);
        DialogButton yesButton = createButton(labelYes, BUTTON_POSITIVE);
        LinearLayout.LayoutParams yesParams = createButtonParams();
        yesParams.gravity = Gravity.TOP | Gravity.LEFT;
        yesParams.topMargin = 0;
        yesParams.bottomMargin = 0;
        buttonLayout.addView(yesButton, yesParams);
    }

    protected DialogButton createButton(String label, int id) {
        DialogButton dialogButton = new DialogButton(getContext());
        // This id is what onClick reports as which, and what setButtonHighlighted looks up.
        dialogButton.setId(id);
        dialogButton.setText(label);
        dialogButton.setOnClickListener(this);
        return dialogButton;
    }

    protected LinearLayout.LayoutParams createButtonParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT
                , LinearLayout.LayoutParams.WRAP_CONTENT);
        // Right gravity pushes single buttons and button rows to the right edge of the vertical
        // layout.
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        params.rightMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.space_5);
        params.bottomMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.space_15);
        return params;
    }

    public void setButtonHighlighted(int id) {
        // findViewById searches the whole tree under contentLayout, so buttons inside rows are
        // found too. An id that matches nothing, or that matches a view other than a DialogButton,
        // is ignored.
        View buttonView = contentLayout.findViewById(id);
        if (buttonView instanceof DialogButton) {
            ((DialogButton) buttonView).setTextHighlightEnabled(true);
        }
    }

    /**
     * ----------------------------------------------||
     *                  按钮方法 End                 ||
     * ----------------------------------------------||
     */
    public void setActionListener(DialogActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setOnClickListener(DialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View view) {
        // a listener returning true has handled the click itself
        boolean canDismiss;
        if (clickListener != null) {
            canDismiss = !clickListener.onDialogClick(this, view.getId(), null);
        } else {
            canDismiss = true;
        }
        // Other ids never dismiss here. For example, list button 0 leaves the dialog open unless
        // the listener closes it.
        boolean canceled = view.getId() == BUTTON_NEGATIVE;
        boolean done = view.getId() == BUTTON_POSITIVE;
        if (canDismiss && (canceled || done)) {
            dismiss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (actionListener != null) {
            // Reported only after the platform start has completed, and the same holds for stop
            // below.
            actionListener.onAction(this, 0, GenericDialog.EVENT_START, null);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (actionListener != null) {
            actionListener.onAction(this, 0, GenericDialog.EVENT_STOP, null);
        }
    }

    @Override
    public void show() {
        // Exceptions from the platform show are caught here, so the caller never sees a failure;
        // dismiss below behaves the same way.
        try {
            super.show();
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    @Override
    public void hide() {
        // The listener hears EVENT_HIDE before the dialog hides, even if hiding then fails.
        if (actionListener != null) {
            actionListener.onAction(this, 0, GenericDialog.EVENT_HIDE, null);
        }
        try {
            super.hide();
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A back down sets the flag; the next back up clears it and fires EVENT_BACK_PRESSED.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            backPressed = true;
        }
        if (backPressed && event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            backPressed = false;
            if (actionListener != null) {
                actionListener.onAction(this, 0, GenericDialog.EVENT_BACK_PRESSED, null);
            }
        }
        // Every event still reaches the platform Dialog, so its usual back handling, such as
        // cancelling when cancelable, runs after the listener.
        return super.dispatchKeyEvent(event);
    }
}
