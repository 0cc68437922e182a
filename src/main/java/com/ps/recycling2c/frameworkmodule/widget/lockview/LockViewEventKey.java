package com.ps.recycling2c.frameworkmodule.widget.lockview;

/**
 * 封装解锁的关键字
 */

public class LockViewEventKey {

    /**
     * 触发校验手势密码失败的事件
     */
    public static final String KEY_CHECK_LOCK_FAILED = "key_check_lock_failed";

    /**
     * 触发校验手势密码成功的事件
     */
    public static final String KEY_CHECK_LOCK_SUCCESS = "key_check_lock_success";

    /**
     * 触发设置手势密码成功的事件
     */
    public static final String KEY_SET_UP_LOCK_SUCCESS = "key_set_up_lock_success";

    /**
     * 触发点击忘记密码的事件
     */
    public static final String KEY_CLICK_FORGET_LOCK_PASSWORD = "key_click_forget_lock_password";

    /**
     * 触发手势密码弹层关闭的事件
     */
    public static final String KEY_LOCK_CLOSED = "key_lock_close";

    /**
     * 触发点击切换账号的事件
     */
    public static final String KEY_LOCK_CLICK_CHANGE_ACCOUNT = "key_lock_click_change_account";

}
