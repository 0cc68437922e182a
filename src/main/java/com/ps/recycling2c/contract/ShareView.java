/*
 * Share contracts: a ShareInfo holder, outer methods to show and save a poster, and a nested
 * interface that loads and fetches share data by user and order id, shows a ShareInfo and exposes
 * an ImageView and a TextView.
 */
package com.ps.recycling2c.contract;

import android.widget.ImageView;
import android.widget.TextView;

import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;

/**
 * 分享View和Presenter接口定义
 * Package: com.ps.recycling2c.contract
 */
public interface ShareView extends LifecycleCallbacks {
    /**
     * 分享信息
     */
    class ShareInfo {
        /**
         * Public mutable fields with no constructor: unset Strings stay null and ratio stays 0.0f,
         * so readers must handle those defaults.
         */
        public String title;
        public String content;
        public String imageUrl;
        public float ratio;
    }

    void showPoster();
    void savePoster();

    interface SharePresenter extends BaseView {
        void loadShare();
        void fetchShare(String userId, String orderId);
        void showSplash(ShareInfo shareInfo);
        void shareToWechat();
        void shareToFriends();
        ImageView getQrImageView();
        TextView getTitleView();
    }
}
