/*
 * Shows a pager of the two guide images and, on the last page, swaps the page indicator for a
 * start button. Clicking it records GUIDE_VERSION in preferences and opens MainActivity in place
 * of this screen. shouldShowGuide compares the stored number with GUIDE_VERSION, so raising the
 * constant shows the guide again to users who saw an older one.
 */
package com.ps.recycling2c.splash;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.StatusBarUtil;
import com.code.tool.utilsmodule.util.prefs.SpUtil;
import com.code.tool.utilsmodule.util.storage.StorageHolder;
import com.code.tool.utilsmodule.widget.IndicatorViewPager;
import com.ps.recycling2c.R;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;
import com.ps.recycling2c.home.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {


    /**
     * Compared with the stored PREF_SHOW_GUIDE_VERSION: a stored 250 hides the guide, while a
     * stored 200 shows it again.
     */
    private static final int GUIDE_VERSION = 250;

    @BindView(R.id.fl_splash_please_btn)
    FrameLayout mPleaseBtn;

    private int[] guideImages = {R.drawable.guide_img_1, R.drawable.guide_img_2};

    @Override
    protected int getLayoutID() {
        return R.layout.activity_guide_layout;
    }

    @Override
    protected String getTitleContent() {
        return getString(R.string.app_guide_page);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupCommonStatusBar();
        StatusBarUtil.applyToWindow(getWindow());
        setTitleBarVisible(false);
        showContentView();
        setupPager();
    }

    private void setupPager() {
        List<View> pageViews = new ArrayList<>();
        // Builds one ImageView per drawable, so the page count follows the length of guideImages.
        for (int image : guideImages) {
            ImageView iv_item = new ImageView(this);
            iv_item.setBackgroundResource(R.color.white);
            iv_item.setScaleType(ImageView.ScaleType.FIT_CENTER);
            iv_item.setImageResource(image);
            pageViews.add(iv_item);
        }
        IndicatorViewPager indicatorViewPager = (IndicatorViewPager) findViewById(R.id.indicatorView);
        indicatorViewPager.setVisibility(View.VISIBLE);
        indicatorViewPager.setList(pageViews);
        // The pager reports on page changes whether the last page is showing, and the button and
        // indicator are toggled to match.
        indicatorViewPager.setOnLastPagerListener((isLast) -> {
            updatePleaseButton(indicatorViewPager, isLast);
        });
    }

    private void updatePleaseButton(IndicatorViewPager indicatorViewPager, boolean isLast) {
        if (isLast) {
            mPleaseBtn.setVisibility(View.VISIBLE);
            indicatorViewPager.hideIndicator();
        } else {
            mPleaseBtn.setVisibility(View.GONE);
            indicatorViewPager.showIndicator();
        }
    }

    @OnClick(R.id.splash_please_btn)
    public void onClick(View view) {
        startFloatLoading();
        // The version is recorded only when storage exists; without it nothing is saved, and
        // MainActivity still opens.
        if (StorageHolder.getStorage() != null) {
            SpUtil.putInt2("PREF_SHOW_GUIDE_VERSION", GUIDE_VERSION);
        }
        ActivityUtils.startActivity(GuideActivity.this, MainActivity.class, true, true);
        ActivityUtils.finishActivity(GuideActivity.this);
    }

    @Override
    protected void onPause() {
        endBackgroundLoading();
        super.onPause();
    }

    // 是否需要启动引导页
    public static boolean shouldShowGuide() {
        return GUIDE_VERSION > SpUtil.getInt("PREF_SHOW_GUIDE_VERSION");
    }
}
