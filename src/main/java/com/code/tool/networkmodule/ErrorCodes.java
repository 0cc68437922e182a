/*
 * Maps NATIVE_ error codes to user-facing Chinese messages in one static table and builds
 * HttpException or ApiException objects that carry a code with its looked-up message.
 * NetworkManager reports RESPONSE_E23000 when there is no network and uses EXCEPTION_12000 and
 * EXCEPTION_13000 when a client can't be built.
 */
package com.code.tool.networkmodule;

import com.code.tool.networkmodule.exception.ApiException;
import com.code.tool.networkmodule.exception.HttpException;

import java.util.HashMap;
import java.util.Map;

public class ErrorCodes {
    private ErrorCodes() {}

    /**
     * Every code constant below starts with this prefix, which is what isNativeCode checks.
     */
    public static final String NATIVE_PREFIX = "NATIVE_";

    public static final String EXCEPTION_10000 = "NATIVE_EXCEPTION_10000";
    public static final String EXCEPTION_11000 = "NATIVE_EXCEPTION_11000";
    // baseUrl异常
    public static final String EXCEPTION_12000 = "NATIVE_EXCEPTION_12000";
    public static final String EXCEPTION_13000 = "NATIVE_EXCEPTION_13000";
    public static final String EXCEPTION_14000 = "NATIVE_EXCEPTION_14000";
    public static final String RESPONSE_E20000 = "NATIVE_RESPONSE_E20000";
    public static final String RESPONSE_E21000 = "NATIVE_RESPONSE_E21000";
    public static final String RESPONSE_E22000 = "NATIVE_RESPONSE_E22000";
    // 无网络
    public static final String RESPONSE_E23000 = "NATIVE_RESPONSE_E23000";
    public static final String RESPONSE_E30000 = "NATIVE_RESPONSE_E30000";
    public static final String RESPONSE_E40000 = "NATIVE_RESPONSE_E40000";
    public static final String RESPONSE_E50000 = "NATIVE_RESPONSE_E50000";

    private static final String MSG_NETWORK_ERROR_1 = "网络异常，加载失败～1";
    private static final String MSG_NETWORK_ERROR_2 = "网络异常，加载失败～2";
    private static final String MSG_NETWORK_ERROR_3 = "网络异常，加载失败～3";
    private static final String MSG_NETWORK_ERROR_4 = "网络异常，加载失败～4";

    private static final String MSG_NO_NETWORK = "暂无网络,请检查网络连接~";

    /**
     * The static block fills this table, but RESPONSE_E50000 gets no entry there, so getMessage
     * returns null for it unless registerMessage adds one.
     */
    private static final Map<String, String> MESSAGES = new HashMap<>();

    static {
        MESSAGES.put(EXCEPTION_10000, MSG_NETWORK_ERROR_2);
        MESSAGES.put(EXCEPTION_11000, MSG_NETWORK_ERROR_2);
        MESSAGES.put(EXCEPTION_12000, MSG_NETWORK_ERROR_2);
        MESSAGES.put(EXCEPTION_13000, MSG_NETWORK_ERROR_2);
        MESSAGES.put(EXCEPTION_14000, MSG_NETWORK_ERROR_2);

        MESSAGES.put(RESPONSE_E20000, MSG_NETWORK_ERROR_2);
        MESSAGES.put(RESPONSE_E21000, MSG_NETWORK_ERROR_3);
        MESSAGES.put(RESPONSE_E22000, MSG_NETWORK_ERROR_1);
        MESSAGES.put(RESPONSE_E23000, MSG_NO_NETWORK);

        MESSAGES.put(RESPONSE_E30000, MSG_NETWORK_ERROR_4);
        MESSAGES.put(RESPONSE_E40000, MSG_NETWORK_ERROR_2);
    }

    public static boolean isNativeCode(String code) {
        return code != null && code.startsWith(NATIVE_PREFIX);
    }

    public static void registerMessage(String code, String message) {
        // Replaces any existing message for the code, so an app can override the defaults; the
        // change is to the shared static table and applies to every later lookup.
        MESSAGES.put(code, message);
    }

    public static String getMessage(String code) {
        // Returns null for any code without an entry, and the two create methods then pass that
        // null on as the exception message.
        return MESSAGES.get(code);
    }

    public static HttpException createHttpException(String code) {
        return new HttpException(code, getMessage(code));
    }

    public static ApiException createApiException(String code) {
        return new ApiException(code, getMessage(code));
    }
}
