/*
 * Carries the mode and back-key permission that LockViewHelper passes into each new LockViewPanel.
 */
package com.ps.recycling2c.frameworkmodule.widget.lockview;

/**
 * Values for params
 */

public class LockViewParams {

    public final static String KEY_ENABLE_BACK="enableBack";

    /**
     * 手势密码的模式
     */
    public LockViewMode mShowMode;


    /**
     * 是否允许返回
     */
    public boolean enableBack = false;

}
