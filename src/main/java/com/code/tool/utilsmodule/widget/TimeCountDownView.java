/*
 * TextView showing a count of remaining seconds that, once resumed, decreases by one each second
 * through runnables posted on the view itself. The start methods only store the value and format
 * and render once; ticking starts with resume and stops on pause, on reaching zero or on detach.
 * Each tick goes through refreshDisplay, which picks one of three renderings: a string-resource
 * format, coloured HTML or plain text.
 */
package com.code.tool.utilsmodule.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.util.AttributeSet;

import com.code.tool.utilsmodule.util.ResourceUtils;

import java.util.Locale;

/**
 * 时间倒计时
 */

public class TimeCountDownView extends AppCompatTextView {

    /**
     * Ticks never take it below zero: at zero the tick stops instead of decrementing.
     */
    private long remainingSeconds;  //剩余的秒数
    /**
     * Checked after each tick; pause inside the tick sets it, so that tick is not posted again.
     */
    private boolean stopped = false;
    private CountDownListener listener;
    /**
     * 0 means unset; refreshDisplay checks it before formatColor, so once set it takes precedence
     * over a colour set later.
     */
    private int formatResId = 0;
    private int formatColor = 0;

    public TimeCountDownView(Context context) {
        super(context);
    }

    public TimeCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置开始的时间和默认格式
     *
     * @param seconds 时间,以秒为单位
     */
    public void setStartTime(long seconds) {
        // Resets formatResId to 0 but leaves any earlier formatColor in force.
        startWithResFormat(seconds, 0);
    }

    /**
     * 设置开始的时间和格式
     *
     * @param seconds     时间,以秒为单位
     * @param formatResId res格式
     */
    public void startWithResFormat(long seconds, int formatResId) {
        this.remainingSeconds = seconds;
        this.formatResId = formatResId;
        refreshDisplay();
    }

    /**
     * 设置开始的时间和格式
     *
     * @param seconds     时间,以秒为单位
     * @param textColor int颜色格式(强烈建议通过ContextCompat获取)
     */
    public void startWithColorFormat(long seconds, int textColor) {
        remainingSeconds = seconds;
        formatColor = textColor;
        refreshDisplay();
    }

    /**
     * 恢复继续
     */
    public void resume() {
        stopped = false;
        removeCallbacks(tickRunnable);
        // Removing first keeps repeated resume calls from queueing two runnables, which would
        // count down twice per second; the first tick comes after one second.
        postDelayed(tickRunnable, 1000);
    }

    /**
     * 暂停
     */
    public void pause() {
        stopped = true;
        removeCallbacks(tickRunnable);
    }

    /**
     * 刷新显示
     */
    private void refreshDisplay() {
        if (formatResId > 0) {
            showResourceTime(formatResId);
        } else if (formatColor != 0) {
            showColoredTime(formatColor);
        } else {
            showPlainTime();
        }
    }


    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // At zero the count stops, the listener is told and 0 is shown again; starting from 2
            // the ticks show 1, then 0, and the third tick reports the finish.
            if (remainingSeconds == 0) {
                pause();
                if (listener != null) {
                    listener.onCountDownFinished();
                }
            } else {
                remainingSeconds -= 1;
            }
            refreshDisplay();
            if (!stopped) {
                postDelayed(tickRunnable, 1000);
            }
        }
    };

    private void showPlainTime() {
        // 3725 seconds shows "01:02:05"; 90061 seconds (1 day 1 h 1 min 1 s) shows "1天01时01分", as
        // seconds are dropped once days appear.
        long s = remainingSeconds % 60;
        long m = (remainingSeconds / 60) % 60;
        long h = (remainingSeconds / 3600) % 24;
        long d = (remainingSeconds / 3600) / 24;
        StringBuilder sb = new StringBuilder();
        if (d > 0) {
            sb.append(d);
            sb.append("天");
        }
        sb.append(String.format(Locale.getDefault(), "%02d", h));
        if (d > 0) {
            sb.append("时");
        } else {
            sb.append(":");
        }
        sb.append(String.format(Locale.getDefault(), "%02d", m));
        if (d > 0) {
            sb.append("分");
        } else {
            sb.append(":");
            sb.append(String.format(Locale.getDefault(), "%02d", s));
        }
        setText(sb.toString());
    }

    private void showColoredTime(int color) {
        // Days are always shown, even when 0; the seconds part is added only when under 60 seconds
        // remain, so 45 reads as 0 天 00 时 00 分 45 秒.
        long m = (remainingSeconds / 60) % 60;
        long h = (remainingSeconds / 3600) % 24;
        long d = (remainingSeconds / 3600) / 24;
        StringBuilder sb = new StringBuilder();
        sb.append("<b><font color=\"" + color + "\">" + d + "</font></b>&nbsp;");

        sb.append("天&nbsp;&nbsp;");
        sb.append(String.format(Locale.getDefault(), "<b><font color=\"" + color + "\">%02d</font></b>&nbsp;", h));
        sb.append("时&nbsp;&nbsp;");
        sb.append(String.format(Locale.getDefault(), "<b><font color=\"" + color + "\">%02d</font></b>&nbsp;", m));
        sb.append("分");
        if (remainingSeconds < 60 && remainingSeconds >= 0) {
            sb.append(String.format(Locale.getDefault()
                    , "&nbsp;&nbsp;<b><font color=\"" + color + "\">%02d</font></b>&nbsp;", remainingSeconds));
            sb.append("秒");
        }

        setText(Html.fromHtml(sb.toString()));
    }


    private void showResourceTime(int resId) {


        long s = remainingSeconds % 60;
        long m = (remainingSeconds / 60) % 60;
        long h = (remainingSeconds / 3600) % 24;
        long d = (remainingSeconds / 3600) / 24;

        StringBuilder dataSB = new StringBuilder();
        if (d > 0) {
            dataSB.append(d).append("天 ");
        }
        dataSB.append(String.format(Locale.getDefault(), "%02d", h))
                .append(":")
                .append(String.format(Locale.getDefault(), "%02d", m))
                .append(":")
                .append(String.format(Locale.getDefault(), "%02d", s));


        // The resource string must take the time text as its first format argument; 90061 seconds
        // fills it with "1天 01:01:01", and the result is parsed as HTML.
        String timeStr = String.format(Locale.getDefault(), ResourceUtils.getString(resId), dataSB.toString());
        //noinspection deprecation
        setText(Html.fromHtml(timeStr));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ticking stops when the view leaves the window and does not restart on reattach until
        // resume is called.
        pause();
    }

    public void setCountDownListener(CountDownListener listener) {
        this.listener = listener;
    }

    /**
     * Called from the tick that finds the count at zero, one second after 0 first appears.
     */
    public interface CountDownListener {

        /**
         * 倒计时结束
         */
        void onCountDownFinished();
    }
}
