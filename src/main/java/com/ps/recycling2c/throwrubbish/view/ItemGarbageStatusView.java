/*
 * Shows a row of up to three progress steps for a garbage-disposal service, driven by a
 * RubbishVipInfoResp. The steps are left, center and right, and each has an icon, a name and an
 * optional date label. Every constructor inflates and binds the layout, then hides the view.
 * Callers store the info with setVipInfo and then call updateStatus, which picks the two-step
 * level-one layout or the three-step level-two layout. It resets names and default icons, then
 * marks reached steps as selected with their formatted times; levels other than 1 and 2 hide the
 * view.
 */
package com.ps.recycling2c.throwrubbish.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.TimeUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.resp.RubbishVipInfoResp;

public class ItemGarbageStatusView extends RelativeLayout {
    /**
     * Supplies level, dispose state, urgency and times; read by updateStatus and by the step
     * setters, which dereference it without a null check.
     */
    private RubbishVipInfoResp vipInfo;

    public ItemGarbageStatusView(@NonNull Context context) {
        super(context);
        initView();
    }

    public ItemGarbageStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ItemGarbageStatusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Inflates with this view as parent so that ButterKnife.bind can then find the child ids, and
     * stays hidden until updateStatus has data.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_garbage_disposal_status, this);
        ButterKnife.bind(this);
        hide();
    }

    /**
     * These fields are package-private because the generated ItemGarbageStatusView_ViewBinding
     * assigns them directly during ButterKnife.bind.
     */
    @BindView(R.id.center_status_lay)
    LinearLayout mCenterlay;
    @BindView(R.id.left_status_date_iv)
    ImageView mLeftStatusIv;
    @BindView(R.id.center_status_date_iv)
    ImageView mCenterStatusIv;
    @BindView(R.id.right_status_date_iv)
    ImageView mRightStatusIv;

    @BindView(R.id.left_status_name)
    TextView mLeftStatusNameTv;
    @BindView(R.id.center_status_name)
    TextView mCenterStatusNameTv;
    @BindView(R.id.right_status_name)
    TextView mRightStatusNameTv;

    @BindView(R.id.left_status_date_label)
    TextView mLeftStatusDateTv;
    @BindView(R.id.center_status_date_label)
    TextView mCenterStatusDateTv;
    @BindView(R.id.right_status_date_label)
    TextView mRightStatusDateTv;

    public void hide() {
        this.setVisibility(GONE);
    }

    public void show() {
        this.setVisibility(VISIBLE);
    }

    /**
     * 已开始
     */
    private void showStartedStatus() {
        // Level-one layout: removing the center step leaves two steps, and both dates stay hidden
        // until setLeftStatus or setRightStatus supplies one.
        mCenterlay.setVisibility(GONE);
        mLeftStatusDateTv.setVisibility(View.GONE);
        mLeftStatusNameTv.setText("已开始");
        mRightStatusDateTv.setVisibility(View.GONE);
        mRightStatusNameTv.setText("已完成");
        mLeftStatusIv.setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_status_4_default));
        mRightStatusIv.setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_status_5_default));
    }

    /**
     * 已呼叫
     */
    private void showCalledStatus() {
        // Level-two layout: shows all three steps with dates hidden and puts default icons on the
        // outer steps before the selection pass.
        mCenterlay.setVisibility(VISIBLE);
        mLeftStatusDateTv.setVisibility(View.GONE);
        mLeftStatusNameTv.setText("已呼叫");
        mCenterStatusDateTv.setVisibility(View.GONE);
        mCenterStatusNameTv.setText("正在上门");
        mRightStatusDateTv.setVisibility(View.GONE);
        mRightStatusNameTv.setText("已完成");
        mLeftStatusIv.setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_status_1_default));
        mRightStatusIv.setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_status_3_default));
    }

    /**
     * Only stores the info and returns this so updateStatus can be chained; nothing is redrawn
     * until updateStatus runs.
     */
    public ItemGarbageStatusView setVipInfo(RubbishVipInfoResp info) {
        this.vipInfo = info;
        return this;
    }

    /**
     * With null info nothing changes, so the view keeps its earlier visibility; show() runs first,
     * so a later hide() in a level branch wins.
     */
    public void updateStatus() {
        if (vipInfo != null) {
            show();
            if (vipInfo.getLevel() == 1) {
                showLevelOneStatus();
            } else if (vipInfo.getLevel() == 2) {
                showLevelTwoStatus();

            } else {
                hide();
            }
        }
    }

    /**
     * 一级服务
     */
    private void showLevelOneStatus() {
        showStartedStatus();
        // A null service time passes null, which keeps the left date label hidden.
        setLeftStatus(true, vipInfo.getServiceTime() == null ? null : TimeUtils.formatTime(vipInfo.getServiceTime()));
        // The right step is selected only when dispose is 1; otherwise it keeps the default icon
        // and hidden date set by showStartedStatus.
        if (vipInfo.getDispose() == 1) {
            // The end time arrives as a string and is parsed with Long.parseLong before
            // formatting, which throws NumberFormatException on non-numeric text.
            setRightStatus(true, vipInfo.getEndTime() != null ? TimeUtils.formatTime(Long.parseLong(vipInfo.getEndTime())) : null);
        }
    }

    /**
     * 二级服务
     */
    private void showLevelTwoStatus() {
        showCalledStatus();
        // Maps state to a stage: dispose 2 gives 2, dispose 1 gives 3, otherwise urgent 1 gives 1
        // and anything else 0; dispose is tested first, so dispose 1 with urgent 0 still reaches
        // stage 3.
        int status;
        if (vipInfo.getDispose() == 2) {
            status = 2;
        } else if (vipInfo.getDispose() == 1) {
            status = 3;
        } else {
            status = vipInfo.getUrgent() == 1 ? 1 : 0;
        }
        // Each higher stage selects one more step: 1 marks left, 2 adds center, 3 adds right with
        // the end time.
        switch (status) {
            default:
                break;
            case 1:
                setLeftStatus(true, vipInfo.getUrgentTime() != null ? TimeUtils.formatTime(vipInfo.getUrgentTime()) : null);
                break;
            case 2:
                setLeftStatus(true, vipInfo.getUrgentTime() != null ? TimeUtils.formatTime(vipInfo.getUrgentTime()) : null);
                setCenterStatus(true);
                break;
            case 3:
                setLeftStatus(true, vipInfo.getUrgentTime() == null ? null : TimeUtils.formatTime(vipInfo.getUrgentTime()));
                setCenterStatus(true);
                setRightStatus(true, vipInfo.getEndTime() != null ? TimeUtils.formatTime(Long.parseLong(vipInfo.getEndTime())) : null);
                break;
            // Neither disposed nor urgent, so no progress is shown at all.
            case 0:
                hide();
                break;

        }
    }

    /**
     * The date label appears only for a non-empty date; level 1 uses the status-4 icon pair and
     * every other level the status-1 pair.
     */
    private void setLeftStatus(boolean isSelected, String date) {
        if (StringUtils.isEmpty(date)) {
            mLeftStatusDateTv.setVisibility(View.GONE);
        } else {
            mLeftStatusDateTv.setVisibility(View.VISIBLE);
            mLeftStatusDateTv.setText(date);
        }
        if (isSelected) {
            mLeftStatusIv.setImageDrawable(ResourceUtils.getDrawable(vipInfo.getLevel() == 1 ? R.drawable.icon_status_4_selected : R.drawable.icon_status_1_selected));
        } else {
            mLeftStatusIv.setImageDrawable(ResourceUtils.getDrawable(vipInfo.getLevel() == 1 ? R.drawable.icon_status_4_default : R.drawable.icon_status_1_default));
        }
    }

    /**
     * The center step never shows a date; only its icon toggles between the selected and default
     * status-2 drawables.
     */
    private void setCenterStatus(boolean isSelected) {
        mCenterStatusDateTv.setVisibility(View.GONE);

        if (isSelected) {
            mCenterStatusDateTv.setVisibility(View.GONE);
            mCenterStatusIv.setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_status_2_selected));
        } else {

            mCenterStatusDateTv.setVisibility(View.GONE);
            mCenterStatusIv.setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_status_2_default));
        }
    }

    /**
     * When selected, the date appears only if non-empty; when not selected it is hidden; level 1
     * uses status-5 icons and other levels status-3.
     */
    private void setRightStatus(boolean isSelected, String date) {
        if (isSelected) {
            if (StringUtils.isNotEmpty(date)) {
                mRightStatusDateTv.setVisibility(View.VISIBLE);
                mRightStatusDateTv.setText(date);
            } else {
                mRightStatusDateTv.setVisibility(View.GONE);
            }

            mRightStatusIv.setImageDrawable(ResourceUtils.getDrawable(vipInfo.getLevel() == 1 ? R.drawable.icon_status_5_selected : R.drawable.icon_status_3_selected));
        } else {
            mRightStatusDateTv.setVisibility(View.GONE);
            mRightStatusIv.setImageDrawable(ResourceUtils.getDrawable(vipInfo.getLevel() == 1 ? R.drawable.icon_status_5_default : R.drawable.icon_status_3_default));
        }
    }

}
