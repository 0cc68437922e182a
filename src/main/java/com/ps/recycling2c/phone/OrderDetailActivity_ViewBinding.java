/*
 * Looks up the views of an OrderDetailActivity layout with ButterKnife's helpers, stores them in
 * the activity's fields and attaches two debounced click handlers, then reverses every step in
 * unbind. The one-argument constructor searches from the window's decor view, so it only works
 * after the activity's content view has been set. Each lookup is required and fails with an
 * exception that quotes the description string when an id is absent or has the wrong type. The two
 * view fields exist so unbind can detach the listeners, and unbind works once; a second call
 * throws IllegalStateException.
 */
package com.ps.recycling2c.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ps.recycling2c.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    private OrderDetailActivity target;
    /**
     * Held only so unbind can remove the click listener from the site-distribution button.
     */
    private View siteDistributionView;
    /**
     * Held for the same reason for the description-more view, which has no field on the activity.
     */
    private View descriptionMoreView;

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        View view;
        target.rcyTimeLine = Utils.findRequiredViewAsType(source, R.id.rcy_time_line, "field 'rcyTimeLine'", LinearLayout.class);
        target.imgPhoneImage = Utils.findRequiredViewAsType(source, R.id.img_phone_image, "field 'imgPhoneImage'", ImageView.class);
        target.tvPhoneName = Utils.findRequiredViewAsType(source, R.id.tv_phone_name, "field 'tvPhoneName'", TextView.class);
        target.tvPhoneDescription = Utils.findRequiredViewAsType(source, R.id.tv_phone_description, "field 'tvPhoneDescription'", TextView.class);
        target.tvPhonePrice = Utils.findRequiredViewAsType(source, R.id.tv_phone_price, "field 'tvPhonePrice'", TextView.class);
        target.tvPhoneOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_order_number, "field 'tvPhoneOrderNumber'", TextView.class);
        target.tvPhoneOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_phone_order_create_time, "field 'tvPhoneOrderCreateTime'", TextView.class);
        target.tvPhoneOrderPostCode = Utils.findRequiredViewAsType(source, R.id.tv_phone_order_post_code, "field 'tvPhoneOrderPostCode'", TextView.class);
        // This view is both stored on the activity and given a click handler, so the description
        // names the field and the method.
        view = Utils.findRequiredView(source, R.id.btn_phone_cat_site_distribution, "field 'btnPhoneSiteDistribution' and method 'onViewNearlySiteClicked'");
        target.btnPhoneSiteDistribution = view;
        siteDistributionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewNearlySiteClicked();
            }
        });
        target.layoutPostTip = Utils.findRequiredView(source, R.id.ll_post_tip_layout, "field 'layoutPostTip'");
        // Bound only for its click; the activity gets no field for this view.
        view = Utils.findRequiredView(source, R.id.tv_phone_description_more, "method 'onMoreDetailClicked'");
        descriptionMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMoreDetailClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailActivity target = this.target;
        // The target is nulled before the fields are cleared, so a repeated unbind hits this check
        // instead of clearing twice.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rcyTimeLine = null;
        target.imgPhoneImage = null;
        target.tvPhoneName = null;
        target.tvPhoneDescription = null;
        target.tvPhonePrice = null;
        target.tvPhoneOrderNumber = null;
        target.tvPhoneOrderCreateTime = null;
        target.tvPhoneOrderPostCode = null;
        target.btnPhoneSiteDistribution = null;
        target.layoutPostTip = null;
        // Removing the listeners drops the anonymous classes that hold a reference to the
        // activity.
        siteDistributionView.setOnClickListener(null);
        siteDistributionView = null;
        descriptionMoreView.setOnClickListener(null);
        descriptionMoreView = null;
    }
}
