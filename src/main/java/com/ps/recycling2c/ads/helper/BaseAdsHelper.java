/*
 * Base for ad slot helpers. showAds looks up the slot's status in AdsStatusManager using getType,
 * turns each configured advertiser into a strategy through the subclass's getAdsStrategy, and
 * starts only the first one. When a strategy reports onAdLoadFailed with its position, the next
 * index is started, so the list works as a fallback chain in configured order. Each setup problem
 * is reported through onFailure with a NoAdsPermissionException at position 0. onDestroy tears
 * down every strategy and drops both the list and the context.
 */
package com.ps.recycling2c.ads.helper;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.ps.recycling2c.ads.AdsCallBack;
import com.ps.recycling2c.ads.AdsStatusManager;
import com.ps.recycling2c.ads.NoAdsPermissionException;
import com.ps.recycling2c.ads.bean.AdvertiserBean;
import com.ps.recycling2c.ads.strategy.BaseAdsStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * ads展示的帮助类
 */
public abstract class BaseAdsHelper implements AdsCallBack {
    protected Context mContext;

    public BaseAdsHelper(Context context){
        mContext = context;
    }

    /**
     * Built by showAds and indexed by strategy position; it is null before the first showAds and
     * after onDestroy, and onAdLoadFailed checks for that.
     */
    List<BaseAdsStrategy> strategies;

    /**
     * May return null to skip an advertiser.
     */
    public abstract BaseAdsStrategy getAdsStrategy(AdvertiserBean adBean,int position,ViewGroup adslayout);

    public void showAds(ViewGroup layout){
        if (AdsStatusManager.get().isAdsOpen(getType())){
            List<AdvertiserBean> advertisers = AdsStatusManager.get().getAdsStatus(getType()).getAdvertisers();
            if (advertisers != null && advertisers.size()>0){
                //按加载顺序初始化策略
                strategies = new ArrayList<>();
                for (int i=0;i<advertisers.size();i++){
                    // The index the strategy will take in strategies becomes its position, so
                    // onAdLoadFailed can use it as an index into strategies even when some
                    // entries yield no strategy.
                    BaseAdsStrategy strategy = getAdsStrategy(advertisers.get(i),strategies.size(),layout);
                    if (strategy!=null)
                        strategies.add(strategy);
                }
                //开始加载策略
                if (strategies !=null && strategies.size() > 0) {
                    strategies.get(0).onNext();
                }else {
                    onFailure(new NoAdsPermissionException("广告位配置异常，请检查配置."),0);
                }
            }else {
                onFailure(new NoAdsPermissionException("没有配置响应的广告位，请检查广告商配置顺序的规则."),0);
            }
        }else {
            onFailure(new NoAdsPermissionException(),0);
        }
    }


    /**
     * Example: with three strategies, a failure at position 1 starts index 2, while a failure at
     * position 2 starts nothing.
     */
    @Override
    public <T> void onAdLoadFailed(T data,int position){
        //加载下一个策略
        if (strategies != null && (position < strategies.size()-1)){
            strategies.get(position+1).onNext();
        }
    }

    @NonNull
    public abstract String getType();

    @Override
    public void onFailure(Exception e,int position) {
        if (e instanceof NoAdsPermissionException){
            String message = e.getMessage();
        }
    }

    @Override
    public <T> void onAdLoadSucceeded(T data,int position) {

    }

    @Override
    public <T> void onAdImpressed(T data,int position) {

    }

    @Override
    public <T> void onClicked(T data,int position) {

    }
    @Override
    public <T> void onCancel(T data,int position) {

    }

    /**
     * After this runs, strategies is null, so a late failure callback starts nothing.
     */
    public void onDestroy(){
        if (strategies != null&& strategies.size()>0){
            for (BaseAdsStrategy strategy : strategies){
                strategy.onDestory();
            }
            strategies.clear();
            strategies = null;
        }

        if (mContext != null){
            mContext = null;
        }

    }
}
