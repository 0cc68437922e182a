/*
 * Binds one policy entry as a title row: convert sets the title text from a
 * PolicyListResp.PolicyBean and makes the whole item clickable, with the click passing that bean
 * to the listener held in itemClickListener. An item of any other type gets no title and no click
 * handler. The listener is set through setItemClickListener, and clicks that arrive while it is
 * null do nothing.
 */
package com.ps.recycling2c.account.privacy.adapter;

import android.view.View;

import com.ps.recycling2c.R;
import com.ps.recycling2c.angcyo.base.RBaseViewHolder;
import com.ps.recycling2c.angcyo.base.AdapterItem;
import com.ps.recycling2c.angcyo.base.BaseFormItem;
import com.ps.recycling2c.bean.resp.PolicyListResp;

public class PolicyTitleAdapter extends BaseFormItem {


    public static final int TYPE_TITLE = 1;
    ItemClickListener itemClickListener;


    @Override
    public int getLayoutId() {
        return R.layout.item_policy_title;
    }

    @Override
    public int getItemType() {
        return TYPE_TITLE;
    }

    @Override
    public void convert(final RBaseViewHolder holder, final AdapterItem item, final int itemType) {
        // The instanceof check also rejects null items, so the holder is left as it was.
        if (item instanceof PolicyListResp.PolicyBean) {
            final PolicyListResp.PolicyBean policyBean = (PolicyListResp.PolicyBean) item;
            holder.textView(R.id.title_view).setText(policyBean.getTitle());
            holder.clickItem(view -> {
                onTitleClick(policyBean, view);
            });


        }

    }

    private void onTitleClick(final PolicyListResp.PolicyBean policyBean, final View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(policyBean);
        }
    }

    public void setItemClickListener(final ItemClickListener listener) {
        this.itemClickListener = listener;
    }


    public interface ItemClickListener {

        void onItemClick(PolicyListResp.PolicyBean policyBean);

    }


}
