/*
 * Gates app start behind a privacy consent dialog, then hands control to a SplashPresenter that
 * drives an optional splash overlay and the next screen. onResume runs showPrivacyDialog, which
 * either shows the dialog or, once consent is stored, calls startMainFlow; agreeing in the dialog
 * stores the flag, initialises the privacy-dependent SDK and also calls startMainFlow. The
 * presenter then calls back through the ShareView.SharePresenter methods here to add the overlay,
 * reveal its count-down, open a linked page, close this screen or move on to the guide or main
 * screen. onDestroy releases the presenter only if one was created.
 */
package com.ps.recycling2c.splash;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.code.analytics.AnalyticsTracker;
import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.PushAliasUtil;
import com.code.tool.utilsmodule.util.StatusBarUtil;
import com.code.tool.utilsmodule.util.context.ContextHolder;
import com.fintech.jpush.PushHelper;
import com.ps.recycling2c.R;
import com.ps.recycling2c.RecycleApplication;
import com.ps.recycling2c.account.AccountManager;
import com.ps.recycling2c.contract.ShareView;
import com.ps.recycling2c.presenter.SplashPresenter;
import com.ps.recycling2c.frameworkmodule.base.AgreementWebActivity;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;
import com.ps.recycling2c.frameworkmodule.helper.UserInfoStore2;
import com.ps.recycling2c.frameworkmodule.sensors.bean.MktBrowseSensorsBean;
import com.ps.recycling2c.frameworkmodule.widget.dialog.OnDialogButtonClickListener;
import com.ps.recycling2c.frameworkmodule.widget.dialog.SimpleMsgDialog;
import com.ps.recycling2c.home.MainActivity;
import com.ps.recycling2c.login.manager.UserSession;
import com.ps.recycling2c.util.UrlConstants;
import com.sobot.chat.utils.SharedPreferencesUtil;

public class SplashActivity extends BaseActivity implements ShareView.SharePresenter {

    /**
     * Null until startMainFlow runs, so onResume and releasePresenter check it before use.
     */
    private ShareView presenter;
    /**
     * These three views are set only by showSplash; they stay null when no share info arrives, so
     * getQrImageView and getTitleView may return null.
     */
    private TextView countDownText;
    private ImageView adImage;
    private FrameLayout splashView;
    /**
     * Makes startMainFlow run once per instance, because onResume reaches it on every resume after
     * consent is stored.
     */
    private boolean initialized = false;

    @Override
    protected String getTitleContent() {
        return getString(R.string.splash_start_page);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
    }

    private void initWindow() {
        StatusBarUtil.setStatusBarStyle(getWindow());
        setTitleBarVisible(false);
        setupTranslucentStatusBar();
        setupTranslucentNavigation();
        setAutoCheckUpdate(false);
    }

    private void startMainFlow() {
        if (initialized) {
            return;
        }
        initialized = true;
        ContextHolder.init(getApplicationContext());
        AccountManager.getInstance().getAccountBean();
        initPush();
        // The presenter is created only after consent, so nothing it does runs while the dialog is
        // open.
        presenter = new SplashPresenter(this);
        presenter.showPoster();
    }

