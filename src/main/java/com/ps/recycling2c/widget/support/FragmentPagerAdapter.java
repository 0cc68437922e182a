/*
 * Backs a ViewPager with fragments held in a FragmentManager. The pager calls in a fixed order:
 * startUpdate checks that the container has an id, and instantiateItem and destroyItem queue
 * attach, add or detach steps into one shared transaction. setPrimaryItem moves menu visibility
 * and the user-visible hint to the current page, and finishUpdate commits the transaction at once.
 * Fragments are only detached, never removed, so they stay in the manager and are found again by
 * tag when their page returns.
 */
package com.ps.recycling2c.widget.support;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager adapter that keeps each page's fragment in the FragmentManager under the tag
 * {@link #makeFragmentName(int, long)}, so subclasses can look a page's fragment up (or remove
 * it) by that tag. Pages that leave the pager are detached, not destroyed.
 */
public abstract class FragmentPagerAdapter extends PagerAdapter {

    private final FragmentManager fragmentManager;
    /**
     * Opened by the first instantiateItem or destroyItem of an update and reset to null in
     * finishUpdate.
     */
    private FragmentTransaction transaction;
    /**
     * The fragment last made current, the only one with its menu and user-visible hint on; null
     * before the first setPrimaryItem.
     */
    private Fragment primaryItem;

    public FragmentPagerAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    /**
     * Identifies the page at position in its fragment tag; the position by default.
     */
    public long getItemId(int position) {
        // The fragment tag, and so the reuse of a fragment, depends on this id. Subclasses whose
        // pages can change place need an id that stays with the page.
        return position;
    }

    /**
     * Tag of the fragment shown for page id in the pager with view id viewId.
     */
    protected static String makeFragmentName(int viewId, long id) {
        // For pager id 7 and item id 2 the tag is "android:switcher:7:2".
        return "android:switcher:" + viewId + ":" + id;
    }

    @Override
    public void startUpdate(ViewGroup container) {
        // Both the tag and the add into the container use the container's id, so a pager without
        // an id cannot work.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        String name = makeFragmentName(container.getId(), getItemId(position));
        // A fragment detached earlier under this tag is reattached with its state kept. getItem is
        // called only when no fragment has this tag.
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            transaction.attach(fragment);
        } else {
            fragment = getItem(position);
            transaction.add(container.getId(), fragment, name);
        }
        // A page that is not current starts hidden, and setPrimaryItem later turns on whichever
        // page the pager settles on.
        if (fragment != primaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        transaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != primaryItem) {
            if (primaryItem != null) {
                primaryItem.setMenuVisibility(false);
                primaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            primaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            // Committing now rather than later runs the queued steps before the pager goes on to
            // match views with isViewFromObject. Allowing state loss lets the commit run even
            // after the host's state has been saved.
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This matches only once the fragment has created its view, which happens when the
        // transaction from finishUpdate runs.
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }
}
