/*
 * A tab button that pairs a Lottie animation with a title, and optionally gates one tab behind
 * login. Its checked state is shown by animation progress and by the title's enabled flag:
 * checking plays the animation, unchecking resets it to the start. Clicks go to an
 * OnCheckedChangeListener, usually a TabRadioGroup, which learns of a new selection through
 * onChecked or of a repeat tap through onReselected. applySkin reloads the animation file so a
 * skin change keeps the current state.
 */
package com.ps.recycling2c.widget.radiobtn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.code.tool.utilsmodule.util.ActivityUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.login.manager.UserSession;
import com.ps.recycling2c.login.ui.CheckPhoneActivity;

import skin.support.widget.SkinCompatFrameLayout;

public class TabRadioButton extends SkinCompatFrameLayout implements View.OnClickListener {

    private LottieAnimationView animationView;
    private TextView titleView;
    private boolean checked = false;
    private OnCheckedChangeListener listener;
    /**
     * Asset name for Lottie. loadAnimation may add a ".json" suffix to it.
     */
    private String animationFileName;

    public TabRadioButton(@NonNull Context context) {
        this(context, null);
    }

    public TabRadioButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabRadioButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The indices 0 to 2 follow the attribute order of the TabRadioButton styleable: animation
        // file, title, and checked.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.TabRadioButton);
        animationFileName = array.getString(0);
        String title = array.getString(1);
        checked = array.getBoolean(2, false);
        array.recycle();

        initViews();

        // loadAnimation is what shows the initial checked state. setChecked below finds the field
        // already equal to the attribute value and changes nothing. With no animation file, the
        // title's enabled flag is left as inflated.
        loadAnimation();

        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        setChecked(checked);

    }

    private void initViews() {
        // Inflates straight into this FrameLayout, so the returned root is this view.
        View rootView = View.inflate(getContext(), R.layout.button_tab_radio, this);
        animationView = (LottieAnimationView) rootView.findViewById(R.id.animation_view);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        setOnClickListener(this);
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Does nothing when the state is unchanged. Checking calls playAnimation() and enables the title;
     * unchecking resets progress to 0 and disables the title.
     */
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            // Stops any playing animation first, so a quick uncheck does not leave it running.
            animationView.cancelAnimation();
            if (checked) {
                animationView.playAnimation();
                titleView.setEnabled(true);
            } else {
                animationView.setProgress(0.0f);
                titleView.setEnabled(false);
            }
        }
    }

    /**
     * The order tab opens CheckPhoneActivity when no user is logged in and leaves the checked
     * state alone. getContext() must be an Activity for the cast.
     */
    @Override
    public void onClick(View v) {
        if (R.id.rb_order_page == v.getId() &&
                !UserSession.getInstance().isLoggedIn()) {
            Intent intent = new Intent(getContext(), CheckPhoneActivity.class);
            intent.putExtra("success_to_order_page", true);
            ActivityUtils.startActivity((Activity) getContext(), intent, false);
            return;
        } else if (R.id.rb_mall_page == v.getId()) {
            listener.onChecked(this);
            return;
        }
        if (checked) {
            if (listener != null) {
                listener.onReselected(this);
            }
        } else {
            // Without a listener, a click on an unchecked tab does nothing, not even check itself.
            if (listener != null) {
                setChecked(!checked);
                listener.onChecked(this);
            }
        }
    }

    /**
     * Checks this tab from code, as a click would, but skips the login and mall cases. A listener
     * must be set first, because it is called directly.
     */
    public void select() {
        if (checked) {
            return;
        }
        setChecked(!checked);
        listener.onChecked(this);
    }

    @Override
    public void applySkin() {
        super.applySkin();
        loadAnimation();
    }

    public void loadAnimation() {
        if (TextUtils.isEmpty(animationFileName)) {
            return;
        }
        // For example, "home" becomes "home.json". A name that already contains ".json" anywhere
        // is left unchanged, and the appended name is kept for later reloads.
        if (!animationFileName.contains(".json")) {
            animationFileName += ".json";
        }
        if (animationView != null) {
            animationView.setAnimation(animationFileName);
            // Jumps to the end frame for checked and to the start frame for unchecked, with no
            // playback, to restore the state after a reload.
            if (checked) {
                animationView.setProgress(1.0f);
                titleView.setEnabled(true);
            } else {
                animationView.setProgress(0.0f);
                titleView.setEnabled(false);
            }
        }
    }

    public void setOnCheckedChangeListener(@Nullable OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public interface OnCheckedChangeListener {

        void onChecked(TabRadioButton tabRadioButton);

        void onReselected(TabRadioButton tabRadioButton);
    }

}
