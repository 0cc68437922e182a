/*
 * Scrolls one line of text to the left as a ticker and cycles through a list of strings one at a
 * time. setData stores the list, shows the first string and posts the view itself as a Runnable.
 * Each run call shifts the content a few pixels and posts itself again after frameDelay
 * milliseconds. When a string has scrolled fully past, the offset jumps to just beyond the right
 * edge and showNext swaps in the next string, counting full passes through the list. Setting the
 * stopped flag ends the cycle because run then returns without posting again.
 */
package com.code.tool.utilsmodule.widget.marquee;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.code.tool.utilsmodule.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class BulletinView extends AppCompatTextView implements Runnable {
    /**
     * pixels scrolled per frame
     */
    private static final int SCROLL_STEP = 2;

    public interface OnStopListener {
        void onStop();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Horizontal scroll position in pixels. It grows by SCROLL_STEP each frame and is reset to the
     * negative view width when a new string starts, so each string enters from the right.
     */
    private int scrollOffset;

    /**
     * Pixel width of the current text as measured by the paint, refreshed on every setText; run
     * compares scrollX against it to detect the end of a string.
     */
    private int textWidth;

    private boolean stopped = false;

    private List<String> items = new ArrayList<>();

    /**
     * the max number of loops through the texts before stopping
     */
    private int maxLoops = 10000;

    private int currentIndex = 0;

    private int frameDelay = 20;

    /**
     * Starts at 1 and rises each time currentIndex wraps to 0; with maxLoops 10000, scrolling
     * stops on the wrap that brings it to 10001.
     */
    private int loopCount = 1;

    private boolean running = false;

    private OnStopListener stopListener;

    private OnItemClickListener itemClickListener;

    public BulletinView(Context context) {
        super(context);
        init();
    }

    public BulletinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BulletinView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {
        setClickable(true);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
    }

    /**
     * reset data and scroll show it
     *
     * @param items data to be scroll show
     */
    public void setData(List<String> items) {
        if (items == null || items.size() == 0) {
            return;
        }
        this.items = items;
        currentIndex = 0;
        // The click handler is attached only here, so setOnItemClickListener must be called before
        // setData to take effect; it reports whichever index is showing at click time.
        if (itemClickListener != null) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(currentIndex);
                }
            });
        }
        if (running) {
            // already scrolling, the new data shows up when the current text is replaced
            return;
        }
        String text = this.items.get(currentIndex);
        setVisibility(View.GONE);
        setText(text);
        setTag(text);
        startScroll();
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        updateTextWidth();
    }

    private void updateTextWidth() {
        textWidth = (int) getPaint().measureText(getText().toString());
    }

    /**
     * the logic of scroll, calling will trigger next scroll
     */
    @Override
    public void run() {
        if (stopped) {
            return;
        }
        // A zero-width text is skipped by advancing at once to the next item; with no items the
        // loop ends without posting again.
        if (textWidth < 1) {
            if (items != null && items.size() > 0) {
                showNext();
            } else {
                return;
            }
        }
        setVisibility(View.VISIBLE);
        scrollOffset += SCROLL_STEP;
        scrollTo(scrollOffset, 0);

        // Once the scroll has moved by the text's full width the text is off the left edge; e.g. a
        // 300px text at 2px per frame takes 150 frames.
        if (getScrollX() >= textWidth) {
            scrollOffset = -getWidth();// restart from beyond the right edge
            scrollTo(scrollOffset, 0);
            showNext();
        }
        // A stop raised inside showNext still reaches this post, and the next call then exits at
        // the stopped check.
        postDelayed(this, frameDelay);
    }

    /**
     * switch current text to next
     */
    private synchronized void showNext() {
        if (items == null || items.size() == 0) {
            stop();
            setVisibility(View.GONE);
            return;
        }
        currentIndex++;
        // Wraps the index to 0 past the end; e.g. with 3 items, index 2 becomes 3 and then 0,
        // which also counts one completed loop below.
        currentIndex = (currentIndex % items.size() == 0) ? 0 : (currentIndex % items.size());

        if (currentIndex == 0) {
            loopCount++;
            if (maxLoops < loopCount) {
                stopped = true;
                if (stopListener != null) {
                    stopListener.onStop();
                }
            }
        }
        if (currentIndex >= items.size()) {
            currentIndex = 0;
        }
        String text = items.get(currentIndex);
        setVisibility(View.INVISIBLE);
        setText(text);
        setTag(text);
    }

    /**
     * the scroll entrance of start
     */
    private void startScroll() {
        stopped = false;
        running = true;
        // Removing any pending callback first keeps only one frame loop posted when scrolling
        // restarts.
        removeCallbacks(this);
        post(this);
    }

    /**
     * the scroll entrance of stop
     * call it where stop scroll
     */
    public void stop() {
        // Only flags change here; the frame already posted sees stopped and does not post again.
        stopped = true;
        running = false;
    }

    /**
     * set the delay between scroll frames
     *
     * @param speed value scaled by half the screen width to get the frame delay
     */
    public void setSpeed(int speed) {
        int halfWidth = ScreenUtils.getScreenWidth() / 2;
        int elapsedTime;
        if (halfWidth != 0) {
            // e.g. a 1080px screen gives halfWidth 540, so speed 10 gives 10000 / 540 = 18 ms per
            // frame; a result of 0 or below, including one from a zero width, falls back to 20 ms.
            elapsedTime = speed * 1000 / halfWidth;
        } else {
            elapsedTime = 0;
        }
        frameDelay = elapsedTime <= 0 ? 20 : elapsedTime;
    }

    public void setOnStopListener(OnStopListener onStopListener) {
        this.stopListener = onStopListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
