/*
 * Round-trips text through UTF-8 and Base64, passing null through.
 */
package com.code.tool.utilsmodule.util.codec;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes text stored in preferences as Base64 of its UTF-8 bytes, so it is not kept as plain
 * JSON; decode reverses it and gives null for text that is not such an encoding.
 */
public class StringCodec {

    public String encode(String text) {
        if (text == null) {
            return null;
        }
        // "ab" encodes to "YWI="; NO_WRAP keeps long values on one line.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public String decode(String encoded) {
        if (encoded == null) {
            return null;
        }
        try {
            return new String(Base64.decode(encoded, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            // Malformed Base64 makes Base64.decode throw IllegalArgumentException, reported as
            // null.
            return null;
        }
    }
}
