/*
 * Renders one checkable condition row from a CheckListBean and hands all selection state to a
 * CheckListener. When the row binds, the listener says whether it is checked. On a click, the
 * listener decides whether the row may toggle and is then told of the change and of the click.
 * Rows other than the last get a one-pixel bottom offset, and a bottom line is drawn whenever the
 * item rect has a positive bottom.
 */
package com.ps.recycling2c.phone.recovery.item;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;
import android.widget.CompoundButton;

import com.ps.recycling2c.R;
import com.ps.recycling2c.angcyo.base.AdapterItem;
import com.ps.recycling2c.angcyo.base.BaseFormItem;
import com.ps.recycling2c.angcyo.base.RBaseViewHolder;
import com.ps.recycling2c.angcyo.base.RExItemDecoration;
import com.ps.recycling2c.bean.resp.PhoneValuationResp;

public class CheckItem extends BaseFormItem {

    public static final int TYPE_CHECK = 3;

    CheckListener listener;

    public void setOnItemClickListener(CheckListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemType() {
        return TYPE_CHECK;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_phone_single_rb;
    }

    @Override
    public void bindData(final RBaseViewHolder holder, final AdapterItem item, int position) {
        // The checkbox itself ignores touches, so the row click handler below is the only path
        // that changes it.
        holder.view(R.id.check_box).setClickable(false);
        if (item instanceof PhoneValuationResp.ItemsBean.CheckListBean) {
            PhoneValuationResp.ItemsBean.CheckListBean bean = (PhoneValuationResp.ItemsBean.CheckListBean) item;
            // Without a listener, the checkbox keeps whatever state the recycled view already had.
            if (listener != null)
                holder.compoundButton(R.id.check_box).setChecked(listener.isChecked(bean));

            holder.textView(R.id.text_view).setText(bean.getConditionDes());
            holder.clickItem(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhoneValuationResp.ItemsBean.CheckListBean bean = (PhoneValuationResp.ItemsBean.CheckListBean) item;
                    if (listener != null) {
                        // The box is flipped first and its new state passed on, so onCheckChanged
                        // receives the state after the click; for example, an unchecked row
                        // reports true.
                        if (listener.canToggle(bean)) {
                            CompoundButton checkBox = holder.compoundButton(R.id.check_box);
                            checkBox.setChecked(!checkBox.isChecked());
                            listener.onCheckChanged(bean, checkBox.isChecked());
                        }
                        // Called on every click while a listener is set, even when canToggle
                        // refused the change.
                        listener.onItemClicked(bean);
                    }
                }
            });

        }
    }

    @Override
    public void getItemOffsets(RecyclerView.LayoutManager layoutManager, int adapterPosition, int itemCount, Rect outRect) {
        super.getItemOffsets(layoutManager, adapterPosition, itemCount, outRect);
        // Every row except the last gets a 1-pixel gap below it.
        if (!isLastPosition(adapterPosition)) {
            outRect.set(0, 0, 0, 1);
        }
    }

    @Override
    public void onDraw(RExItemDecoration.ItemDecorator decorator, Canvas canvas, TextPaint textPaint, View parent, Rect itemRect, int position, int itemCount) {
        super.onDraw(decorator, canvas, textPaint, parent, itemRect, position, itemCount);
        if (itemRect.bottom > 0) {
            decorator.drawBottomLine(canvas, textPaint, parent, itemRect, position, itemCount);
        }
    }

    /**
     * Owns the checked state for CheckItem rows; the item itself stores none.
     */
    public interface CheckListener {
        void onCheckChanged(PhoneValuationResp.ItemsBean.CheckListBean bean, boolean isChecked);

        void onItemClicked(PhoneValuationResp.ItemsBean.CheckListBean dataBean);

        boolean isChecked(PhoneValuationResp.ItemsBean.CheckListBean dataBean);

        boolean canToggle(PhoneValuationResp.ItemsBean.CheckListBean bean);
    }
}
