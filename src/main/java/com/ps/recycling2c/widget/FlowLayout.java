/*
 * ViewGroup that lays children left to right and wraps them into rows. onMeasure groups the
 * visible children into Row objects, kept in `rows` and capped at maxRows, and sums row heights
 * plus vertical spacing for its own height. onLayout places each row below the previous one and
 * applies the alignment, so it depends on the rows built by the latest onMeasure. populate
 * inflates one item view per data element and passes it to an ItemBinder; ViewHolder caches view
 * lookups by id.
 */
package com.ps.recycling2c.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局
 *
 */

@TargetApi(14)
public class FlowLayout extends ViewGroup {

    /**
     * currentRow and currentRowWidth are scratch state for onMeasure. The running width counts
     * each child plus one spacing after it.
     */
    private Row currentRow = null;
    private int horizontalSpacing = DEFAULT_SPACING;
    private int verticalSpacing = DEFAULT_SPACING;
    private int currentRowWidth = 0;
    private final List<Row> rows = new ArrayList<>();
    private int alignment = Alignment.START;
    /**
     * Measuring stops adding children once this many rows have been committed.
     */
    private int maxRows = Integer.MAX_VALUE;
    boolean wrapEnabled = true;


    class Row {
        int width = 0;
        int height = 0;
        List<View> views = new ArrayList<>();


        /**
         * A Row's width sums the child widths only, with no spacing; its height is that of the
         * tallest child.
         */
        public void addChild(View v) {
            views.add(v);
            width += v.getMeasuredWidth();
            height = height < v.getMeasuredHeight() ? v.getMeasuredHeight()
                    : height;
        }

        public int getViewCount() {
            return views.size();
        }

        public void layoutChildren(int x, int y) {
            int count = getViewCount();
            // dx is the space left over. For a content width of 600, children 200 and 150 and
            // spacing 20, dx is 230: CENTER shifts the row by 115 and END by 230. A row wider than
            // the space returns here, so its children are not positioned in this pass.
            int dx = getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - width- horizontalSpacing * (count - 1);
            if (dx < 0) return;
            for (int i = 0; i < count; i++) {
                View child = views.get(i);
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                // Centers each child vertically in the row, rounding half up: a row 50 high and a
                // child 35 high give a top of 8.
                int top = (int) ((height - h) / 2.0 + 0.5);
                if (top < 0) {
                    top = 0;
                }
                // Only the first child is shifted, because x carries forward to each child after
                // it.
                if(i==0){
                    switch (alignment){
                        case Alignment.START:
                            break;
                        case Alignment.CENTER:
                            x += dx/2;
                            break;
                        case Alignment.END:
                            x += dx;
                            break;
                    }
                }
                child.layout(x, y + top, x + w, y + top + h);
                x += w + horizontalSpacing;
            }
        }

    }


    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAlignByCenter(@Alignment.AlignValue  int alignByCenter) {
        this.alignment = alignByCenter;
        requestRelayout();
    }
    /**
     * Request re-layout
     */
    private void requestRelayout() {
        // Posting to the main looper lets the setters be called from any thread; the relayout then
        // happens on a later main-loop turn.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });
    }

    /**
     * A null list leaves the current children in place. Otherwise every child is replaced, and
     * both spacings are reset to 8 dp, overriding earlier setters. Items are inflated without a
     * parent, so their root layout attributes from XML are not applied.
     */
    public void populate(List<?> dataList, int resource, ItemBinder binder) {
        if(dataList == null){
            return;
        }
        this.removeAllViews();
        int spacing = dpToPx(getContext(), 8);
        this.setHorizontalSpacing(spacing);
        this.setVerticalSpacing(spacing);
        int count = dataList.size();
        for (int i = 0; i < count; i++) {
            Object obj = dataList.get(i);
            View convertView = LayoutInflater.from(getContext()).inflate(resource, null);
            ViewHolder holder = new ViewHolder(convertView);
            binder.bind(obj, holder, convertView, i);
            this.addView(convertView);
        }
    }

    public abstract static class ItemBinder<T> {

        /**
         * Binding data for item view.
         */
        public abstract void bind(T data, ViewHolder holder, View convertView, int position);
    }

    public static final int DEFAULT_SPACING = 20;

