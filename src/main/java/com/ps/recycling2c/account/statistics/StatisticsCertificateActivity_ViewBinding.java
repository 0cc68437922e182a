/*
 * Connects StatisticsCertificateActivity's annotated fields and click handler to views found under
 * a given root view. The constructor stores four views into the target's fields and puts a
 * debouncing listener on each of the four buttons, and every listener forwards to onEventClick.
 * The buttons are also kept in private fields so unbind can detach their listeners. unbind works
 * only once: it clears target first, and a second call throws.
 */
package com.ps.recycling2c.account.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ps.recycling2c.R;

public class StatisticsCertificateActivity_ViewBinding implements Unbinder {
	private StatisticsCertificateActivity target;

	@UiThread
	public StatisticsCertificateActivity_ViewBinding(StatisticsCertificateActivity target) {
		// With one argument the whole window is searched, using the decor view as the root.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public StatisticsCertificateActivity_ViewBinding(final StatisticsCertificateActivity target, View source) {
		this.target = target;

		// findRequiredViewAsType fails when the id is missing or the view has the wrong type; the
		// description string names the field in that error.
		target.mCertificateLay = Utils.findRequiredViewAsType(source, R.id.frame_certificate_lay, "field 'mCertificateLay'", RelativeLayout.class);
		target.mNameTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mNameTv'", TextView.class);
		target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
		target.mQrcodeIv = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'mQrcodeIv'", ImageView.class);
		View view = Utils.findRequiredView(source, R.id.share_wx_button, "method 'onEventClick'");
		shareWxButton = view;
		// DebouncingOnClickListener drops rapid repeat taps, so a double tap does not start two
		// saves or shares.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onEventClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.share_wx_circle_button, "method 'onEventClick'");
		shareWxCircleButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onEventClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.share_save_button, "method 'onEventClick'");
		shareSaveButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onEventClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.close_iv, "method 'onEventClick'");
		closeButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onEventClick(v);
			}
		});
	}

	/**
	 * Held only so unbind can remove the listeners and drop the references.
	 */
	private View shareWxButton;
	private View shareWxCircleButton;
	private View shareSaveButton;
	private View closeButton;
	@Override
	@CallSuper
	public void unbind() {
		StatisticsCertificateActivity target = this.target;
		// Reading target into a local and clearing the field first makes a second unbind call fail
		// here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mCertificateLay = null;
		target.mNameTv = null;
		target.mContentTv = null;
		target.mQrcodeIv = null;

		// Removing the listeners releases the anonymous classes, which hold a reference to the
		// activity.
		shareWxButton.setOnClickListener(null);
		shareWxButton = null;
		shareWxCircleButton.setOnClickListener(null);
		shareWxCircleButton = null;
		shareSaveButton.setOnClickListener(null);
		shareSaveButton = null;
		closeButton.setOnClickListener(null);
		closeButton = null;
	}
}
