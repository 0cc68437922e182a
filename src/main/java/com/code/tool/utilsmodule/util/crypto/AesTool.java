/*
 * Encrypts and decrypts short text with one key that every instance derives alike, so values
 * written by one instance or run decrypt with any other; failures give null, not exceptions.
 */
package com.code.tool.utilsmodule.util.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) of UTF-8 text with a key derived from a fixed phrase; the cipher text
 * is Base64. Used to keep the unlock pattern out of plain preferences.
 */
public class AesTool {
    private static final String KEY_PHRASE = "utilsmodule.AesTool";
    private final SecretKeySpec key;

    public AesTool() {
        try {
            // SHA-256 yields 32 bytes; the first 16 form an AES-128 key.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(KEY_PHRASE.getBytes(StandardCharsets.UTF_8));
            key = new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Null for null text or when the cipher fails. */
    public String encrypt(String text) {
        if (text == null) {
            return null;
        }
        try {
            // A new Cipher per call, since a Cipher holds state between init and doFinal.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // Padding fills whole 16-byte blocks: 5 bytes of text become 16, which Base64 writes
            // as 24 characters.
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    /** Null for null or malformed cipher text. */
    public String decrypt(String encrypted) {
        if (encrypted == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
