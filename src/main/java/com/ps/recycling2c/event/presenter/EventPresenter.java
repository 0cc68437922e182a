/*
 * Loads pages of events for an EventView. loadEvents stores the paging values in eventRequest and
 * then executes eventApiRequest, whose buildObservable reads that field to build the body. Results
 * go to showEvents on success or to showError on failure.
 */
package com.ps.recycling2c.event.presenter;

import com.ps.recycling2c.api.RecycleApi;
import com.ps.recycling2c.bean.req.EventFlowReq;
import com.ps.recycling2c.bean.resp.EventResp;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.base.BasePresenter;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.callback.ResponseCallback;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class EventPresenter extends BasePresenter<EventContract.EventView> implements EventContract {

    EventFlowReq eventRequest;

    /**
     * A single request object is reused. Its body comes from the eventRequest field at build time,
     * so that field must be assigned before execute is called.
     */
    BaseFTRequest eventApiRequest = new BaseFTRequest<RecycleApi, EventResp>() {
        @Override
        public Observable<FTBaseResp<EventResp>> buildObservable(RecycleApi recycleApi) {
            return recycleApi.queryActivityInfoFlowList(RequestBodyFactory.createRequestBody(eventRequest));
        }
    };

    public EventPresenter(EventContract.EventView model) {
        super(model);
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

    }

    @Override
    public void loadEvents(int pageSize, int currentPage) {
        // Replaces the previous paging values, so the request built next carries this call's size
        // and page.
        eventRequest = new EventFlowReq(pageSize, currentPage);

        model.showLoading();
        eventApiRequest.execute(new ResponseCallback<EventResp>() {
            @Override
            public void onSuccess(EventResp response) {
                // Loading is stopped on both the success path and the error path before the view
                // is updated.
                model.stopLoading();
                model.showEvents(response);
            }

            @Override
            public boolean shouldProcess(String code, String error, Object data) {
                model.stopLoading();
                model.showError(error, code);
                return false;
            }
        });
    }
}
