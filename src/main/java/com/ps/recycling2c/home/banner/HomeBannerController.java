/*
 * Fills a BGABanner from a list of banner items. An empty or null list hides the banner. A single
 * item stays still, and two or more autoplay. Each item's image is loaded with Glide, and a tap by
 * a logged-in user is tracked and opens the item's forward URL in AgreementWebActivity. The click
 * and fill callbacks read the activity field when they run. release nulls that field along with
 * the pending task and adapter, so the controller must not bind or receive clicks afterwards.
 */
package com.ps.recycling2c.home.banner;

import android.os.Handler;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.code.analytics.AnalyticsTracker;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.widget.banner.BannerView;
import com.ps.recycling2c.R;
import com.ps.recycling2c.frameworkmodule.base.AgreementWebActivity;
import com.ps.recycling2c.frameworkmodule.sensors.bean.MktBrowseSensorsBean;
import com.ps.recycling2c.home.MainActivity;

import java.util.ArrayList;

public class HomeBannerController {
    private CardView bannerView;
    private BGABanner.Adapter<CardView, BannerView.BannerItem> adapter;
    private Handler handler;
    private MainActivity activity;
    private Runnable pendingTask;

    public HomeBannerController(MainActivity activity) {
        this.handler = new Handler();
        this.activity = activity;
    }

    public void bindBanner(BGABanner banner, ArrayList<BannerView.BannerItem> banners) {
        // The source label passed here is the only value applyBanners receives, and it becomes the
        // analytics source for clicks.
        applyBanners(banner, "首页banner", banners);
        bannerView = (CardView) View.inflate(activity, R.layout.item_home_banner_custom, null);
    }

    private void applyBanners(BGABanner banner, String source, ArrayList<BannerView.BannerItem> banners) {
        // Returns before any data, delegate or adapter is set, so the banner keeps whatever it
        // showed before, just hidden.
        if (banners == null || banners.size() == 0) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setData(R.layout.item_home_banner_custom, banners, null);
        // With one item, autoplay is turned off so the banner does not cycle to itself.
        if (banners.size() <= 1) {
            banner.setAutoPlayAble(false);
        } else {
            banner.setAutoPlayAble(true);
        }
        banner.setVisibility(View.VISIBLE);
        banner.setDelegate(new BGABanner.Delegate<CardView, BannerView.BannerItem>() {
            @Override
            public void onBannerItemClick(BGABanner banner, CardView itemView, BannerView.BannerItem model, int position) {
                boolean isLogin = LoginChecker.getInstance().isLoggedIn();
                // Taps by logged-out users, or on a null model, are ignored without any feedback.
                if (!isLogin || model == null) {
                    return;
                }
                String url = model.forwardUrl;
                if (StringUtils.isEmpty(url)) {
                    return;
                }
                // The item also needs a non-empty image url (model.url), because that value is
                // sent to analytics alongside the title.
                if (StringUtils.isNotEmpty(source) && StringUtils.isNotEmpty(url) && StringUtils.isNotEmpty(model.url)) {
                    boolean enabled = model.enabled;
                    // Position is zero-based, so the first item is reported as 1.
                    AnalyticsTracker.trackMarketingClick(source, position + 1, model.title, model.url);
                    AgreementWebActivity.openWithSensors(activity, url, model.title,
                            new MktBrowseSensorsBean(source, position + 1));
                }
            }
        });
        banner.setAdapter(adapter = new BGABanner.Adapter<CardView, BannerView.BannerItem>() {
            @Override
            public void fillBannerItem(BGABanner banner, CardView itemView, BannerView.BannerItem model, int position) {
                ImageView imageView = itemView.findViewById(R.id.banner_img);
                LinearLayout layout = itemView.findViewById(R.id.banner_lay);
                // Hides and empties the alternate container so that only the image shows in the
                // item view.
                layout.setVisibility(View.GONE);
                layout.removeAllViews();
                imageView.setVisibility(View.VISIBLE);
                // The same default drawable serves as placeholder and error image, so a failed
                // load looks like a still-loading one.
                Glide.with(activity).load(model.url)
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.ic_banner_dog_default)
                                .error(R.drawable.ic_banner_dog_default)
                                .dontAnimate()
                                .centerCrop())
                        .into(imageView);
            }
        });
    }

    public void onPause() {
    }

    public void release() {
        if (handler != null) {
            // Removes the pending task from the handler before the reference is dropped, so it
            // cannot run after release.
            handler.removeCallbacks(pendingTask);
        }
        if (pendingTask != null) {
            pendingTask = null;
        }
        if (adapter != null) {
            adapter = null;
        }
        if (activity != null) {
            activity = null;
        }
    }
}
