// Stand-in for the SenseID OCR SDK's ResultCode (com.sensetime.senseid.sdk.ocr), which no
// registry serves: the outcomes the bank-card screen tells apart.
package com.sensetime.senseid.sdk.ocr.common.type;

public enum ResultCode {
    OK,
    LICENSE_INVALID,
    LICENSE_EXPIRED,
    TIMEOUT,
    SERVER_ERROR,
    NETWORK_TIMEOUT
}
