/*
 * Base for one advertiser's loader in a helper's fallback chain. The helper calls onNext to start
 * it, and the strategy reports back through mAdsCallBack with its position. isFirstLoad, which
 * defaults to true, lets a subclass run SDK setup when it is started.
 */
package com.ps.recycling2c.ads.strategy;

import android.content.Context;

import com.ps.recycling2c.ads.AdsCallBack;

/**
 * 基础的广告加载策略
 */
public abstract class BaseAdsStrategy{
    private static final String TAG = BaseAdsStrategy.class.getName();

    public Context context;
    public AdsCallBack mAdsCallBack;

    public int position = 0;//用于记录策略位置，回调时带回，不需要手动修改

    public boolean isFirstLoad() {
        return isFirstLoad;
    }

    //用于标识是否初次加载
    private boolean isFirstLoad = true;

    /**
     * 设置是否首次加载广告(首次加载时会初始化广告sdk)
     */
    public BaseAdsStrategy setFirstLoad(boolean firstLoad) {
        isFirstLoad = firstLoad;
        return this;
    }

    public BaseAdsStrategy(){
    }

    /**
     * 调用下一个策略
     */
    public abstract void onNext();


    protected void loadAndShow(){

    }
    /**
     * 用于处理sdk加载返回结果
     */
    public void onResult() {

    }

    public abstract void onDestory();
}
