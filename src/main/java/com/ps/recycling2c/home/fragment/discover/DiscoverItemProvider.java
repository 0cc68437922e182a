/*
 * Base provider for feed article rows: binds image, title and an optional remark from a
 * QueryModuleFlowListResp.ListBean and forwards row taps to one OnItemClickListener. Subclasses
 * choose only the layout and span count.
 */
package com.ps.recycling2c.home.fragment.discover;

import android.view.View;
import android.widget.TextView;

import com.ps.recycling2c.R;
import com.ps.recycling2c.angcyo.base.AdapterItem;
import com.ps.recycling2c.angcyo.base.BaseFormItem;
import com.ps.recycling2c.angcyo.base.RBaseViewHolder;
import com.ps.recycling2c.bean.resp.QueryModuleFlowListResp;

public abstract class DiscoverItemProvider extends BaseFormItem {

    OnItemClickListener itemClickListener;

    @Override
    public void bindItem(RBaseViewHolder holder, AdapterItem item, int position) {
        // Items of any other type are skipped, so their recycled views keep whatever was drawn
        // before.
        if (item instanceof QueryModuleFlowListResp.ListBean) {
            QueryModuleFlowListResp.ListBean article = (QueryModuleFlowListResp.ListBean) item;
            holder.loadImage(R.id.image_view, article.getImagePath());
            holder.getTextView(R.id.text_view).setText(article.getTitle());
            TextView subTextView = holder.getTextView(R.id.text_view_sub);
            // The null check lets layouts that lack a text_view_sub view share this binding.
            if (subTextView != null) {
                subTextView.setText(article.getRemark());
            }
            // The lambda captures this row's article, so a rebind replaces it with the new
            // article.
            holder.clickItem(v -> onItemClicked(article, v));
        }
    }

    private void onItemClicked(QueryModuleFlowListResp.ListBean article, View v) {
        // Taps that happen before setItemClickListener is called are dropped.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(article);
        }
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(QueryModuleFlowListResp.ListBean item);
    }
}
