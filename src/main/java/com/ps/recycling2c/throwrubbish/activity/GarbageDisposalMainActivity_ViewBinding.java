/*
 * Binds the activity's seven view fields by resource ID and clears them again. The one-argument
 * constructor searches the window's decor view, while the two-argument one searches any given
 * root. unbind may run only once.
 */
package com.ps.recycling2c.throwrubbish.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.code.tool.utilsmodule.widget.refresh.RefreshLayout;
import com.ps.recycling2c.R;
import com.ps.recycling2c.throwrubbish.view.ItemGarbageAddressView;
import com.ps.recycling2c.throwrubbish.view.ItemGarbageHelperView;
import com.ps.recycling2c.throwrubbish.view.ItemGarbagePayVIPView;
import com.ps.recycling2c.throwrubbish.view.ItemGarbagePersonalView;
import com.ps.recycling2c.throwrubbish.view.ItemGarbagePrivilegeView;
import com.ps.recycling2c.throwrubbish.view.ItemGarbageStatusView;

public class GarbageDisposalMainActivity_ViewBinding implements Unbinder {
	private GarbageDisposalMainActivity target;
	
	@UiThread
	public GarbageDisposalMainActivity_ViewBinding(GarbageDisposalMainActivity target) {
		this(target, target.getWindow().getDecorView());
	}
	
	@UiThread
	public GarbageDisposalMainActivity_ViewBinding(GarbageDisposalMainActivity target, View source) {
		this.target = target;
		
		target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
		target.mPersonalView = Utils.findRequiredViewAsType(source, R.id.personal_view, "field 'mPersonalView'", ItemGarbagePersonalView.class);
		target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", ItemGarbageStatusView.class);
		target.mAddressView = Utils.findRequiredViewAsType(source, R.id.address_view, "field 'mAddressView'", ItemGarbageAddressView.class);
		target.mPayVIPView = Utils.findRequiredViewAsType(source, R.id.pay_vip_view, "field 'mPayVIPView'", ItemGarbagePayVIPView.class);
		target.mPrivilegeView = Utils.findRequiredViewAsType(source, R.id.privilege_view, "field 'mPrivilegeView'", ItemGarbagePrivilegeView.class);
		target.mHelperView = Utils.findRequiredViewAsType(source, R.id.helper_view, "field 'mHelperView'", ItemGarbageHelperView.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		GarbageDisposalMainActivity target = this.target;
		// A second unbind finds target already null and throws, because the first call cleared it.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		// Nulls each view field so the activity no longer holds views after unbinding.
		target.mRefreshLayout = null;
		target.mPersonalView = null;
		target.mStatusView = null;
		target.mAddressView = null;
		target.mPayVIPView = null;
		target.mPrivilegeView = null;
		target.mHelperView = null;
	}
}
