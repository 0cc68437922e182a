/*
 * General-purpose dialog whose content is assembled in code: the add methods append views to a
 * vertical root layout, so the on-screen order is the order of the calls. The title and the
 * message each live in one lazily created TextView that later calls only retext, so the first
 * method used fixes its style and container. Buttons go into a single horizontal row, created on
 * first use below a divider. Every button click reaches onClick, which asks the optional
 * OnDialogButtonClickListener first and dismisses for the yes and no ids unless the listener
 * returns true.
 */
package com.ps.recycling2c.frameworkmodule.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.widget.dialog.DialogButton;
import com.ps.recycling2c.frameworkmodule.R;

/**
 * 通用dialog
 */

public class SimpleMsgDialog extends Dialog implements View.OnClickListener {
    /**
     * These are fixed ids for the two buttons of addYesAndNoButton. onClick dismisses only for
     * these ids, so a button from addSingleNormalButton can reuse one of them to get the same
     * behavior.
     */
    public static final int ID_BUTTON_YES = R.id.dia_msg_custom_right;
    public static final int ID_BUTTON_NO = R.id.dia_msg_custom_left;

    /**
     * Parent of every added view. Each constructor installs it as the dialog's content view, with
     * its width taken from a dimension resource.
     */
    private LinearLayout mRootView;

    private OnDialogButtonClickListener mListener;

    private boolean mHasBackKeyDown = false;

    private TextView mTitleView;
    private TextView mMsgView;

    private LinearLayout mButtonsLayout;

    public SimpleMsgDialog(Context context) {
        super(context, R.style.CommonDialogTheme);
        if (null != getWindow()) {
            // Dims whatever is behind the dialog by 0.7.
            getWindow().setDimAmount(0.7f);
        }
        setCanceledOnTouchOutside(true);
        mRootView = new LinearLayout(context);
        mRootView.setOrientation(LinearLayout.VERTICAL);
        mRootView.setBackgroundResource(R.drawable.generic_dialog_bg);

        // The root is the only content view. All later content goes inside it through the add
        // methods instead of replacing it.
        super.setContentView(mRootView, new LayoutParams(ResourceUtils.getDimensionPixelSize2(R.dimen.space_305), LayoutParams.MATCH_PARENT));
    }

    /**
     * Same setup as the one-argument constructor, which always allows cancelling on an outside
     * touch. Here the caller decides whether that happens.
     */
    public SimpleMsgDialog(Context context, boolean isTouchOutsideCancelable) {
        super(context, R.style.CommonDialogTheme);
        if (null != getWindow()) {
            getWindow().setDimAmount(0.7f);
        }
        setCanceledOnTouchOutside(isTouchOutsideCancelable);
        mRootView = new LinearLayout(context);
        mRootView.setOrientation(LinearLayout.VERTICAL);
        mRootView.setBackgroundResource(R.drawable.generic_dialog_bg);

        super.setContentView(mRootView, new LayoutParams(ResourceUtils.getDimensionPixelSize2(R.dimen.space_305), LayoutParams.MATCH_PARENT));
    }

    public void addTitle(int titleResId) {
        addTitle(this.getContext().getString(titleResId));
    }

