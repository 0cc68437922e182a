/*
 * Renders one condition row from a CheckListBean, with an image and the condition description, and
 * forwards row clicks to an optional OnItemClickListener. Unlike CheckItem, it keeps no checked
 * state. Every row, including the last, gets a one-pixel bottom offset and a bottom line.
 */
package com.ps.recycling2c.phone.recovery.item;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;

import com.ps.recycling2c.R;
import com.ps.recycling2c.angcyo.base.AdapterItem;
import com.ps.recycling2c.angcyo.base.BaseFormItem;
import com.ps.recycling2c.angcyo.base.RBaseViewHolder;
import com.ps.recycling2c.angcyo.base.RExItemDecoration;
import com.ps.recycling2c.bean.resp.PhoneValuationResp;

public class FacadeItem extends BaseFormItem {

    public static final int TYPE_FACADE = 2;

    OnItemClickListener clickListener;

    @Override
    public int getItemType() {
        return TYPE_FACADE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_phone_facade;
    }

    @Override
    public void bindData(RBaseViewHolder holder, final AdapterItem item, int position) {
        // Items of any other data type leave the recycled row's views unchanged.
        if (item instanceof PhoneValuationResp.ItemsBean.CheckListBean) {
            PhoneValuationResp.ItemsBean.CheckListBean bean = (PhoneValuationResp.ItemsBean.CheckListBean) item;
            holder.loadImage(R.id.image_view, "http://d.hiphotos.baidu.com/image/pic/item/50da81cb39dbb6fd9172db140424ab18972b37d2.jpg");
            holder.textView(R.id.text_view).setText(bean.getConditionDes());

            // The listener is read at click time rather than bind time, so setting it after
            // binding still takes effect; with none set, clicks do nothing.
            holder.clickItem(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null)
                        clickListener.onItemClick((PhoneValuationResp.ItemsBean.CheckListBean) item);
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(PhoneValuationResp.ItemsBean.CheckListBean bean);
    }

    @Override
    public void getItemOffsets(RecyclerView.LayoutManager layoutManager, int adapterPosition, int itemCount, Rect outRect) {
        super.getItemOffsets(layoutManager, adapterPosition, itemCount, outRect);
        // This is unconditional, unlike CheckItem, so the last row also gets the 1-pixel bottom
        // gap.
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(RExItemDecoration.ItemDecorator decorator, Canvas canvas, TextPaint textPaint, View parent, Rect itemRect, int position, int itemCount) {
        super.onDraw(decorator, canvas, textPaint, parent, itemRect, position, itemCount);
        // Draws the divider for every row without checking the item rect.
        decorator.drawBottomLine(canvas, textPaint, parent, itemRect, position, itemCount);
    }
}
