/*
 * Connects the privilege view's list and title fields to views in its layout, throwing if either
 * is missing or of the wrong type. unbind clears both fields, and it may run only once.
 */
package com.ps.recycling2c.throwrubbish.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ps.recycling2c.R;

public class ItemGarbagePrivilegeView_ViewBinding implements Unbinder {
    private ItemGarbagePrivilegeView target;

    @UiThread
    public ItemGarbagePrivilegeView_ViewBinding(ItemGarbagePrivilegeView target) {
        // Searches for the child views inside the target view itself.
        this(target, target);
    }

    @UiThread
    public ItemGarbagePrivilegeView_ViewBinding(ItemGarbagePrivilegeView target, View source) {
        this.target = target;

        target.mPrivilegeListView = Utils.findRequiredViewAsType(source, R.id.privilege_list, "field 'mPrivilegeListView'", RecyclerView.class);
        target.mPrivilegeNameView = Utils.findRequiredViewAsType(source, R.id.privilege_name_tv, "field 'mPrivilegeNameView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemGarbagePrivilegeView target = this.target;
        // The target is cleared on the first unbind, so a second call throws
        // IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mPrivilegeListView = null;
        target.mPrivilegeNameView = null;
    }
}
