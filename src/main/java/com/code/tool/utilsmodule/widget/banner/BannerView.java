/*
 * Shows a list of BannerItem images in a ViewPager, building an ImageView loaded with Glide for
 * each page, and reports clicks with the page's index, view and item. A self-reposting Runnable
 * moves to the next page every 3 seconds. setData and attaching to a window start it, and
 * detaching removes it, so at most one turn is ever pending. When an aspect ratio is set,
 * onMeasure derives the height from the width, and the corners are clipped to a rounded outline.
 */
package com.code.tool.utilsmodule.widget.banner;

import android.content.Context;
import android.graphics.Outline;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel: one page per banner item, turning to the next page every few seconds while
 * shown. Its height follows its width by the aspect ratio; corners are rounded unless turned off.
 */
public class BannerView extends FrameLayout {

    private static final long TURN_INTERVAL = 3000;

    private final ViewPager viewPager;
    private final List<BannerItem> items = new ArrayList<>();
    private OnBannerClickListener onBannerClickListener;
    private float aspectRatio;
    private final float cornerRadius;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (items.size() > 1) {
                // The modulo wraps the last page back to the first: with 3 items, page 2 goes to
                // page 0, animated back across the pages.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % items.size(), true);
            }
            // Reposts itself every time, so the cycle runs on while attached until removeCallbacks
            // stops it, even if the item count drops to one.
            postDelayed(this, TURN_INTERVAL);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 6 dp in pixels; at density 3 the corners have an 18 px radius.
        cornerRadius = 6 * context.getResources().getDisplayMetrics().density;
        viewPager = new ViewPager(context);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                final BannerItem item = items.get(position);
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Falls back to url when imageUrl is empty; with both empty no image is loaded and
                // the page stays blank.
                String url = TextUtils.isEmpty(item.imageUrl) ? item.url : item.imageUrl;
                if (!TextUtils.isEmpty(url)) {
                    Glide.with(container.getContext()).load(url).into(imageView);
                }
                // The listener field is read at click time, but position and item are fixed when
                // the page is made.
                imageView.setOnClickListener(v -> {
                    if (onBannerClickListener != null) {
                        onBannerClickListener.onBannerClick(position, v, item);
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
        // Clipping to the outline rounds the children too; setRoundCorner(false) turns off only
        // the clipping and leaves the outline.
        setClipToOutline(true);
    }

    /**
     * @param ratio width divided by height; 0 leaves the height to the layout
     */
    public void setAspectRatio(float ratio) {
        aspectRatio = ratio;
        requestLayout();
    }

    public void setRoundCorner(boolean round) {
        setClipToOutline(round);
    }

    /**
     * Shows these items from the first; a click on a page gives its index, view and item.
     */
    public void setData(ArrayList<BannerItem> data, OnBannerClickListener listener) {
        onBannerClickListener = listener;
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        // Setting the same adapter again drops all current pages and starts from page 0;
        // notifyDataSetChanged would keep the old pages, since this adapter does not override
        // getItemPosition.
        viewPager.setAdapter(viewPager.getAdapter());
        restartTurning();
    }

    private void restartTurning() {
        // Removing first keeps at most one turn pending, so repeated setData or attach calls do
        // not speed the turning up.
        removeCallbacks(turnPage);
        if (isAttachedToWindow() && items.size() > 1) {
            postDelayed(turnPage, TURN_INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a width of 1080 px and a ratio of 2.5, the height becomes exactly 432 px. An
        // UNSPECIFIED width carries no usable size, so the given height spec is kept.
        if (aspectRatio > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / aspectRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public interface OnBannerClickListener {
        void onBannerClick(int index, View view, BannerItem item);
    }

    /**
     * One banner: its image, title and where it leads.
     */
    public static class BannerItem {
        /**
         * This view reads only imageUrl and url; the other fields reach the click listener with
         * the item.
         */
        public String title;
        public String imageUrl;
        public String url;
        public String forwardUrl;
        public String linkUrl;
        public String jumpUrl;
        public boolean needLogin;
        public boolean enabled;
        public Object payload;
    }
}
