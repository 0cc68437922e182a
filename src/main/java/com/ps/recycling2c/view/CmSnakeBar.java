/*
 * A bottom bar with a tip and an action button that slides in on show and out on hide. The showed
 * flag makes each call do nothing when the bar is already in that state, and tapping the action
 * only hides the bar.
 */
package com.ps.recycling2c.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ps.recycling2c.R;

public class CmSnakeBar extends LinearLayout implements View.OnClickListener {
    private TextView mTip;
    private TextView mAction;
    private boolean showed = false;

    public CmSnakeBar(Context context) {
        super(context);
        initView();
    }

    public CmSnakeBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CmSnakeBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_common_snake_bar, this);
        mTip = (TextView) findViewById(R.id.tv_snake_tip);
        mAction = (TextView) findViewById(R.id.tv_snake_action);
        mAction.setOnClickListener(this);
        // The bar starts hidden, so nothing shows until show is called.
        setVisibility(GONE);
    }

    public void show(String tip, String action) {
        // While the bar is shown, further show calls are ignored, so a second tip does not replace
        // the first until hide runs.
        if (!showed) {
            showed = true;
            mTip.setText(tip);
            mAction.setText(action);
            setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_bottom_top_in));
            setVisibility(VISIBLE);
        }
    }

    public void hide() {
        if (showed) {
            showed = false;
            // Only the tip is cleared; the action text stays until the next show sets it.
            mTip.setText("");
            setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_bottom_top_out));
            setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        hide();
    }
}
