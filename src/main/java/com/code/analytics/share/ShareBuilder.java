/*
 * Holds the content of one share as mutable fields set one at a time. The fields are
 * package-private so that ShareHelper.share, in the same package, reads them directly.
 */
package com.code.analytics.share;

import android.app.Activity;

/**
 * 一次分享的内容, sent with ShareHelper.share.
 */
public class ShareBuilder {

    /**
     * The activity the share is launched from, fixed at construction.
     */
    final Activity activity;
    /**
     * Platform number as in ShareDispatcher.toMedia. Left at its default of 0, it maps to no
     * platform, so the share fails at once through handleOnShareFailed.
     */
    int platform;
    String title;
    String titleUrl;
    String text;
    String url;
    String imageUrl;
    String imagePath;
    String musicUrl;
    String site;
    String siteUrl;
    String comment;

    public ShareBuilder(Activity activity) {
        this.activity = activity;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
