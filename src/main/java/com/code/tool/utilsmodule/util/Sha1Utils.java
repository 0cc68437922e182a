/*
 * Builds an uppercase SHA-1 hex signature from a parameter map. Only the values are concatenated,
 * not the keys, in the map's key iteration order. A null value is appended as the text null.
 */
package com.code.tool.utilsmodule.util;

import android.util.Log;

import java.security.DigestException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

/**
 * sha1 Sign tool
 */
public class Sha1Utils {

    public static String sha1Hex(Map<String, Object> paramsArray) throws DigestException {
        StringBuilder stringBuilder = new StringBuilder();

        for (String key : paramsArray.keySet()) {
            Object value = paramsArray.get(key);
            stringBuilder.append(value);

        }

        String stringA = stringBuilder.toString();
        StringBuffer sb = new StringBuffer();
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            byte[] bytes = stringA.getBytes();
            md.update(bytes);
            bytes = md.digest();
            int i;
            for (int offset = 0; offset < bytes.length; offset++) {
                // Bytes are signed, so negative ones are shifted into 0 to 255; -1 becomes 255 and
                // is written as FF.
                i = bytes[offset];
                if (i < 0) {
                    i += 256;
                }
                // Values under 16 get a leading zero, so 10 becomes 0a. This keeps two digits per
                // byte and 40 characters in total.
                if (i < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(i));
            }

            return sb.toString().toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            Log.getStackTraceString(e);
            throw new DigestException("");
        }
    }

}
