/*
 * Loads home page content through three reusable requests: advertising for a company code, the
 * module list, and a module's info flow. Each method shows loading and runs its task. Success
 * passes the response to the matching view method, and failure forwards the error code and message
 * to a fetch method on the view. The advertising and flow requests read the advertiseReq and
 * flowRequest fields when the request is built, so those fields must be set before execute.
 * onDestroy2 cancels all three tasks.
 */
package com.ps.recycling2c.presenter;

import android.content.Context;

import com.ps.recycling2c.api.RecycleApi;
import com.ps.recycling2c.bean.req.AdOperationReq;
import com.ps.recycling2c.bean.req.FlowInfoReq;
import com.ps.recycling2c.bean.resp.AdvertiseOptResp;
import com.ps.recycling2c.bean.resp.QueryModuleFlowListResp;
import com.ps.recycling2c.bean.resp.QueryModuleListResp;
import com.ps.recycling2c.contract.HomeModuleView;
import com.ps.recycling2c.frameworkmodule.base.BaseFTRequest;
import com.ps.recycling2c.frameworkmodule.base.BasePresenter;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.callback.ResponseCallback;
import com.ps.recycling2c.frameworkmodule.helper.RequestBodyFactory;

import rx.Observable;

public class OperationPresenter extends BasePresenter<HomeModuleView.HomeModulePresenter> implements HomeModuleView {

	/**
	 * Created once and reused. Its body reads advertiseReq at build time, so each showModule call
	 * uses the most recent company code.
	 */
	BaseFTRequest advertiseTask = new BaseFTRequest<RecycleApi, AdvertiseOptResp>() {
		@Override
		public Observable<FTBaseResp<AdvertiseOptResp>> buildObservable(RecycleApi api) {
			return api.queryAdvertisementOperation(RequestBodyFactory.createRequestBody(advertiseReq));
		}
	};

	BaseFTRequest moduleTask = new BaseFTRequest<RecycleApi, QueryModuleListResp>() {
		@Override
		public Observable<FTBaseResp<QueryModuleListResp>> buildObservable(RecycleApi api) {
			// The module list query takes no parameters, so it sends an empty body.
			return api.queryModuleList(RequestBodyFactory.createEmptyBody());
		}
	};

	BaseFTRequest flowTask = new BaseFTRequest<RecycleApi, QueryModuleFlowListResp>() {
		@Override
		public Observable<FTBaseResp<QueryModuleFlowListResp>> buildObservable(RecycleApi api) {
			// Reads flowRequest at build time; showModuleCount assigns it just before executing.
			return api.queryModuleInfoFlowList(RequestBodyFactory.createRequestBody(flowRequest));
		}
	};

	AdOperationReq advertiseReq;
	FlowInfoReq flowRequest;

	public OperationPresenter(HomeModuleView.HomeModulePresenter presenter) {
		super(presenter);
	}

	@Override
	public void onStart2() {

	}

	@Override
	public void showModule(final String companyCode) {
		// Must be assigned before execute, because advertiseTask builds its request body from this
		// field.
		advertiseReq = new AdOperationReq(companyCode);
		model.showLoading();
		advertiseTask.execute(new ResponseCallback<AdvertiseOptResp>() {
			@Override
			public void onSuccess(AdvertiseOptResp response) {
				model.stopLoading();
				model.showAdvertise(response);
			}

			@Override
			public boolean shouldProcess(String str, String errorCode, Object tData) {
				model.stopLoading();
				// Failures are reported through the view's fetchModules with the error code and
				// message, and false is returned to the callback.
				model.fetchModules(errorCode, str);
				return false;
			}
		});
	}

	@Override
	public void loadModules() {
		model.showLoading();
		moduleTask.execute(new ResponseCallback<QueryModuleListResp>() {
			@Override
			public void onSuccess(QueryModuleListResp response) {
				model.stopLoading();
				model.showModuleList(response);
			}

			@Override
			public boolean shouldProcess(String str, String errorCode, Object tData) {
				model.stopLoading();
				// Module list failures go to the view's fetchAdvertiseOpt, and false is returned
				// to the callback.
				model.fetchAdvertiseOpt(errorCode, str);
				return false;
			}
		});
	}

	@Override
	public void showModuleCount(int limitType, int moduleCode, int count) {
		// Must be assigned before execute so that flowTask sends this limit type, module code and
		// count.
		flowRequest = new FlowInfoReq(limitType, moduleCode, count);
		model.showLoading();
		flowTask.execute(new ResponseCallback<QueryModuleFlowListResp>() {
			@Override
			public void onSuccess(QueryModuleFlowListResp response) {
				model.stopLoading();
				model.showModuleFlow(response);
			}

			@Override
			public boolean shouldProcess(String str, String errorCode, Object tData) {
				model.stopLoading();
				model.fetchModuleFlow(errorCode, str);
				return false;
			}
		});
	}

	@Override
	public void onDestroy2() {
		advertiseTask.cancel();
		flowTask.cancel();
		moduleTask.cancel();
	}

	@Override
	public void onPause2() {

	}

	@Override
	public void onStop() {

	}

	@Override
	public Context getContext() {
		return null;
	}

	@Override
	public void showLoading() {

	}

	@Override
	public void stopLoading() {

	}
}
