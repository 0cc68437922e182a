package com.ps.recycling2c.ads;

import android.view.View;

/**
 * <pre>
 *     desc   : 开屏广告接口
 * </pre>
 */
public interface OnAdsCountDownListener {

    /**
     * Splash ad callbacks; onClick receives the clicked view.
     */
    void onSuccess();

    void onClick(View view);

}
