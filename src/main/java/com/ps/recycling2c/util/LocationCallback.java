/*
 * Receives the outcome of a location request: a LocationResult on success, or an error code and
 * message.
 */
package com.ps.recycling2c.util;

/**
 * 定位回调接口
 */
public interface LocationCallback {
    void onLocationResult(LocationResult result);
    void onLocationError(int errorCode, String errorMsg);
}
