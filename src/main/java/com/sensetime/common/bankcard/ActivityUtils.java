/*
 * Maps a recognition ResultCode to the int result code that the bank-card screen returns to its
 * caller.
 */
package com.sensetime.common.bankcard;

import android.app.Activity;

import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;

/**
 * 把识别错误转换成银行卡页面返回的 resultCode
 */
final class ActivityUtils {

    /**
     * These numbers are returned as activity result codes, so callers compare against the same
     * values. They must stay distinct from Activity.RESULT_OK (-1) and RESULT_CANCELED (0).
     */
    static final int RESULT_LICENSE_EXPIRED = 6;
    static final int RESULT_LICENSE_INVALID = 8;
    static final int RESULT_TIMEOUT = 9;
    static final int RESULT_SERVER_ERROR = 14;
    static final int RESULT_NETWORK_TIMEOUT = 20;

    private ActivityUtils() {
    }

    /**
     * Codes without a result of their own come back as cancelled.
     */
    static int convertResultCode(ResultCode code) {
        // A null code is handled like an unknown one, so every input gets a result and the switch
        // never receives null.
        if (code == null) {
            return Activity.RESULT_CANCELED;
        }
        switch (code) {
            case LICENSE_EXPIRED:
                return RESULT_LICENSE_EXPIRED;
            case LICENSE_INVALID:
                return RESULT_LICENSE_INVALID;
            case TIMEOUT:
                return RESULT_TIMEOUT;
            case SERVER_ERROR:
                return RESULT_SERVER_ERROR;
            case NETWORK_TIMEOUT:
                return RESULT_NETWORK_TIMEOUT;
            default:
                return Activity.RESULT_CANCELED;
        }
    }
}
