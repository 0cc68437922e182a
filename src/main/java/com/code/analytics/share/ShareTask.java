/*
 * Holds the content of one share as fields set one at a time. billDetailTask, in the same package,
 * reads these fields directly.
 */
package com.code.analytics.share;

import android.app.Activity;

/**
 * 一次分享的内容, sent with billDetailTask.share. The mini-program fields are kept for WeChat.
 */
public class ShareTask {

    final Activity activity;
    /**
     * Platform number as in ShareDispatcher.toMedia; the default of 0 maps to no platform, so
     * sharing fails at once.
     */
    int platform;
    String title;
    /**
     * billDetailTask.share joins content and url into the share text, one per line, and sends
     * imageFilePath as the image file. The title becomes the subject.
     */
    String content;
    String url;
    String iconUrl;
    String imageUrl;
    String imageFilePath;
    String wxMiniUrl;
    String wxMiniUserName;
    String wxMiniPath;
    String wxMiniHDImage;

    public ShareTask(Activity activity) {
        this.activity = activity;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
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
