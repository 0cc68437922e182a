/*
 * System config contracts: the outer interface loads the config, and the nested one fetches it
 * without arguments and shows a SystemConfigBean.
 */
package com.ps.recycling2c.contract;

import com.ps.recycling2c.bean.SystemConfigBean;
import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;

/**
 * 系统配置View和Presenter接口定义
 * Package: com.ps.recycling2c.contract
 */
public interface SystemConfigView extends LifecycleCallbacks {
    void loadConfig();

    interface SystemConfigPresenter extends BaseView {
        void fetchConfig();
        void showConfig(SystemConfigBean configBean);
    }
}
