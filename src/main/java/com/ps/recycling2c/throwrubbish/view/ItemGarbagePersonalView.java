/*
 * Shows the user's avatar, nickname and rubbish-service VIP state, and is visible only when
 * insteadShow's rubbish type is 1. The account comes from AccountManager at construction or from
 * setAccount. insteadShow comes from setInsteadShow, which must run before refresh or setAccount
 * because updateVipStatus reads it without a null check. refresh applies visibility, then the
 * account view, then the VIP status. updateVipExpireText can overwrite the date line from a VIP
 * info response.
 */
package com.ps.recycling2c.throwrubbish.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.code.tool.utilsmodule.image.ImageLoader;
import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.TimeUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.account.AccountManager;
import com.ps.recycling2c.angcyo.util.SpanBuilder;
import com.ps.recycling2c.bean.AccountBean;
import com.ps.recycling2c.bean.resp.InsteadRubbishResp;
import com.ps.recycling2c.bean.resp.InsteadRubbishShowResp;
import com.ps.recycling2c.bean.resp.RubbishVipInfoResp;
import com.ps.recycling2c.throwrubbish.activity.PayServiceListActivity;

public class ItemGarbagePersonalView extends RelativeLayout {

    @BindView(R.id.head_view)
    ImageView mHeadView;

    @BindView(R.id.vip_name_tv)
    TextView mVipNameTv;
    @BindView(R.id.vip_valid_date_tv)
    TextView mVipValidDateTv;

    @BindView(R.id.head_vip_flag)
    ImageView mHeadVipFlagTv;

    private AccountBean account;
    private InsteadRubbishShowResp insteadShow;

    public ItemGarbagePersonalView(@NonNull Context context) {
        super(context);
        initView();
    }

    public ItemGarbagePersonalView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ItemGarbagePersonalView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_garbage_disposal_personal, this);
        ButterKnife.bind(this);
        hide();

        // Account snapshot taken when the view is built. setAccount replaces it and redraws.
        this.account = AccountManager.getInstance().getAccountBean();
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public ItemGarbagePersonalView setInsteadShow(InsteadRubbishShowResp insteadShow) {
        this.insteadShow = insteadShow;
        return this;
    }

    public void refresh() {
        updateVisibility();
        updateAccountView();
        updateVipStatus();
    }

    public void setAccount(AccountBean account) {
        this.account = account;
        updateAccountView();
    }

    /**
     * Leaves the text unchanged when the response or its expiration time is null.
     */
    public void updateVipExpireText( RubbishVipInfoResp resp){
        if (resp != null) {
            if(resp.getExpirationTime() != null){
                mVipValidDateTv.setText("代扔VIP:" + TimeUtils.formatDate(resp.getExpirationTime()));
            }
        }
    }

    private void updateVisibility(){
        // With no insteadShow, or any type other than 1, the view is hidden.
        if (insteadShow != null && insteadShow.getRubbishType() == 1) {
            show();
        } else {
            hide();
        }
    }

    private void updateAccountView() {
        // Falls back to the placeholder avatar when the account or its head URL is missing. When
        // the account is null, the nickname text is left as it was.
        if (account != null && StringUtils.isNotEmpty(account.getHeadUrl())) {
            ImageLoader.getInstance().loadImage(getContext(), mHeadView, account.getHeadUrl());
        } else {
            ImageLoader.getInstance().loadImage(getContext(), mHeadView, String.valueOf(R.drawable.icon_avatar_hold));
        }

        if (account != null) {
            mVipNameTv.setText(account.getNickName());
        }

        updateVipStatus();
    }

    private void updateVipStatus() {
        // Activate status 1 shows the active flag and the end date. Any other status shows the
        // other flag, and the date only when an end time is present. No server shows a
        // not-a-member message. Long.parseLong throws on a non-numeric end time, including an
        // empty one in the active branch.
        InsteadRubbishResp server= insteadShow.getRubbishServer();
        if (server != null) {
            if (server.getActivateStatus() == 1) {
                //服务有效
                mHeadVipFlagTv.setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_vip_default));
                mVipValidDateTv.setText("代扔VIP:" + TimeUtils.formatDate(Long.parseLong(insteadShow.getRubbishServer().getEndTime())));
            } else {
                mHeadVipFlagTv.setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_vip_enable));
                SpanBuilder.from("代扔VIP:")
                        .append((CharSequence) " 会员已过期").setForegroundColor(Color.parseColor("#C61313")).build();
                if (StringUtils.isNotEmpty(insteadShow.getRubbishServer().getEndTime())) {
                    String time = TimeUtils.formatDate(Long.parseLong(insteadShow.getRubbishServer().getEndTime()));
                    mVipValidDateTv.setText("代扔VIP:" + time);
                }
            }
        } else {
            mVipValidDateTv.setText("您还不是VIP会员");
            mHeadVipFlagTv.setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_vip_enable));
        }
    }

    @OnClick(R.id.vip_active_record_btn)
    void onEventClick(View v) {
        if (!LoginChecker.getInstance().check()) {
            return;
        }

        // Opens the paid service list from the current activity once the login check passes.
        ActivityUtils.startActivity(ActivityUtils.currentActivity(), PayServiceListActivity.class, false);
    }
}
