// Stand-in for the SenseID OCR SDK's scan listener (com.sensetime.senseid.sdk.ocr), which no
// registry serves.
package com.sensetime.senseid.sdk.ocr.bank;

import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;

public interface OnBankCardScanListener {

    void onSuccess(String requestId, BankCardInfo data);

    void onError(String requestId, ResultCode code);

    void onOnlineCheckBegin();
}
