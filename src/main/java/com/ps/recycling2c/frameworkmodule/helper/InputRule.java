/*
 * Tests whether a string is made only of characters in U+4E00–U+9FA5, ASCII letters and digits.
 */
package com.ps.recycling2c.frameworkmodule.helper;

import java.util.regex.Pattern;

/**
 * <p>类说明:普通输入内容的规则：只允许中文、英文字母和数字
 */
public class InputRule {

    /**
     * The anchors and "+" require at least one character. A space or punctuation mark anywhere
     * fails the match.
     */
    private static final Pattern PATTERN = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9]+$");

    private InputRule() {
    }

    /**
     * Null and empty input do not match.
     */
    public static boolean matches(String value) {
        return value != null && PATTERN.matcher(value).matches();
    }
}
