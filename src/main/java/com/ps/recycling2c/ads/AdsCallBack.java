package com.ps.recycling2c.ads;

/**
 * <pre>
 *     desc   : 开屏广告接口
 * </pre>
 */
public interface AdsCallBack extends BaseAdsCallBack{

    <T> void onAdImpressed(T o, int advNo);

    <T> void onCancel(T o, int advNo);

    <T> void onClicked(T o, int advNo);

}
