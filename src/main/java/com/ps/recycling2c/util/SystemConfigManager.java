/*
 * Loads the system configuration through a SystemConfigPresenter that it creates and serves as
 * that presenter's view, running a completion callback when a result arrives. showConfig writes a
 * theme preference, applies the config to AppConfig and then notifies; fetchConfig notifies
 * without applying anything. release destroys the presenter and drops the callback, so a later
 * result runs nothing.
 */
package com.ps.recycling2c.util;

import android.content.Context;

import com.code.tool.utilsmodule.util.prefs.SpUtil;
import com.ps.recycling2c.bean.SystemConfigBean;
import com.ps.recycling2c.contract.SystemConfigView;
import com.ps.recycling2c.presenter.SystemConfigPresenter;

public class SystemConfigManager implements SystemConfigView.SystemConfigPresenter {
	private Context context;
	private SystemConfigView configLoader;
	private Runnable onCompleteCallback;

	public SystemConfigManager(Context context) {
		this.context = context;
		this.configLoader = new SystemConfigPresenter(this);
	}

	/**
	 * The callback is stored before loading starts because the presenter reports back through
	 * showConfig or fetchConfig, which read it.
	 */
	public void load(Runnable onCompleteCallback) {
		this.onCompleteCallback = onCompleteCallback;
		configLoader.loadConfig();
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
	public void fetchConfig() {
		notifyLoaded();
	}

	@Override
	public void showConfig(SystemConfigBean config) {
		// Writes theme type 0 before the new config is applied.
		SpUtil.putInt2("PREF_THEME_TYPE", 0);
		AppConfig.getInstance().applyConfig(config);
		notifyLoaded();
	}


	private void notifyLoaded() {
		if (onCompleteCallback == null) {
			return;
		}
		onCompleteCallback.run();
	}

	public void release() {
		if (configLoader != null) {
			configLoader.onDestroy2();
		}
		if (onCompleteCallback != null) {
			onCompleteCallback = null;
		}
	}
}
