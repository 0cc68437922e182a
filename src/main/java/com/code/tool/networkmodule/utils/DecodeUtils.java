/*
 * Base64-decodes bytes with Android's default flags and reads the result as text in the named
 * charset.
 */
package com.code.tool.networkmodule.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * Decodes a Base64 payload into text.
 */
public final class DecodeUtils {
    private DecodeUtils() {
    }

    public static String decode(byte[] data, String charsetName) throws UnsupportedEncodingException {
        return new String(Base64.decode(data, Base64.DEFAULT), charsetName);
    }
}
