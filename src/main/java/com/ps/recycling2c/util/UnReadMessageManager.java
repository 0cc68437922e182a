package com.ps.recycling2c.util;

import android.content.Context;
import android.text.TextUtils;

import com.code.tool.utilsmodule.util.StringUtils;
import com.ps.recycling2c.bean.CouponNotUsedBean;
import com.ps.recycling2c.bean.UnReadMsgBean;
import com.ps.recycling2c.contract.CouponView;
import com.ps.recycling2c.presenter.MessagePresenter;
import com.ps.recycling2c.frameworkmodule.bean.UserParams;
import com.ps.recycling2c.frameworkmodule.helper.UserInfoStore2;

/**
 * Lazily created singleton with no synchronisation, so getInstance should be called from one
 * thread. It passes itself to MessagePresenter as that presenter's view.
 */
public class UnReadMessageManager implements CouponView.CouponPresenter {

    private static UnReadMessageManager instance;

    public static UnReadMessageManager getInstance() {
        if (instance == null) {
            instance = new UnReadMessageManager();
        }
        return instance;
    }

    private  UnReadListener couponListener, messageListener;

    private UnReadMessageManager() {
        repository = new MessagePresenter(this);
    }

    /**
     * A null listener is ignored and the previous one is kept. Each non-null call replaces the
     * listener and triggers a new load.
     */
    public void setMessageListener(UnReadListener unReadListener) {
        if (unReadListener == null) return;
        this.messageListener = unReadListener;
        repository.loadMessages();
    }

    public void setCouponListener(UnReadListener couponListener) {
        if (couponListener == null) return;
        this.couponListener = couponListener;
        repository.loadCoupons();
    }

    public interface UnReadListener{
        void onMessageUnRead(int unreadCount);
    }

    private CouponView repository;

    @Override
    public Context getContext() {
        // Always null, so the repository must not rely on a Context from this view.
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showUnreadMsg(UnReadMsgBean unReadMsgBean) {
        // When there is no unread message, this reports -1 rather than 0. It may also store the
        // user id from the response.
        if (messageListener == null) return;
        if (unReadMsgBean.isHasUnReadMsg()) {
            messageListener.onMessageUnRead(unReadMsgBean.getMessageUnReadCount());
            return;
        } else {
            String userId = unReadMsgBean.getUserId();
            if (!TextUtils.isEmpty(userId)) {
                UserParams userParams = UserInfoStore2.getUserParams();
                // Only fills an empty stored id; an existing id is never overwritten.
                if (userParams != null && StringUtils.isEmpty(userParams.getId())) {
                    userParams.setId(userId);
                    UserInfoStore2.saveUserParams(userParams);
                }
            }
            messageListener.onMessageUnRead(-1);
        }
    }

    @Override
    public void fetchCoupons(String mobile, String sign) {
        if (messageListener == null) return;
        // -1 tells the message listener that no count is available.
        messageListener.onMessageUnRead(-1);
    }

    @Override
    public void showCoupons(CouponNotUsedBean couponNotUsedBean) {
        if (couponListener == null) return;
        if (couponNotUsedBean != null) {
            // The count arrives as a string and is converted with StringUtils.toInt. A null bean
            // produces no callback.
            int count = StringUtils.toInt(couponNotUsedBean.getCount());
            couponListener.onMessageUnRead(count);
        }
    }

    @Override
    public void fetchMessages(String mobile, String sign) {
        if (couponListener == null) return;
        couponListener.onMessageUnRead(-1);
    }
}
