/*
 * Lists phone models by name with a rank badge and reports taps to a version listener. convert
 * delegates to bindVersion. The badge logic matches the search list adapter: the number is the
 * holder position plus one, and the colour depends on that position.
 */
package com.ps.recycling2c.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.PhoneBrandBean;
import com.ps.recycling2c.view.roundtextview.RoundTextView;

public class PhoneRecyclingVersionListAdapter extends BaseQuickAdapter<PhoneBrandBean, BaseViewHolder> {

    private OnVersionClickListener listener;

    public PhoneRecyclingVersionListAdapter() {
        super(R.layout.item_phone_version_layout);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, PhoneBrandBean phoneVersionBean) {
        bindVersion(viewHolder, phoneVersionBean);
    }

    protected void bindVersion(BaseViewHolder viewHolder, final PhoneBrandBean phoneVersionBean) {
        final LinearLayout layoutView = viewHolder.getView(R.id.ll_item_view);
        final TextView versionView = viewHolder.getView(R.id.tv_version);
        final RoundTextView rankingView = viewHolder.getView(R.id.tv_position);
        // An empty or null name shows as empty text instead of leaving a recycled row's old name.
        if (TextUtils.isEmpty(phoneVersionBean.name)) {
            versionView.setText("");
        } else {
            versionView.setText(phoneVersionBean.name);
        }
        // The rank is derived from the holder position, so it reflects the row order, not any
        // field of the bean.
        setRankBackground(rankingView, viewHolder.getPosition());
        // The click reads listener when tapped, so setOnVersionClickListener may be called after
        // binding; a null listener ignores the tap.
        layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                listener.onVersionClick(phoneVersionBean);
            }
        });
    }

    /**
     * Positions 0, 1 and 2 get three distinct colours, and anything from 3 on gets
     * common_color_DADADA. For example, position 2 shows "3" in common_color_61ABFF, and position
     * 3 shows "4" in common_color_DADADA.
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

    public void setOnVersionClickListener(OnVersionClickListener listener) {
        this.listener = listener;
    }

    public interface OnVersionClickListener {
        void onVersionClick(PhoneBrandBean phoneVersionBean);
    }
}
