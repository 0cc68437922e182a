/*
 * Text button for a verify-code countdown. A tap is ignored while counting; otherwise it notifies
 * the listener, and the countdown starts only when startCountDown is called. A runnable then ticks
 * once a second, showing the seconds in parentheses with the view disabled. When the count reaches
 * 0, the view shows the retry text and becomes clickable again.
 */
package com.ps.recycling2c.frameworkmodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.ps.recycling2c.frameworkmodule.R;

import skin.support.widget.SkinCompatTextView;

public class VerifyCodeCountDownView extends SkinCompatTextView implements View.OnClickListener {
    public static final int DEFAULT_TIME = 60;

    private OnClickCountDownViewListener mListener;
    /**
     * Seconds left; it starts at 60 and is reset from getCountDownTime only after a run has
     * finished.
     */
    private int mCurrentTime = DEFAULT_TIME;
    private int mSettingTime;
    /**
     * Set once a countdown reaches 0 and never cleared, so every later tap restarts from the
     * configured time.
     */
    private boolean mIsCanRetry = false;
    private boolean mIsRunning = false;

    public VerifyCodeCountDownView(Context context) {
        this(context, null);
    }

    public VerifyCodeCountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeCountDownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView();
    }

    private void initView() {
        setTextContent(ResourceUtils.getString2(R.string.string_get_verify_code));

        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mIsRunning) {
            return;
        }

        // The reset happens before the listener runs, so a startCountDown call made from the
        // listener shows the full time.
        if (mIsCanRetry) {
            mCurrentTime = getCountDownTime();
        }

        if (mListener == null) {
            return;
        }

        mListener.onCountDownViewClick();
    }

    public void setupCountDownTime(int second) {
        // Zero or negative input is ignored, keeping the previous setting or the 60 default.
        if (second <= 0) {
            return;
        }
        mSettingTime = second;
    }

    private int getCountDownTime() {
        return mSettingTime != 0 ? mSettingTime : DEFAULT_TIME;
    }

    public void startCountDown() {
        // Shows the current value at once and schedules the next tick in 1000 ms; the runnable
        // calls back here after each tick, so only one callback is pending at a time.
        mIsRunning = true;
        setCountTimeContent(mCurrentTime);
        postDelayed(mCountDownRunnable, 1000);
    }

    private void setTextContent(String content) {
        setEnabled(true);
        setText(content);
    }

    private void setCountTimeContent(int second) {
        // Disabling keeps the view unclickable while the number shows; setTextContent enables it
        // again.
        setEnabled(false);
        setText(StringUtils.toDisplayText((Object) ("(" + second + ResourceUtils.getString2(R.string.string_unit_second) + ")")));
    }

    private Runnable mCountDownRunnable = new Runnable() {
        @Override
        public void run() {
            // With 60 seconds, the first display is (60), the ticks show 59 down to 1, and the
            // tick that reaches 0 shows the retry text instead of scheduling another, about 60
            // seconds in total.
            mCurrentTime -= 1;
            if (mCurrentTime == 0) {
                setTextContent(ResourceUtils.getString2(R.string.string_re_get_verify_code));
                mIsCanRetry = true;
                mIsRunning = false;
                return;
            }

            setCountTimeContent(mCurrentTime);
            startCountDown();
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        // Removing the callback stops ticks after the view leaves the window.
        onDestroy();
        super.onDetachedFromWindow();
    }

    public void onDestroy() {
        if (mCountDownRunnable != null) {
            removeCallbacks(mCountDownRunnable);
        }
        mListener = null;
    }

    public void setOnClickCountDownViewListener(OnClickCountDownViewListener listener) {
        mListener = listener;
    }

    public interface OnClickCountDownViewListener {
        void onCountDownViewClick();
    }
}
