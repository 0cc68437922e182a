/*
 * TextView that always reports itself as focused, so marquee scrolling, which TextView runs only
 * while the view is focused or selected, keeps running without real focus; single line and marquee
 * ellipsizing still have to be set on the view.
 */
package com.code.tool.utilsmodule.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 跑马灯效果,一直获得焦点
 */

public class RollTextView extends AppCompatTextView {

    public RollTextView(Context context) {
        super(context);
    }

    public RollTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RollTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only the query is overridden; the view's actual focus state is not changed.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
