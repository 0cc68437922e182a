/*
 * Pages through machine locations near a latitude and longitude for a
 * MachineLocationContract.View2, covering the initial load, refresh and load-more. loadLocations
 * sends a request for a page of 20 through MachineLocationRequest and records the server's total
 * page count while the response is converted. It then hands the resulting MachineListBean to
 * handleLocations, which picks a view callback by request type and then advances currentPage. The
 * loading flag drops overlapping calls and is cleared on both success and error. onDestroy2
 * cancels whichever requests are still held.
 */
package com.ps.recycling2c.machine.presenter;

import com.code.tool.utilsmodule.util.enums.RequestType;
import com.ps.recycling2c.api.AreaMachineLocationRequest;
import com.ps.recycling2c.api.MachineLocationListRequest;
import com.ps.recycling2c.api.MachineLocationRequest;
import com.ps.recycling2c.bean.MachineListBean;
import com.ps.recycling2c.bean.req.AreaLocationReq;
import com.ps.recycling2c.bean.req.LocationReq;
import com.ps.recycling2c.bean.resp.MachineLocationResp;
import com.ps.recycling2c.converter.MachineListConverter;
import com.ps.recycling2c.frameworkmodule.callback.ConvertingCallback;
import com.ps.recycling2c.frameworkmodule.base.BaseViewPresenter;
import com.ps.recycling2c.frameworkmodule.helper.ErrorCodes;
import com.ps.recycling2c.machine.presenter.contract.MachineLocationContract;

public class MachineLocationPresenter extends BaseViewPresenter<MachineLocationContract.View2, MachineListConverter> implements MachineLocationContract {

    private MachineLocationRequest machineTask;

    private AreaMachineLocationRequest areaTask;

    private MachineLocationListRequest locationTask;

    /**
     * -1 means no total has been received yet; handleLocations compares against it only once it is
     * positive.
     */
    private int totalPages = -1;
    /**
     * 1-based number of the next page to request. INIT and REFRESH reset it to 1, and every
     * non-null result increments it.
     */
    private int currentPage;
    /**
     * True while a request is in flight.
     */
    private boolean loading = false;

    public AreaLocationReq areaLocationReq = new AreaLocationReq();

    public MachineLocationPresenter(MachineLocationContract.View2 view) {
        super(view, new MachineListConverter());
    }

    @Override
    public void onStart2() {

    }

    @Override
    public void onPause2() {

    }


    @Override
    public void onDestroy2() {
        if (machineTask != null) {
            machineTask.cancel();
        }
        if (areaTask != null) {
            areaTask.cancel();
        }
        if (locationTask != null) {
            locationTask.cancel();
        }
    }

    @Override
    public void loadLocations(RequestType type, String latitude, String longitude) {
        // A call made while a request is pending is dropped, not queued.
        if (loading) {
            return;
        }
        loading = true;
        final LocationReq req = new LocationReq();
        req.pageSize = 20;
        req.latitude = latitude;
        req.longitude = longitude;

        // LOAD_MORE keeps currentPage, which handleLocations already advanced after the previous
        // page.
        if (type == RequestType.INIT || type == RequestType.REFRESH) {
            this.currentPage = 1;
        }
        req.currentPage = this.currentPage;

        machineTask = new MachineLocationRequest(req);
        machineTask.execute(new ConvertingCallback<MachineLocationResp, MachineListBean>() {

            @Override
            public void onConverted(MachineListBean response) {
                onLoaded(response);
            }

            @Override
            public MachineListBean convert(MachineLocationResp response) {
                // Negative totals are ignored, so an earlier valid count is kept.
                if (response != null && response.getTotalPages() >= 0) {
                    totalPages = response.getTotalPages();
                }
                return model.convert(response);
            }

            public void onLoaded(MachineListBean result) {
                // The flag is cleared before the view is updated, so a callback that starts
                // another load is not blocked.
                loading = false;
                handleLocations(type, result);
            }

            @Override
            public boolean shouldProcess(String msg, String code, Object customized) {
                loading = false;
                handleError(type, code, msg);
                return ErrorCodes.isNoRetryCode(code);
            }
        });
    }

    private void handleLocations(RequestType type, MachineListBean result) {

        // A null converted result is reported as an error with a fixed code, through the callback
        // for this request type.
        if (result == null) {
            handleError(type, "resp_body_is_null", "");
            return;
        }
        if (type == RequestType.INIT) {
            // On INIT, a null or empty list shows the empty state instead of an empty list.
            if (result.getMachineLocationBeanList() != null && result.getMachineLocationBeanList().size() != 0) {
                this.view.showInitial(result.getMachineLocationBeanList());
            } else {
                this.view.showEmpty();
            }
        } else if (type == RequestType.REFRESH) {
            this.view.showRefreshed(result.getMachineLocationBeanList());
        } else if (type == RequestType.LOAD_MORE) {
            // An empty load-more page signals that there are no more locations.
            if (result.getMachineLocationBeanList().size() == 0) {
                this.view.showNoMore();
            } else {
                this.view.appendLocations(result.getMachineLocationBeanList());
            }
        }
        // Example: with totalPages 3, the result for currentPage 3 also triggers showNoMore, even
        // after its items are appended. While totalPages is still -1, this check is skipped.
        if (totalPages > 0 && currentPage >= totalPages) {
            this.view.showNoMore();
        }
        // Advances after every non-null result, including empty ones, so the next LOAD_MORE asks
        // for the following page.
        currentPage++;
    }


    private void handleError(RequestType type, String code, String msg) {
        // Each type has its own error callback; any type other than INIT and REFRESH, null
        // included, goes to showErrorLoadMore.
        if (type == RequestType.INIT) {
            this.view.showInitError(code, msg);
        } else if (type == RequestType.REFRESH) {
            this.view.showError(code, msg);
        } else {
            this.view.showErrorLoadMore(code, msg);
        }
    }

    @Override
    public void onStop() {

    }

}
