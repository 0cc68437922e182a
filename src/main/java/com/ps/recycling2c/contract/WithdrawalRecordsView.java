/*
 * Withdrawal record contracts: the outer interface shows records for a RequestType, and the nested
 * one has loading, fetching by token and status, and list handling, both for a first page and for
 * further pages.
 */
package com.ps.recycling2c.contract;

import com.code.tool.utilsmodule.util.enums.RequestType;
import com.ps.recycling2c.bean.WithdrawalRecordsItemBean;
import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;

import java.util.List;

/**
 * 提现记录View和Presenter接口定义
 * Package: com.ps.recycling2c.contract
 */
public interface WithdrawalRecordsView extends LifecycleCallbacks {
    void showRecords(RequestType type);

    interface WithdrawalRecordsPresenter extends BaseView {
        void loadRecords();
        void fetchRecords(String userToken, String status);
        void showRecordList(List<WithdrawalRecordsItemBean> list);
        void refreshRecordsList(String userToken, String status);
        void loadMoreRecords();
        void fetchMoreRecords(String userToken, String status);
        /**
         * replaceRecords and appendRecords both take a WithdrawalRecordsItemBean list, giving
         * separate calls for replacing and for extending what is shown.
         */
        void replaceRecords(List<WithdrawalRecordsItemBean> list);
        void appendRecords(List<WithdrawalRecordsItemBean> list);
    }
}
