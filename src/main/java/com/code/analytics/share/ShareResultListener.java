package com.code.analytics.share;

/**
 * 分享结果回调 for shares started through ShareHelper; the same four callbacks as ShareListener.
 */
public interface ShareResultListener extends ShareListener {
}
