package com.ps.recycling2c.frameworkmodule.helper;

import com.code.tool.utilsmodule.util.StringUtils;

/**
 * <p>类说明:错误信息
 */

public class ErrorMessages {
    /**
     * 获取错误文字对应的信息
     *
     * @param code    错误码
     * @param message 错误信息
     * @return 错误文字对应的信息
     */
    public static String getErrorMessage(String code, String message) {
        // The result depends only on message. Null or empty gives the fixed fallback text.
        if (StringUtils.isEmpty(message)) {
            return "未知错误";
        }
        return message;
    }
}
