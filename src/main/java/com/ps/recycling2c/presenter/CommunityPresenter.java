/*
 * Acts as the presenter behind the RubbishOrderView contract and turns each view request into one
 * network task. The tasks check whether an area is open, list open communities near a location,
 * fetch products or communities by site code, submit floor information, query the user's order
 * address, get a new order number, or create a pay order. Each method builds its request, stores
 * the task in its own field and executes it with a callback. Success goes back to the shared model
 * through onOrderSuccess and failure through onOrderUpdate, each tagged with one of the constants
 * below, and every callback checks model for null first. The lifecycle hooks are all empty, so
 * this class never cancels a running task.
 */
package com.ps.recycling2c.presenter;

import android.util.Log;

import com.ps.recycling2c.api.AroundCommunityByLbsTask;
import com.ps.recycling2c.api.CommunityTask;
import com.ps.recycling2c.api.CreateRubbishOrderPayRequest;
import com.ps.recycling2c.api.InsteadRubbishShowTask;
import com.ps.recycling2c.api.NearCommunityTask;
import com.ps.recycling2c.api.NewOrderNoRequest;
import com.ps.recycling2c.api.RubbishVipInfoTask;
import com.ps.recycling2c.api.UserFloorInfoTask;
import com.ps.recycling2c.bean.req.CreateRubbishOrderReq;
import com.ps.recycling2c.bean.req.GetAreaByAroundReq;
import com.ps.recycling2c.bean.req.QueryAreaIsOpenReq;
import com.ps.recycling2c.bean.req.UserFloorInfoReq;
import com.ps.recycling2c.bean.resp.AroundCommunityByLbsResp;
import com.ps.recycling2c.bean.resp.CommunityResp;
import com.ps.recycling2c.bean.resp.InsteadRubbishShowResp;
import com.ps.recycling2c.bean.resp.NearCommunityByLbsResp;
import com.ps.recycling2c.bean.resp.NearCommunityDataByLbsResp;
import com.ps.recycling2c.bean.resp.NewOrderNoResp;
import com.ps.recycling2c.bean.resp.RubbishVipInfoResp;
import com.ps.recycling2c.bean.resp.WXPayResp;
import com.ps.recycling2c.contract.RubbishOrderView;
import com.ps.recycling2c.frameworkmodule.callback.ResponseCallback;
import com.ps.recycling2c.frameworkmodule.base.BasePresenter;
import com.ps.recycling2c.frameworkmodule.helper.ErrorCodes;

import java.util.ArrayList;
import java.util.List;

/**
 * 小区
 */
public class CommunityPresenter extends BasePresenter<RubbishOrderView.RubbishOrderPresenter> implements RubbishOrderView {
    /**
     * Tags passed to the view callbacks so that shared onOrderSuccess and
     * onOrderUpdate can tell which request answered. The view must match these exact values.
     */
    public static final String COMMUNITY = "GET_COMMUNITY";
    public static final String COMMUNITY_BY_LBS = "GET_COMMUNITY_BY_LBS";
    public static final String PRODUCT_BY_SITECODE = "GET_PRODUCT_BY_SITECODE";
    public static final String SUBMIT_ORDER = "SUBMIT_ORDER";
    public static final String QUERY_USER_ORDER_ADDRESS = "QUERY_USER_ORDER_ADDRESS";
    public static final String COMMUNITY_BY_SITECODE = "GET_COMMUNITY_BY_SITECODE";
    public static final String NEW_ORDER = "GET_NEW_ORDER";
    public static final String ACTIVE_PRODUCT_ORDER = "ACTIVE_PRODUCT_ORDER";

    /**
     * Each field holds only the latest task for its method; a new call overwrites the reference
     * without cancelling the earlier task.
     */
    private InsteadRubbishShowTask areaOpenRequest;
    private NearCommunityTask nearCommunityRequest;
    private AroundCommunityByLbsTask aroundCommunityRequest;
    private UserFloorInfoTask submitOrderRequest;
    private RubbishVipInfoTask vipInfoRequest;
    private NewOrderNoRequest newOrderRequest;
    private CommunityTask sitecodeRequest;
    private CreateRubbishOrderPayRequest createOrderRequest;

