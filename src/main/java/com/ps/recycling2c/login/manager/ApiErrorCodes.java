/*
 * Fixed string codes for the login flow, with no behavior. Most constants pair a request name,
 * such as login, validePhone or getSmsCodeInRegister, with a numbered suffix. A changed literal no
 * longer equals the server text it stood for.
 */
package com.ps.recycling2c.login.manager;

/**
 * Codes returned by the server in the login flow.
 */

public class ApiErrorCodes {
    public static final String VALIDE_PHONE_ERROR_0004 = "validePhone-0004";
    public static final String VALIDE_PHONE_ERROR_0005 = "validePhone-0005";

    /**
     * The two SMS type codes are bare digits, unlike the prefixed error codes around them.
     */
    public static final String SMS_TYPE_CODE_2 = "2";
    public static final String SMS_TYPE_CODE_1 = "1";

    public static final String SMS_REGISTER_ERROR_0005 = "getSmsCodeInRegister-0005";
    public static final String SMS_REGISTER_ERROR_0006 = "getSmsCodeInRegister-0006";
    public static final String SMS_REGISTER_ERROR_0008 = "getSmsCodeInRegister-0008";

    /**
     * This code uses an underscore separator where the others use a hyphen, so keep the literal
     * exactly as it is.
     */
    public static final String REGISTER_ERROR_0006 = "register_0006";

    public static final String SMS_RESET_ERROR_0008 = "getSmsCodeInResetPassword-0008";
    public static final String SMS_RESET_ERROR_0009 = "getSmsCodeInResetPassword-0009";

    public static final String LOGIN_ERROR_0006 = "login-0006";
    public static final String LOGIN_ERROR_0007 = "login-0007";
    public static final String LOGIN_ERROR_0008 = "login-0008";
    public static final String VALID_LOGIN_ERROR_0002 = "validLogin-0002";
}
