package com.ps.recycling2c.frameworkmodule.widget.lockview;

/**
 * 手势密码页面的显示模式
 */
public enum LockViewMode {
    /**
     * 设置手势密码
     */
    SET_UP,

    /**
     * 校验手势密码
     */
    CHECK,

    /**
     * 重置手势密码
     */
    RESET
}
