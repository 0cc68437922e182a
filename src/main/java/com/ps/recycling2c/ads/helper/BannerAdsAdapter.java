/*
 * Helper for the withdraw banner slot that passes load results and failures on to an optional
 * BaseAdsCallBack set through setCallBack. getAdsStrategy returns null for each advertiser, so
 * showAds builds no strategy and ends in onFailure, which this class forwards after the base
 * handling.
 */
package com.ps.recycling2c.ads.helper;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.ps.recycling2c.ads.BaseAdsCallBack;
import com.ps.recycling2c.ads.bean.AdvertiserBean;
import com.ps.recycling2c.ads.strategy.BaseAdsStrategy;

import static com.ps.recycling2c.ads.mapping.AdsMapping.ADS_WITH_DRAW_BANNER;
import static com.ps.recycling2c.ads.mapping.AdvertiserMapping.INMOBI;

public class BannerAdsAdapter extends BaseAdsHelper {

    private BaseAdsCallBack mCallBack;

    public BannerAdsAdapter(Context context) {
        super(context);
    }

    public void setCallBack(BaseAdsCallBack callBack){
        mCallBack = callBack;
    }


    @Override
    public BaseAdsStrategy getAdsStrategy(AdvertiserBean adBean, int position,ViewGroup mAdsLayout) {
        // 暂无可用的banner策略
        adBean.getName().equals(INMOBI);
        return null;
    }

    @Override
    public <T> void onAdLoadSucceeded(T data,int position) {
        // This replaces the base no-op; if no callback has been set, the result is dropped.
        if (mCallBack != null)
            mCallBack.onAdLoadSucceeded(data,position);
    }

    @Override
    public <T> void onAdLoadFailed(T data,int position) {
        // This replaces the base step that starts the next strategy: here a failure is only
        // forwarded and is never chained on.
        if (mCallBack != null)
            mCallBack.onAdLoadFailed(data,position);
    }

    @Override
    public void onFailure(Exception e,int position) {
        // The base handling runs first, then the callback gets the same exception; showAds always
        // passes position 0.
        super.onFailure(e,position);
        if (mCallBack != null)
            mCallBack.onFailure(e,position);
    }

    @NonNull
    @Override
    public String getType() {
        return ADS_WITH_DRAW_BANNER;
    }
}
