/*
 * Percent-encodes a string with a chosen charset. Characters in SAFE_CHARS stay as they are,
 * except space, which becomes a plus sign. Runs of consecutive unsafe characters are collected in
 * a CharArrayWriter, converted to bytes together and written as %XY with uppercase hex. Because :
 * / ? ; & = are in the safe set, the structure of a whole URL passes through and only the other
 * characters are escaped.
 */
package com.ps.recycling2c.frameworkmodule.helper;

import java.io.CharArrayWriter;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.UnsupportedCharsetException;
import java.util.BitSet;

public class UrlEncoder {

    static final int SPACE_CHAR = 32;

    /**
     * Indexed by char value: the three loops mark fixed code-point ranges, and the calls after
     * them add single punctuation characters.
     */
    static BitSet SAFE_CHARS = new BitSet(256);
    static {
        for (int index = 97; index <= 122; index++) {
            SAFE_CHARS.set(index);
        }

        for (int index = 65; index <= 90; index++) {
            SAFE_CHARS.set(index);
        }

        for (int index = 48; index <= 57; index++) {
            SAFE_CHARS.set(index);
        }

        SAFE_CHARS.set(' ');
        SAFE_CHARS.set('-');
        SAFE_CHARS.set('_');
        SAFE_CHARS.set('.');
        SAFE_CHARS.set('*');
        SAFE_CHARS.set(':');
        SAFE_CHARS.set('/');
        SAFE_CHARS.set('?');
        SAFE_CHARS.set(';');
        SAFE_CHARS.set('&');
        SAFE_CHARS.set('=');
    }

    private UrlEncoder() {}

    public static String encode(String s, String charsetName) throws UnsupportedEncodingException {
        StringBuffer result = new StringBuffer(s.length());
        CharArrayWriter out = new CharArrayWriter();
        // Records whether any character was rewritten, so an input that needs no change is
        // returned as the same String object.
        boolean sawChange = false;

        // Checked before the charset lookup, so a null name fails with NullPointerException; an
        // illegal or unknown name becomes UnsupportedEncodingException.
        if (charsetName == null) {
            throw new NullPointerException("charsetName");
        }

        Charset charset;
        try {
            charset = Charset.forName(charsetName);
        } catch (IllegalCharsetNameException e) {
            throw new UnsupportedEncodingException(charsetName);
        } catch (UnsupportedCharsetException e) {
            throw new UnsupportedEncodingException(charsetName);
        }

        for (int i = 0; i < s.length();) {
            int c = s.charAt(i);
            if (SAFE_CHARS.get(c)) {
                if(c == UrlEncoder.SPACE_CHAR){
                    //空格编码为 +
                    c = 0x002b;
                    sawChange = true;
                }
                result.append((char) c);
                i++;
            } else {
                // Consumes characters up to the next safe one. A high surrogate and the low
                // surrogate after it are kept together, so the pair is encoded as one character
                // rather than split.
                do {
                    out.write(c);
                    // surrogate pair?
                    if(c >= 0xD800 && c <= 0xDBFF) {
                        if ((i+1) < s.length()) {
                            int d = s.charAt(i+1);
                            if (d >= 0xDC00 && d <= 0xDFFF) {
                                out.write(d);
                                i++;
                            }
                        }
                    }
                    i++;
                } while (i < s.length() && !SAFE_CHARS.get((c = s.charAt(i))));

                out.flush();
                String str = new String(out.toCharArray());
                byte[] ba = str.getBytes(charset);
                for (int j = 0; j < ba.length; j++) {
                    result.append('%');
                    // The & 0xF mask is needed because bytes are signed: 0xE4 is -28, shifting
                    // gives -2, and masking yields 14, written as E; the low nibble 4 completes
                    // %E4.
                    char ch = Character.forDigit((ba[j] >> 4) & 0xF, 16);
                    // converting to use uppercase letter as part of
                    // the hex value if ch is a letter.
                    if (Character.isLetter(ch)) {
                        ch -= UrlEncoder.SPACE_CHAR;
                    }
                    result.append(ch);
                    ch = Character.forDigit(ba[j] & 0xF, 16);
                    if (Character.isLetter(ch)) {
                        ch -= UrlEncoder.SPACE_CHAR;
                    }
                    result.append(ch);
                }
                // Resetting the writer keeps one run's characters from being encoded again with
                // the next run.
                out.reset();
                sawChange = true;
            }
        }

        return (sawChange) ? result.toString() : s;
    }
}
