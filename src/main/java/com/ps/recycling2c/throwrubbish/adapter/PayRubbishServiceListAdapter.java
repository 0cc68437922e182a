/*
 * Binds a list of rubbish-service order records, filling each row of one fixed layout with the
 * product name, a price label and a formatted creation time. Each item is cast to
 * RubbishOrderRecordBean before binding. Three private helpers hold alternate colour schemes for
 * the same row views: the background, title, state text, re-pay button, remaining text, divider
 * and progress drawable. Each helper applies a full set of calls for its scheme.
 */
package com.ps.recycling2c.throwrubbish.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.TimeUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.resp.RubbishOrderRecordResp;

import java.util.List;

/**
 * 生活垃圾订单列表
 */
public class PayRubbishServiceListAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertOrder(helper, (RubbishOrderRecordResp.RubbishOrderRecordBean) item);
    }

    public PayRubbishServiceListAdapter(List data) {
        super(R.layout.item_pay_rubbish_service_view1, data);
    }

    protected void convertOrder(BaseViewHolder helper, final RubbishOrderRecordResp.RubbishOrderRecordBean item) {
        // The amounts from getAmount() and getGreenAmount() are combined inside parentheses before
        // the label string is prepended. With numeric amounts 10 and 5 this gives 开通价格：15元;
        // without the parentheses the numbers would be appended one after the other as 105元.
        helper.setText(R.id.rubbish_state, item.getProdName())
                .setText(R.id.rubbish_remaining, "开通价格：" + (item.getAmount() + item.getGreenAmount()) + "元")
                .setText(R.id.remaining_during, "开通时间：" + TimeUtils.formatDateTime(item.getCreatedTime()));
    }

    /**
     * 应用于VIP用户
     */
    private void applyVipStyle(BaseViewHolder helper) {
        // Applies the VIP resources to every styled view in the row. The divider ImageView is
        // given a colour resource as its image rather than a drawable asset.
        helper.getView(R.id.pay_service_lay).
                setBackground(ResourceUtils.getDrawable(R.drawable.icon_pay_rubbish_service_bg_vip));
        ((TextView) helper.getView(R.id.rubbish_title)).setTextColor(ResourceUtils.getColor(R.color.common_color_A36303));
        ((TextView) helper.getView(R.id.rubbish_state)).setTextColor(ResourceUtils.getColor(R.color.common_color_B2780C));
        ((Button) helper.getView(R.id.rubbish_re_pay)).setTextColor(ResourceUtils.getColor(R.color.common_color_935202));
        ((Button) helper.getView(R.id.rubbish_re_pay)).setBackground(ResourceUtils.getDrawable(R.drawable.icon_re_pay_btn_vip));
        ((TextView) helper.getView(R.id.rubbish_remaining)).setTextColor(ResourceUtils.getColor(R.color.common_color_8D4F03));
        ((ImageView) helper.getView(R.id.rubbish_line)).setImageDrawable(ResourceUtils.getDrawable(R.color.common_color_E3A648));
        ((ProgressBar) helper.getView(R.id.remaining_during)).setProgressDrawable(ResourceUtils.getDrawable(R.drawable.rubbish_progress_bar_vip));
    }

    /**
     * 应用于普通用户
     */
    private void applyComStyle(BaseViewHolder helper) {
        // Uses the same views as the VIP style but with the common-user resources. Each view is
        // looked up by id and cast without a check, so all of them must exist in the row layout.
        helper.getView(R.id.pay_service_lay).
                setBackground(ResourceUtils.getDrawable(R.drawable.icon_pay_rubbish_service_bg_com));
        ((TextView) helper.getView(R.id.rubbish_title)).setTextColor(ResourceUtils.getColor(R.color.common_color_822E05));
        ((TextView) helper.getView(R.id.rubbish_state)).setTextColor(ResourceUtils.getColor(R.color.common_color_CA5A21));
        ((Button) helper.getView(R.id.rubbish_re_pay)).setTextColor(ResourceUtils.getColor(R.color.common_color_953609));
        ((Button) helper.getView(R.id.rubbish_re_pay)).setBackground(ResourceUtils.getDrawable(R.drawable.icon_re_pay_btn_com));
        ((TextView) helper.getView(R.id.rubbish_remaining)).setTextColor(ResourceUtils.getColor(R.color.common_color_9D3D02));
        ((ImageView) helper.getView(R.id.rubbish_line)).setImageDrawable(ResourceUtils.getDrawable(R.color.common_color_E6804D));
        ((ProgressBar) helper.getView(R.id.remaining_during)).setProgressDrawable(ResourceUtils.getDrawable(R.drawable.rubbish_progress_bar_com));
    }

    /**
     * 应用于当不可用的时候
     */
    private void applyDisableStyle(BaseViewHolder helper) {
        // Applies the disabled resources and also sets the progress to 100. Under the default
        // maximum of 100 that draws a full bar, whatever progress the row had before.
        helper.getView(R.id.pay_service_lay).
                setBackground(ResourceUtils.getDrawable(R.drawable.icon_pay_rubbish_service_bg_disable));
        ((TextView) helper.getView(R.id.rubbish_title)).setTextColor(ResourceUtils.getColor(R.color.common_color_434343));
        ((TextView) helper.getView(R.id.rubbish_state)).setTextColor(ResourceUtils.getColor(R.color.common_color_757575));
        ((Button) helper.getView(R.id.rubbish_re_pay)).setTextColor(ResourceUtils.getColor(R.color.common_color_4F4F4F));
        ((Button) helper.getView(R.id.rubbish_re_pay)).setBackground(ResourceUtils.getDrawable(R.drawable.icon_re_pay_btn_disable));
        ((TextView) helper.getView(R.id.rubbish_remaining)).setTextColor(ResourceUtils.getColor(R.color.common_color_4F4F4F));
        ((ImageView) helper.getView(R.id.rubbish_line)).setImageDrawable(ResourceUtils.getDrawable(R.color.common_color_9A9A9A));
        ((ProgressBar) helper.getView(R.id.remaining_during)).setProgressDrawable(ResourceUtils.getDrawable(R.drawable.rubbish_progress_bar_disable));
        ((ProgressBar) helper.getView(R.id.remaining_during)).setProgress(100);
    }

}
