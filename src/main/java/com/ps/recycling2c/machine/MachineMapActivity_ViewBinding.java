/*
 * Connects a MachineMapActivity to its layout: the constructors look up the map view, the
 * positioning image and the constraint layout by id and store them in the activity's fields, and
 * unbind clears those fields again. The one-argument constructor searches from the window's decor
 * view, so the activity's content view must already be set.
 */
package com.ps.recycling2c.machine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.ps.recycling2c.R;

public class MachineMapActivity_ViewBinding implements Unbinder {
    private MachineMapActivity target;

    @UiThread
    public MachineMapActivity_ViewBinding(MachineMapActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MachineMapActivity_ViewBinding(MachineMapActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class, and the
        // quoted field name appears in that message.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", TextureMapView.class);
        target.iv_positioning = Utils.findRequiredViewAsType(source, R.id.iv_positioning, "field 'iv_positioning'", ImageView.class);
        target.ctl_animal = Utils.findRequiredViewAsType(source, R.id.ctl_animal, "field 'ctl_animal'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MachineMapActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMapView = null;
        target.iv_positioning = null;
        target.ctl_animal = null;
    }
}
