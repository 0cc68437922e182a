/*
 * Pages through the signed-in user's recycle records ten at a time and sends each result to the
 * view according to the request type. load checks the session and calls requestRecords, which
 * picks the page, sets the loading flag and starts a RecycleRecordsTask. The callback's convert
 * records totalPages before mapping through the model, and deliverBean clears the flag and passes
 * the bean to handleRecords, which updates the view and advances currentPage. The loading flag,
 * currentPage and totalPages persist across calls, so a request made while another is in flight is
 * dropped. onDestroy2 cancels the latest task.
 */
package com.ps.recycling2c.account.recycle;

import com.code.tool.utilsmodule.util.enums.RequestType;
import com.ps.recycling2c.api.RecycleRecordsTask;
import com.ps.recycling2c.bean.RecycleRecordsBean;
import com.ps.recycling2c.bean.req.RecycleRecordsReq;
import com.ps.recycling2c.bean.resp.RecycleRecordsResp;
import com.ps.recycling2c.converter.RecycleRecordsMapper;
import com.ps.recycling2c.frameworkmodule.callback.ConvertingCallback;
import com.ps.recycling2c.frameworkmodule.base.BaseViewPresenter;
import com.ps.recycling2c.frameworkmodule.helper.ErrorCodes;
import com.ps.recycling2c.login.manager.UserSession;

public class RecyclePresenter extends BaseViewPresenter<RecycleRecordsPresenter.RecycleRecordsView,RecycleRecordsMapper>
        implements RecycleRecordsPresenter {

    /**
     * Next page to request. INIT and REFRESH reset it to 1, and each successful delivery
     * increments it.
     */
    private int currentPage;
    private boolean loading = false;
    /**
     * -1 means no response has reported a page count yet, which turns off both end-of-list checks.
     */
    private int totalPages = -1;
    /**
     * Only the most recent task is kept, so onDestroy2 cancels just that one.
     */
    private RecycleRecordsTask currentRequest;

    public RecyclePresenter(RecycleRecordsView view) {
        super(view,new RecycleRecordsMapper());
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
    public void onDestroy2() {
        if (currentRequest == null) {
            return;
        }
        currentRequest.cancel();
    }

    @Override
    public void load(final RequestType type) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }

        requestRecords(type);
    }

    private void requestRecords(final RequestType type) {
        // A call made while a page is in flight is ignored, not queued. The flag is cleared again
        // in deliverBean or in shouldProcess.
        if (loading) {
            return;
        }

        RecycleRecordsReq req = new RecycleRecordsReq();
        req.pageSize = 10;
        if (type == RequestType.INIT || type == RequestType.REFRESH) {
            currentPage = 1;
        }
        // Stops past the last page. With totalPages 3, delivering page 3 moves currentPage to 4,
        // so a further LOAD_MORE returns here without touching the view or the loading flag.
        if (totalPages > 0 && currentPage > totalPages) {
            return;
        }
        req.currentPage = currentPage;
        loading = true;

        currentRequest = new RecycleRecordsTask(req);
        currentRequest.execute(new ConvertingCallback<RecycleRecordsResp,RecycleRecordsBean>() {

            @Override
            public void onConverted(RecycleRecordsBean bean) {
                deliverBean(bean);
            }

            @Override
            public RecycleRecordsBean convert(RecycleRecordsResp response) {
                if (response != null && response.getDeliveryPageList() != null) {
                    // Recorded before mapping so that handleRecords can compare currentPage with
                    // the server's page count.
                    totalPages = response.getDeliveryPageList().getTotalPages();
                }
                return model.convert(response);
            }

            public void deliverBean(RecycleRecordsBean bean) {
                loading = false;
                handleRecords(type, bean);
            }

            @Override
            public boolean shouldProcess(String message, String code, Object data) {
                // Cleared before the error is reported, so a retry started from the error handler
                // is not blocked by the flag. The return value is whatever ErrorCodes gives for
                // this code.
                loading = false;
                handleError(type, code, message);
                return ErrorCodes.isNoRetryCode(code);
            }
        });
    }

    private void handleRecords(RequestType type, RecycleRecordsBean bean) {
        // A null bean is reported through the same per-type error path as a failed request.
        if (bean == null) {
            handleError(type, "native_common_error", "");
            return;
        }

        // The kind list is replaced on INIT and REFRESH only; paging leaves it as it is.
        if (type != RequestType.LOAD_MORE) {
            view.showKindList(bean.getStatsList());
        }

        // INIT also shows the summary. INIT and REFRESH replace the list, or show the empty state
        // for a null or empty list, while LOAD_MORE appends.
        if (type == RequestType.INIT) {

            view.showKindSummary(bean.statics);
            if (bean.getItemBeanList() == null
                    || bean.getItemBeanList().size() == 0) {

                view.showEmpty();
            } else {

                view.showRecords(bean.getItemBeanList());
            }
        } else if (type == RequestType.REFRESH) {

            if (bean.getItemBeanList() == null
                    || bean.getItemBeanList().size() == 0) {

                view.showEmpty();
            } else {

                view.showRecords(bean.getItemBeanList());
            }
        } else if (type == RequestType.LOAD_MORE) {

            view.appendRecords(bean.getItemBeanList());
        }
        // Tells the view that no pages remain once the delivered page is the last one, for example
        // currentPage 3 with totalPages 3.
        if (totalPages > 0 && currentPage >= totalPages) {

            view.onLoadMoreEnd();
        }

        currentPage++;

    }

    /**
     * Chooses the view callback by request type. INIT gets the full error state, REFRESH gets its
     * refresh failure callback, and any other type gets the load-more failure callback.
     */
    private void handleError(RequestType type, String message, String code) {

        if (type ==  RequestType.INIT) {

            view.showError(message,code);
        } else if (type == RequestType.REFRESH) {

            view.onRefreshFailed(message,code);
        } else {

            view.onLoadMoreFailed(message,code);
        }

    }

}