    @Override
    protected void initParentWindowFeature() {
        // When this activity is not the task root and was started by a launcher MAIN intent, it
        // finishes at once instead of running the start flow again on top of the existing task.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
                return;
            }
        }
    }


    public void initPush() {
        // The push alias is set only for a logged-in user and is derived from the stored phone
        // number.
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        PushHelper.setAlias(this, PushAliasUtil.toAlias(UserInfoStore2.getPhone()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On a resume with consent already stored, showPrivacyDialog creates the presenter before
        // the check below, so savePoster follows showPoster directly; while the dialog is open the
        // presenter is null and savePoster is skipped.
        showPrivacyDialog();
        if (presenter != null) {
            presenter.savePoster();
        }
    }

    /**
     * Kept so a dialog still showing from an earlier resume is dismissed before a new one is
     * built, so dialogs do not stack.
     */
    private SimpleMsgDialog privacyDialog = null;

    private void showPrivacyDialog() {
        if (privacyDialog != null && privacyDialog.isShowing()) {
            privacyDialog.dismiss();
            privacyDialog = null;
        }
        // The default of false means a first run, or cleared preferences, shows the dialog.
        boolean isAgree = SharedPreferencesUtil.getBooleanData(this, "is_agree_privacy3.6.3", false);
        if (!isAgree) {
            privacyDialog = new SimpleMsgDialog(this, false);
            privacyDialog.setTitle("欢迎使用绿松鼠App");
            privacyDialog.addContentViewScroll(buildPrivacyText());
            privacyDialog.addYesAndNoButton("同意", "退出");
            privacyDialog.setOnDialogButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onDialogButtonClick(SimpleMsgDialog dialog, int id, Object obj) {
                    if (id == SimpleMsgDialog.ID_BUTTON_YES) {
                        // The flag is saved before the SDK is initialised and the flow started, so
                        // later resumes go straight to startMainFlow.
                        SharedPreferencesUtil.saveBooleanData(SplashActivity.this, "is_agree_privacy3.6.3", true);
                        privacyDialog.dismiss();
                        RecycleApplication.initPrivacySdk();
                        startMainFlow();
                    } else {
                        // Refusing finishes the activity without saving the flag, so the dialog
                        // appears again on the next launch.
                        privacyDialog.dismiss();
                        finish();
                    }
                    return false;
                }
            });
            // Outside taps cannot close it; only the two buttons do.
            privacyDialog.setCanceledOnTouchOutside(false);
            privacyDialog.show();
            // Limit the dialog to 70% of the screen height
            Display d = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            WindowManager.LayoutParams p = privacyDialog.getWindow().getAttributes();
            // For example, a display height of 2000 px gives a dialog height of 1400 px.
            p.height = (int)(d.getHeight() * 0.7);
            privacyDialog.getWindow().setAttributes(p);
        } else {
            startMainFlow();
        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showSplash(ShareView.ShareInfo shareInfo) {
        if (shareInfo != null) {
            // The overlay is added to the decor root with -1 for both sizes (MATCH_PARENT),
            // covering the whole window; its count-down starts hidden until loadShare.
            splashView = (FrameLayout) View.inflate(this, R.layout.view_splash_layout, null);
            adImage = splashView.findViewById(R.id.ad_pic);
            countDownText = splashView.findViewById(R.id.text_count_down);
            countDownText.setVisibility(View.GONE);
            ViewGroup rootView = (ViewGroup) getWindow().getDecorView().getRootView();
            rootView.addView(splashView, -1, -1);
        }
    }

    @Override
    public void loadShare() {
        // Does nothing when showSplash added no overlay.
        if (splashView != null) {
            countDownText.setVisibility(View.VISIBLE);
            splashView.setBackgroundColor(0xFFFFFFFF);
        }
    }

    @Override
    public void fetchShare(String title, String url) {
        // An empty or null URL means nothing is tracked and no page is opened.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        AnalyticsTracker.trackMarketingClick("闪屏", 1, title, "");
        AgreementWebActivity.openWithSensors(this, url, title, new MktBrowseSensorsBean("闪屏"));
    }

    @Override
    public void shareToWechat() {
        ActivityUtils.closeActivity(this);
    }

    @Override
    public void shareToFriends() {
        // The guide screen takes precedence over the main screen whenever
        // GuideActivity.shouldShowGuide() returns true.
        if(GuideActivity.shouldShowGuide()){
            ActivityUtils.startActivity(this, GuideActivity.class, true);
            return;
        }
        ActivityUtils.startActivityWithOptions(this, MainActivity.class, true, true);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public ImageView getQrImageView() {
        return adImage;
    }

    @Override
    public TextView getTitleView() {
        return countDownText;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_splash_layout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePresenter();
    }

    private void releasePresenter() {
        // The presenter is null when consent was never given, so there is nothing to release.
        if (presenter != null) {
            presenter.onDestroy2();
        }
    }

    private SpannableString buildPrivacyText() {
        // The links rely on fixed character offsets into this string; changing text before them
        // shifts the positions, and the offsets in linkUserAgreement and linkPrivacyPolicy must be
        // changed to match.
        SpannableString spannableString = new SpannableString(
                "         欢迎使用绿松鼠App，在您使用期间需要连接数据网络或者WLAN网络，产生的流量费用请咨询当地运营商。您可以使用绿松鼠App的开箱投递、预约上门回收订单、查找附近回收机、商城购物、投递订单、环保金余额查询等功能。" +
                "绿松鼠App所采集的信息用于为您提供优质的服务体验，控制业务风险，保障您的个人信息、资金安全，请在使用前仔细阅读《服务协议》和《隐私政策》条款，同意后开启我们的服务。\n\n" +
                "         在使用绿松鼠App期间，我们会申请获取你的系统权限。为给您提供本地活动，附近回收机等服务，我们会申请访问位置信息权限；为对应信息数据文件缓存、读取等，我们会申请读取手机存储权限；为记录您的登录设备和状态，我们会申请读取手机状态和身份权限。同时，在使用过程中，我们还会申请获取您的手机相册权限，使用照相设备权限，通知权限等。\n\n" +
                "         为方便您的查阅，可在新用户注册界面、登录App后“我的-系统设置-法律条款及隐私政策”中查看完整版隐私政策内容。"
        );
        linkUserAgreement(spannableString);
        linkPrivacyPolicy(spannableString);
        return spannableString;

    }

    private void linkUserAgreement(SpannableString spannableString) {
        // Spans cover characters 170 to 174 (end exclusive); 33 is
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not included.
        int start = 170;
        int end = 175;
        spannableString.setSpan(new UnderlineSpan(), start, end, 33);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                AgreementWebActivity.openPage(SplashActivity.this, UrlConstants.serviceContractUrl);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Not calling super skips ClickableSpan's default link colour and underline; the
                // colour comes from the ForegroundColorSpan instead.
                ds.setUnderlineText(false);
            }
        }, start, end, 33);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#336dd4")), start, end, 33);
    }

    private void linkPrivacyPolicy(SpannableString spannableString) {
        // Same three spans for characters 177 to 181, opening the privacy policy URL instead.
        int start = 177;
        int end = 182;
        spannableString.setSpan(new UnderlineSpan(), start, end, 33);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                AgreementWebActivity.openPage(SplashActivity.this, UrlConstants.privacyUrl);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, start, end, 33);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#336dd4")), start, end, 33);
    }
}
