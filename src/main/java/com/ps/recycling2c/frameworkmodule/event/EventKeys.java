package com.ps.recycling2c.frameworkmodule.event;

/**
 * 界面间跳转的eventBus的key的定义
 */

public class EventKeys {
    /** 强制登录**/
    public static final String TOKEN_OVERDUE_EVENT = "event_key_token_is_overdue";
    /** 登陆过期的key**/
    public static final String LOGIN_OVERDUE_EVENT = "event_key_login_overdue_to_login";
}
