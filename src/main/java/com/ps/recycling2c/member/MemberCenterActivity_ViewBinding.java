/*
 * Binds MemberCenterActivity's list, refresh layout, header bar, score texts and level view to
 * their views by id, and unbind sets all of them back to null. The one-argument constructor
 * searches from the window's decor view. Each lookup throws if the id is missing or the view has
 * the wrong type, and the exception message names the field.
 */
package com.ps.recycling2c.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.code.tool.utilsmodule.widget.refresh.RefreshLayout;
import com.ps.recycling2c.R;
import com.ps.recycling2c.view.LevelPointView;

public class MemberCenterActivity_ViewBinding implements Unbinder {
    private MemberCenterActivity target;

    @UiThread
    public MemberCenterActivity_ViewBinding(MemberCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberCenterActivity_ViewBinding(MemberCenterActivity target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_center, "field 'mRecyclerView'", RecyclerView.class);
        // setupTitleBar and showUserLevel use the header bar, the score texts and the level view
        // directly, so a missing id fails here and not there.
        target.ll_center_bar = Utils.findRequiredViewAsType(source, R.id.ll_center_bar, "field 'll_center_bar'", LinearLayout.class);
        target.tv_my_score = Utils.findRequiredViewAsType(source, R.id.tv_my_score, "field 'tv_my_score'", TextView.class);
        target.tv_score_tip_1 = Utils.findRequiredViewAsType(source, R.id.tv_tip_1, "field 'tv_score_tip_1'", TextView.class);
        target.tv_score_tip_2 = Utils.findRequiredViewAsType(source, R.id.tv_tip_2, "field 'tv_score_tip_2'", TextView.class);
        target.levelPointView = Utils.findRequiredViewAsType(source, R.id.level_progress, "field 'levelPointView'", LevelPointView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberCenterActivity target = this.target;
        // A second unbind throws because target is cleared on the first call; after unbind, the
        // activity's view fields are null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.ll_center_bar = null;
        target.tv_my_score = null;
        target.tv_score_tip_1 = null;
        target.tv_score_tip_2 = null;
        target.levelPointView = null;
    }
}
