/*
 * Contract for the welfare-detail list. loadData and loadPage drive loading, and the listener
 * receives each page of beans with hasMore, two cursor strings and a module user status flag.
 */
package com.ps.recycling2c.member.contract;

import com.ps.recycling2c.bean.PublicWelfareDetailListBean;
import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;

import java.util.ArrayList;

public interface PublicWelfareDetailView extends LifecycleCallbacks {

    interface PublicWelfareDetailListener extends BaseView {
        void showWelfareDetails(ArrayList<PublicWelfareDetailListBean> list,boolean hasMore,
                                String next,String nears,boolean moduleUserStatus);
    }

    /**
     * Loads the first page when isRefresh is true, otherwise the next one.
     */
    void loadPage(boolean isRefresh);

    void loadData();
}
