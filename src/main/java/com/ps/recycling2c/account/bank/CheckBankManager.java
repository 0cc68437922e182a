/*
 * Looks up the bank name for a card number through CheckBankPresenter and reports it to a
 * CheckBankCallback. It remembers the last space-stripped card number, and once a lookup succeeds
 * it answers repeat requests for that number from mBankName without a new lookup. A failed lookup
 * leaves nothing cached, so the same number is queried again. The presenter answers through
 * onPermissionGranted or onPermissionDenied, which update the cache and forward to the current
 * listener; call release when done to destroy the presenter.
 */
package com.ps.recycling2c.account.bank;

import android.content.Context;

import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.contract.PermissionView;
import com.ps.recycling2c.presenter.CheckBankPresenter;

public class CheckBankManager implements PermissionView.PermissionPresenter  {

    private PermissionView mBankChecker;
    private CheckBankCallback mListener;
    private Context mContext;
    private boolean mHasResult = false;
    private String mLastBankNum;
    private String mBankName;
    private String mErrorMsg;

    public CheckBankManager(Context context, CheckBankCallback listener) {
        mContext = context;
        mBankChecker = new CheckBankPresenter(this);
        mListener = listener;
    }

    /**
     * Without a listener, checkBankNum(String) returns silently until setListener or the
     * two-argument overload supplies one.
     */
    public CheckBankManager(Context context) {
        mContext = context;
        mBankChecker = new CheckBankPresenter(this);
    }

    public void checkBankNum(String bankNum) {
        checkBankNum(bankNum, mListener);
    }

    //银行卡号是否与上次不同
    private boolean isDifferentFromLast(String bankNum) {
        // mLastBankNum starts as null, so the first number checked always counts as different.
        return !bankNum.equals(mLastBankNum);
    }

    /**
     * Replaces the stored listener on every call, so later results go to the latest caller; a null
     * listener aborts. Spaces are removed first, e.g. "6222 0212" becomes "62220212", and a null
     * bankNum throws at replace.
     */
    public void checkBankNum(String bankNum, CheckBankCallback listener) {
        mListener = listener;
        if (mListener == null) {
            return;
        }
        String num = bankNum.replace(" ", "");
        if (StringUtils.isEmpty(num)) {
            mListener.onCheckError(ResourceUtils.getString2(R.string.string_input_bank_num));
            return;
        }
        //如果上次没有查询结果，能继续查询
        if (!isDifferentFromLast(num)) {
            if (mHasResult) {
                mListener.onBankChecked(mBankName);
            } else {
                mBankChecker.showPermission(num);
            }
            return;
        }
        // A new number clears the cached result before its lookup starts, so a reply for it is the
        // only thing that can set mHasResult again.
        mLastBankNum = num;
        mHasResult = false;
        mBankChecker.showPermission(num);
    }

    public void setListener(CheckBankCallback listener) {
        mListener = listener;
    }

    public boolean isServiceAvailable() {
        if (mBankChecker == null) {
            return false;
        }
        return mBankChecker.isPermissionGranted();
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void stopLoading() {
    }

    /**
     * Results that arrive while no listener is set are dropped without updating the cache.
     */
    @Override
    public void onPermissionGranted(String data) {
        if (mListener == null) {
            return;
        }
        mBankName = data;
        mHasResult = true;
        mListener.onBankChecked(data);
    }

    @Override
    public void onPermissionDenied(String errorMsg) {
        if (mListener == null) {
            return;
        }
        mErrorMsg = errorMsg;
        mHasResult = false;
        mListener.onCheckError(errorMsg);
    }

    public void release() {
        if (mBankChecker != null) {
            mBankChecker.onDestroy2();
        }
    }

    public interface CheckBankCallback {
        void onBankChecked(String bank);

        void onCheckError(String msg);
    }
}
