/*
 * Builds an off-screen share card from a StatisticsHomeBean: the user's avatar, nickname and
 * registration days, three totals, the contribution figures, the recycling record list and a QR
 * code for the configured mini program URL. The constructor fills each section only when its part
 * of the bean is present, and hides the record list section when there are no records. Each of the
 * three add helpers inflates one row layout, fills it from its arguments and appends it to the
 * given parent, so rows appear in the order they are added.
 */
package com.ps.recycling2c.account.statistics;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.code.tool.utilsmodule.image.ImageLoader;
import com.code.tool.utilsmodule.util.KeyboardUtil;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.account.statistics.bean.RecyclingRecordListBean;
import com.ps.recycling2c.account.statistics.bean.StatisticsGroupBean;
import com.ps.recycling2c.account.statistics.bean.StatisticsHomeBean;
import com.ps.recycling2c.account.statistics.bean.UserStatisticsBean;
import com.ps.recycling2c.bean.StatisticsBean;
import com.ps.recycling2c.util.AppConfig;
import com.ps.recycling2c.util.QrCodeGenerator;

import java.util.List;

/**
 * 分享界面
 */

public class ShareView extends LinearLayout {

    /**
     * Passed as both width and height to the QR generator, so the code is drawn square.
     */
    private int imageSize = 250;

