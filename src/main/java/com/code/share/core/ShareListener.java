/*
 * Callbacks that ShareManager relays from the share SDK, each carrying the platform number the
 * share began with.
 */
package com.code.share.core;

/**
 * 分享结果回调; shareType is the platform number the share was started with.
 */
public interface ShareListener {

    void handleOnShareStart(int shareType);

    void handleOnShareSuccess(int shareType);

    void handleOnShareFailed(int shareType);

    void handleOnCancelShare(int shareType);
}
