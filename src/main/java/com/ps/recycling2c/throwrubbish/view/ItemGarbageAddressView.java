/*
 * A compound view that shows the user's rubbish-pickup address, or an empty-state layout when
 * there is none. Taps go either to an order tip or to the address edit screen. Callers configure
 * it with the chained setters (mode, user type, callback, address, VIP info) and then call
 * refreshAddressText to render the text and its trailing icon. The click handler reads the same
 * fields, so they need to be set before the user taps.
 */
package com.ps.recycling2c.throwrubbish.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.resp.RubbishVipInfoResp;
import com.ps.recycling2c.contract.RubbishOrderView;
import com.ps.recycling2c.throwrubbish.activity.RubbishAddressEditActivity;

/**
 * 垃圾地址
 */
public class ItemGarbageAddressView extends RelativeLayout {

    /**
     * 地址文本
     */
    @BindView(R.id.address_tv)
    TextView mAddressTv;
    /**
     * 无地址布局
     */
    @BindView(R.id.no_address_lay)
    LinearLayout mEmptyLay;

    /**
     * 页面类型
     */
    private int mode;
    /**
     * 用户的角色类型
     */
    private int userType;
    /**
     * 地址
     */
    private String address;
    /**
     * siteCode
     */
    private String siteCode;
    /**
     * 垃圾订单的回调
     */
    private RubbishOrderView callback;
    /**
     * vip信息
     */
    private RubbishVipInfoResp vipInfo;

    public ItemGarbageAddressView(@NonNull Context context) {
        super(context);
        init();
    }

    public ItemGarbageAddressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItemGarbageAddressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating into this view and then binding connects the annotated fields and the two
        // click targets. Binding must follow inflation, or the required views are not found.
        LayoutInflater.from(getContext()).inflate(R.layout.item_garbage_disposal_address, this);
        ButterKnife.bind(this);
        // The empty layout starts hidden until setAddress or refreshAddressText decides which
        // state to show.
        mEmptyLay.setVisibility(GONE);
    }

    /**
     * 显示空布局
     */
    public void showEmpty() {
        mEmptyLay.setVisibility(View.VISIBLE);
        mAddressTv.setVisibility(GONE);
    }

    /**
     * 显示地址
     */
    public void showAddress() {
        mEmptyLay.setVisibility(GONE);
        mAddressTv.setVisibility(View.VISIBLE);
    }

    public ItemGarbageAddressView setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public ItemGarbageAddressView setUserType(int userType) {
        this.userType = userType;
        return this;
    }

    public ItemGarbageAddressView setCallback(RubbishOrderView callback) {
        this.callback = callback;
        return this;
    }

    public ItemGarbageAddressView setAddress(String address, String siteCode) {
        // A null address switches to the empty layout and returns early. The previously stored
        // address and siteCode are kept unchanged.
        if (address == null) {
            showEmpty();
            return this;
        }
        showAddress();
        this.address = address;
        this.siteCode = siteCode;
        return this;
    }

    public ItemGarbageAddressView setVipInfo(RubbishVipInfoResp vipInfo) {
        this.vipInfo = vipInfo;
        return this;
    }

    /**
     * 刷新地址信息
     */
    public void refreshAddressText() {
        // This method never calls showAddress. The address text is visible only if an earlier
        // setAddress call received a non-null value.
        if (StringUtils.isEmpty(address)) {
            showEmpty();
        } else {
            String showTxt = address;
            if (vipInfo != null) {
                // With VIP info, the building, unit and house numbers follow the address. For
                // example, address A with 3, 2 and 501 becomes A - 3 - 2 - 501.
                showTxt += " - " + vipInfo.getBuildNum() + " - " + vipInfo.getApartmentNum() + " - " + vipInfo.getHouseNum();
            }

            mAddressTv.setText(showTxt);
            // Mode 0 shows an arrow as the trailing icon and any other mode shows an edit icon.
            // This matches the click handler, where only mode 0 can open the order tip.
            if (mode == 0) {
                mAddressTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ResourceUtils.getDrawable(R.drawable.icon_recycle_arrow), null);
            } else {
                mAddressTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ResourceUtils.getDrawable(R.drawable.icon_edit), null);
            }
        }
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.address_tv, R.id.open_active_btn})
    void onEventClick(View view) {
        // Nothing happens unless the login check passes.
        if (LoginChecker.getInstance().check()) {
            // User type 1 on mode 0 gets the order tip for the stored siteCode. The callback must
            // have been set, or this call fails.
            if (userType == 1 && mode == 0) {
                callback.showOrderTip(siteCode);
            } else if (userType == 2 && mode == 1 && vipInfo != null && (vipInfo.getDispose() == 2 ||
                    (vipInfo.getDispose() != 1 && vipInfo.getDispose() != 2 && vipInfo.getUrgent() == 1))) {
                //有订单处理中时不允许修改地址
                ToastUtils.show(ActivityUtils.currentActivity(), "您当前有订单正在处理中，请稍后修改.");
            } else {
                // Reached when neither branch above applies. For user type 2 on mode 1, that
                // happens when VIP info is null, when dispose is 1, or when dispose is neither 1
                // nor 2 and urgent is not 1. For example, dispose 0 with urgent 1 is blocked
                // above, while dispose 1 with urgent 1 opens the editor.
                Intent intent = new Intent(ActivityUtils.currentActivity(), RubbishAddressEditActivity.class);
                // The edit screen receives the mode, user type, address, siteCode and VIP info
                // under these keys. The VIP info may be null.
                intent.putExtra("PAGE_TYPE", mode);
                intent.putExtra("PAGE_USER_TYPE", userType);
                intent.putExtra("PAGE_DATA", address);
                intent.putExtra("PAGE_SITECODE", siteCode);
                intent.putExtra("PAGE_ORDER_KEY", vipInfo);
                ActivityUtils.startActivity(ActivityUtils.currentActivity(), intent, false);
            }
        }
    }
}
