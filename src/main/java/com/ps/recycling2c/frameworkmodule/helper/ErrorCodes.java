/*
 * Holds the string error codes carried by responses and a list of codes that are not to be
 * retried. The list stays empty until initNoRetryCodes runs, so before that call isNoRetryCode
 * returns false for every code.
 */
package com.ps.recycling2c.frameworkmodule.helper;

import com.code.tool.utilsmodule.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>类说明:错误码常量
 */

public class ErrorCodes {


    /**
     * 原生部分的通用错误
     */
    public static final String NATIVE_COMMON_ERROR = "native_common_error";


    /**
     * 响应体为空
     */
    public static final String RESP_BODY_IS_NULL = "resp_body_is_null";

    public static final String CODE_SUCCESS = "1";

    public static final String FT_DATA_IS_EMPTY = "ft_data_is_empty";

    public static final String FT_DATA_IS_ALL = "ft_data_is_all";

    public static final String CODE_MINUS_TWO = "-2";

    public static final String CODE_MINUS_THREE = "-3";

    public static final String CODE_MINUS_FOUR = "-4";

    public static final String CODE_MINUS_101 = "-101";

    /**
     * 503错误
     */
    public static final String CODE_503 = "503";

    public static final String CODE_MINUS_1001 = "-1001";


    /**
     * 默认错误码的值
     */
    private static final int DEFAULT_ERROR_CODE = -100000;

    /**
     * 不需要重试的有关错误码集合
     */
    private static List<String> noRetryCodes = new ArrayList<>();

    /**
     * Adds -2 and -4. Each call appends them again, which leaves duplicates but does not change
     * isNoRetryCode results.
     */
    public static void initNoRetryCodes() {
        noRetryCodes.add(ErrorCodes.CODE_MINUS_TWO);
        noRetryCodes.add(ErrorCodes.CODE_MINUS_FOUR);
    }

    /**
     * 把错误码转换成错误码的值
     *
     * @param errorCode 错误码
     * @return 错误码的值
     */
    public static int parseCode(String errorCode) {
        // DEFAULT_ERROR_CODE is the fallback value handed to StringUtils.toInt for input it cannot
        // turn into an int.
        return StringUtils.toInt(errorCode, DEFAULT_ERROR_CODE);
    }

    /**
     * 是否是不需要重试的错误码
     *
     * @param errorCode 需要区分的错误码
     * @return 是否是不需要重试的错误码
     */
    public static boolean isNoRetryCode(String errorCode) {
        // Matching uses equals on the stored strings, so "-2" matches but " -2" and "-02" do not;
        // null returns false while the list holds no null.
        return noRetryCodes.indexOf(errorCode) != -1;
    }
}
