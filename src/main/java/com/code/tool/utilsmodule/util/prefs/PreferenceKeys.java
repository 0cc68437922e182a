/*
 * Constant key strings for stored settings. The string values are what land in storage, so
 * changing a value leaves data saved under the old key unreachable.
 */
package com.code.tool.utilsmodule.util.prefs;

public class PreferenceKeys {
    public static final String START_TIME = "start_time";
    public static final String USER_PHONE = "user_phone";
    public static final String FIRST_START = "first_start";
    public static final String NEVER_REGISTER = "never_register";
    public static final String ALERT_LOCATION_PERMIT = "alert_location_permit";
    public static final String ALERT_CONTACT_PERMIT = "alert_contact_permit";
    public static final String CONTACT_UU = "contact_uu";
    public static final String CACHE_USR_INFO = "cache_usr_info";
}
