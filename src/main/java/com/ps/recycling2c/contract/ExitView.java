/*
 * Exit contracts: the outer interface has loadExit and the nested BaseView one has confirmExit,
 * both without arguments.
 */
package com.ps.recycling2c.contract;

import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;

/**
 * 退出View和Presenter接口定义
 * Package: com.ps.recycling2c.contract
 */
public interface ExitView extends LifecycleCallbacks {
    void loadExit();

    interface ExitPresenter extends BaseView {
        void confirmExit();
    }
}
