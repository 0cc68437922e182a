/*
 * Home-screen card showing the user's coin balance, recycle counts and remaining bag count;
 * showLoggedInData and showLoggedOutData swap between these layouts and a login button.
 * registerListener asks AccountManager for the account with this panel as the callback.
 * onAccountLoaded then fills the coin and bag values and saves the coin string to preferences.
 * Times and total change only through setTimesAndTotal. Tapping the amount layout opens
 * StatisticsActivity after a login check, and applyNewUserStyle recolors the captions, relabels
 * two of them and tightens the padding.
 */
package com.ps.recycling2c.home.panel;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.DensityUtil;
import com.code.tool.utilsmodule.util.KeyboardUtil;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.code.tool.utilsmodule.util.prefs.SpUtil;
import com.ps.recycling2c.R;
import com.ps.recycling2c.account.AccountManager;
import com.ps.recycling2c.account.statistics.StatisticsActivity;
import com.ps.recycling2c.bean.AccountBean;
import com.ps.recycling2c.login.manager.UserSession;

public class NewUserInfoPanel extends FrameLayout implements View.OnClickListener, AccountManager.AccountCallback {

    private View contentFrame;
    private TextView loginBtn;
    private View recycleCoinLayout;
    private TextView titleTv;
    private View recycleCountLayout;
    private View recycleAmountLayout;
    private TextView currentAmountTv;
    private TextView timesTv;
    private TextView totalTv;
    private TextView currentCashTv;
    private TextView amountTv;
    private TextView totalCountTv;
    private View lineView;

    private View bagCountLayout;
    private TextView bagCountTv;
    private TextView bagCountDescTv;

    private String pageUrl;

    public NewUserInfoPanel(@NonNull Context context) {
        super(context);
        initView();
    }

