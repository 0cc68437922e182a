/*
 * Wraps an inflated Baidu feed view, the ad response and Baidu's NativeResponse as an ADView, with
 * an expose id fixed at construction.
 */
package com.ellaza.ads.view.processor.feed;

import android.widget.LinearLayout;

import com.baidu.mobad.feeds.NativeResponse;
import com.ellaza.ads.client.feedlist.ADView;
import com.ellaza.ads.s.ad.entity.AdResponse;

import java.util.UUID;

/**
 * One Baidu feed ad handed to the client: the inflated view it is shown in, with an expose id
 * that matches its reports.
 */
final class FeedPolicyAd implements ADView {
    private final LinearLayout view;
    private final AdResponse adEntity;
    private final NativeResponse response;
    private final String exposeId;

    FeedPolicyAd(LinearLayout view, AdResponse adEntity, NativeResponse response) {
        this.view = view;
        this.adEntity = adEntity;
        this.response = response;
        // The id is the request's code id, an underscore and a random UUID, e.g. "123_" followed
        // by the UUID. Two ads from one request therefore still get different ids, and the id
        // never changes for this object.
        this.exposeId = adEntity.getClientRequest().getCodeId() + "_" + UUID.randomUUID();
    }

    String getExposeId() {
        return exposeId;
    }
}
