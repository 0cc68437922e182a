/*
 * Shows short text notices one after another in a ViewFlipper, with one TextView per notice.
 * Interval, animation duration, text size, color, gravity and line mode come from XML attributes
 * read in the constructor and are applied when the views are built. refresh turns the notices list
 * into TextViews and starts flipping if there is more than one; the viewsBuilt flag blocks any
 * rebuild until showNotices or detaching clears it. addNotice waits for a layout pass to learn the
 * view width, splits the text into pieces that fit, appends them and calls refresh.
 */
package com.code.tool.utilsmodule.widget.marquee;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.code.tool.utilsmodule.R;
import com.code.tool.utilsmodule.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView extends ViewFlipper {
    private static final int DEFAULT_INTERVAL = 2000; //Flip interval;

    private static final int GRAVITY_START = 0;
    private static final int GRAVITY_CENTER = 1;
    private static final int GRAVITY_END = 2;

    private List<String> notices = new ArrayList<>();

    /**
     * True only when the XML sets mvAnimDuration; otherwise the in and out animations keep the
     * durations from their resource files.
     */
    private boolean customDuration = false;

    private Context context;

    /**
     * Animation interval.
     */
    private int interval = DEFAULT_INTERVAL;

    private int animDuration = 500;//动画时长;

    /**
     * In sp. The default 14 sets the TextView size and also serves in addSplitText as the width of
     * one character in dp.
     */
    private int textSize = 14;

    private int textColor = 0xffffffff;

    private boolean singleLine = false;

    /**
     * Left alignment by default; readAttributes replaces it only for mvGravity values 1 (centered)
     * and 2 (right).
     */
    private int gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;

    private boolean viewsBuilt; //Flag indicating if TextViews have been built;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;

        if (notices == null) {
            notices = (new ArrayList<String>());
        }

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.MarqueeView, defStyle, 0);
        interval = typedArray.getInteger(R.styleable.MarqueeView_mvInterval, interval);
        customDuration = typedArray.hasValue(R.styleable.MarqueeView_mvAnimDuration);
        singleLine = typedArray.getBoolean(R.styleable.MarqueeView_mvSingleLine, false);
        animDuration = typedArray.getInteger(R.styleable.MarqueeView_mvAnimDuration, animDuration);
        if (typedArray.hasValue(R.styleable.MarqueeView_mvTextSize)) {
            // getDimension returns pixels, so the value is converted back to sp because
            // createTextView passes it to setTextSize, whose default unit is sp.
            textSize = (int) typedArray.getDimension(R.styleable.MarqueeView_mvTextSize, textSize);
            textSize = DensityUtil.px2sp(this.context, textSize);
        }
        textColor = typedArray.getColor(R.styleable.MarqueeView_mvTextColor, textColor);
        switch (typedArray.getInt(R.styleable.MarqueeView_mvGravity, GRAVITY_START)) {
            case GRAVITY_CENTER:
                gravity = Gravity.CENTER;
                break;
            case GRAVITY_END:
                gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                break;
            default:
                break;
        }
        typedArray.recycle();
        setFlipInterval(interval);
    }

    /**
     * Set the flip interval between texts.
     *
     * @param interval New flip interval.
     */
    public void setInterval(int interval) {
        // Non-positive values fall back to 2000 ms.
        setFlipInterval(interval <= 0 ? DEFAULT_INTERVAL : interval);
    }

    /**
     * 添加单条公告信息
     */
    public void addNotice(final String notice) {
        if (TextUtils.isEmpty(notice)) {
            return;
        }
        // The width is not known before layout, so splitting is deferred to the next global
        // layout; the listener removes itself so that it runs once per call.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                addSplitText(notice, getWidth());
            }
        });
    }

    /**
     * 展示公告
     */
    public void showNotices(List<String> notices) {
        setNotices(notices);
        viewsBuilt = false;
        refresh();
    }

    /**
     * 循环播放自动分割字符串
     */
    private void addSplitText(String test, int width) {
        int textLength = test.length();
        // Characters per piece is the width in dp divided by textSize; e.g. 1080px at density 3 is
        // 360dp, and 360 / 14 gives 25 characters.
        int screenWidth = DensityUtil.px2dp(context, width);
        int textNum = screenWidth / textSize;
        if (screenWidth == 0) return;
        List<String> tempNotices = new ArrayList<>();
        if (textLength <= textNum) {
            tempNotices.add(test);
        } else {
            // Ceiling division of the length by the piece size; e.g. 60 characters at 25 per piece
            // gives 2 + 1 = 3 pieces covering 0-25, 25-50 and 50-60, with the last end clamped to
            // the text length.
            int splitIndex = textLength / textNum + (0 == textLength % textNum ? 0 : 1);
            for (int i = 0; i < splitIndex; i++) {
                String item = test.substring(i * textNum, (i + 1) * textNum > textLength ? textLength : (i + 1) * textNum);
                tempNotices.add(item);
            }
        }
        // Pieces are appended to the current list, which is the caller's own list when it was
        // supplied through setNotices or showNotices.
        notices.addAll(tempNotices);
        refresh();
    }

    /**
     * Trigger the building of {@link MarqueeView} items and start flipping when there is more
     * than one.
     *
     * @return True if building is successful, otherwise false.
     */
    public boolean refresh() {
        // The views are built once. Later calls return false until showNotices or
        // onDetachedFromWindow clears viewsBuilt, so notices added after that are not shown until a rebuild.
        if (viewsBuilt || notices == null || notices.size() == 0) {
            return false;
        }

        // Old children are removed so that each notice appears once after a rebuild.
        removeAllViews();

        applyAnimations();

        viewsBuilt = true;
        for (int i = 0; i < notices.size(); i++) {
            final TextView textview = createTextView(notices.get(i), i);
            // Each click handler captures its own loop index. The listener is read at click time,
            // so it may be set after refresh.
            final int index = i;
            textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(index, textview);
                    }
                }
            });
            addView(textview, getChildCount());
        }

        // Flipping runs only with two or more notices; a single notice is shown without flipping.
        if (notices.size() > 1) {
            startFlipping();
        } else {
            stopFlipping();
        }

        return true;
    }

    private void applyAnimations() {
        clearAnimation();

        Animation in = AnimationUtils.loadAnimation(context, R.anim.anim_marquee_in);
        if (customDuration) {
            in.setDuration(animDuration);
        }
        setInAnimation(in);

        Animation out = AnimationUtils.loadAnimation(context, R.anim.anim_marquee_out);
        if (customDuration) {
            out.setDuration(animDuration);
        }
        setOutAnimation(out);
    }

    /**
     * Only affects TextViews created by a later refresh; views already built keep their color.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * 为每个新视图创建新的TextView
     */
    private TextView createTextView(CharSequence item, int position) {
        TextView textView = new TextView(context);
        textView.setGravity(gravity);
        textView.setText(item);
        textView.setTextColor(textColor);
        textView.setTextSize(textSize);
        textView.setSingleLine(singleLine);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // The tag holds the notice index, which getPosition reads back from the view currently
        // shown.
        textView.setTag(position);

        return textView;
    }

    public int getPosition() {
        return (int) getCurrentView().getTag();
    }

    public List<String> getNotices() {
        return notices;
    }

    /**
     * Replace the collection of notices.
     */
    public void setNotices(List<String> notices) {
        // Stores the given list itself and does not rebuild the views; showNotices pairs this with
        // a rebuild.
        this.notices = notices;
    }

    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the flag lets the next refresh, for example from showNotices or addNotice,
        // rebuild the children.
        viewsBuilt = false;
    }
}