    public CommunityPresenter(RubbishOrderView.RubbishOrderPresenter view) {
        super(view);
    }

    @Override
    public void onStart2() {

    }

    @Override
    public void onPause2() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy2() {

    }

    /**
     * Sends the area code and coordinates to ask whether the community is open, and passes the
     * response object to the view unchanged.
     */
    @Override
    public void showOrderStatus(String areaCode,String latitude,String longitude) {
        //判断该小区是否开通
        QueryAreaIsOpenReq req = new QueryAreaIsOpenReq();
        req.areaCode = areaCode;
        req.latitude = latitude;
        req.longitude = longitude;
        areaOpenRequest = new InsteadRubbishShowTask(req);
        areaOpenRequest.execute(new ResponseCallback<InsteadRubbishShowResp>() {
            @Override
            public void onSuccess(InsteadRubbishShowResp data) {
                if (null != model) {
                    model.stopLoading();
                    model.onOrderSuccess(data, COMMUNITY);
                }
            }

            @Override
            public boolean shouldProcess(String msg, String code, Object result) {
                if (null != model) {
                    model.stopLoading();
                    // Unlike every other failure path here, this drops the server result and
                    // passes null in its place.
                    model.onOrderUpdate(msg, code, null, COMMUNITY);
                }
                // Each callback returns whatever ErrorCodes.isNoRetryCode reports for the failure
                // code, so that helper alone decides the value the task framework receives.
                return ErrorCodes.isNoRetryCode(code);
            }
        });
    }

    /**
     * type is sent as the request level alongside the coordinates, and the success path unwraps
     * the response so the view gets the list rather than the wrapper.
     */
    @Override
    public void showOrderProgress(String areaCode,String latitude,String longitude,int type) {
        //获取半径范围内开通小区
        GetAreaByAroundReq req = new GetAreaByAroundReq();
        req.areaCode = areaCode;
        req.latitude = latitude;
        req.longitude = longitude;
        req.level = type;
        nearCommunityRequest = new NearCommunityTask(req);
        nearCommunityRequest.execute(new ResponseCallback<NearCommunityDataByLbsResp>() {
            @Override
            public void onSuccess(NearCommunityDataByLbsResp data) {
                if (null != model) {
                    model.stopLoading();
                    // A null response reaches the view as an empty list, as in showOrderTip.
                    List<NearCommunityByLbsResp> list = new ArrayList<>();
                    if (null != data) {
                        list = data.getList();
                    }
                    model.onOrderSuccess(list, COMMUNITY_BY_LBS);
                }
            }

            @Override
            public boolean shouldProcess(String msg, String code, Object result) {
                if (null != model) {
                    model.stopLoading();
                    model.onOrderUpdate(msg, code, result, COMMUNITY_BY_LBS);
                }
                return ErrorCodes.isNoRetryCode(code);
            }
        });
    }

    /**
     * Sends only the site code and hands the whole response to the view under PRODUCT_BY_SITECODE.
     */
    @Override
    public void showOrderMessage(String siteCode) {
        //根据站点编码获取产品
        aroundCommunityRequest = new AroundCommunityByLbsTask(siteCode);
        aroundCommunityRequest.execute(new ResponseCallback<AroundCommunityByLbsResp>() {
            @Override
            public void onSuccess(AroundCommunityByLbsResp data) {
                if (null != model) {
                    model.stopLoading();
                    model.onOrderSuccess(data, PRODUCT_BY_SITECODE);
                }
            }

            @Override
            public boolean shouldProcess(String msg, String code, Object result) {
                if (null != model) {
                    model.stopLoading();
                    model.onOrderUpdate(msg, code, result, PRODUCT_BY_SITECODE);
                }
                return ErrorCodes.isNoRetryCode(code);
            }
        });
    }

