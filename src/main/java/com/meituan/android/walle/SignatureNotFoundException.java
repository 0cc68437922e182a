/*
 * Checked exception for an absent or malformed signing block, carrying the reason in its message.
 */
package com.meituan.android.walle;

/**
 * APK 中没有 V2 签名块
 */
public class SignatureNotFoundException extends Exception {

    public SignatureNotFoundException(String message) {
        super(message);
    }
}
