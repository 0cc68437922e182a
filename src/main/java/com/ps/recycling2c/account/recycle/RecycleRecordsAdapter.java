/*
 * Renders one recycle-record card per RecycleRecordsItemBean. convert hands each card to
 * bindRecord, which fills the address, time and total, colors the card by delivery type, and
 * rebuilds the nested detail rows through bindDetailLayout. bindDetailLayout empties the card's
 * LinearLayout and appends, in order, a row per kind, an optional award row, a mistake header with
 * one row per mistake, and one row per repay. Each row builder takes the same delivery type: 1
 * switches to red colors and the welfare-value icon, and any other value keeps the yellow styling.
 * RecordHolder looks up the card's fixed views once per holder.
 */
package com.ps.recycling2c.account.recycle;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.code.tool.utilsmodule.util.KeyboardUtil;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.RecycleKindItemBean;
import com.ps.recycling2c.bean.RecycleRecordsItemBean;
import com.ps.recycling2c.util.CategoryIconUtil;

import java.util.List;

public class RecycleRecordsAdapter extends BaseQuickAdapter<RecycleRecordsItemBean, RecycleRecordsAdapter.RecordHolder> {


    /**
     * Every card inflates item_recycle_records_view_layout; data is the list the base adapter
     * starts with.
     */
    public RecycleRecordsAdapter(List<RecycleRecordsItemBean> data) {
        super(R.layout.item_recycle_records_view_layout, data);
    }

    @Override
    protected void convert(RecordHolder holder, RecycleRecordsItemBean itemBean) {
        bindRecord(holder, itemBean);
    }

    /**
     * Sets every field, color and unit on each bind, because a recycled holder still carries the
     * styling of the record it showed before.
     */
    protected void bindRecord(RecordHolder holder, RecycleRecordsItemBean itemBean) {
        String ammount = itemBean.getAllMoneyCount();
        // The holder's line view, not its divider view, is the one bindDetailLayout shows or
        // hides.
        bindDetailLayout(holder.detailLayout, holder.line, itemBean);
        holder.addressText.setText(itemBean.getAddress());
        holder.timeText.setText(itemBean.getRecycleTime());
        KeyboardUtil.styleText(mContext, holder.valueText);
        holder.valueText.setText(ammount);

        // Registers order_detail as a child click target, so its taps go to the base adapter's
        // item-child click listener and not to the whole card.
        holder.addOnClickListener(R.id.order_detail);
        TextView orderDetail = holder.getView(R.id.order_detail);
        TextView tvAmmount = holder.getView(R.id.tv_amount);
        TextView tvUnit = holder.getView(R.id.tv_unit);
        // Delivery type 1 gets the red tag, a red total and the unit "公益值". Any other value, 0
        // included, gets the yellow tag and "环保金".
        if (itemBean.getOrderDeliverType() == 1) {
            orderDetail.setBackgroundResource(R.drawable.shape_tv_tag_bg_red_selector);
            orderDetail.setTextColor(ResourceUtils.getColorStateList(R.drawable.btn_color_red_selector));

            tvAmmount.setTextColor(ResourceUtils.getColor(R.color.common_color_E63A39));
            tvUnit.setText("公益值");
        } else {
            orderDetail.setBackgroundResource(R.drawable.shape_tv_tag_bg_yellow_selector);
            orderDetail.setTextColor(ResourceUtils.getColorStateList(R.drawable.btn_color_selector));
            tvAmmount.setTextColor(ResourceUtils.getColor(R.color.common_color_FFBF00));
            tvUnit.setText("环保金");
        }

    }


