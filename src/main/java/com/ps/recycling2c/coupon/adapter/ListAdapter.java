/*
 * A pager adapter over a replaceable list of CouponFragments that rebuilds its pages on each
 * change. getItemPosition reports every page as gone, so notifyDataSetChanged makes the pager
 * instantiate each page again. instantiateItem first removes any fragment already stored under
 * that page's tag, so the fragment from the current list is used. setFragments swaps the whole
 * list and notifies, while addFragment only appends.
 */
package com.ps.recycling2c.coupon.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.ps.recycling2c.coupon.CouponFragment;
import com.ps.recycling2c.frameworkmodule.base.BaseFragment;
import com.ps.recycling2c.widget.support.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ListAdapter extends FragmentPagerAdapter {
    private FragmentManager fragmentManager;
    private List<CouponFragment> fragments;

    public ListAdapter(FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        // A null list or a position past its end gives null.
        return fragments != null && fragments.size() > position ? fragments.get(position) : null;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position with no fragment gets null from getItem, so this call throws.
        return ((BaseFragment)getItem(position)).getTitleContent();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        removeStaleFragment(container, position);
        return super.instantiateItem(container, position);
    }

    private void removeStaleFragment(ViewGroup container, int position) {
        String name = makeFragmentName(container.getId(), position);
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment == null) {
            return;
        }
        // Fragment found, remove it to ensure the getItem is called.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.remove(fragment);
        // Committing and executing at once makes the removal finish before super looks up the same
        // tag.
        ft.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

    public void setFragments(List<CouponFragment> fragments) {
        this.fragments = fragments;
        try {
            // Exceptions from the notification are printed and swallowed, so the list is still
            // replaced even if the pager refresh fails.
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addFragment(CouponFragment fragment) {
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        // Appending does not notify the pager, so the new page appears only after a later
        // notifyDataSetChanged.
        fragments.add(fragment);
    }
}
