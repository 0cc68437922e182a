/*
 * Home-screen card for a garbage service, drawn in one of three looks chosen from
 * InsteadRubbishShowResp data or from the saved location. Callers set the data and the callback,
 * then call refreshState. The card type comes from getRubbishType, and the service status sets
 * rubbishState. onClickEvent reads rubbishState and the type to either open
 * GarbageDisposalMainActivity or show a call-pickup dialog, whose yes button passes the service
 * phone to the HomeView callback. dismissDialog cancels that dialog if it is still held.
 */
package com.ps.recycling2c.home.fragment.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.TimeUtils;
import com.code.tool.utilsmodule.util.prefs.SpUtil;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.resp.InsteadRubbishShowResp;
import com.ps.recycling2c.contract.HomeView;
import com.ps.recycling2c.frameworkmodule.widget.dialog.OnDialogButtonClickListener;
import com.ps.recycling2c.frameworkmodule.widget.dialog.SimpleMsgDialog;
import com.ps.recycling2c.login.manager.UserSession;
import com.ps.recycling2c.throwrubbish.activity.GarbageDisposalMainActivity;
import com.ps.recycling2c.throwrubbish.dialog.GarbageDialogs;
import com.ps.recycling2c.util.LocationResult;

public class ItemHomeRubbishView extends RelativeLayout {


    @BindView(R.id.instead_rubbish_lay)
    RelativeLayout mInsteadRubbishLay;

    @BindView(R.id.instead_rabbit_btn)
    Button mInsteadRubbishBtn;

    @BindView(R.id.instead_rabbit_state)
    TextView mInsteadRubbishStateTv;

    @BindView(R.id.instead_rabbit_title)
    TextView mInsteadRubbishTitleTv;

    @BindView(R.id.instead_rabbit_comm_title)
    TextView mCommStateTv;

    @BindView(R.id.room_recycling)
    TextView mRoomRecyclingTitleTv;

    @BindView(R.id.vip_logo)
    ImageView mVipLogo;

    @BindView(R.id.arrow_tv)
    TextView mArrowTv;


    private InsteadRubbishShowResp rubbishData;

    private HomeView rubbishCallback;
    /**
     * Card status set by the bind methods: 0 when no service exists, 1 and 2 from the common
     * card's urgent flag, 3 for an active VIP service, 4 for an expired one, and 5 for the
     * room-recycling card.
     */
    private int rubbishState = 0;
    /**
     * Held so the click listener and dismissDialog can close the dialog.
     */
    private SimpleMsgDialog dialog;

