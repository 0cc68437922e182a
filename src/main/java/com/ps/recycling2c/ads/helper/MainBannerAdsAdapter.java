/*
 * Helper for the main-banner slot that forwards load success and failure to an optional
 * BaseAdsCallBack. getAdsStrategy returns null for each advertiser, so showAds starts nothing and
 * reaches onFailure. That method is inherited, not overridden, so those failures do not reach the
 * callback.
 */
package com.ps.recycling2c.ads.helper;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ps.recycling2c.ads.BaseAdsCallBack;
import com.ps.recycling2c.ads.bean.AdvertiserBean;
import com.ps.recycling2c.ads.strategy.BaseAdsStrategy;

import static com.ps.recycling2c.ads.mapping.AdsMapping.ADS_MAIN_BANNER;
import static com.ps.recycling2c.ads.mapping.AdvertiserMapping.INMOBI;

public class MainBannerAdsAdapter extends BaseAdsHelper{

    private BaseAdsCallBack mCallBack;
    private LinearLayout mLayout;

    public MainBannerAdsAdapter(Context context) {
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
        // If no callback has been set, the result is dropped.
        if (mCallBack != null)
            mCallBack.onAdLoadSucceeded(data,position);
    }

    @Override
    public <T> void onAdLoadFailed(T data,int position) {
        // This only forwards; unlike the base, it starts no next strategy.
        if (mCallBack != null)
            mCallBack.onAdLoadFailed(data,position);
    }

    @NonNull
    @Override
    public String getType() {
        return ADS_MAIN_BANNER;
    }
}
