/*
 * Phone model search results: each row shows the model name, a description and a rank badge
 * numbered from the row position, and a tap passes the bean to the search listener. convert
 * delegates to bindSearchItem, which calls setRankBackground for the badge.
 */
package com.ps.recycling2c.adapter;

import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.PhoneBrandBean;
import com.ps.recycling2c.view.roundtextview.RoundTextView;

public class PhoneRecyclingSearchListAdapter extends BaseQuickAdapter<PhoneBrandBean, BaseViewHolder> {

    private OnSearchItemClickListener listener;

    public PhoneRecyclingSearchListAdapter() {
        super(R.layout.item_phone_version_search_layout);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, PhoneBrandBean phoneVersionBean) {
        bindSearchItem(viewHolder, phoneVersionBean);
    }

    protected void bindSearchItem(BaseViewHolder viewHolder, final PhoneBrandBean phoneVersionBean) {
        final ConstraintLayout layoutView = viewHolder.getView(R.id.ll_item_view);
        final TextView versionView = viewHolder.getView(R.id.tv_version);
        final RoundTextView rankingView = viewHolder.getView(R.id.tv_position);
        final TextView modelView = viewHolder.getView(R.id.tv_desc);

        // A null or empty name or description becomes empty text, so reused rows do not keep
        // earlier values.
        if (TextUtils.isEmpty(phoneVersionBean.name)) {
            versionView.setText("");
        } else {
            versionView.setText(phoneVersionBean.name);
        }

        if (TextUtils.isEmpty(phoneVersionBean.getDesc())) {
            modelView.setText("");
        } else {
            modelView.setText(phoneVersionBean.getDesc());
        }

        // The rank comes from the holder's position, not from the bean, so it changes when rows
        // shift.
        setRankBackground(rankingView, viewHolder.getPosition());

        // listener is read when the row is tapped; without one the tap is ignored.
        layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                listener.onSearchItemClick(phoneVersionBean);
            }
        });
    }

    /**
     * Shows position + 1 and picks the badge colour. Positions 0, 1 and 2 each have their own
     * colour, and every later position uses common_color_DADADA. For example, position 0 shows "1"
     * in common_color_FF6A4D, and position 4 shows "5" in common_color_DADADA.
     */
    private void setRankBackground(RoundTextView rankingView, int position) {
        rankingView.setText(String.valueOf(position + 1));
        switch (position) {
            case 0:
                rankingView.getDelegate().setBackgroundColor(rankingView.getContext().getResources().getColor(R.color.common_color_FF6A4D));
                break;
            case 1:
                rankingView.getDelegate().setBackgroundColor(rankingView.getContext().getResources().getColor(R.color.common_color_FFCC00));
                break;
            case 2:
                rankingView.getDelegate().setBackgroundColor(rankingView.getContext().getResources().getColor(R.color.common_color_61ABFF));
                break;
            default:
                rankingView.getDelegate().setBackgroundColor(rankingView.getContext().getResources().getColor(R.color.common_color_DADADA));
                break;
        }
    }

    public void setOnSearchItemClickListener(OnSearchItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the bean of the tapped row.
     */
    public interface OnSearchItemClickListener {
        void onSearchItemClick(PhoneBrandBean phoneVersionBean);
    }
}
