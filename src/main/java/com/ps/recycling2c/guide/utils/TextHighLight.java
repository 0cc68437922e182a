/*
 * Colors every case-insensitive occurrence of each search key inside the content with a fixed
 * amber foreground span and returns the styled text.
 */
package com.ps.recycling2c.guide.utils;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextHighLight {
    public static SpannableStringBuilder matcherSearchContent(String content, String[] searchkey) {
        // The keys are copied, so the escaping below leaves the caller's array unchanged.
        String[] tmp = new String[searchkey.length];
        System.arraycopy(searchkey, 0, tmp, 0, searchkey.length);
        SpannableStringBuilder builder = new SpannableStringBuilder(content);


        for (int i = 0; i < tmp.length; ++i) {
            // Only *, ( and ) are escaped in the copy, e.g. "a(b)" becomes "a\(b\)"; the
            // pattern below quotes the original key, so every character is matched literally.
            if (tmp[i].contains("*") || tmp[i].contains("(") || tmp[i].contains(")")) {
                char[] charArr = tmp[i].toCharArray();
                String replace = "";
                for (int n = 0; n < charArr.length; ++n) {
                    if (charArr[n] == '*' || charArr[n] == '(' || charArr[n] == ')') {
                        replace += "\\" + String.valueOf(charArr[n]);
                    } else {
                        replace += String.valueOf(charArr[n]);
                    }
                }
                tmp[i] = replace;
            }
            // Matching is case-insensitive, and quoting makes every character of the key literal,
            // e.g. key "paper" in "Paper paper" matches 0–5 and 6–11.
            String regex = "(?i)" + Pattern.quote(searchkey[i]);
            Pattern p = Pattern.compile(regex);
            // Matching runs on the plain content, so span offsets line up with the builder, which
            // holds the same text.
            Matcher m = p.matcher(content);
            while (m.find()) {
                // Each match gets its own span, and matches from different keys may overlap; text
                // later inserted at a span's start takes the color, text inserted at its end does
                // not.
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFBF00")), m.start(), m.end(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
