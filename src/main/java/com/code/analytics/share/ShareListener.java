package com.code.analytics.share;

/**
 * 分享过程的回调，参数是分享平台
 */
public interface ShareListener {
    void handleOnShareStart(int sharePlat);

    void handleOnShareSuccess(int sharePlat);

    void handleOnShareFailed(int sharePlat);

    void handleOnCancelShare(int sharePlat);
}