    /**
     * Removing all views first keeps a recycled card from keeping the rows of its previous record.
     * For example, 2 kinds, an award, 1 mistake and no repays give 2 kind rows, an award row, a
     * mistake header and 1 mistake row, and the line is hidden.
     */
    private void bindDetailLayout(LinearLayout layout, View divider, RecycleRecordsItemBean itemBean) {
        layout.removeAllViews();
        // the divider is only shown when no mistake or repay rows were added
        boolean allFlag = true;
        List<RecycleKindItemBean> kindItems = itemBean.getKindItemBeanList();
        if (kindItems != null) {
            for (RecycleKindItemBean kindItemBean : kindItems) {
                addKindItem(layout, kindItemBean, itemBean.getOrderDeliverType());
            }
        }
        RecycleKindItemBean.OrderAwardBean awardItem = itemBean.getOrderAwardBean();
        if (awardItem != null) {
            addAwardItem(layout, awardItem.getDescription(), awardItem.getAmount(), itemBean.getOrderDeliverType());
        }
        List<RecycleKindItemBean.MistakeBean> kindMistakes = itemBean.getKindMistakeList();
        // An empty mistake list counts as null: no header is added and allFlag stays true.
        if (kindMistakes != null && kindMistakes.size() > 0) {
            addMistakeItem(layout, itemBean.getOrderDeliverType());
            // Each mistake amount reuses the repay row layout, with the mistake title in place of
            // the repay title.
            for (RecycleKindItemBean.MistakeBean mistake : kindMistakes) {
                addRepayItem(layout, ResourceUtils
                        .getString2(R.string.string_recycle_mistake_title), mistake.getAmount(), itemBean.getOrderDeliverType());
            }
            allFlag = false;
        }
        List<RecycleKindItemBean.RepayBean> kindRepays = itemBean.getKindRepayList();
        // An empty repay list leaves allFlag unchanged, because the flag is only cleared inside
        // the loop.
        if (kindRepays != null) {
            for (RecycleKindItemBean.RepayBean repay : kindRepays) {
                addRepayItem(layout, ResourceUtils.getString2(R.string.string_recycle_repay_title), repay.getAmount(), itemBean.getOrderDeliverType());
                allFlag = false;
            }
        }
        divider.setVisibility(allFlag ? View.VISIBLE : View.GONE);
    }