    /**
     * On a density of 3, 8 dp gives 24 px; the fractional part is dropped by the cast.
     */
    public static int dpToPx(Context c, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, c.getResources().getDisplayMetrics());
    }


    /**
     * Set horizontal spacing in pixels.
     */
    public void setHorizontalSpacing(int px) {
        if (this.horizontalSpacing != px) {
            this.horizontalSpacing = px;
            requestRelayout();
        }
    }

    /**
     * Set vertical spacing in pixels.
     */
    public void setVerticalSpacing(int px) {
        if (this.verticalSpacing != px) {
            this.verticalSpacing = px;
            requestRelayout();
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight() - getPaddingLeft();
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);


        resetRows();

        int count = getChildCount();

        for (int i = 0; i < count; i++) {

            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            // An EXACTLY parent is passed down as AT_MOST, so children can be narrower than the
            // full width; the other modes pass through as they are.
            int widthSpec = MeasureSpec.makeMeasureSpec(sizeWidth, modeWidth == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : modeWidth);
            int heightSpec = MeasureSpec.makeMeasureSpec(sizeHeight, modeHeight == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : modeHeight);
            child.measure(widthSpec, heightSpec);

            if (currentRow == null) {
                currentRow = new Row();
            }
            currentRowWidth += child.getMeasuredWidth();

            // With a width of 600, spacing 20 and children 280, 280 and 100: the first child
            // brings the running width to 300. The second brings it to 600, which fills the row
            // and commits it. The third starts a new row.
            if (currentRowWidth <= sizeWidth) {
                currentRow.addChild(child);
                currentRowWidth += this.horizontalSpacing;
                if (currentRowWidth >= sizeWidth) {
                    // A false result means maxRows has been reached; the remaining children are
                    // neither measured nor placed.
                    if(!commitRow()){
                        break;
                    }
                }
            }else{
                // A child wider than the whole row, arriving on an empty row, gets a row of its
                // own.
                if (currentRow.getViewCount() == 0) {
                    currentRow.addChild(child);
                    if(!commitRow()){
                        break;
                    }
                } else {
                    if(!commitRow()){
                        break;
                    }
                    currentRow.addChild(child);
                    // commitRow reset the running width to 0, so this restarts it at the moved
                    // child's width plus one spacing.
                    currentRowWidth += child.getMeasuredWidth() + this.horizontalSpacing;
                }

            }
        }
        // When the row cap stops the loop, currentRow is the row already committed, so the
        // contains check keeps it from being added twice.
        if (currentRow != null && currentRow.getViewCount() > 0) {
            if(!rows.contains(currentRow)){
                rows.add(currentRow);
            }
        }
        // The width is always the spec size, whatever the mode.
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int count1 = rows.size();
        int measuredHeight = 0;
        for (int i = 0; i < count1; i++) {
            measuredHeight += rows.get(i).height;
        }
        // Spacing goes only between rows: 3 rows 40 high with spacing 20 give 160 before padding.
        measuredHeight += verticalSpacing*(count1-1);
        measuredHeight += getPaddingTop() + getPaddingBottom();
        measuredHeight = resolveSize(measuredHeight, heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    private void resetRows(){
        rows.clear();
        currentRow = new Row();
        currentRowWidth = 0;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int paddingLeft = getPaddingLeft();
        int y = getPaddingTop();

        int count = rows.size();
        for (int j = 0; j < count; j++) {
            Row row = rows.get(j);
            // Rows start at the padding, not at l and t, which are ignored.
            row.layoutChildren(paddingLeft, y);
            y += row.height;
            y += verticalSpacing;
        }
    }

    private boolean commitRow(){
        rows.add(currentRow);
        // Returns true while more rows are allowed and a fresh row has been started.
        if(rows.size()<maxRows){
            currentRow = new Row();
            currentRowWidth = 0;
            return true;
        }
        return false;
    }


    public interface Alignment {
        @interface  AlignValue{

        }
        /**
         * START is the default. A value outside these three matches no case in layoutChildren, so
         * the row stays at the start.
         */
        int START = 1;
        int END = 0;
        int CENTER = 2;
    }

    private SparseArray<View> viewCache;

    public class ViewHolder {
        View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            // Each new holder replaces the layout-wide cache, so lookups made inside bind start
            // empty for every item.
            viewCache = new SparseArray<>();
        }

        public <T extends View> T findView(int viewId) {
            View view = viewCache.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                viewCache.put(viewId, view);
            }
            // The cast is unchecked, so asking for the wrong view type fails at the caller. An id
            // that is not found caches null and is looked up again next time.
            return (T) view;
        }

        public void setText2(int viewId, String text) {
            TextView v = findView(viewId);
            v.setText(text);
        }
    }
}
