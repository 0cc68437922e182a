/*
 * Draws a horizontal timeline by inflating one item view per label straight into a given
 * LinearLayout; no RecyclerView is used, only its ViewHolder type to hold the child views.
 * setItems clears the container and rebuilds every item. Items before currentIndex are drawn as
 * reached, and the last reached item gets an extra large point. All items share one weight-1,
 * zero-width layout params object, so they split the container width evenly.
 */
package com.ps.recycling2c.widget.timeline;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ps.recycling2c.R;

import java.util.ArrayList;
import java.util.List;

public class TimelineAdapter{

    /**
     * Count of reached items. The default of 1 marks only the first item.
     */
    private int currentIndex = 1;
    private Context context;
    private List<String> items = new ArrayList<>();
    private LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
    private LinearLayout container;

    public TimelineAdapter(Context context, LinearLayout container) {
        this.context = context;
        this.container = container;
        itemLayoutParams.weight = 1;
    }

    /**
     * The null root means the XML root's layout params are not applied. bindItem supplies
     * itemLayoutParams when it adds the view.
     */
    public TimelineViewHolder createItemView(String text) {
        // create a new view
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_time_line, null, false);
        TimelineViewHolder vh = new TimelineViewHolder(itemView);
        vh.timeText.setText(text);
        return vh;
    }

    /**
     * Styles one item by its place relative to currentIndex and appends it to the container, so
     * items must be bound in order. For example, with 4 items and currentIndex 2: items 0 and 1
     * get the selected point and a left line in the FFCC00 resource; item 0's right line also uses
     * FFCC00; item 1 shows the big point and an F6F6F6 right line. Items 2 and 3 keep the layout's
     * default point and left line, with an F6F6F6 right line.
     */
    public void bindItem(TimelineViewHolder holder, int position) {
        if (position < currentIndex) {
            holder.point.setImageResource(R.drawable.point_time_line_selected);
            holder.lineLeft.setBackgroundResource(R.color.common_color_FFCC00);
            if (position == currentIndex - 1) {
                holder.pointBig.setVisibility(View.VISIBLE);
                holder.lineRight.setBackgroundResource(R.color.common_color_F6F6F6);
            } else {
                holder.pointBig.setVisibility(View.GONE);
                holder.lineRight.setBackgroundResource(R.color.common_color_FFCC00);
            }
        } else {
            holder.pointBig.setVisibility(View.GONE);
            holder.lineRight.setBackgroundResource(R.color.common_color_F6F6F6);
        }
        if (items != null && position < items.size()) {
            holder.timeText.setText(items.get(position));
        }
        // The outer ends hide their connecting lines. There is no reset branch, because views are
        // freshly inflated on every rebuild.
        if (position == 0) {
            holder.lineLeft.setVisibility(View.INVISIBLE);
        }
        if (items != null && position == (items.size() - 1)) {
            holder.lineRight.setVisibility(View.INVISIBLE);
        }
        container.addView(holder.itemView, itemLayoutParams);
    }

    /**
     * A null list keeps the current items and only redraws them for the new currentIndex. An empty
     * list clears them, leaving an empty container.
     */
    public void setItems(List<String> items, int currentIndex) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
        container.removeAllViews();
        this.currentIndex = currentIndex;
        for (int i = 0; i < this.items.size(); i++) {
            TimelineViewHolder vh = createItemView(this.items.get(i));
            bindItem(vh, i);
        }
    }

    /**
     * Redraws the items already held, with the new index.
     */
    public void setCurrentIndex(int currentIndex){
        setItems(null, currentIndex);
    }

    class TimelineViewHolder extends RecyclerView.ViewHolder {
        private View lineLeft;
        private View lineRight;
        private ImageView point;
        private ImageView pointBig;
        private TextView timeText;

        public TimelineViewHolder(View itemView) {
            super(itemView);
            point = (ImageView) itemView.findViewById(R.id.point);
            pointBig = (ImageView) itemView.findViewById(R.id.point_big);
            lineLeft = itemView.findViewById(R.id.line_left);
            lineRight = itemView.findViewById(R.id.line_right);
            timeText = (TextView) itemView.findViewById(R.id.show_time);
        }
    }
}