    /**
     * The row is inflated with a null parent, so the layout attributes on its XML root are not
     * applied and addView gives it the LinearLayout's default params.
     */
    private void addKindItem(LinearLayout layout, RecycleKindItemBean itemBean, int type) {
        View kindView = mLayoutInflater.inflate(R.layout.item_recycle_sub_record, null);
        ImageView kindImg = kindView.findViewById(R.id.iv_icon);
        TextView tvKind = kindView.findViewById(R.id.tv_kind);
        TextView tvCount = kindView.findViewById(R.id.tv_count);
        TextView tvCountUnit = kindView.findViewById(R.id.tv_count_unit);
        TextView tvAmount = kindView.findViewById(R.id.tv_amount_money);
        TextView textTips = kindView.findViewById(R.id.tv_benefit_text);

        KeyboardUtil.styleText(mContext, tvAmount);

        ImageView amountIV = kindView.findViewById(R.id.tv_amount_unit);

        kindImg.setImageResource(CategoryIconUtil.setCategoryIcon(kindImg, itemBean.getKindId()));
        tvKind.setText(itemBean.getKind());
        tvCount.setText(itemBean.getCount());
        tvCountUnit.setText(itemBean.getUnit());
        tvAmount.setText(itemBean.getMoneyCount());
        // kinds "5" and "6" show the benefit text instead of an amount, except for delivery type 1
        if (("5".equals(itemBean.getKindId()) || "6".equals(itemBean.getKindId())) && type != 1) {
            amountIV.setVisibility(View.GONE);
            tvAmount.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_333333));
            tvAmount.setVisibility(View.GONE);
            textTips.setVisibility(View.VISIBLE);
        } else {
            amountIV.setVisibility(View.VISIBLE);
            tvAmount.setText(itemBean.getMoneyCount());
            tvAmount.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_666666));
            textTips.setVisibility(View.GONE);
        }

        // This runs after the branch above, so for type 1 it replaces the grey amount color with
        // red and swaps the unit icon. With type 1, kinds 5 and 6 take the visible branch.
        if (type == 1) {
            tvAmount.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_E63A39));
            amountIV.setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_welfare_value));
        }

        layout.addView(kindView);
    }

    /**
     * Only the tip text depends on the type; type 1 uses the mistake_0 tip string.
     */
    private void addMistakeItem(LinearLayout layout, int type) {
        View mistakeView = mLayoutInflater.inflate(R.layout.item_recycle_sub_mistake, null);
        TextView tvTips = mistakeView.findViewById(R.id.tv_mistake_tips);
        if (type == 1) {
            tvTips.setText(ResourceUtils.getString2(R.string.string_recycle_mistake_0_tip));
        } else {
            tvTips.setText(ResourceUtils.getString2(R.string.string_recycle_mistake_tip));
        }

        layout.addView(mistakeView);
    }

    /**
     * Colors are set by type first, and the sign of amount can then override them. amount must not
     * be null, since startsWith is called on it.
     */
    private void addRepayItem(LinearLayout layout, String title, String amount, int type) {
        View repayView = mLayoutInflater.inflate(R.layout.item_recycle_sub_repay, null);
        TextView tvAmount = repayView.findViewById(R.id.tv_amount_money);
        TextView tvTitle = repayView.findViewById(R.id.tv_title);
        ImageView ivMoney = repayView.findViewById(R.id.tv_amount_unit);

        if (type == 1) {
            ivMoney.setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_welfare_value));
            tvAmount.setTextColor(ResourceUtils.getColor(R.color.common_color_E63A39));
        } else {
            ivMoney.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ico_green_gold));
            tvAmount.setTextColor(ResourceUtils.getColor(R.color.common_color_FFBF00));
        }

        KeyboardUtil.styleText(mContext, tvAmount);
        tvAmount.setText(amount);
        tvTitle.setText(title);

        // A negative amount such as "-2.00" turns orange for types other than 1. For type 1 it
        // stays red, as set above.
        if (amount.startsWith("-")) {
            if (type == 1) {
                tvAmount.setTextColor(ResourceUtils.getColor(R.color.common_color_E63A39));
            } else {
                tvAmount.setTextColor(ResourceUtils.getColor(R.color.common_color_FF7341));
            }
        }
        layout.addView(repayView);
    }

    /**
     * Unlike the repay row, a type other than 1 changes nothing here, so the colors and icon come
     * from the award layout XML.
     */
    private void addAwardItem(LinearLayout layout, String title, String amount, int type) {
        View awardView = mLayoutInflater.inflate(R.layout.item_recycle_sub_award, null);
        TextView tvAmount = awardView.findViewById(R.id.tv_amount_money);
        TextView tvTitle = awardView.findViewById(R.id.tv_title);
        ImageView ivMoney = awardView.findViewById(R.id.tv_amount_unit);

        if (type == 1) {
            tvAmount.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_E63A39));
            ivMoney.setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_welfare_value));
        }

        KeyboardUtil.styleText(mContext, tvAmount);
        tvAmount.setText(amount);
        tvTitle.setText(title);

        layout.addView(awardView);
    }


    /**
     * This is a non-static inner class, so its constructor can read the enclosing adapter's
     * mContext.
     */
    public class RecordHolder extends BaseViewHolder {
        TextView addressText;
        TextView timeText;
        LinearLayout detailLayout;
        View divider;
        /**
         * line is the view bindDetailLayout toggles; it is visible only when no mistake or repay
         * rows were added.
         */
        View line;

        TextView valueText;

        public RecordHolder(View itemView) {
            super(itemView);
            addressText = itemView.findViewById(R.id.recycle_records_address_text);
            timeText = itemView.findViewById(R.id.recycle_records_time_text);
            detailLayout = itemView.findViewById(R.id.recycle_records_detail_layout);
            divider = itemView.findViewById(R.id.divider_line);
            line = itemView.findViewById(R.id.v_line);
            valueText = itemView.findViewById(R.id.tv_amount);
            // This is guarded because mContext or the tv_amount view may be null here; bindRecord
            // styles valueText again on every bind in any case.
            if (mContext != null && valueText != null) {
                KeyboardUtil.styleText(mContext, valueText);
            }

        }
    }
}
