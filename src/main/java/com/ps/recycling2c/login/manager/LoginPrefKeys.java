package com.ps.recycling2c.login.manager;

/**
 * Intent extra keys. CheckPhoneActivity sends the phone and the register flag under these.
 */
public class LoginPrefKeys {

    /**
     * Key: user information.
     */
    public static final String EXTRA_USER_INFO = "user_info";

    /**
     * Key: user phone.
     */
    public static final String EXTRA_USER_PHONE = "user_phone";

    /**
     * Key: whether the phone is going to register.
     */
    public static final String EXTRA_IS_REGISTER = "is_register";
}
