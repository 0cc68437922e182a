/*
 * Connects the shared banner loader to a BannerListener. The constructor creates
 * com.ps.recycling2c.presenter.BannerPresenter with this object as its display side, and loadData
 * asks it to load. Results come back through showBanners and are passed to the listener.
 * hideBanners hands the listener a two-item placeholder list instead of nothing.
 */
package com.ps.recycling2c.home.presenter;

import android.content.Context;

import com.code.tool.utilsmodule.widget.banner.BannerView;
import com.ps.recycling2c.contract.BannerDisplayView;

import java.util.ArrayList;

public class BannerPresenter implements BannerDisplayView.BannerDisplayPresenter {
    private Context context;
    /**
     * Despite its name, this field holds the loader created in the constructor, typed as
     * BannerDisplayView.
     */
    private BannerDisplayView presenter;
    private BannerListener listener;

    public BannerPresenter(Context context, BannerListener listener) {
        this.context = context;
        this.presenter = new com.ps.recycling2c.presenter.BannerPresenter(this);
        this.listener = listener;
    }

    public void loadData() {
        presenter.loadBanners();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void showLoading() {}

    @Override
    public void stopLoading() {}

    public void detach() {
        if (presenter == null) {
            return;
        }
        // Forwards teardown to the loader's onDestroy2; the listener and context stay referenced.
        presenter.onDestroy2();
    }

    @Override
    public void showBanners(ArrayList<BannerView.BannerItem> banners) {
        // With no listener, loaded banners are dropped.
        if (listener == null) {
            return;
        }
        listener.onBannersLoaded(banners);
    }

    @Override
    public void hideBanners() {
        if (listener == null) {
            return;
        }

        // Instead of an empty list, the listener gets two items whose imageUrl is empty.
        ArrayList<BannerView.BannerItem> banners = new ArrayList<>();
        // 添加背景为空的广告
        BannerView.BannerItem bannerModel = new BannerView.BannerItem();
        bannerModel.imageUrl = "";
        banners.add(bannerModel);

        BannerView.BannerItem bannerModel2 = new BannerView.BannerItem();
        bannerModel2.imageUrl = "";
        banners.add(bannerModel2);
        listener.onBannersLoaded(banners);
    }

    public interface BannerListener {
        void onBannersLoaded(ArrayList<BannerView.BannerItem> banners);
    }
}
