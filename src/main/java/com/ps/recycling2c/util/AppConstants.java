package com.ps.recycling2c.util;

/**
 * 简要说明：客户端常量定义类
 */
public class AppConstants {
    public static final String HOST = "www.recycler.example";
    public static final String LOGIN_PAGE = "login.html";
    public static final String DOWNLOAD_PAGE = "download.html";
    public static final String QR_TYPE_PARAM = "qrType";
    public static final String MERCHANT_ID_PARAM = "merchantId";
    public static final String DEVICE_ID_PARAM = "deviceId";
    public static final String INFO_PARAM = "info";
    public static final String UID_PARAM = "uid";
    public static final String XHG_TYPE_PARAM = "xhgtype";
    public static final String MODEL_TYPE_PARAM = "modelType";

    /**
     * Mode values are strings; compare them with equals.
     */
    public static class ModeCodes {
        public static final String MODE_ONE = "1";
        public static final String MODE_TWO = "2";
    }

    /**
     * 扫码类型
     */
    public static class ScanCodes{
        /**
         * Scan type codes are strings, so compare them with String.equals, not as numbers.
         */
        public static final String TYPE_BASE = "1";
        public static final String TYPE_2011 = "2011";
        public static final String TYPE_2012 = "2012";
        public static final String TYPE_2013 = "2013";
        public static final String TYPE_2014 = "2014";
        public static final String TYPE_2040 = "2040";
        public static final String TYPE_2050 = "2050";
    }
}
