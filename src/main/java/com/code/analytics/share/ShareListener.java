/*
 * Four callbacks that ShareDispatcher calls during a share, each carrying the platform number
 * given when the share started.
 */
package com.code.analytics.share;

/**
 * 分享结果回调; sharePlat is the platform number the share was started with.
 */
public interface ShareListener {

    void handleOnShareStart(int sharePlat);

    void handleOnShareSuccess(int sharePlat);

    void handleOnShareFailed(int sharePlat);

    void handleOnCancelShare(int sharePlat);
}
