/*
 * Queries, binds and unbinds a WDF resident card, each through its own task. Every outcome goes to
 * one of two model methods, onCardResult or onCardFailed. Each call tags its outcome with one of
 * the three type constants so the receiver can tell which operation finished. The tasks are
 * created once with the presenter and reused for every call, and onDestroy2 cancels all three.
 */
package com.ps.recycling2c.presenter;

import com.ps.recycling2c.api.BindWdfResidentCardTask;
import com.ps.recycling2c.api.ResidentCardInfoRequest;
import com.ps.recycling2c.api.UnbindWdfResidentCardTask;
import com.ps.recycling2c.bean.resp.BindWdfResidentCardInfoResp;
import com.ps.recycling2c.bean.resp.UnBindWdfResidentCardResp;
import com.ps.recycling2c.bean.resp.WdfResidentCardInfoResp;
import com.ps.recycling2c.contract.ScanViewContract;
import com.ps.recycling2c.frameworkmodule.callback.ResponseCallback;
import com.ps.recycling2c.frameworkmodule.base.BasePresenter;

/**
 * WDF 居民卡信息的查询、绑定与解绑 Presenter
 */
public class WdfResidentCardPresenter extends BasePresenter<ScanViewContract.ScanViewCallback> implements ScanViewContract {

    /**
     * Passed as the last argument to onCardResult and onCardFailed, so one receiver can handle all
     * three operations.
     */
    public static final String GET_CARD_INFO_TYPE    = "GET_WDF_RESIDENT_CARD_INFO";
    public static final String BIND_CARD_INFO_TYPE   = "BIND_WDF_RESIDENT_CARD_INFO";
    public static final String UNBIND_CARD_INFO_TYPE = "UN_BIND_WDF_RESIDENT_CARD_INFO";

    /**
     * One task instance serves every call; its setter changes the parameters before each execute.
     */
    private ResidentCardInfoRequest cardInfoTask      = new ResidentCardInfoRequest();
    private BindWdfResidentCardTask bindTask      = new BindWdfResidentCardTask();
    private UnbindWdfResidentCardTask unbindTask    = new UnbindWdfResidentCardTask();

    public WdfResidentCardPresenter(ScanViewContract.ScanViewCallback view) {
        super(view);
    }

    @Override
    public void getCardInfo(int type) {
        // The type is set and the request started in one chained call; this int is a request
        // parameter, separate from the string tag GET_CARD_INFO_TYPE.
        cardInfoTask.setType(type)
            .execute(new ResponseCallback<WdfResidentCardInfoResp>() {
                @Override
                public void onSuccess(WdfResidentCardInfoResp result) {
                    // When model is null the result is dropped.
                    if (model != null) model.onCardResult(result, GET_CARD_INFO_TYPE);
                }

                @Override
                public boolean shouldProcess(String msg, String code, Object result) {
                    if (model != null) model.onCardFailed(code, msg, GET_CARD_INFO_TYPE);
                    // Errors pass code before msg to onCardFailed, and every failure returns
                    // false.
                    return false;
                }
            });
    }

    @Override
    public void bindCard(String cardNo, String accountId, String name, String phone, String holderName) {
        // The five values go to setCardInfo in this order before execute, and a successful bind is
        // tagged BIND_CARD_INFO_TYPE.
        bindTask.setCardInfo(cardNo, accountId, name, phone, holderName)
            .execute(new ResponseCallback<BindWdfResidentCardInfoResp>() {
                @Override
                public void onSuccess(BindWdfResidentCardInfoResp result) {
                    if (model != null) model.onCardResult(result, BIND_CARD_INFO_TYPE);
                }

                @Override
                public boolean shouldProcess(String msg, String code, Object result) {
                    // Bind failures are tagged BIND_CARD_INFO_TYPE, and the returned flag is
                    // always false.
                    if (model != null) model.onCardFailed(code, msg, BIND_CARD_INFO_TYPE);
                    return false;
                }
            });
    }

    @Override
    public void unbindCard(String cardNo) {
        // Unbinding needs only the card number.
        unbindTask.setCardNo(cardNo)
            .execute(new ResponseCallback<UnBindWdfResidentCardResp>() {
                @Override
                public void onSuccess(UnBindWdfResidentCardResp result) {
                    // Unbinding shares onCardResult with binding. Only the UNBIND tag separates
                    // the two.
                    if (model != null) model.onCardResult(result, UNBIND_CARD_INFO_TYPE);
                }

                @Override
                public boolean shouldProcess(String msg, String code, Object result) {
                    // Unbind failures are tagged UNBIND_CARD_INFO_TYPE, and the returned flag is
                    // always false.
                    if (model != null) model.onCardFailed(code, msg, UNBIND_CARD_INFO_TYPE);
                    return false;
                }
            });
    }

    @Override
    public void onDestroy2() {
        // All three tasks are cancelled whether or not they have been used.
        if (cardInfoTask != null) cardInfoTask.cancel();
        if (bindTask != null) bindTask.cancel();
        if (unbindTask != null) unbindTask.cancel();
    }

    @Override public void onStart2() {}
    @Override public void onStop() {}
    @Override public void onPause2() {}
}
