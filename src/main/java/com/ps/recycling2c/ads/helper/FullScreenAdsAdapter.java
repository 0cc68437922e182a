/*
 * Full-screen splash helper. Each configured advertiser becomes a Yimi2FullScreenAdsStrategy drawn
 * into the given layout, so the chain retries the same loader once per entry. When the last
 * strategy fails, or when showAds fails during setup, the optional BaseAdsCallBack is told.
 */
package com.ps.recycling2c.ads.helper;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.ps.recycling2c.ads.BaseAdsCallBack;
import com.ps.recycling2c.ads.bean.AdvertiserBean;
import com.ps.recycling2c.ads.strategy.BaseAdsStrategy;
import com.ps.recycling2c.ads.strategy.Yimi2FullScreenAdsStrategy;

import static com.ps.recycling2c.ads.mapping.AdsMapping.ADS_FULL_SPLASH;

public class FullScreenAdsAdapter extends BaseAdsHelper {

    private BaseAdsCallBack mCallBack;

    public FullScreenAdsAdapter(Context context) {
        super(context);
    }

    public void setCallBack(BaseAdsCallBack callBack){
        mCallBack = callBack;
    }


    /**
     * Each strategy reports back to this adapter with its index as position and with first-load
     * set, so each one runs its init step when started.
     */
    @Override
    public BaseAdsStrategy getAdsStrategy(AdvertiserBean adBean, int position,ViewGroup mAdsLayout) {
        // 全屏广告位统一使用yimi2策略
        BaseAdsStrategy baseAdsStrategy = new Yimi2FullScreenAdsStrategy(mContext,position)
                .layout(mAdsLayout)
                .callback(this)
                .setFirstLoad(true);
        return baseAdsStrategy;
    }

    @Override
    public <T> void onAdLoadFailed(T data,int position){
        //加载下一个策略
        if (strategies != null && (position < strategies.size()-1)){
            strategies.get(position+1).onNext();
        }else {
            if (mCallBack != null)
                mCallBack.onAdLoadFailed(data,position);
        }

    }

    @Override
    public void onFailure(Exception e,int position) {
        super.onFailure(e,position);
        if (mCallBack != null)
            mCallBack.onFailure(e,position);
    }

    @NonNull
    @Override
    public String getType() {
        return ADS_FULL_SPLASH;
    }
}
