/*
 * Presenter for a paged list of recycle-bag records, ten per page. showRecords builds a request
 * for the current page and reuses a single task object. The success callback stores the total page
 * count and passes the items to showRecordList, which chooses the view method by request type and
 * advances the page counter. The loading flag drops repeat calls while a request is in flight.
 */
package com.ps.recycling2c.presenter;

import android.text.TextUtils;

import com.code.tool.utilsmodule.util.enums.RequestType;
import com.ps.recycling2c.api.RecycleBagRecordsTask;
import com.ps.recycling2c.bean.req.RecycleBagRecordsReq;
import com.ps.recycling2c.bean.resp.RecycleBagRecordsResp;
import com.ps.recycling2c.contract.RecycleBagRecordsView;
import com.ps.recycling2c.frameworkmodule.callback.ResponseCallback;
import com.ps.recycling2c.frameworkmodule.base.BasePresenter;
import com.ps.recycling2c.frameworkmodule.helper.ErrorCodes;

import java.util.List;

public class RecycleBagRecordsPresenter extends BasePresenter<RecycleBagRecordsView.RecycleBagRecordsPresenter> implements
        RecycleBagRecordsView {

    private RecycleBagRecordsTask recordsTask;
    /**
     * Set before a request is sent and cleared in both callbacks; while it is true, showRecords
     * returns at once.
     */
    private boolean               loading     = false;
    private int                   currentPage;
    /**
     * Stays -1 until the first reply arrives, which turns off both end-of-list checks.
     */
    private int                   totalPages  = -1;

    public RecycleBagRecordsPresenter(RecycleBagRecordsView.RecycleBagRecordsPresenter presenter) {
        super(presenter);
    }

    @Override
    public void onDestroy2() {
        if (recordsTask == null) {
            return;
        }
        recordsTask.cancel();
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

    @Override
    public void showRecords(final RequestType type, String userId) {
        if (loading) {
            return;
        }
        RecycleBagRecordsReq req = new RecycleBagRecordsReq();
        req.pageSize = 10;
        if (type == RequestType.INIT || type == RequestType.REFRESH) {
            currentPage = 1;
        }
        // No request once the last known page has been passed
        if (totalPages > 0 && currentPage > totalPages) {
            // Example: with totalPages 3, the counter is 4 after page 3 loads, so a further
            // LOAD_MORE returns here. This return comes before loading is set, so the flag is
            // never left on.
            return;
        }
        req.currentPage = currentPage;
        if (!TextUtils.isEmpty(userId)) {
            // A non-numeric userId makes Integer.parseInt throw NumberFormatException; an empty
            // one leaves userId unset on the request.
            req.userId = Integer.parseInt(userId);
        }
        loading = true;
        if (this.recordsTask == null) {
            this.recordsTask = new RecycleBagRecordsTask(req);
        } else {
            recordsTask.setRequest(req);
        }
        this.recordsTask.execute(new ResponseCallback<RecycleBagRecordsResp>() {

            @Override
            public void onSuccess(RecycleBagRecordsResp resp) {
                loading = false;
                totalPages = resp.getTotalPages();
                showRecordList(type, resp.getList());
            }

            @Override
            public boolean shouldProcess(String msg, String code, Object o1) {
                // On failure currentPage is not advanced, so the next call asks for the same page
                // again.
                loading = false;
                if (model != null) {
                    model.fetchRecords(type, code, msg);
                }
                return ErrorCodes.isNoRetryCode(code);
            }
        });
    }

    private void showRecordList(RequestType type, List<RecycleBagRecordsResp.RecordItem> listBeans) {
        if (type == RequestType.INIT || type == RequestType.REFRESH) {
            if (listBeans != null && listBeans.size() > 0) {
                model.showRecordList(type, listBeans);
            } else {
                // Page one came back empty or null, so the view is told through refreshRecords
                // instead of receiving a list.
                model.refreshRecords();
            }
        } else if (type == RequestType.LOAD_MORE) {
            model.showRecordList(type, listBeans);
        }
        // Signals the last page: with totalPages 3 and page 3 just shown, 3 >= 3 calls
        // loadMoreRecords.
        if (totalPages > 0 && currentPage >= totalPages) {
            model.loadMoreRecords();
        }
        currentPage++;
    }
}
