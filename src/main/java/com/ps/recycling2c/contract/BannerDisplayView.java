/*
 * Banner contracts marked @Deprecated, so each use of the outer type draws a compiler deprecation
 * warning; the outer interface adds loadBanners and the nested one shows an ArrayList of
 * BannerView.BannerItem or hides them.
 */
package com.ps.recycling2c.contract;

import com.code.tool.utilsmodule.widget.banner.BannerView;
import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;

import java.util.ArrayList;

/**
 * 横幅显示View和Presenter接口定义
 * Package: com.ps.recycling2c.contract
 */
@Deprecated
public interface BannerDisplayView extends LifecycleCallbacks {
    void loadBanners();

    interface BannerDisplayPresenter extends BaseView {
        void showBanners(ArrayList<BannerView.BannerItem> banners);
        void hideBanners();
    }
}
