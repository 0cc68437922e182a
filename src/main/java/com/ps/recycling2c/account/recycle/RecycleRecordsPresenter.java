/*
 * Contract between the recycle-records screen and the code that loads its data. The view calls
 * load with a RequestType, and results come back through the RecycleRecordsView callbacks: kind
 * list and summary for the header, the first page or an empty state or error, refreshed records or
 * a refresh failure, and appended pages, a page failure or the end of paging. LifecycleCallbacks
 * lets the view release the presenter when it is destroyed.
 */
package com.ps.recycling2c.account.recycle;

import com.code.tool.utilsmodule.util.enums.RequestType;
import com.ps.recycling2c.bean.RecycleKindItemBean;
import com.ps.recycling2c.bean.RecycleRecordsItemBean;
import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;

import java.util.List;

public interface RecycleRecordsPresenter extends LifecycleCallbacks {
    /**
     * The activity passes INIT on start and on retry after an error, REFRESH on pull-to-refresh,
     * and LOAD_MORE when the adapter asks for the next page.
     */
    void load(RequestType requestType);

    interface RecycleRecordsView extends BaseView {
        void showKindList(List<RecycleKindItemBean> kinds);

        void showEmpty();

        void showKindSummary(RecycleKindItemBean summary);

        void showRecords(List<RecycleRecordsItemBean> itemList);

        void showError(String e, String msg);

        void showRefreshedRecords(List<RecycleRecordsItemBean> itemList);

        void onRefreshFailed(String e, String message);

        void appendRecords(List<RecycleRecordsItemBean> itemList);

        void onLoadMoreFailed(String e, String msg);

        void onLoadMoreEnd();
    }
}
