/*
 * Declares the paged kitchen-waste order list. A presenter loads the first page or further pages
 * for a user. The view receives pages, an end-of-data signal, errors tagged with their request
 * type, or an empty state.
 */
package com.ps.recycling2c.home.fragment.kitchen;

import com.code.tool.utilsmodule.util.enums.RequestType;
import com.ps.recycling2c.bean.RecycleKitchenWasteItemBean;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;
import com.ps.recycling2c.frameworkmodule.base.BaseView;

import java.util.List;

public interface KitchenWasteListContract extends LifecycleCallbacks {

    interface ListView extends BaseView {
        void showList(RequestType type, List<RecycleKitchenWasteItemBean> list);

        void showNoMore();

        void showError(RequestType type, String message, String errCode);

        void showEmptyView();
    }

    void loadList(RequestType requestType, String userId);

    void loadMore(RequestType requestType, String userId);
}
