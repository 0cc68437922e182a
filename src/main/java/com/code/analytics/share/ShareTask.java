package com.code.analytics.share;

import android.app.Activity;

/**
 * 一次分享的内容和目标平台（1 QQ，2 QQ空间，3 微信，4 朋友圈，5 微博，6 短信）
 */
public class ShareTask {

    private final Activity activity;
    private int platform;
    private String title;
    private String url;
    private String iconUrl;
    private String content;
    private String imageUrl;
    private String imageFilePath;
    private String wxMiniUrl;
    private String wxMiniUserName;
    private String wxMiniPath;
    private String wxMiniHDImage;

    public ShareTask(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageFilePath(String imageFilePath) {
        this.imageFilePath = imageFilePath;
    }

    public void setWXMiniUrl(String wxMiniUrl) {
        this.wxMiniUrl = wxMiniUrl;
    }

    public void setWXMiniUserName(String wxMiniUserName) {
        this.wxMiniUserName = wxMiniUserName;
    }

    public void setWXMiniPath(String wxMiniPath) {
        this.wxMiniPath = wxMiniPath;
    }

    public void setWXMiniHDImage(String wxMiniHDImage) {
        this.wxMiniHDImage = wxMiniHDImage;
    }
}
