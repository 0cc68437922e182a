/*
 * Shows a popup advertisement passed in through the intent, with a scale-in animation on open.
 * Tapping the image by a logged-in user records an analytics event, opens the ad's H5 page in a
 * web activity and closes the popup at once. The close button plays a scale-out animation and
 * finishes the activity when it ends. Back presses are swallowed, so the popup leaves only through
 * these two paths. The image and both taps rely on the advertise field loaded during onCreate.
 */
package com.ps.recycling2c.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.code.analytics.AnalyticsTracker;
import com.code.tool.utilsmodule.image.ImageLoader;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.resp.AdvertiseResp;
import com.ps.recycling2c.frameworkmodule.base.AgreementWebActivity;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;
import com.ps.recycling2c.frameworkmodule.sensors.bean.MktBrowseSensorsBean;

public class HomeAdvertisementActivity extends BaseActivity {

    /**
     * Intent extra key under which callers put the serializable AdvertiseResp.
     */
    public static final String AD_INFO_KEY = "ad_info";

    @BindView(R.id.iv_home_pop_advertisement_content)
    ImageView mPopContentIv;

    @BindView(R.id.ll_home_pop_advertisement_group)
    LinearLayout mGroupLl;

    @BindView(R.id.iv_home_pop_advertisement_close)
    ImageView mPopCloseIv;

    /**
     * Null when the intent carries no ad, in which case no image is shown and taps on it do
     * nothing.
     */
    private AdvertiseResp advertise;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_home_pop_advertisement;
    }

    @Override
    protected String getTitleContent() {
        return "首页活动弹框";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTranslucentStatusBar();
        setupHideTitleBar();
        showEnterAnimation();
        // Must run before showAdImage, which reads the advertise field set here.
        loadAdvertise();
        showAdImage();
    }

    private void showEnterAnimation() {
        Animation enterAnim = AnimationUtils.loadAnimation(this, R.anim.scale_in);
        mGroupLl.startAnimation(enterAnim);
    }

    private void loadAdvertise() {
        // Yields null when the extra is absent.
        advertise = (AdvertiseResp) getIntent().getSerializableExtra(AD_INFO_KEY);
    }

    private void showAdImage() {
        // With no ad or an empty image URL, the image view is left without content.
        if (advertise != null && !TextUtils.isEmpty(advertise.getImageUrl())) {
            // Loads the image with rounded corners whose radius comes from the space_5 dimension.
            ImageLoader.getInstance().loadRoundImage(this, mPopContentIv, advertise.getImageUrl(), ResourceUtils.getDimensionPixelSize2(R.dimen.space_5));
        }
    }

    @OnClick(R.id.iv_home_pop_advertisement_content)
    void clickAdvertisementPage() {
        // Taps do nothing unless the user is logged in and the ad has an H5 URL.
        if (!LoginChecker.getInstance().isLoggedIn() || advertise == null || TextUtils.isEmpty(advertise.getH5Url())) {
            return;
        }

        // The event is recorded before the web page opens, using the ad's type name and title.
        AnalyticsTracker.trackEvent(advertise.getTypeName(), 1, advertise.getTitle(), "");
        AgreementWebActivity.openWithSensors(this, advertise.getH5Url(), advertise.getTitle(), new MktBrowseSensorsBean(advertise.getTypeName()));

        finish();
        // Zero animation resources make the popup vanish with no transition.
        overridePendingTransition(0, 0);
    }

    @OnClick(R.id.iv_home_pop_advertisement_close)
    void closePopAdvertisement(View v) {
        Animation exitAnim = AnimationUtils.loadAnimation(this, R.anim.scale_out);
        mGroupLl.startAnimation(exitAnim);
        // The listener is attached right after starting, before the animation's first frame, so
        // onAnimationEnd still fires.
        exitAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The activity closes only after the scale-out animation ends.
                finish();
                overridePendingTransition(0, 0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Leaving the body empty keeps back presses from closing the popup.
     */
    @Override
    public void onBackPressed() {

    }
}
