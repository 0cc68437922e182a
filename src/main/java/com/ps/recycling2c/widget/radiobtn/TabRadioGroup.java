/*
 * Keeps at most one TabRadioButton checked among its direct children. Each such child added gets
 * this group as its listener. When a child reports onChecked, every other button is unchecked, and
 * the checked id is stored and passed to OnGroupCheckedChangeListener. Repeat taps on the checked
 * button are forwarded as onReselected with its id.
 */
package com.ps.recycling2c.widget.radiobtn;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class TabRadioGroup extends LinearLayout implements TabRadioButton.OnCheckedChangeListener {

    private OnGroupCheckedChangeListener listener;
    /**
     * Starts at -1 and changes only through setCheckedId, which runs when a child with the
     * matching id is found.
     */
    private int checkedId = -1;

    public TabRadioGroup(Context context) {
        this(context, null);
    }

    public TabRadioGroup(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabRadioGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Views of other types are added without being hooked up.
        if (child instanceof TabRadioButton) {
            final TabRadioButton childButton = (TabRadioButton) child;
            // While checkedId is still -1, a child added already checked is not recorded and the
            // others are not cleared. The first stored id then comes from a click or select().
            if (childButton.isChecked() && checkedId != -1) {
                setCheckedStateForOtherView(childButton.getId());
            }
            childButton.setOnCheckedChangeListener(this);
        }
        super.addView(child, index, params);
    }

    /**
     * Records and reports the child whose id matches, and unchecks every other TabRadioButton. If
     * several children share the id, the listener is called once for each.
     */
    private void setCheckedStateForOtherView(int id) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TabRadioButton) {
                if (child.getId() == id) {
                    setCheckedId(id);
                } else {
                    ((TabRadioButton) child).setChecked(false);
                }
            }
        }
    }

    private void setCheckedId(@IdRes int id) {
        checkedId = id;
        if (listener != null) {
            listener.onCheckedChanged(this, checkedId);
        }
    }

    public void setOnCheckedChangeListener(OnGroupCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onChecked(TabRadioButton tabRadioButton) {
        setCheckedStateForOtherView(tabRadioButton.getId());
    }

    @Override
    public void onReselected(TabRadioButton tabRadioButton) {
        if (listener != null) {
            listener.onReselected(this, tabRadioButton.getId());
        }
    }

    public interface OnGroupCheckedChangeListener {

        void onCheckedChanged(TabRadioGroup tabRadioGroup, @IdRes int checkedId);

        void onReselected(TabRadioGroup tabRadioGroup, @IdRes int reselectedId);

    }
}
