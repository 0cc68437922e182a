/*
 * Renders one event row and forwards taps to a listener. convert binds the title, a start-end time
 * range and the image, and picks the trailing view by status. Each click reaches
 * OnItemClickListener with the row's current adapter position.
 */
package com.ps.recycling2c.event.adapter;

import android.view.View;

import com.ps.recycling2c.R;
import com.ps.recycling2c.angcyo.base.AdapterItem;
import com.ps.recycling2c.angcyo.base.BaseFormItem;
import com.ps.recycling2c.angcyo.base.RBaseViewHolder;
import com.ps.recycling2c.bean.EventActivityBean;

public class EventAdapter extends BaseFormItem {

    public static final int ITEM_TYPE = 1;

    OnItemClickListener itemClickListener;

    @Override
    public void convert(RBaseViewHolder holder, AdapterItem item, int position) {
        // Items of any other type are left unbound.
        if (item instanceof EventActivityBean) {
            EventActivityBean eventActivityBean = (EventActivityBean) item;

            holder.textView(R.id.title_view).setText(eventActivityBean.getTitle());

            holder.textView(R.id.time_view).setText(eventActivityBean.getActivityStartTime() + "-" + eventActivityBean.getActivityEndTime());

            // Both views are set in each branch because holders are reused. Status 2 (ended) shows
            // the button; any other status shows the arrow.
            if (eventActivityBean.getStatus() == 2) {
                holder.gone(R.id.arrow_view);
                holder.visible(R.id.button_view);
            } else {
                holder.visible(R.id.arrow_view);
                holder.gone(R.id.button_view);
            }

            holder.loadImage(R.id.image_view, eventActivityBean.getImagePath());

            // getAdapterPosition is read at click time, so the position stays correct after rows
            // move. Taps are ignored while no listener is set.
            holder.clickItem(v -> onItemClick2(eventActivityBean, holder, v));
        }
    }

    private void onItemClick2(EventActivityBean eventActivityBean, RBaseViewHolder holder, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(eventActivityBean, holder.getAdapterPosition());
        }
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemType() {
        return ITEM_TYPE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_event_normal_layout;
    }

    public interface OnItemClickListener {

        void onItemClick(EventActivityBean eventActivityBean, int position);
    }
}
