/*
 * Callback that delivers one result of any type as an Object.
 */
package com.ps.recycling2c.home.fragment;

// 结果回调接口
public interface ResultCallback {
    void onResult(Object data);
}