    public ShareView(Context context, StatisticsHomeBean bean) {
        super(context);

        inflate(context, R.layout.view_share_statistics_layout,this);

        UserStatisticsBean userStatisticsBean = bean.getUserStatistics();
        if (userStatisticsBean != null) {
            //头像
            ImageView image = (ImageView) findViewById(R.id.iv_head);
            // A null head URL is replaced by a fixed literal string before the loader is called.
            ImageLoader.getInstance().displayImage(image.getContext(),image, userStatisticsBean.getHeadImageUrl()==null?"2130837979"  : userStatisticsBean.getHeadImageUrl());
            //昵称
            TextView nickNameTextView = (TextView) findViewById(R.id.tv_user_name);
            nickNameTextView.setText(userStatisticsBean.getNickName());
            //去掉修改按钮
            findViewById(R.id.tv_modify).setVisibility(GONE);
            //注册天数
            TextView regDaysTv = (TextView) findViewById(R.id.tv_title_days);
            KeyboardUtil.hideKeyboardOnFocus(context, regDaysTv);
            regDaysTv.setText(userStatisticsBean.getRegDays());

            //用户参与的回收次数、回收的金额、碳足迹
            LinearLayout layout = (LinearLayout) findViewById(R.id.ll_content_statistics);
            // Cleared first so the row holds exactly the three cells added below and none of the
            // layout's own children.
            layout.removeAllViews();

            // The recycle count is turned into a String by concatenation because addDataItem takes
            // text. Amount and carbon are passed as returned.
            addDataItem(layout, R.string.string_have_join_in,""+userStatisticsBean.getRecycleNum(), R.string.string_have_join_in_unit);
            addDataItem(layout, R.string.string_have_accumulation,userStatisticsBean.getAmount(), R.string.string_have_accumulation_unit);
            addDataItem(layout, R.string.string_have_reduce,userStatisticsBean.getCarbon(), R.string.string_have_reduce_unit);
        }

        StatisticsGroupBean statisticsGroupBean = bean.getStatisticsGroup();
        if (statisticsGroupBean != null) {
            //标题
            if(!statisticsGroupBean.isExpanded()) {
                TextView titleTv = (TextView) findViewById(R.id.tv_title_protect_panel);
                titleTv.setText(ResourceUtils.getString2(R.string.string_xhg_contribution_equivalent));
            }
            //数据内容
            LinearLayout layout = (LinearLayout) findViewById(R.id.ll_content_protect);
            layout.removeAllViews();
            List<StatisticsBean.Statistics> statisticsList = statisticsGroupBean.getStatistics();
            // Each statistic becomes one equally weighted cell, so four statistics split the row
            // into quarters.
            for (StatisticsBean.Statistics statistics : statisticsList) {
                addProtectItem(layout, statistics);
            }

        }

        //用户回收列表
        LinearLayout recycleLayout = (LinearLayout) findViewById(R.id.ll_content_recycle);
        RecyclingRecordListBean recordListBean = bean.getRecordList();
        if (recordListBean != null) {
            List<StatisticsBean.RecyclingRecord> recordList = recordListBean.getRecords();
            // A non-empty list replaces the section's existing rows. An empty list, a null list or
            // a missing record bean hides the whole record section instead.
            if (recordList != null && recordList.size()>0) {
                recycleLayout.removeAllViews();
                for (StatisticsBean.RecyclingRecord record : recordList) {
                    addRecordItem(recycleLayout, record);
                }
            } else {
                findViewById(R.id.ll_statistics_record_list).setVisibility(GONE);
            }

        } else {
            findViewById(R.id.ll_statistics_record_list).setVisibility(GONE);
        }

        //二维码
        ImageView qrCodeView = (ImageView) findViewById(R.id.iv_qr_code);
        String url = AppConfig.getInstance().getMiniProgram();
        // The QR image is set only when a URL is configured and the generator returns a bitmap;
        // otherwise the view keeps what the layout gives it.
        if (!TextUtils.isEmpty(url)) {
            Bitmap bitmap = QrCodeGenerator.createQrCode(context, url,
                    imageSize, imageSize);
            if (bitmap != null) {
                qrCodeView.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Inflates one data cell, sets the label and unit from string resources and the value as plain
     * text, then adds the cell with zero width and weight 1 so that cells share the row equally:
     * three cells each take a third. Inflating with a null parent drops the XML root's layout
     * params, which is why they are set here.
     */
    @NonNull
    private View addDataItem(ViewGroup parent, @StringRes int tvDoWhat, String tvTimes ,
                             @StringRes int unit) {
        View dataItem = View.inflate(parent.getContext(), R.layout.item_statistics_data_item, null);
        TextView tv_do_what = (TextView) dataItem.findViewById(R.id.tv_do_what);
        tv_do_what.setText(ResourceUtils.getString2(tvDoWhat));
        TextView tv_how_many = (TextView) dataItem.findViewById(R.id.tv_how_many);
        KeyboardUtil.hideKeyboardOnFocus(parent.getContext(), tv_how_many);
        tv_how_many.setText(tvTimes);
        TextView tv_unit = (TextView) dataItem.findViewById(R.id.tv_unit);
        // unit is a resource id, so the int overload of setText resolves the string.
        tv_unit.setText(unit);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        parent.addView(dataItem, layoutParams);
        return dataItem;
    }
    @NonNull
    private View addProtectItem(ViewGroup parent, StatisticsBean.Statistics statistics) {
        // Follows the same pattern as addDataItem: description, number and unit are taken as text
        // from the bean, and the medal image is loaded through ImageLoader.
        View protectItem = View.inflate(parent.getContext(), R.layout.item_statistics_protect_earth_item, null);
        TextView tv_protect = (TextView) protectItem.findViewById(R.id.tv_protect_what);
        tv_protect.setText(statistics.getDesc());
        ImageView iv_protect = (ImageView) protectItem.findViewById(R.id.iv_protect);
        ImageLoader.getInstance().loadImage(parent.getContext(), iv_protect, statistics.getMedalUrl());
        TextView tv_count = (TextView) protectItem.findViewById(R.id.tv_protect_count);
        KeyboardUtil.hideKeyboardOnFocus(parent.getContext(), tv_count);
        tv_count.setText(statistics.getNum());
        TextView tv_protect_unit = (TextView) protectItem.findViewById(R.id.tv_protect_unit);
        tv_protect_unit.setText(statistics.getUnit());

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        parent.addView(protectItem, layoutParams);
        return protectItem;
    }

    @NonNull
    private View addRecordItem(ViewGroup parent, StatisticsBean.RecyclingRecord record) {
        // Record rows are added without explicit layout params, so the parent's defaults apply
        // instead of the equal-weight split the other helpers use.
        View protectItem = View.inflate(parent.getContext(), R.layout.item_statistics_list_item, null);

        ImageView iv_icon = (ImageView) protectItem.findViewById(R.id.iv_protect);
        ImageLoader.getInstance().loadImage(parent.getContext(), iv_icon, record.getIconUrl());
        TextView protect_what = (TextView) protectItem.findViewById(R.id.tv_protect_what);
        protect_what.setText(record.getRecycleType());
        TextView count_value = (TextView) protectItem.findViewById(R.id.tv_count_value);
        count_value.setText(record.getNum());
        TextView count_unit = (TextView) protectItem.findViewById(R.id.tv_count_unit);
        count_unit.setText(record.getUnit());
        TextView amount_value = (TextView) protectItem.findViewById(R.id.tv_amount_value);
        KeyboardUtil.hideKeyboardOnFocus(parent.getContext(), amount_value);
        amount_value.setText(record.getAmount());

        parent.addView(protectItem);
        return protectItem;
    }
}
