/*
 * Cycles a TextSwitcher through an array of strings, swapping in the next one at a fixed interval
 * with enter and exit animations. A java.util.Timer fires on its own thread and only posts message
 * 1 to a Handler, which advances currentIndex and calls setText on the handler's thread. start
 * arms the timer once. Detaching cancels the timer and remembers whether it was running, so that
 * reattaching restarts it.
 */
package com.ps.recycling2c.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.code.tool.utilsmodule.util.ResourceUtils;
import com.ps.recycling2c.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 文字垂直滚动组件
 */
public class VerticalScrollView extends TextSwitcher implements ViewSwitcher.ViewFactory{

    /**
     * 当前的索引值
     */
    private int currentIndex = -1;
    /**
     * 每条信息停留时长
     */
    private long stillTime = 5 * 1000L;
    /**
     * 滚动的文字
     */
    public String[] messages = {
            "广东省广州市白云区 185****9090 纺织物上门",
            "广东省深圳市福田区 134****4545 家电上门",
            "广东省广州市白云区 155****2301 纺织物上门"};
    /**
     * 上下文
     */
    private Context context;
    /**
     * 定时任务
     */
    private Timer timer;
    /**
     * 运行状态
     */
    private boolean running = false;
    /**
     * 脱离窗口前是否在运行
     */
    private boolean resumeOnAttach = false;
    public VerticalScrollView(Context context) {
        super(context);
        this.context = context;
        initView();
    }


    public VerticalScrollView(Context context, AttributeSet attrs) {

        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * 初始化View及其动画
     */
    private void initView() {
        // A cancelled Timer cannot be rescheduled, so start creates a new one after a detach has
        // cleared this field.
        if (timer == null) {
            timer = new Timer();
        }

        this.setFactory(this);
        this.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_text_enter));
        this.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_text_out));
        this.setStillTime(stillTime);
    }

    /**
     * 设置滚动资源信息
     */
    public void setResources(String... resources) {
        this.messages = resources;
        // Resetting to -1 makes the next tick show index 0 of the new array.
        currentIndex = -1;
    }

    /**
     * 设置滚动信息停留的时间
     */
    public void setStillTime(long stillTime){
        // The new interval applies only at the next start; an already scheduled task keeps its old
        // period.
        this.stillTime = stillTime;
    }
    /**
     * 启动动画
     */
    public void start(){
        if(running) {
            return;
        }
        if(timer == null){
            timer = new Timer();
        }
        // The first tick comes after 1 ms and then every stillTime ms, so the first message
        // appears almost at once.
        timer.scheduleAtFixedRate(new ScrollTimerTask(),1,stillTime);
        running = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach) {
            resumeOnAttach = false;
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (running) {
            resumeOnAttach = true;
        }
        // Cancelling and clearing the timer stops ticks while the view is off the window, and
        // removing message 1 drops a tick that is already queued.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        running = false;
        handler.removeMessages(1);
    }

    /**
     * Built with no Looper argument, so messages run on the thread that constructs the view.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 1){
                currentIndex = nextIndex();
                showCurrent();
            }
        }
    };

    private int nextIndex() {
        int nextIndex = currentIndex + 1;
        // Wraps past the end: with 3 messages and currentIndex 2, the next index is 3, which is
        // greater than 2, so 3 - 3 = 0.
        if (nextIndex > messages.length - 1) {
            nextIndex -= messages.length;
        }
        return nextIndex;
    }

    private void showCurrent() {
        this.setText(messages[currentIndex]);
    }

    @Override
    public View makeView() {

        TextView switcherItem = new TextView(context);
        switcherItem.setSingleLine(true);
        switcherItem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        switcherItem.setTextColor(ResourceUtils.getColor(R.color.common_color_666666));
        switcherItem.setEllipsize(TextUtils.TruncateAt.END);
        return switcherItem;
    }

    /**
     * 发送信息的定时器
     */
    private class ScrollTimerTask extends TimerTask{
        @Override
        public void run() {

            handler.sendEmptyMessage(1);
        }
    }
}
