/*
 * Shows one line of text that changes with a vertical slide. As a TextSwitcher it holds two
 * TextViews made by makeView. setText puts the new text in the hidden view, animates it in and
 * animates the shown view out, while setCurrentText swaps the text without animating. Both
 * animations last half a second.
 */
package com.ps.recycling2c.widget.verticalNotification;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * One-line notice bar: a new text slides in from below while the old one slides out at the top.
 * {@link NoticeHelper} feeds it the notices in turn.
 */
public class AutoScrollNoticeView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private static final long ANIMATION_DURATION = 500;

    public AutoScrollNoticeView(Context context) {
        this(context, null);
    }

    public AutoScrollNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        // Offsets are fractions of the view's own height. The incoming text moves from one height
        // below up into place, and the outgoing text moves from its place to one height above, so
        // the two scroll together as a column.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        // A single line with an end ellipsis keeps a long notice from wrapping inside the one-line
        // bar.
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.parseColor("#333333"));
        // The text fills the switcher, so a slide of one own height equals the bar's height.
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return textView;
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIMATION_DURATION);
        return animation;
    }
}