    /**
     * The first call creates the title view with space_18 text and no bottom margin. Later calls,
     * including those through setTitle, only change the text, so if addOnlyTitle ran first its
     * styling is kept.
     */
    public void addTitle(String title) {
        if (null == mTitleView) {
            mTitleView = new TextView(this.getContext());
            mTitleView.setTextColor(ResourceUtils.getColor(R.color.common_color_333333));
            mTitleView.setGravity(Gravity.CENTER);
            mTitleView.setMaxLines(3);
            mTitleView.setLineSpacing(ResourceUtils.getDimensionPixelSize2(R.dimen.space_8), 1.0f);
            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize2(R.dimen.space_18));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.space_16);
            lp.topMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.space_35);
            lp.bottomMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.space_0);
            lp.rightMargin = lp.leftMargin;
            mRootView.addView(mTitleView, lp);
        }
        mTitleView.setText(title);
    }

    /**
     * Variant for a title-only dialog: smaller space_16 text and a bottom margin equal to the top
     * one, so the text sits between equal gaps. It shares mTitleView with addTitle, so nothing is
     * restyled if a title already exists.
     */
    public void addOnlyTitle(String title) {
        if (null == mTitleView) {
            mTitleView = new TextView(this.getContext());
            mTitleView.setTextColor(ResourceUtils.getColor(R.color.common_color_333333));
            mTitleView.setGravity(Gravity.CENTER);
            mTitleView.setMaxLines(3);
            mTitleView.setLineSpacing(ResourceUtils.getDimensionPixelSize2(R.dimen.space_8), 1.0f);
            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize2(R.dimen.space_16));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.space_16);
            lp.topMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.space_35);
            lp.bottomMargin = lp.topMargin;
            lp.rightMargin = lp.leftMargin;
            mRootView.addView(mTitleView, lp);
        }
        mTitleView.setText(title);
    }


    /**
     * Behaves like addTitle. This overload is chosen for String arguments, while Dialog's own
     * setTitle(CharSequence) stays as inherited.
     */
    public void setTitle(String title) {
        if (null != mTitleView) {
            mTitleView.setText(title);
        } else {
            addTitle(title);
        }
    }

    /**
     * A null view is ignored. Otherwise the view gets createContentViewLp, so it takes the height
     * left over by the other children.
     */
    public void addContentView(View contentView) {
        if (null == contentView) {
            return;
        }
        addContentView(contentView, createContentViewLp());
    }

    /**
     * This sets the top margin on the params object it is given, overwriting any value already
     * there.
     */
    private void addContentView(View contentView, LinearLayout.LayoutParams lp) {
        if (null == contentView) {
            return;
        }
        lp.topMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.space_2);
        mRootView.addView(contentView, lp);

    }

    private void addDividerLineView() {
        View lineView = new View(this.getContext());
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResourceUtils.getDimensionPixelSize2(R.dimen.divider_height));
        lineView.setBackgroundResource(R.color.common_color_E5E5E5);

        mRootView.addView(lineView, llp);
    }

    /**
     * The layout is inflated against mRootView without attaching. Its params are then replaced by
     * createContentViewLp inside addContentView(View).
     */
    public void addContentView(int layoutID) {
        View contentView = LayoutInflater.from(this.getContext()).inflate(layoutID, mRootView, false);
        if (null == contentView) {
            return;
        }
        addContentView(contentView);
    }

    /**
     * This uses the caller's params but sets their top margin, which changes the object passed in.
     */
    public void addContentView(int layoutID, LinearLayout.LayoutParams lp) {
        View contentView = LayoutInflater.from(this.getContext()).inflate(layoutID, mRootView, false);
        if (null == contentView) {
            return;
        }
        lp.topMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.space_2);
        mRootView.addView(contentView, lp);
    }

    /**
     * Only the first call adds the divider and the row, so every later button call adds to that
     * same row. Content added after the first button lands below the row.
     */
    private void initButtonLayout() {
        if (null != mButtonsLayout) {
            return;
        }
        addDividerLineView();
        mButtonsLayout = new LinearLayout(this.getContext());
        mButtonsLayout.setOrientation(LinearLayout.HORIZONTAL);
        mRootView.addView(mButtonsLayout, createButtonsLp());
    }

    /**
     * Zero height with weight 1 makes the view fill the vertical space that the fixed-height
     * children leave. Two such views split that space evenly.
     */
    public LinearLayout.LayoutParams createContentViewLp() {
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
        llp.leftMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.space_16);
        llp.rightMargin = llp.leftMargin;
        llp.weight = 1;
        return llp;
    }

    public LinearLayout.LayoutParams createContentViewLpNoPadding() {
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
        llp.weight = 1;
        return llp;
    }

    /**
     * An empty message adds nothing. The text is parsed as HTML, centered, limited to 5 lines,
     * with space_10 above and space_35 below.
     */
    public void addMessageView(String message) {
        if (StringUtils.isEmpty(message)) {
            return;
        }
        if (null == mMsgView) {
            mMsgView = new TextView(this.getContext());
            mMsgView.setId(R.id.dia_msg_custom_content);
            mMsgView.setTextColor(ResourceUtils.getColor(R.color.common_color_999999));
            mMsgView.setGravity(Gravity.CENTER);
            mMsgView.setMaxLines(5);
            mMsgView.setLineSpacing(ResourceUtils.getDimensionPixelSize2(R.dimen.space_8), 1.0f);
            mMsgView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize2(R.dimen.space_14));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.space_16);
            lp.rightMargin = lp.leftMargin;
            lp.topMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.space_10);
            lp.bottomMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.space_35);
            mRootView.addView(mMsgView, lp);
        }
        mMsgView.setText(Html.fromHtml(message));
    }

    /**
     * Same as addMessageView, except the text is not centered. Because mMsgView is shared, a view
     * already made by another message method keeps its original gravity.
     */
    public void addContentView(String message) {

        if (StringUtils.isEmpty(message)) {
            return;
        }
        if (null == mMsgView) {
            mMsgView = new TextView(this.getContext());
            mMsgView.setId(R.id.dia_msg_custom_content);
            mMsgView.setTextColor(ResourceUtils.getColor(R.color.common_color_999999));
            mMsgView.setMaxLines(5);
            mMsgView.setLineSpacing(ResourceUtils.getDimensionPixelSize2(R.dimen.space_8), 1.0f);
            mMsgView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize2(R.dimen.space_14));


            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.space_16);
            lp.rightMargin = lp.leftMargin;
            lp.topMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.space_10);
            lp.bottomMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.space_35);
            mRootView.addView(mMsgView, lp);
        }

        mMsgView.setText(Html.fromHtml(message));

    }


    /**
     * Wraps the message TextView in a weighted ScrollView, allows up to 500 lines, and enables
     * link movement so clickable spans in the SpannableString respond. If another message method
     * created mMsgView first, no ScrollView is added; only the text and the movement method change
     * on the existing view. This method makes no empty check.
     */
    public void addContentViewScroll(SpannableString message) {


        if (null == mMsgView) {
            ScrollView scrollView = new ScrollView(this.getContext());
            scrollView.setScrollContainer(true);
            scrollView.setFocusable(true);
            scrollView.setVerticalScrollBarEnabled(false);
            mMsgView = new TextView(this.getContext());
            mMsgView.setId(R.id.dia_msg_custom_content);
            mMsgView.setTextColor(ResourceUtils.getColor(R.color.common_color_999999));
            mMsgView.setMaxLines(500);
            mMsgView.setLineSpacing(ResourceUtils.getDimensionPixelSize2(R.dimen.space_8), 1.0f);
            mMsgView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize2(R.dimen.space_14));


            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.space_16);
            lp.rightMargin = lp.leftMargin;
            lp.topMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.space_10);
            lp.bottomMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.space_35);

            lp.weight = 1;
            scrollView.addView(mMsgView);
            mRootView.addView(scrollView, lp);
        }

        mMsgView.setText(message);
        mMsgView.setMovementMethod(LinkMovementMethod.getInstance());

    }


    /**
     * Variant for a message-only dialog: space_35 above instead of space_10. isHtml chooses
     * between HTML parsing and plain text, and the one-argument form below always parses HTML.
     */
    public void addOnlyMessageView(String message, boolean isHtml) {
        if (StringUtils.isEmpty(message)) {
            return;
        }
        if (null == mMsgView) {
            mMsgView = new TextView(this.getContext());
            mMsgView.setId(R.id.dia_msg_custom_content);
            mMsgView.setTextColor(ResourceUtils.getColor(R.color.common_color_999999));
            mMsgView.setGravity(Gravity.CENTER);
            mMsgView.setMaxLines(5);
            mMsgView.setLineSpacing(ResourceUtils.getDimensionPixelSize2(R.dimen.space_8), 1.0f);
            mMsgView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize2(R.dimen.space_14));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.space_16);
            lp.rightMargin = lp.leftMargin;
            lp.topMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.space_35);
            lp.bottomMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.space_35);
            mRootView.addView(mMsgView, lp);
        }
        if (isHtml) {
            mMsgView.setText(Html.fromHtml(message));
        } else {
            mMsgView.setText(message);
        }


    }

    public void addOnlyMessageView(String message) {
        addOnlyMessageView(message, true);
    }

    /**
     * The button takes the caller's id and the common_color_FFBF00 text color. onClick dismisses
     * after a press only when that id equals ID_BUTTON_YES or ID_BUTTON_NO; for any other id the
     * listener has to close the dialog.
     */
    public void addSingleNormalButton(String singleText, int singleButtonID) {
        initButtonLayout();

        DialogButton sigleButton = createButton(singleText, singleButtonID);

        sigleButton.setBackgroundResource(R.drawable.common_dialog_normal_button_selector);
        sigleButton.setTextColor(ResourceUtils.getColor(R.color.common_color_FFBF00));

        mButtonsLayout.addView(sigleButton, createButtonLP());

    }


    public void addYesAndNoButton(String yesString, String noString) {
        addYesAndNoButton(yesString, noString, false);
    }

    /**
     * Adds two weighted buttons with a divider between them, so each takes half the row minus the
     * divider width. By default no is on the left in common_color_999999 and yes is on the right
     * in common_color_FFBF00. isExchange swaps both positions and colors, but the ids stay the
     * same, so listeners still match on ID_BUTTON_YES and ID_BUTTON_NO. Calling this again appends
     * more buttons to the same row.
     */
    public void addYesAndNoButton(String yesString, String noString, boolean isExchange) {
        initButtonLayout();

        DialogButton noButton = createButton(noString, ID_BUTTON_NO);
        //分隔线
        View spaceView = new View(this.getContext());
        LinearLayout.LayoutParams spLp = new LinearLayout.LayoutParams(ResourceUtils.getDimensionPixelSize2(R.dimen.divider_height),
                LayoutParams.MATCH_PARENT);
        spaceView.setBackgroundResource(R.color.common_color_E5E5E5);

        DialogButton yesButton = createButton(yesString, ID_BUTTON_YES);

        if (isExchange) {
            yesButton.setTextColor(ResourceUtils.getColor(R.color.common_color_999999));
            yesButton.setBackgroundResource(R.drawable.common_dialog_left_button_selector);
            mButtonsLayout.addView(yesButton, createButtonLP());
            mButtonsLayout.addView(spaceView, spLp);

            noButton.setTextColor(ResourceUtils.getColor(R.color.common_color_FFBF00));
            noButton.setBackgroundResource(R.drawable.common_dialog_right_button_selector);
            mButtonsLayout.addView(noButton, createButtonLP());
        } else {
            noButton.setTextColor(ResourceUtils.getColor(R.color.common_color_999999));
            noButton.setBackgroundResource(R.drawable.common_dialog_left_button_selector);
            mButtonsLayout.addView(noButton, createButtonLP());
            mButtonsLayout.addView(spaceView, spLp);

            yesButton.setTextColor(ResourceUtils.getColor(R.color.common_color_FFBF00));
            yesButton.setBackgroundResource(R.drawable.common_dialog_right_button_selector);
            mButtonsLayout.addView(yesButton, createButtonLP());
        }


    }

    private LinearLayout.LayoutParams createButtonsLp() {
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                ResourceUtils.getDimensionPixelSize2(R.dimen.space_44));
        llp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        return llp;
    }

    /**
     * Zero width with weight 1 gives every button in the row an equal share.
     */
    private LinearLayout.LayoutParams createButtonLP() {
        LinearLayout.LayoutParams llp =
                new LinearLayout.LayoutParams(0, ResourceUtils.getDimensionPixelSize2(R.dimen.space_44));
        llp.weight = 1;
        return llp;
    }

    /**
     * Every button sends its clicks to this dialog's onClick.
     */
    private DialogButton createButton(String text, int id) {
        DialogButton button = new DialogButton(this.getContext());
        button.setId(id);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize2(R.dimen.sp_14));
        button.setOnClickListener(this);

        return button;
    }

    @Override
    public void onClick(View v) {
        // With no listener, intercept stays false, so yes and no still dismiss the dialog. The
        // value argument passed here is always null.
        boolean intercept = false;
        if (null != mListener) {
            // a listener returning true handles the click itself and keeps the dialog open
            intercept = mListener.onDialogButtonClick(this, v.getId(), null);
        }
        if (!intercept) {
            boolean isYes = v.getId() == ID_BUTTON_YES;
            boolean isNo = v.getId() == ID_BUTTON_NO;

            // Buttons with any other id leave the dialog open.
            if (isYes || isNo) {
                dismiss();
            }

        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Any exception from the superclass is caught and not rethrown, so callers never see a failed
     * show.
     */
    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Exceptions from closing are caught the same way as in show.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Exceptions from hiding are caught the same way as in show.
     */
    @Override
    public void hide() {
        try {
            super.hide();
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Set when the back key goes down and cleared when the matching back key goes up. The
        // event is passed to the superclass in every case.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            mHasBackKeyDown = true;
        }

        if (mHasBackKeyDown && event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode()
                == KeyEvent.KEYCODE_BACK) {
            mHasBackKeyDown = false;
        }

        return super.dispatchKeyEvent(event);
    }

    public void setOnDialogButtonClickListener(OnDialogButtonClickListener l) {
        this.mListener = l;
    }
}
