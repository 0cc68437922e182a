/*
 * Gives the support-library FragmentStatePagerAdapter a name in this package and passes the
 * FragmentManager straight to it; subclasses still supply the pages.
 */
package com.ps.recycling2c.frameworkmodule.support;

import android.support.v4.app.FragmentManager;

/**
 * <p>类说明:ViewPager 的 Fragment 适配器，页面离开后只保存状态、释放 Fragment
 */
public abstract class FragmentStatePagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

    public FragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
