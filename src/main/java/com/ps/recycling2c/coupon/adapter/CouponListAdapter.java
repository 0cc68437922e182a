/*
 * Binds each CouponBean to one coupon row for a single list page, with couponType fixed at
 * construction (0 not used, 1 used, 3 expired). Type 0 rows are drawn at full opacity with a light
 * icon background and may show the use button, while other types are dimmed to 0.6 with a gray
 * background. A row without an icon URL shows a text amount sized by its length, and a row with
 * one loads that image instead. The rule panel follows the bean's expand flag, and taps on the
 * rule row and use button reach the owner through the adapter's child-click listener.
 */
package com.ps.recycling2c.coupon.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.code.tool.utilsmodule.image.ImageLoader;
import com.code.tool.utilsmodule.util.KeyboardUtil;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.CouponBean;
import com.ps.recycling2c.util.ExpandAnimUtil;

import java.util.List;

public class CouponListAdapter extends BaseQuickAdapter {
    // 0 = not used, 1 = used, 3 = expired
    private int couponType;

    public CouponListAdapter(List<CouponBean> mData, int couponType) {
        super(R.layout.item_coupon_view_layout, mData);
        this.couponType = couponType;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object couponBean) {
        // The base adapter is raw, so items arrive as Object and are cast here; an item that is
        // not a CouponBean throws ClassCastException.
        bindItem(baseViewHolder, (CouponBean) couponBean);
    }

    protected void bindItem(BaseViewHolder holder, CouponBean item) {
        // The rule panel is made visible here and set again from the expand flag further down, so
        // the flag decides its final state.
        holder.setGone(R.id.ll_rule_dec, true);

        ImageView ivIcon = holder.getView(R.id.iv_icon);
        holder.setText(R.id.tv_title, item.getName());
        holder.setText(R.id.tv_time, formatTime(mContext, item));
        TextView tvLimit = holder.getView(R.id.tv_limit);

        holder.addOnClickListener(R.id.ll_rule);
        holder.addOnClickListener(R.id.tv_to_use);

        // The rule text is parsed as HTML so its markup shows as formatting.
        holder.setText(R.id.tv_rule_dec, Html.fromHtml(item.getRuleDesc()));
        holder.getView(R.id.line).setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        //绑定优惠券跳转点击
        holder.setGone(R.id.tv_to_use, !TextUtils.isEmpty(item.getAppJumpUrl()) && couponType == 0);
        // Holders are recycled, so both branches set alpha; otherwise a dimmed row could carry its
        // 0.6 onto a not-used row.
        if (couponType != 0) {
            holder.setAlpha(R.id.tv_title, 0.6f);
            holder.setAlpha(R.id.tv_time, 0.6f);
            holder.setAlpha(R.id.tv_limit, 0.6f);
        } else {
            holder.setAlpha(R.id.tv_title, 1f);
            holder.setAlpha(R.id.tv_time, 1f);
            holder.setAlpha(R.id.tv_limit, 1f);
        }
        holder.setGone(R.id.ll_rule_dec, item.isExpand());
        ImageView arrow = holder.getView(R.id.iv_right_arrow);
        if (item.isExpand()){
            ExpandAnimUtil.expand(holder.getView(R.id.ll_rule_dec), arrow);
        }else {
            ExpandAnimUtil.collapse(holder.getView(R.id.ll_rule_dec), arrow);
        }
        if (TextUtils.isEmpty(item.getIconUrl())){
            holder.setGone(R.id.custom_coupon_lay, true);
            KeyboardUtil.applyFont(mContext,holder.getView(R.id.tv_amount));
            holder.setText(R.id.tv_type,item.getCategoryName());
            TextView tvSign  = holder.getView(R.id.tv_sign);
            TextView tvAmount = holder.getView(R.id.tv_amount);
            // Longer amounts get smaller text. Length is capped at 7, then reduced by 2: "1000"
            // gives 2, so amount 30dp and sign 19dp; 7 or more characters gives 15dp and 10dp.
            // Lengths 0 and 1 are sized as length 2. A null amount throws.
            int amountLen = item.getAmount().length();
            if (amountLen>7){
                amountLen=7;
            }
            // A five-character amount such as "12345" becomes 3 here, giving a 25dp amount and a
            // 16dp sign.
            amountLen = Math.max(amountLen -2, 0);
            if (amountLen>=0){
                tvAmount.setTextSize(TypedValue.COMPLEX_UNIT_DIP,40 - amountLen*5);
                tvSign.setTextSize(TypedValue.COMPLEX_UNIT_DIP,25 - amountLen*3);
            }
            tvSign.setText(item.getAmountSign());
            tvAmount.setText(item.getAmount());
            holder.setText(R.id.tv_limit_available, item.getNameSub());

            holder.setBackgroundRes(R.id.fl_icon_bg, couponType==0?R.drawable.bg_icon_coupon_light:R.drawable.bg_icon_coupon_gray);
            holder.setVisible(R.id.ll_icon, true);
            holder.setVisible(R.id.iv_icon, false);
        }else {
            holder.setGone(R.id.custom_coupon_lay, false);
            ImageLoader.getInstance().loadImage(mContext,ivIcon,item.getIconUrl());
            holder.setVisible(R.id.ll_icon, false);
            holder.setVisible(R.id.iv_icon, true);
            // Color 0 is transparent, clearing the light or gray background a recycled holder may
            // keep from the text-amount branch.
            holder.setBackgroundColor(R.id.fl_icon_bg,0);

        }
        tvLimit.setText(item.getNameDesc());
    }


    /**
     * Type 1 shows the use time, type 3 the end time, and every other type, including 0, the
     * begin-to-end range.
     */
    private String formatTime(Context context, CouponBean item) {
        if (couponType == 1) {
            return context.getString(R.string.string_coupon_used_time, item.getUseTime());
        } else if (couponType == 3) {
            return context.getString(R.string.string_coupon_expired_time, item.getEndTime());
        } else {
            return context.getString(R.string.string_time_during, item.getBeginTime(), item.getEndTime());
        }
    }
}
