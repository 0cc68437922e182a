/*
 * Shows an unread-count badge as a small red rounded TextView laid over an ImageView.
 * setTargetView moves the target into a new FrameLayout that takes the target's place and layout
 * params, and pins the badge to the top end above it. setBadgeCount then sets the text and the
 * visibility. The badge starts hidden and appears only after setBadgeCount is called with a
 * positive count.
 */
package com.ps.recycling2c.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Red count badge at the top right corner of a target view. A count of 0 or less hides it; more
 * than 99 shows "99+".
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        // Sizes are given in dp and multiplied by density to get pixels. A 9 dp corner on an 18 dp
        // minimum height makes a one-digit badge a circle and longer text a pill.
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(9 * density);
        setBackground(background);
        setTextColor(Color.WHITE);
        // setTextSize(float) takes its value in sp.
        setTextSize(10);
        setGravity(Gravity.CENTER);
        setMinWidth((int) (18 * density));
        setMinHeight((int) (18 * density));
        int padding = (int) (4 * density);
        setPadding(padding, 0, padding, 0);
        setVisibility(View.GONE);
    }

    /**
     * Puts the badge over target: target is wrapped in a FrameLayout that takes its place in its
     * parent.
     */
    public void setTargetView(ImageView target) {
        // The badge leaves any earlier container first, so a second call moves it instead of
        // failing because it already has a parent.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // If there is no target, or the target is not yet inside a ViewGroup, the badge stays
        // detached and shows nothing.
        if (target == null || !(target.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        // The index and layout params are read before the target is removed, so the container
        // takes exactly the target's slot and size rules.
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        parent.addView(container, index, targetParams);
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The badge is added after the target, so it is drawn on top of it.
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setBadgeCount(int count) {
        if (count <= 0) {
            setVisibility(View.GONE);
            return;
        }
        // A count of 5 shows "5", and a count of 150 shows "99+".
        setText(count > 99 ? "99+" : String.valueOf(count));
        setVisibility(View.VISIBLE);
    }
}
