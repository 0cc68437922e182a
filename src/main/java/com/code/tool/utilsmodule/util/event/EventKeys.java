/*
 * Defines the string keys that go into EventMessage.key when events are posted through
 * EventPoster, so that posters and receivers name the same event. It holds only constants and has
 * no behaviour; events are told apart by the string value alone, because every event shares the
 * EventMessage class.
 */
package com.code.tool.utilsmodule.util.event;

/**
 * 使用说明：定义需要使用事件通信Key
 */
public class EventKeys {

    /**
     * A receiver matches on the exact string value, so this value must not equal any other value
     * in this class.
     */
    public static final String AUTH_SUCCESS_STUDENT = "auth_success_student";

    /**
     * This value is lowercase like most keys here, while others such as
     * SYNC_KITCHEN_WASTE_ORDER_KEY use uppercase text that differs from their names; compare
     * values, not constant names, when checking for clashes.
     */
    public static final String KITCHEN_WASTE_CLICK = "kitchen_waste_click";

    /**
     * Only the key text is typed; any data that comes with it arrives as a plain Object in
     * EventMessage.data, which the receiver must cast.
     */
    public static final String CONTACT_URL = "contact_url";

    /**
     * 同步厨余垃圾订单Key
     */
    public static final String SYNC_KITCHEN_WASTE_ORDER_KEY = "KEY_SYNC_REFREASH_KITCHEN_WASTE_ORDER";

    /**
     * 微信支付结果Key
     */
    public static final String WX_PAY_RESULT_KEY = "KEY_WX_PAY_RESULT";

    /**
     * 通知小区Key
     */
    public static final String NOTIFY_COMMUNITY_KEY = "EVENT_NOTIFY_COMMUNITY_KEY";

    /**
     * 通知刷新小区Key
     */
    public static final String NOTIFY_COMMUNITY_REFRESH_KEY = "EVENT_NOTIFY_COMMUNITY_REFRESH_KEY";

    /**
     * 通知刷新余额
     */
    public static final String NOTIFY_REFRESH_MONEY_KEY = "EVENT_NOTIFY_REFRESH_MONEY_KEY";

    /**
     * 通知搜索关键词
     */
    public static final String NOTIFY_SEARCH_KEYWORD_KEY = "EVENT_NOTIFY_SEARCH_KEYWORD_KEY";

    /**
     * 网络状态
     */
    public static final String NETWORK_STATUS = "network_status";

    /**
     * 主程序状态
     */
    public static final String MAIN_STATUS = "main_status";

    /**
     * 还款成功事件
     */
    public static final String REPAY_SUCCESS = "repay_success";

    /**
     * 主动还款
     */
    public static final String REPAYING = "repaying";

    /**
     * 收到新消息
     */
    public static final String RECEIVE_NEW_MSG = "receive_new_msg";

    /**
     * 消息状态改变
     */
    public static final String MSG_CHANGED = "msg_changed";

    /**
     * 银行卡状态改变
     */
    public static final String BANK_CHANGED = "bank_changed";

    /**
     * 刷新当前界面
     */
    public static final String REFRESH_CURRENT_VIEW = "refresh_current_view";

    /**
     * 刷新账户界面
     */
    public static final String REFRESH_ACCOUNT_VIEW = "refresh_account_view";

    /**
     * 应用前台
     */
    public static final String APP_IS_FOREGROUND = "app_is_foreground";

    /**
     * 应用后台
     */
    public static final String APP_IS_BACKGROUND = "app_is_background";

    /**
     * 应用超时
     */
    public static final String APP_IS_TIME_OUT = "app_is_time_out";

    /**
     * 控制返回键
     */
    public static final String ENABLE_BACK = "enable_back";

    /**
     * 是否覆盖安装
     */
    public static final String APK_REPLACE = "apk_replace";

    /**
     * 安装apk
     */
    public static final String APK_INSTALL = "apk_install";

    /**
     * 重新下载最新
     */
    public static final String UPDATE_APP = "update_app";

    /**
     * When this or any key is posted through the one-argument EventPoster methods, it carries null
     * data, so a receiver must not assume a payload.
     */
    public static final String CLOSE_LOCK = "close_lock";

    /**
     * 关闭App
     */
    public static final String CLOSE_APP = "close_app";

    /**
     * 退出到Home
     */
    public static final String CLOSE_HOME = "close_home";

    /**
     * Changing any value here breaks receivers that still match the old text, since EventMessage
     * carries only the text and not the constant.
     */
    public static final String CLOSE_LOGIN = "close_login";

    /**
     * 加载Url
     */
    public static final String LOAD_URL = "load_url";


    /**
     * 支付结果
     */
    public static final String PAY_RESULT = "PAY_RESULT";


    /**
     * 跳转实名认证
     */
    public static final String SWITCH_FRAGMENT_REAL_NAME = "switch_fragment_real_name";


    /**
     * 认证成功之后的下一步步骤
     */
    public static final String AUTH_NEXT_STEP = "auth_next_step";


    /**
     * 定位成功
     */
    public static final String LOCATION_SUCCESS = "location_success";


    /**
     * 认证成功 - 信用分认证
     */
    public static final String AUTH_SUCCESS_CREDIT = "auth_success_credit";

}
