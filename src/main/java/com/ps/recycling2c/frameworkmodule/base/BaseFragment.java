/*
 * Widens StatusFragment's protected getTitleContent to public and returns titleContent unchanged.
 */
package com.ps.recycling2c.frameworkmodule.base;

/**
 * Fragment 基类：状态栏占位、标题栏、内容区，以及加载中、出错、无数据几种状态。
 * 标题对外可读（ViewPager 的页标题）。
 */
public abstract class BaseFragment extends StatusFragment {

    @Override
    public CharSequence getTitleContent() {
        return titleContent;
    }
}
