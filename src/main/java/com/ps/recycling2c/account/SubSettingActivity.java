/*
 * Runs the settings screen: it shows update status and image cache size and toggles push
 * notifications, and for a logged-in user it offers logout, account destroy and an "only scan"
 * switch. The switch is kept as allowDirect on the cached AccountBean, where 2 means on and 1
 * means off. onCreate sets up the views and creates AutoLoginManager and WifiSwitchPresenter, with
 * this activity as listener and callback of both. It also starts a background update check; when
 * that check reports loading, refreshRunnable is posted to show the update tip and to fetch the
 * policy list. Push state is stored in the shared preference "push_open_status", which
 * refreshPushSwitch copies onto the switch. Every click handler returns at once when LoginChecker
 * reports no login.
 */
package com.ps.recycling2c.account;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.code.tool.utilsmodule.image.glide.GlideUtils;
import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.AsyncExecutor;
import com.code.tool.utilsmodule.util.event.EventPoster;
import com.code.tool.utilsmodule.util.event.EventMessage;
import com.code.tool.utilsmodule.util.LoadingUtils;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.code.tool.utilsmodule.util.NetworkUtils;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.code.tool.utilsmodule.widget.CommonButton;
import com.ps.recycling2c.R;
import com.ps.recycling2c.account.privacy.AccountDestroyFristActivity;
import com.ps.recycling2c.account.privacy.PolicyListActivity;
import com.ps.recycling2c.account.privacy.PolicyListManager;
import com.ps.recycling2c.bean.AccountBean;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;
import com.ps.recycling2c.frameworkmodule.helper.ApkInstaller;
import com.ps.recycling2c.frameworkmodule.helper.RippleLayouts;
import com.ps.recycling2c.frameworkmodule.update.UpdateConfig;
import com.ps.recycling2c.frameworkmodule.update.UpdateHelper;
import com.ps.recycling2c.frameworkmodule.update.UpdateManager;
import com.ps.recycling2c.frameworkmodule.widget.dialog.OnDialogButtonClickListener;
import com.ps.recycling2c.frameworkmodule.widget.dialog.SimpleMsgDialog;
import com.ps.recycling2c.login.manager.AutoLoginManager;
import com.ps.recycling2c.login.manager.UserSession;
import com.ps.recycling2c.login.manager.WifiSwitchPresenter;
import com.ps.recycling2c.util.AppConfig;
import com.ps.recycling2c.widget.RIOSSwitch;
import com.sobot.chat.utils.SharedPreferencesUtil;

import java.io.File;

/**
 * Implements LoginStateListener to receive the result of a logout, and WifiSwitchCallback to
 * receive the result of an only-scan change sent through onlyScanManager.
 */
public class SubSettingActivity extends BaseActivity implements AutoLoginManager.LoginStateListener, WifiSwitchPresenter.WifiSwitchCallback {
    @BindView(R.id.setting_update_button)
    LinearLayout mUpdateButton;
    @BindView(R.id.setting_update_info_text)
    TextView mUpdateInfoText;
    @BindView(R.id.setting_clean_cache_button)
    LinearLayout mCleanCacheButton;
    @BindView(R.id.setting_policy_button)
    LinearLayout mPolicyButton;
    @BindView(R.id.setting_account_destroy_button)
    LinearLayout mAccountDestroyButton;
    @BindView(R.id.setting_account_destroy_button_line)
    View mAccountDestroyButtonLine;
    @BindView(R.id.only_scan_layout)
    LinearLayout onlyScanLayout;
    /**
     * Its checked state is read after a tap as the value the user wants, so handleOnOnlyScanButton
     * treats checked as turning the option on.
     */
    @BindView(R.id.only_scan_box)
    RIOSSwitch onlyScanCheckBox;
    @BindView(R.id.only_scan_line)
    View onlyScanLine;
    /**
     * Made non-clickable in onCreate, so its checked state changes only through refreshPushSwitch;
     * taps are handled by the fl_push_switch container.
     */
    @BindView(R.id.stop_push_box)
    RIOSSwitch stopPushBox;
    @BindView(R.id.setting_clean_cache_size_text)
    TextView mCleanCacheText;
    @BindView(R.id.setting_login_out_button)
    CommonButton settingLoginOutButton;
    @BindView(R.id.setting_can_update_tip_button)
    TextView settingCanUpdateTipButton;

