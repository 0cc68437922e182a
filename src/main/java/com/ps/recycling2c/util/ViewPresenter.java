/*
 * Runs a PollPresenter with this object as its view and forwards the presenter's confirmExit to a
 * ViewPresenterCallback. start asks the presenter to load and stop destroys it. The loading hooks
 * do nothing, and the callback runs only when confirmExit arrives and the callback is non-null.
 */
package com.ps.recycling2c.util;

import android.content.Context;

import com.ps.recycling2c.contract.ExitView;
import com.ps.recycling2c.presenter.PollPresenter;

public class ViewPresenter implements ExitView.ExitPresenter {
	private Context context;
	private ExitView presenter;
	private ViewPresenterCallback callback;

	public ViewPresenter(Context context, ViewPresenterCallback callback) {
		this.context = context;
		this.callback = callback;
		presenter = new PollPresenter(this);
	}

	public void start() {
		presenter.loadExit();
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override

	public void showLoading() {

	}

	@Override
	public void stopLoading() {

	}

	@Override
	public void confirmExit() {
		if (callback == null) { return; }
		callback.onComplete();
	}

	public interface ViewPresenterCallback {
		void onComplete();
	}

	public void stop() {
		if (presenter != null) {
			presenter.onDestroy2();
		}
	}
}