    public ItemHomeRubbishView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public ItemHomeRubbishView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ItemHomeRubbishView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_home_rubbish_layout, this);
        ButterKnife.bind(this);
        // The card starts hidden until refreshState decides what to show.
        hideRubbishLayout();
    }

    public ItemHomeRubbishView setCallback(HomeView callback) {
        rubbishCallback = callback;
        return this;
    }

    /**
     * Only stores the data; nothing is redrawn until refreshState is called.
     */
    public ItemHomeRubbishView setData(InsteadRubbishShowResp data) {
        rubbishData = data;
        return this;
    }

    public void hideRubbishLayout() {
        mInsteadRubbishLay.setVisibility(GONE);
    }

    public void showRubbishLayout() {
        mInsteadRubbishLay.setVisibility(VISIBLE);
    }

    /**
     * Null data, no service, or a type of 0 falls back to the location check. Otherwise the card
     * is shown and bound by type; for example, a service with type 2 gets the common card. A
     * nonzero type other than 1 or 2 shows the card without rebinding it.
     */
    public void refreshState() {
        if (rubbishData == null) {
            updateLocationState();
        } else {
            if (rubbishData.isHasRubbishServer()) {
                if (rubbishData.getRubbishType() != 0 || !rubbishData.isHasRubbishServer()) {
                    showRubbishLayout();
                    updateRubbishType();
                } else {
                    updateLocationState();
                }
            } else {
                updateLocationState();
            }
        }
    }

    private void updateLocationState() {
        boolean isLocate = false;
        // A location missing from preferences hides the card, and so does one whose area code
        // lacks the prefix.
        LocationResult locationResult = (LocationResult) SpUtil.getObject(getContext(), "PREF_LOCATION_DATA_KEY");
        //按区域码前缀判断
        if (locationResult != null && locationResult.areaCode.startsWith("6101")) {
            isLocate = true;
        }
        if (isLocate) {
            bindRoomRecycling();
        } else {
            hideRubbishLayout();
        }


    }


    private void updateRubbishType() {
        // Only types 1 and 2 have a binding.
        switch (rubbishData.getRubbishType()) {
            case 1:

                bindVipState();
                break;
            case 2:
                bindCommState();
                break;
        }
    }

    private void bindCommState() {
        mRoomRecyclingTitleTv.setVisibility(GONE);
        mVipLogo.setVisibility(GONE);
        mInsteadRubbishTitleTv.setVisibility(GONE);
        mInsteadRubbishStateTv.setVisibility(GONE);
        mArrowTv.setVisibility(GONE);
        mCommStateTv.setVisibility(VISIBLE);
        mRoomRecyclingTitleTv.setTextColor(ResourceUtils.getColor(R.color.common_color_822E05));
        mInsteadRubbishBtn.setTextColor(ResourceUtils.getColor(R.color.common_color_612103));
        // Urgent 0 sets state 1 and urgent 1 sets state 2. A null service then overrides either
        // one with the apply label and state 0; for example, urgent 1 with no service ends in
        // state 0.
        if (rubbishData.getRubbishUrgent() == 0) {
            mInsteadRubbishBtn.setText("呼叫上门");
            rubbishState = 1;
        } else if (rubbishData.getRubbishUrgent() == 1) {
            mInsteadRubbishBtn.setText("已呼叫");
            rubbishState = 2;
        }
        if (rubbishData.getRubbishServer() == null) {
            mInsteadRubbishBtn.setText("申请开通");
            rubbishState = 0;
        }
    }


    private void bindVipState() {
        mRoomRecyclingTitleTv.setVisibility(GONE);
        mVipLogo.setVisibility(VISIBLE);
        mInsteadRubbishTitleTv.setVisibility(VISIBLE);
        mInsteadRubbishStateTv.setVisibility(VISIBLE);
        mArrowTv.setVisibility(GONE);
        mCommStateTv.setVisibility(GONE);
        mRoomRecyclingTitleTv.setTextColor(ResourceUtils.getColor(R.color.common_color_673903));
        mInsteadRubbishStateTv.setTextColor(ResourceUtils.getColor(R.color.common_color_8D4F03));
        mInsteadRubbishBtn.setTextColor(ResourceUtils.getColor(R.color.common_color_472702));
        mInsteadRubbishBtn.setBackground(ResourceUtils.getDrawable(R.drawable.icon_vip_instand_rabbit_btn));
        mInsteadRubbishLay.setBackground(ResourceUtils.getDrawable(R.drawable.icon_bg_vip));
        // VIP card: no service sets state 0. activateStatus -1 sets state 4, and 1 sets state 3
        // with the end time. Any other status leaves the text and state from an earlier bind.
        if (rubbishData.getRubbishServer() == null) {
            mInsteadRubbishBtn.setText("申请开通");
            mInsteadRubbishStateTv.setText("未开通");
            mVipLogo.setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_vip_expire));
            rubbishState = 0;

        } else {
            if (rubbishData.getRubbishServer().getActivateStatus() == -1) {
                mInsteadRubbishBtn.setText("申请开通");
                mInsteadRubbishStateTv.setText("已过期");
                mVipLogo.setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_vip_expire));
                rubbishState = 4;
            } else if (rubbishData.getRubbishServer().getActivateStatus() == 1) {
                mVipLogo.setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_vip));
                // getEndTime must hold a decimal long, because Long.parseLong throws
                // NumberFormatException otherwise.
                mInsteadRubbishStateTv.setText(TimeUtils.formatTime(Long.parseLong(rubbishData.getRubbishServer().getEndTime())));
                mInsteadRubbishBtn.setText("查看代扔状态");
                rubbishState = 3;
            }
        }
    }

    /**
     * Shown only by the location check. State 5 makes the button do nothing, while a tap on the
     * card itself still opens the disposal page.
     */
    private void bindRoomRecycling() {
        showRubbishLayout();
        mRoomRecyclingTitleTv.setVisibility(VISIBLE);

        mVipLogo.setVisibility(GONE);
        mInsteadRubbishTitleTv.setVisibility(GONE);
        mInsteadRubbishStateTv.setVisibility(GONE);
        mArrowTv.setVisibility(GONE);
        mInsteadRubbishLay.setBackground(ResourceUtils.getDrawable(R.drawable.icon_room_recycling));
        mRoomRecyclingTitleTv.setTextColor(ResourceUtils.getColor(R.color.common_color_673903));
        mInsteadRubbishStateTv.setTextColor(ResourceUtils.getColor(R.color.common_color_8D4F03));
        mInsteadRubbishBtn.setTextColor(ResourceUtils.getColor(R.color.common_color_472702));
        rubbishState = 5;

    }


    @OnClick({R.id.instead_rabbit_btn, R.id.instead_rubbish_lay})
    void onClickEvent(View v) {
        // Checks run in order: the LoginChecker gate, then the login check, which opens phone
        // verification when the user is logged out. A tap on the card then always opens the
        // disposal page; a tap on the button is routed by state and type.
        if (!LoginChecker.getInstance().isAllowed()) {
            return;
        }
        if (!UserSession.getInstance().isLoggedIn()) {
            UserSession.startCheckPhone(ActivityUtils.currentActivity(), true, true);
            return;
        }

        if (v.getId() == R.id.instead_rubbish_lay) {
            jumpToDisposal();
            return;
        }
        if (rubbishState == 5) {
            return;
        }
        if (rubbishState == 0) {
            jumpToDisposal();
            return;
        }
        // State 0 was handled above, so the data is non-null here; type 1 acts only for states 3
        // and 4.
        switch (rubbishData.getRubbishType()) {
            case 1:
                if (rubbishState == 3 || rubbishState == 4) {
                    jumpToDisposal();
                }
                break;
            case 2:
                if (rubbishState == 2) {
                    //跳到代扔页
                    jumpToDisposal();
                } else if (rubbishState == 1) {
                    dialog = GarbageDialogs.createCallPickupDialog(getContext(), new OnDialogButtonClickListener() {
                        @Override
                        public boolean onDialogButtonClick(SimpleMsgDialog dialog, int buttonId, Object data) {
                            // The dialog closes on any button. Only the yes button passes the
                            // service phone to the callback and returns true.
                            ItemHomeRubbishView.this.dialog.dismiss();
                            if (buttonId == SimpleMsgDialog.ID_BUTTON_YES) {
                                rubbishCallback.showHomeMessage(rubbishData.getRubbishServer().getPhone());
                                return true;
                            }
                            return false;
                        }
                    });
                    dialog.show();
                }
                break;

        }

    }

    private void jumpToDisposal() {
        // The current rubbish data, which may be null, travels to the disposal page under
        // INTENT_DATA_KEY.
        Intent intent = new Intent(ActivityUtils.currentActivity(), GarbageDisposalMainActivity.class);
        intent.putExtra("INTENT_DATA_KEY", rubbishData);
        ActivityUtils.startActivity(ActivityUtils.currentActivity(), intent, false);
    }

    public void dismissDialog() {
        if (dialog != null) {
            // Cancels the held dialog and clears the reference, so a second call does nothing.
            dialog.cancel();
            dialog = null;
        }
    }
}