    private ViewGroup rootLayout;
    /**
     * Created in onCreate and released in onDestroy; stopAutoLogin on it starts a logout whose
     * outcome arrives in onLoadStarted or onLoginEnd.
     */
    private AutoLoginManager autoLoginManager;
    /**
     * Sends the only-scan change and reports back through onSwitchSuccess or onSwitchFailure;
     * cancelled in onDestroy.
     */
    private WifiSwitchPresenter onlyScanManager;

    @Override
    protected String getTitleContent() {
        return getString(R.string.sub_setting_title);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_sub_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupCommonStatusBar();

        RippleLayouts.createRippleLayout(mUpdateButton);
        RippleLayouts.createRippleLayout(mCleanCacheButton);
        RippleLayouts.createRippleLayout(mPolicyButton);
        // The update label starts with the no-update tip, and the cache label with the current
        // Glide cache size measured for this context.
        mUpdateInfoText.setText(UpdateConfig.getInstance().getNoUpdateTip());
        mCleanCacheText.setText(GlideUtils.getInstance().getCacheSize(this));

        autoLoginManager = new AutoLoginManager(this);
        autoLoginManager.setStateListener(this);

        // The same activity is passed both as context and as WifiSwitchCallback.
        onlyScanManager = new WifiSwitchPresenter(this, this);

        // A check starts on every open; its result only shows the update tip and does not prompt
        // the user.
        checkForUpdate();

        // The logout button and the account-destroy row with its divider are made visible only
        // when logged in; otherwise they keep the visibility set in the layout.
        if (UserSession.getInstance().isLoggedIn()) {
            settingLoginOutButton.setVisibility(View.VISIBLE);
            mAccountDestroyButton.setVisibility(View.VISIBLE);
            mAccountDestroyButtonLine.setVisibility(View.VISIBLE);
        }

        // The only-scan row needs both a login and the delivery switch flag from AppConfig. The
        // switch is checked only when the stored bean has allowDirect 2, so a null bean or a value
        // of 1 leaves it unchecked.
        if (UserSession.getInstance().isLoggedIn() && AppConfig.getInstance().isDeliveryShowSwitch()) {
            onlyScanLayout.setVisibility(View.VISIBLE);
            onlyScanLine.setVisibility(View.VISIBLE);

            AccountBean accountBean = AccountManager.getInstance().getAccountBean();
            if (accountBean != null && accountBean.getAllowDirect() == 2) {
                onlyScanCheckBox.setChecked(true);
            } else {
                onlyScanCheckBox.setChecked(false);
            }
        } else {
            onlyScanLayout.setVisibility(View.GONE);
            onlyScanLine.setVisibility(View.GONE);
        }
        // The switch takes no clicks itself, and its initial state comes from the stored
        // preference, which defaults to enabled.
        stopPushBox.setClickable(false);
        refreshPushSwitch();
    }

    /**
     * Uses UpdateStatusListener, unlike the button handler's UpdateCallback. Whatever isLoading
     * is, onLoading releases the helper and schedules refreshRunnable after 500 ms to update the
     * tip and load the policy list.
     */
    private void checkForUpdate() {
        UpdateHelper.checkUpdate(SubSettingActivity.this, new UpdateManager.UpdateStatusListener() {
            @Override
            public void onCheckStart() {
            }

            @Override
            public void onLoading(boolean isLoading) {
                UpdateHelper.release();
                AsyncExecutor.postDelayed(2, refreshRunnable, 500L);
            }

            @Override
            public void onMustUpdate(boolean mustUpdate) {
            }
        });
    }

    /**
     * Releases the login manager and cancels any pending switch request before the base teardown,
     * then dismisses a loading indicator that applyOnlyScanSetting may have left showing.
     */
    @Override
    protected void onDestroy() {
        if (autoLoginManager != null) {
            autoLoginManager.release();
        }
        if (onlyScanManager != null) {
            onlyScanManager.cancel();
        }
        LoadingUtils.dismissLoading();
        super.onDestroy();
    }

    /**
     * Clears the Glide disk cache, then after one second writes "0M" instead of measuring the size
     * again.
     */
    @OnClick(R.id.setting_clean_cache_button)
    void handleOnClickCleanCacheButton(View aView) {
        if(!LoginChecker.getInstance().isLoggedIn()){
            return;
        }
        GlideUtils.getInstance().clearDiskCache(this);
        AsyncExecutor.postDelayed(
                2,
                () -> resetCleanCacheText(),
                1000L
        );
    }

    private void resetCleanCacheText() {
        // The delayed task can run after the screen has started closing, so the label is left
        // alone once the activity is finishing.
        if (!isFinishing()) {
            mCleanCacheText.setText("0M");
        }
    }