    /**
     * The caller builds the whole UserFloorInfoReq; the response is typed as Object, so the view
     * receives whatever the task yields with no cast here.
     */
    @Override
    public void showFloorInfo(UserFloorInfoReq infoReq) {
        //提交下单信息
        submitOrderRequest = new UserFloorInfoTask(infoReq);
        submitOrderRequest.execute(new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (null != model) {
                    model.stopLoading();
                    model.onOrderSuccess(data, SUBMIT_ORDER);
                }
            }

            @Override
            public boolean shouldProcess(String msg, String code, Object result) {
                if (null != model) {
                    model.stopLoading();
                    model.onOrderUpdate(msg, code, result, SUBMIT_ORDER);
                }
                return ErrorCodes.isNoRetryCode(code);
            }
        });
    }

    /**
     * Sends no parameters from this side; the result reaches the view under
     * QUERY_USER_ORDER_ADDRESS.
     */
    @Override
    public void loadOrder() {
        //查询用户下单地址
        vipInfoRequest = new RubbishVipInfoTask();
        vipInfoRequest.execute(new ResponseCallback<RubbishVipInfoResp>() {
            @Override
            public void onSuccess(RubbishVipInfoResp data) {
                if (null != model) {
                    model.stopLoading();
                    model.onOrderSuccess(data, QUERY_USER_ORDER_ADDRESS);
                }
            }

            @Override
            public boolean shouldProcess(String msg, String code, Object result) {
                if (null != model) {
                    model.stopLoading();
                    model.onOrderUpdate(msg, code, result, QUERY_USER_ORDER_ADDRESS);
                }
                return ErrorCodes.isNoRetryCode(code);
            }
        });
    }

    /**
     * Requests a new order number and reports it under NEW_ORDER; nothing is cancelled in this
     * class.
     */
    @Override
    public void cancelOrder() {
        //获取新订单号
        newOrderRequest = new NewOrderNoRequest();
        newOrderRequest.execute(new ResponseCallback<NewOrderNoResp>() {

            @Override
            public void onSuccess(NewOrderNoResp respData) {
                if (null != model) {
                    // Success skips stopLoading here, unlike the failure path and the earlier
                    // requests; submitRubbishOrder does the same.
                    model.onOrderSuccess(respData, NEW_ORDER);
                }
            }

            @Override
            public boolean shouldProcess(String msg, String code, Object result) {
                if (null != model) {
                    model.stopLoading();
                    model.onOrderUpdate(msg, code, result, NEW_ORDER);
                }
                return ErrorCodes.isNoRetryCode(code);
            }
        });
    }

    @Override
    public void showOrderTip(String sitecode) {
        //根据sitecode获取小区列表
        Log.i("11111111","sitecode=["+sitecode+"]");

        sitecodeRequest = new CommunityTask(sitecode);
        sitecodeRequest.execute(new ResponseCallback<CommunityResp>() {
            @Override
            public void onSuccess(CommunityResp result) {
                if (null != model) {
                    model.stopLoading();
                    // allList exists only as the fallback value: a null response leaves the view
                    // with an empty raw List, and any non-null response replaces it with the
                    // response's own list.
                    List allList = new ArrayList<>();
                    List list = allList;
                    if (null != result) {
                        list = result.getList();
                    }
                    model.onOrderSuccess(list, COMMUNITY_BY_SITECODE);
                }
            }

            @Override
            public boolean shouldProcess(String msg, String code, Object result) {
                if (null != model) {
                    model.stopLoading();
                    model.onOrderUpdate(msg, code, result, COMMUNITY_BY_SITECODE);
                }
                return ErrorCodes.isNoRetryCode(code);
            }
        });
    }

    /**
     * Sends the caller's order request and hands the WXPayResp to the view under
     * ACTIVE_PRODUCT_ORDER.
     */
    @Override
    public void submitRubbishOrder(CreateRubbishOrderReq req) {
        // 激活产品下单请求
        createOrderRequest = new CreateRubbishOrderPayRequest(req);
        createOrderRequest.execute(new ResponseCallback<WXPayResp>() {
            @Override
            public void onSuccess(WXPayResp respData) {
                if (null != model) {
                    model.onOrderSuccess(respData, ACTIVE_PRODUCT_ORDER);
                }
            }
            @Override
            public boolean shouldProcess(String msg, String code, Object result) {
                if (null != model) {
                    model.stopLoading();
                    model.onOrderUpdate(msg, code, result, ACTIVE_PRODUCT_ORDER);
                }
                return ErrorCodes.isNoRetryCode(code);
            }
        });
    }

}
