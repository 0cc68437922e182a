/*
 * Forwards every click straight to onButtonClick, so subclasses implement that one method instead
 * of onClick.
 */
package com.ps.recycling2c.angcyo.widget;

import android.view.View;

/**
 * Click on the button of a form row; the click arrives in {@link #onButtonClick(View)}.
 */
public abstract class ButtonClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        onButtonClick(v);
    }

    public abstract void onButtonClick(View v);
}
