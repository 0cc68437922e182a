/*
 * Loads the system configuration, converts it with the SystemConfigMapper given to the base class,
 * and shows it through view.showConfig. A null conversion result is routed into the same error
 * handler as a request failure, using the code "resp_body_is_null". onDestroy2 cancels the last
 * task started.
 */
package com.ps.recycling2c.presenter;

import com.ps.recycling2c.bean.SystemConfigBean;
import com.ps.recycling2c.bean.resp.SystemConfigResp;
import com.ps.recycling2c.api.SystemConfigTask;
import com.ps.recycling2c.contract.SystemConfigView;
import com.ps.recycling2c.frameworkmodule.base.BaseViewPresenter;
import com.ps.recycling2c.frameworkmodule.callback.ConvertingCallback;
import com.ps.recycling2c.frameworkmodule.helper.ErrorCodes;
import com.ps.recycling2c.converter.SystemConfigMapper;

/**
 * Presenter for system config.
 */
public class SystemConfigPresenter extends BaseViewPresenter<SystemConfigView.SystemConfigPresenter, SystemConfigMapper>
        implements SystemConfigView {
    private SystemConfigTask task;

    public SystemConfigPresenter(final SystemConfigView.SystemConfigPresenter view) {
        super(view, new SystemConfigMapper());
    }

    @Override
    public void onDestroy2() {
        if (task != null) {
            task.cancel();
        }
    }

    @Override
    public void loadConfig() {
        task = new SystemConfigTask();
        task.execute(new ConvertingCallback<SystemConfigResp, SystemConfigBean>() {
            @Override
            public SystemConfigBean convert(SystemConfigResp resp) {
                return model.convert(resp);
            }

            @Override
            public void onConverted(SystemConfigBean bean) {
                if (bean == null) {
                    // An empty message and this code make a null result look like a request error.
                    // It therefore reaches view.fetchConfig unless ErrorCodes.isNoRetryCode
                    // accepts the code.
                    shouldProcess("", "resp_body_is_null", null);
                    return;
                }
                view.showConfig(bean);
            }

            @Override
            public boolean shouldProcess(String error, String code, Object obj) {
                // Codes that isNoRetryCode accepts return true without touching the view. Any
                // other code calls fetchConfig and then returns isNoRetryCode(code) again, which
                // was false just above.
                if (ErrorCodes.isNoRetryCode(code)) {
                    return true;
                }
                view.fetchConfig();
                return ErrorCodes.isNoRetryCode(code);
            }
        });
    }

    @Override
    public void onStart2() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onPause2() {
    }
}
