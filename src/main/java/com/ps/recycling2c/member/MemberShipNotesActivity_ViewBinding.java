/*
 * Binds MemberShipNotesActivity's refresh layout and RecyclerView by id, searching from the
 * window's decor view by default, and unbind clears both fields. A lookup throws if its id is
 * missing or the view has the wrong type.
 */
package com.ps.recycling2c.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.code.tool.utilsmodule.widget.refresh.RefreshLayout;
import com.ps.recycling2c.R;

public class MemberShipNotesActivity_ViewBinding implements Unbinder {
    private MemberShipNotesActivity target;

    @UiThread
    public MemberShipNotesActivity_ViewBinding(MemberShipNotesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberShipNotesActivity_ViewBinding(MemberShipNotesActivity target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_center, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberShipNotesActivity target = this.target;
        // A second unbind throws, since target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
