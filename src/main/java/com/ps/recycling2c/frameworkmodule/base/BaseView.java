/*
 * Minimal view contract: presenters use it to show or hide loading and to obtain a Context.
 */
package com.ps.recycling2c.frameworkmodule.base;

import android.content.Context;

public interface BaseView {

    /**
     * 显示loading
     */
    void showLoading();

    /**
     * 关闭loading
     */
    void stopLoading();

    /**
     * 获取对应view的context
     */
    Context getContext();

}
