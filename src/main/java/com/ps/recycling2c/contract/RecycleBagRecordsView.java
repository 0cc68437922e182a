/*
 * Recycle bag record contracts in which a RequestType travels with each call: the outer interface
 * shows records for a type and token, and the nested one fetches with a status, shows a RecordItem
 * list for that type, refreshes and loads more.
 */
package com.ps.recycling2c.contract;

import com.code.tool.utilsmodule.util.enums.RequestType;
import com.ps.recycling2c.bean.resp.RecycleBagRecordsResp;
import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;

import java.util.List;

/**
 * 环卫袋记录View和Presenter接口定义
 * Package: com.ps.recycling2c.contract
 */
public interface RecycleBagRecordsView extends LifecycleCallbacks {
    void showRecords(RequestType type, String userToken);

    interface RecycleBagRecordsPresenter extends BaseView {
        void fetchRecords(RequestType type, String userToken, String status);
        void showRecordList(RequestType type, List<RecycleBagRecordsResp.RecordItem> list);
        void refreshRecords();
        void loadMoreRecords();
    }
}
