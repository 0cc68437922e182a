/*
 * Deprecated helper bound to a UserMoneyActivity that reads its status under the main-banner slot
 * key. Because getAdsStrategy yields no strategy, showAds ends in the base onFailure and nothing
 * is shown.
 */
package com.ps.recycling2c.ads.helper;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.ps.recycling2c.account.UserMoneyActivity;
import com.ps.recycling2c.ads.bean.AdvertiserBean;
import com.ps.recycling2c.ads.strategy.BaseAdsStrategy;

import static com.ps.recycling2c.ads.mapping.AdsMapping.ADS_MAIN_BANNER;
import static com.ps.recycling2c.ads.mapping.AdvertiserMapping.INMOBI;

@Deprecated
public class WithDrawAdsAdapter extends BaseAdsHelper {

    private UserMoneyActivity mActivity;
    public WithDrawAdsAdapter(UserMoneyActivity activity) {
        super(activity);
        mActivity = activity;
    }


    @Override
    public BaseAdsStrategy getAdsStrategy(AdvertiserBean adBean, int position,ViewGroup mAdsLayout) {
        // 暂无可用的策略
        adBean.getName().equals(INMOBI);
        return null;
    }

    @NonNull
    @Override
    public String getType() {
        // This is the same key MainBannerAdsAdapter uses, so both follow one AdsStatusManager
        // entry.
        return ADS_MAIN_BANNER;
    }

}
