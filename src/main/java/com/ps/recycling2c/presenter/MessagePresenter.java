package com.ps.recycling2c.presenter;

import com.ps.recycling2c.api.CouponNotUsedTask;
import com.ps.recycling2c.bean.CouponNotUsedBean;
import com.ps.recycling2c.bean.UnReadMsgBean;
import com.ps.recycling2c.api.UnReadMsgTask;
import com.ps.recycling2c.contract.CouponView;
import com.ps.recycling2c.frameworkmodule.base.BasePresenter;
import com.ps.recycling2c.frameworkmodule.callback.ResponseCallback;
import com.ps.recycling2c.frameworkmodule.helper.ErrorCodes;

/**
 * Presenter for coupons and messages.
 */
public class MessagePresenter extends BasePresenter<CouponView.CouponPresenter>
        implements CouponView {

    /**
     * Package-private fields. Each load method cancels its own previous task before starting a new
     * one.
     */
    UnReadMsgTask unreadMsgTask;
    CouponNotUsedTask couponTask;

    public MessagePresenter(final CouponView.CouponPresenter view) {
        super(view);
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
        // Only unreadMsgTask is cancelled here.
        if (unreadMsgTask != null) {
            unreadMsgTask.cancel();
        }
    }

    @Override
    public void loadMessages() {
        // Cancelling the old task first means repeated calls keep a single unread request.
        if (unreadMsgTask != null) {
            unreadMsgTask.cancel();
        }
        unreadMsgTask = new UnReadMsgTask();
        unreadMsgTask.execute(new ResponseCallback<UnReadMsgBean>() {
            @Override
            public void onSuccess(final UnReadMsgBean resp) {
                model.showUnreadMsg(resp);
            }

            @Override
            public boolean shouldProcess(final String error, final String code,
                                         final Object obj) {
                // Unread-message errors are reported through fetchCoupons. The return value is
                // isNoRetryCode(code).
                model.fetchCoupons(code, error);
                return ErrorCodes.isNoRetryCode(code);
            }
        });
    }

    @Override
    public void loadCoupons() {
        if (couponTask != null) {
            couponTask.cancel();
        }
        couponTask = new CouponNotUsedTask();
        couponTask.execute(new ResponseCallback<CouponNotUsedBean>() {
            @Override
            public void onSuccess(final CouponNotUsedBean resp) {
                model.showCoupons(resp);
            }

            @Override
            public boolean shouldProcess(final String error, final String code,
                                         final Object obj) {
                // Coupon errors are reported through fetchMessages. The return value is
                // isNoRetryCode(code).
                model.fetchMessages(code, error);
                return ErrorCodes.isNoRetryCode(code);
            }
        });
    }
}