    /**
     * A check started by the user: if the dialog closes with no newer version, a "no update" toast
     * is shown. An exit choice posts "close_app", and a finished download is handed to
     * ApkInstaller. Each path releases the helper first.
     */
    @OnClick(R.id.setting_update_button)
    void handleOnClickUpdateButton(View aView) {
        if(!LoginChecker.getInstance().isLoggedIn()){
            return;
        }
        UpdateHelper.checkUpdate(SubSettingActivity.this, new UpdateManager.UpdateCallback() {
            @Override
            public void onDismissed() {
                UpdateHelper.release();
                if (UpdateConfig.getInstance().isNewVersion()) {
                    return;
                }
                ToastUtils.showToast(SubSettingActivity.this, ResourceUtils.getString2(R.string.string_update_no));
            }

            @Override
            public void onExit() {
                UpdateHelper.release();
                EventPoster.post("close_app");
            }

            @Override
            public void onDownloaded(File file) {
                UpdateHelper.release();
                ApkInstaller.install(SubSettingActivity.this, file);
            }
        });
    }

    @OnClick(R.id.setting_login_out_button)
    void handleOnLoginOutButton(View aView) {
        if(!LoginChecker.getInstance().isLoggedIn()){
            return;
        }
        // Logout needs a network connection; without one the tap does nothing and shows nothing.
        if(!NetworkUtils.isNetworkAvailable()){
            return;
        }
        SimpleMsgDialog alert = new SimpleMsgDialog(this);
        alert.addOnlyMessageView(ResourceUtils.getString2(R.string.string_login_out_tip));
        alert.addYesAndNoButton(
                ResourceUtils.getString2(R.string.yes),
                ResourceUtils.getString2(R.string.cancel)
        );
        alert.setOnDialogButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onDialogButtonClick(SimpleMsgDialog messageDialog, int buttonId, Object value) {
                // Only the yes button starts the logout. The screen then waits for onLoadStarted
                // or onLoginEnd and does not finish here.
                if (buttonId == SimpleMsgDialog.ID_BUTTON_YES) {
                    autoLoginManager.stopAutoLogin();
                }
                return false;
            }
        });
        alert.show();
    }

    @OnClick(R.id.only_scan_box)
    void handleOnOnlyScanButton(View aView) {
        if(!LoginChecker.getInstance().isLoggedIn()){
            return;
        }
        // Checked here means the user is turning the option on, which needs a confirmation that
        // cannot be cancelled. Yes sends the request; no reverts the switch to unchecked without
        // sending anything. Turning the option off sends the request straight away.
        if (onlyScanCheckBox.isChecked()) {
            SimpleMsgDialog alert = new SimpleMsgDialog(this);
            alert.setCancelable(false);
            alert.addOnlyMessageView(ResourceUtils.getString2(R.string.string_only_scan_dialog_tip),false);
            alert.addYesAndNoButton(
                    ResourceUtils.getString2(R.string.yes),
                    ResourceUtils.getString2(R.string.cancel)
            );
            alert.setOnDialogButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onDialogButtonClick(SimpleMsgDialog messageDialog, int buttonId, Object value) {
                    if (buttonId == SimpleMsgDialog.ID_BUTTON_YES) {
                        applyOnlyScanSetting();
                    } else if (buttonId == SimpleMsgDialog.ID_BUTTON_NO) {
                        onlyScanCheckBox.setChecked(false);
                    }
                    return false;
                }
            });
            alert.show();
        } else {
            applyOnlyScanSetting();
        }
    }

    @OnClick(R.id.fl_push_switch)
    void stopPushBoxClick(View v) {
        if(!LoginChecker.getInstance().isLoggedIn()){
            return;
        }
        // Checked here means push is currently enabled, so the tap asks to stop it. Yes saves
        // false, stops JPush and refreshes the switch; no only refreshes, which restores the
        // unchanged stored state. When push is off, a tap resumes it with no dialog.
        if (stopPushBox.isChecked()) {
            SimpleMsgDialog alert = new SimpleMsgDialog(this);
            alert.setCancelable(false);
            alert.addOnlyMessageView(ResourceUtils.getString2(R.string.string_push_stop_dialog_tip),false);
            alert.addYesAndNoButton(
                    ResourceUtils.getString2(R.string.yes),
                    ResourceUtils.getString2(R.string.cancel)
            );
            alert.setOnDialogButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onDialogButtonClick(SimpleMsgDialog messageDialog, int buttonId, Object value) {
                    if (buttonId == SimpleMsgDialog.ID_BUTTON_YES) {
                        //停止推送
                        SharedPreferencesUtil.saveBooleanData(getApplicationContext(), "push_open_status", false);
                        JPushInterface.stopPush(getApplicationContext());
                        refreshPushSwitch();
                    } else if (buttonId == SimpleMsgDialog.ID_BUTTON_NO) {
                        refreshPushSwitch();
                    }
                    return false;
                }
            });
            alert.show();

        } else {
            //启用推送
            SharedPreferencesUtil.saveBooleanData(getApplicationContext(), "push_open_status", true);
            JPushInterface.resumePush(getApplicationContext());
            refreshPushSwitch();
        }
    }

    @OnClick(R.id.setting_policy_button)
    void handleOnPolicyButton(View aView) {
        if(!LoginChecker.getInstance().isLoggedIn()){
            return;
        }
        ActivityUtils.startActivity(this,PolicyListActivity.class,false);
    }

    @OnClick(R.id.setting_account_destroy_button)
    void handleOnAccountDestroyButton(View aView) {
        if(!LoginChecker.getInstance().isLoggedIn()){
            return;
        }
        ActivityUtils.startActivity(this, AccountDestroyFristActivity.class,false);
    }

    /**
     * Shows a loading indicator and sends the switch's current checked state. The indicator is
     * dismissed by onSwitchSuccess or onSwitchFailure, or by onDestroy.
     */
    private void applyOnlyScanSetting() {
        if (onlyScanManager != null) {
            LoadingUtils.showLoading(this);
            onlyScanManager.switchWifi(onlyScanCheckBox.isChecked());
        }
    }

    private void refreshPushSwitch() {
        // The default of true means a device with no stored value shows push as enabled.
        boolean jPushStatus = SharedPreferencesUtil.getBooleanData(this, "push_open_status", true);
        stopPushBox.setChecked(jPushStatus);
    }

    /**
     * Runs after the update check reports loading. The tip appears only when UpdateConfig reports
     * a newer version, and the policy list is requested on each run.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            settingCanUpdateTipButton.setVisibility(UpdateConfig.getInstance().isNewVersion()? View.VISIBLE : View.GONE);
            PolicyListManager.getInstance().getPolicyList();
        }
    };

    /**
     * Saves the confirmed state on the cached bean. For example, switching on and getting success
     * stores allowDirect 2, so the next onCreate shows the switch checked. With no bean it returns
     * before dismissing the loading indicator.
     */
    @Override
    public void onSwitchSuccess() {
        AccountBean accountBean = AccountManager.getInstance().getAccountBean();
        if (accountBean == null) {
            return;
        }
        int allowDirect = onlyScanCheckBox.isChecked() ? 2 : 1;
        accountBean.setAllowDirect(allowDirect);
        AccountManager.getInstance().saveAccountBean(accountBean);
        LoadingUtils.dismissLoading();
    }

    /**
     * Reverts the switch to the stored value, where 2 means checked and anything else means
     * unchecked. With no bean the switch and the indicator are left as they are.
     */
    @Override
    public void onSwitchFailure() {
        AccountBean accountBean = AccountManager.getInstance().getAccountBean();
        if (accountBean == null) {
            return;
        }
        boolean check = accountBean.getAllowDirect() == 2;
        onlyScanCheckBox.setChecked(check);
        LoadingUtils.dismissLoading();
    }

    /**
     * Called by AutoLoginManager after stopAutoLogin; this screen treats it as a successful
     * logout, clearing the session and the cached account and then closing.
     */
    @Override
    public void onLoadStarted() {
        UserSession.getInstance().logoutAndClearCache(SubSettingActivity.this);
        AccountManager.getInstance().clearAccount();
        settingLoginOutButton.setVisibility(View.GONE);
        ActivityUtils.finishActivity(this);
    }

    /**
     * Treated as a failed logout: a toast is shown and the logout button is shown again so the
     * user can retry.
     */
    @Override
    public void onLoginEnd() {
        ToastUtils.showToast(SubSettingActivity.this,ResourceUtils.getString2(R.string.string_login_out_failed));
        settingLoginOutButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEventMainThread(EventMessage message){
        super.onEventMainThread(message);
        // Besides the base handling, an event with key "user_destroy" closes this screen.
        if(message.key.equals("user_destroy")){
            ActivityUtils.finishActivity(this);
        }
    }
}
