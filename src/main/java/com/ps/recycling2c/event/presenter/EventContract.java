/*
 * Contract for the events screen: the presenter loads a page by size and index, and the view
 * receives either the page response or an error code and message.
 */
package com.ps.recycling2c.event.presenter;

import com.ps.recycling2c.bean.resp.EventResp;
import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;

public interface EventContract extends LifecycleCallbacks {

    void loadEvents(int pageSize, int pageIndex);

    interface EventView extends BaseView {

        void showEvents(EventResp eventResp);

        void showError(String errorCode, String errorMessage);
    }
}