    public NewUserInfoPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NewUserInfoPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    private void initView() {
        // Inflating with this as root attaches the layout as the panel's child, so every lookup
        // below searches it.
        View view = inflate(getContext(), R.layout.panel_home_user_info_new, this);
        contentFrame = view.findViewById(R.id.cl_frame);
        loginBtn = view.findViewById(R.id.tv_login_btn);
        loginBtn.setOnClickListener(this);
        recycleCoinLayout = view.findViewById(R.id.ll_user_recycle_coin);
        titleTv = view.findViewById(R.id.dtv_title);
        recycleCountLayout = view.findViewById(R.id.ll_user_recycle_count);
        recycleAmountLayout = view.findViewById(R.id.ll_user_recycle_amount);
        currentAmountTv = view.findViewById(R.id.tv_current_amount);
        timesTv = view.findViewById(R.id.tv_times);
        totalTv = view.findViewById(R.id.tv_total);
        currentCashTv = view.findViewById(R.id.tv_current_cash);
        amountTv = view.findViewById(R.id.tv_amount);
        totalCountTv = view.findViewById(R.id.tv_total_count);
        lineView = view.findViewById(R.id.view_line);

        bagCountLayout = view.findViewById(R.id.ll_user_bag_count);
        bagCountTv = view.findViewById(R.id.tv_bag_count);
        bagCountDescTv = view.findViewById(R.id.tv_bag_count_desc);


        // The four value fields share one text style, applied once at construction.
        KeyboardUtil.applyStyle(getContext(), currentAmountTv);
        KeyboardUtil.applyStyle(getContext(), timesTv);
        KeyboardUtil.applyStyle(getContext(), totalTv);
        KeyboardUtil.applyStyle(getContext(), bagCountTv);

        recycleAmountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Statistics open only for a logged-in user. The screen is started from
                // ActivityUtils.currentActivity rather than from this view's context.
                if (!LoginChecker.getInstance().check()) {
                    return;
                }
                ActivityUtils.startActivity(ActivityUtils.currentActivity(), StatisticsActivity.class, false);
            }
        });
    }

    public void registerListener() {
        // The panel is itself the callback, so the account values arrive in onAccountLoaded.
        AccountManager.getInstance().fetchAccount(this);
    }

    public void applyNewUserStyle() {
        titleTv.setVisibility(View.GONE);
        lineView.setVisibility(View.VISIBLE);
        // All four captions get the same grey so they match in the new-user look.
        amountTv.setTextColor(getContext().getResources().getColor(R.color.common_color_777777));
        bagCountDescTv.setTextColor(getContext().getResources().getColor(R.color.common_color_777777));
        currentCashTv.setTextColor(getContext().getResources().getColor(R.color.common_color_777777));
        totalCountTv.setTextColor(getContext().getResources().getColor(R.color.common_color_777777));
        amountTv.setText(R.string.string_participate_recycle_count);
        // The carbon caption comes from a literal containing a line break, which puts the kg unit
        // on a second line.
        totalCountTv.setText("减少碳排量 \n(kg)");

        // 15 dp is converted to pixels; the sides get the full value and the top and bottom get
        // half. For example, at a scale of 2 that gives 30 px on the sides and 15 px vertically.
        int padding = DensityUtil.dp2px(getContext(), 15.0F);
        contentFrame.setPadding(padding, padding / 2, padding, padding / 2);
    }

    public void showLoggedInData() {
        loginBtn.setVisibility(View.GONE);
        recycleCoinLayout.setVisibility(View.VISIBLE);
        recycleCountLayout.setVisibility(View.VISIBLE);
        recycleAmountLayout.setVisibility(View.VISIBLE);
        bagCountLayout.setVisibility(View.VISIBLE);

        // Values already filled by setters or by onAccountLoaded are kept, and only blank fields
        // get the "--" placeholder, so calling this after data arrives does not wipe it.
        if (TextUtils.isEmpty(currentAmountTv.getText())) {
            currentAmountTv.setText("--");
        }

        if (TextUtils.isEmpty(timesTv.getText())) {
            timesTv.setText("--");
        }

        if (TextUtils.isEmpty(totalTv.getText())) {
            totalTv.setText("--");
        }

        if (TextUtils.isEmpty(bagCountTv.getText())) {
            bagCountTv.setText("--");
        }
    }

    public void showLoggedOutData() {
        recycleCoinLayout.setVisibility(View.GONE);
        recycleCountLayout.setVisibility(View.GONE);
        recycleAmountLayout.setVisibility(View.GONE);
        bagCountLayout.setVisibility(View.GONE);
        loginBtn.setVisibility(View.VISIBLE);
        // Logging out resets every value to "--". A later showLoggedInData then keeps those
        // placeholders until fresh data is set.
        currentAmountTv.setText("--");
        timesTv.setText("--");
        totalTv.setText("--");
        bagCountTv.setText("--");
    }

    public void setMoney(String money) {
        currentAmountTv.setText(money);
    }

    public void setTimesAndTotal(String times, String total) {
        timesTv.setText(times);
        totalTv.setText(total);
    }

    public void setBagCount(String bagCount) {
        bagCountTv.setText(bagCount);
    }

    public void hideBagCount() {
        bagCountLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // The login check runs before the id test, so the login button starts the phone check only
        // when LoginChecker passes.
        if (!LoginChecker.getInstance().check()) {
            return;
        }

        int id = view.getId();
        if (R.id.tv_login_btn == id) {
            // The cast requires the panel's context to be an Activity.
            UserSession.startCheckPhone((Activity)getContext(), false, true);
        }
    }

    @Override
    public void onAccountLoaded(AccountBean accountBean) {
        // A null account is ignored and the previous values stay. The int remain-use count becomes
        // text, for example 3 becomes "3", and the coin string is also saved under
        // PREF_CURRENT_COIN.
        if (accountBean != null) {
            setMoney(accountBean.getMoneyCount());
            setBagCount(Integer.toString(accountBean.getRemainUseCount()));

            SpUtil.putString2("PREF_CURRENT_COIN", accountBean.getMoneyCount());
        }
    }

    @Override
    public void onRealNameAuthed(String realName, String idCard) {

    }
}
