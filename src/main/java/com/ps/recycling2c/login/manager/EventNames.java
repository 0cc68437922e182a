package com.ps.recycling2c.login.manager;

/**
 * The event names that are posted.
 */

public class EventNames {

    /** The event posted when register success. */
    public static final String EVENT_REGISTER_SUCCESS = "key_event_register_success";

    /** The event posted when login success. */
    public static final String EVENT_LOGIN_SUCCESS = "key_event_login_success";

    /** The event posted when login out success. */
    public static final String EVENT_LOGIN_OUT_SUCCESS = "key_event_login_out_success";

    /**
     * Event names are plain strings posted through EventPoster. Sender and receiver must use the
     * same string, so changing a value breaks delivery without any error.
     */
    public static final String EVENT_CLEAN_CACHE = "key_event_clean_cache";

    public static final String EVENT_OPEN_HOME_PAGE = "key_event_open_home_page";

    public static final String EVENT_OPEN_HOME_PAGE_FIRST_LOGIN_REGISTER = "key_event_open_home_page_when_first_login_and_register";

}
