/*
 * Computes an MD5 digest of UTF-8 text and writes it as 32 lower-case hex characters, two for each
 * of the 16 digest bytes.
 */
package com.code.tool.utilsmodule.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Lower-case hex MD5 of UTF-8 text; null text hashes as "".
 */
public class HashUtil {

    public static String hash(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // The & 0xF removes sign extension: byte 0xFF shifted right gives -1, masked to
                // 15, written as "f". forDigit gives lower-case letters.
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this wraps an exception that is not
            // expected in practice.
            throw new IllegalStateException(e);
        }
    }
}
