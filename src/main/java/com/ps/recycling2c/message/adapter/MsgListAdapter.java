/*
 * Pager adapter for the sub-category pages inside a PageFragment, holding PageSubFragment
 * instances in a list that addFragment fills or setFragments replaces. Because getItemPosition
 * always answers POSITION_NONE, every notifyDataSetChanged makes the pager drop all its pages and
 * request them again. Before handing over to the base class, instantiateItem removes and commits
 * away any fragment found under that page's tag.
 */
package com.ps.recycling2c.message.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.ps.recycling2c.frameworkmodule.base.BaseFragment;
import com.ps.recycling2c.message.fragment.PageSubFragment;
import com.ps.recycling2c.widget.support.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 二级消息分类的Adapter
 */

public class MsgListAdapter extends FragmentPagerAdapter {
    /**
     * Kept so removeFragment can look up and remove fragments; it is the same manager given to the
     * base class.
     */
    private FragmentManager fragmentManager;
    private List<PageSubFragment> fragments;

    public MsgListAdapter(FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments != null && fragments.size() > position ? fragments.get(position) : null;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position must be below getCount, because getItem returns null otherwise and the title
        // call would dereference it.
        return ((BaseFragment) getItem(position)).getTitleContent();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        removeFragment(container, position);
        return super.instantiateItem(container, position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    private void removeFragment(ViewGroup container, int index) {

        String tag = makeFragmentName(container.getId(), index);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null)
            return;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.remove(fragment);
        ft.commitAllowingStateLoss();
        // Runs the removal at once so it has finished before super.instantiateItem works with the
        // same manager; commitAllowingStateLoss lets it go ahead even after state is saved.
        fragmentManager.executePendingTransactions();
    }

    /**
     * @desc 设置数据
     */
    public void setFragments(List<PageSubFragment> fragments) {
        // Stores the given list itself, so later addFragment calls add to the caller's list as
        // well.
        this.fragments = fragments;
        try {
            // Any exception from the pager refresh is printed and swallowed, leaving the new list
            // in place.
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 进行单个Fragment添加
     */
    public void addFragment(PageSubFragment fragment) {
        // Creates the list on first use and does not notify; the count is read when the adapter is
        // attached, as PageFragment does after adding all pages.
        if (fragments == null)
            fragments = new ArrayList<>();
        fragments.add(fragment);
    }
}
