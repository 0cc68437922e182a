/*
 * Forwards every platform click straight to onViewClick, so a subclass only implements that one
 * method.
 */
package com.ps.recycling2c.angcyo.widget;

import android.view.View;

/**
 * A click listener whose clicks arrive in {@link #onViewClick(View)}.
 */
public abstract class ClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    public abstract void onViewClick(View v);
}
