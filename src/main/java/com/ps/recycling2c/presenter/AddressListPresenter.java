/*
 * Runs four address lookups (nearby addresses around a coordinate, common cities, keyword search,
 * and the delivery address list), each through its own task that is created on first use and
 * reused on later calls. Every callback stops the loading state on mvpView and passes the result
 * or error to the same two mvpView methods, tagged with one of the four flag constants so the
 * receiver can tell which lookup answered. onDestroy2 cancels whichever tasks have been created by
 * then. Each failure callback returns ErrorCodes.isNoRetryCode(code) to the framework.
 */
package com.ps.recycling2c.presenter;

import com.ps.recycling2c.api.AddressCityTask;
import com.ps.recycling2c.api.AroundAddressListTask;
import com.ps.recycling2c.api.AroundAddressTask;
import com.ps.recycling2c.api.DeliveryAddressListTask;
import com.ps.recycling2c.bean.resp.AddressCityResp;
import com.ps.recycling2c.bean.resp.AroundAddressResp;
import com.ps.recycling2c.bean.resp.DeliveryAddressResp;
import com.ps.recycling2c.contract.RechargeView;
import com.ps.recycling2c.frameworkmodule.base.BasePresenter;
import com.ps.recycling2c.frameworkmodule.callback.ResponseCallback;
import com.ps.recycling2c.frameworkmodule.helper.ErrorCodes;

import java.util.List;

/**
 * @类描述:地址列表Presenter
 */

public class AddressListPresenter extends BasePresenter<RechargeView.RechargePresenter> implements RechargeView {

    /**
     * 搜索周边地址标识
     */
    public static final String AROUND_ADDRESS_LIST_FLAG = "FLAG_AROUND_ADDRESS_LIST";
    /**
     * 搜索常用城市地址标识
     */
    public static final String LBS_AREA_LIST_FLAG = "FLAG_LBS_AREA_LIST";
    /**
     * 搜索地址标识
     */
    public static final String KEY_WORD_SEARCH_ADDRESS_LIST_FLAG = "FLAG_KEY_WORD_SEARCH_ADDRESS_LIST";
    /**
     * 配送地址列表标识
     */
    public static final String DELIVERY_ADDRESS_LIST_FLAG = "FLAG_DELIVERY_ADDRESS_LIST";

    /**
     * Each task stays null until its lookup is first requested, which is why onDestroy2
     * null-checks every one before cancelling.
     */
    private AroundAddressListTask aroundAddressTask;
    private AddressCityTask addressCityTask;
    private AroundAddressTask keyWordSearchTask;
    private DeliveryAddressListTask deliveryAddressTask;
    /**
     * Field initializers run after super(presenter) returns, so this copies whatever the inherited
     * model field holds at that moment; later changes to model are not seen through mvpView.
     */
    private final RechargeView.RechargePresenter mvpView = model;

    public AddressListPresenter(RechargeView.RechargePresenter presenter) {
        super(presenter);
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

    /**
     * Cancels the searches still running, so no late result reaches the destroyed screen.
     */
    @Override
    public void onDestroy2() {
        if (aroundAddressTask != null) {
            aroundAddressTask.cancel();
        }
        if (addressCityTask != null) {
            addressCityTask.cancel();
        }
        if (keyWordSearchTask != null) {
            keyWordSearchTask.cancel();
        }
        if (deliveryAddressTask != null) {
            deliveryAddressTask.cancel();
        }
    }

    /**
     * 搜索周边地址
     */
    @Override
    public void showRechargeResult(String longitude, String latitude) {
        // The same task instance is reused, so a second call sets new coordinates on it and
        // executes it again.
        if (aroundAddressTask == null) {
            aroundAddressTask = new AroundAddressListTask();
        }
        aroundAddressTask.setAroundAddress(longitude, latitude);

        aroundAddressTask.execute(new ResponseCallback<List<AroundAddressResp>>() {
            @Override
            public void onSuccess(List<AroundAddressResp> response) {
                // A null mvpView ends the callback before stopLoading, so nothing is shown.
                if (mvpView == null) return;
                mvpView.stopLoading();
                mvpView.onRechargeSuccess(response, AROUND_ADDRESS_LIST_FLAG);
            }

            @Override
            public boolean shouldProcess(String message, String code, Object response) {
                if (mvpView != null) {
                    mvpView.stopLoading();
                    mvpView.onRechargeFailed(code, message, AROUND_ADDRESS_LIST_FLAG);
                }
                // The value returned to the framework is decided only by the error code, after the
                // failure has already been shown.
                return ErrorCodes.isNoRetryCode(code);
            }
        });
    }

    /**
     * 搜索常用城市地址
     */
    @Override
    public void loadRecharge() {
        // Unlike the other three lookups, no parameters are set before execute, so every call
        // sends the same request.
        if (addressCityTask == null) {
            addressCityTask = new AddressCityTask();
        }
        addressCityTask.execute(new ResponseCallback<AddressCityResp>() {

            @Override
            public void onSuccess(AddressCityResp response) {
                if (mvpView == null) return;
                mvpView.stopLoading();
                mvpView.onRechargeSuccess(response, LBS_AREA_LIST_FLAG);
            }

            @Override
            public boolean shouldProcess(String message, String code, Object response) {
                if (mvpView != null) {
                    mvpView.stopLoading();
                    mvpView.onRechargeFailed(code, message, LBS_AREA_LIST_FLAG);
                }
                return ErrorCodes.isNoRetryCode(code);
            }
        });
    }

    /**
     * 关键字搜索地址
     */
    @Override
    public void showRechargeError(String address, String area) {
        if (keyWordSearchTask == null) {
            keyWordSearchTask = new AroundAddressTask();
        }
        // The keyword and area must be set before execute so that this call's request carries them
        // rather than the previous search's.
        keyWordSearchTask.setAddress(address, area);

        keyWordSearchTask.execute(new ResponseCallback<List<AroundAddressResp>>() {

            @Override
            public void onSuccess(List<AroundAddressResp> response) {
                if (mvpView == null) return;
                mvpView.stopLoading();
                mvpView.onRechargeSuccess(response, KEY_WORD_SEARCH_ADDRESS_LIST_FLAG);
            }

            @Override
            public boolean shouldProcess(String message, String code, Object response) {
                if (mvpView != null) {
                    mvpView.stopLoading();
                    mvpView.onRechargeFailed(code, message, KEY_WORD_SEARCH_ADDRESS_LIST_FLAG);
                }
                return ErrorCodes.isNoRetryCode(code);
            }
        });
    }

    /**
     * 搜索历史地址列表
     */
    @Override
    public void clearRecharge() {
        if (deliveryAddressTask == null) {
            deliveryAddressTask = new DeliveryAddressListTask();
        }

        // Sends no parameters. The list comes back under DELIVERY_ADDRESS_LIST_FLAG, so the
        // receiver can keep it apart from the two List<AroundAddressResp> results.
        deliveryAddressTask.execute(new ResponseCallback<List<DeliveryAddressResp>>() {

            @Override
            public void onSuccess(List<DeliveryAddressResp> response) {
                if (mvpView == null) return;
                mvpView.stopLoading();
                mvpView.onRechargeSuccess(response, DELIVERY_ADDRESS_LIST_FLAG);
            }

            @Override
            public boolean shouldProcess(String message, String code, Object response) {
                if (mvpView != null) {
                    mvpView.stopLoading();
                    mvpView.onRechargeFailed(code, message, DELIVERY_ADDRESS_LIST_FLAG);
                }
                return ErrorCodes.isNoRetryCode(code);
            }
        });
    }
}
