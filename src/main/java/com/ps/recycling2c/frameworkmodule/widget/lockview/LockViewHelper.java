/*
 * Decides which gesture-lock panel to open for the current user and stops a second one from
 * opening. The user key given to setupUserPhone is joined with ENCODE_KEY and hashed to find that
 * user's stored pattern. If nothing valid is stored there, check and reset requests fall back to
 * the set-up panel. LockViewPanel flips mIsLocked when it shows or hides, and check and reset read
 * it first, so they return without opening anything while a panel is up.
 */
package com.ps.recycling2c.frameworkmodule.widget.lockview;

import android.content.Context;

import com.code.tool.utilsmodule.util.CryptoUtils;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.code.tool.utilsmodule.util.prefs.SpUtil;
import com.ps.recycling2c.frameworkmodule.R;

/**
 * 手势解锁帮助类
 */

public class LockViewHelper {

    /**
     * 拼接在用户key之后，用于生成手势密码的保存key
     */
    public static final String ENCODE_KEY = "12345678";
    /**
     * Created lazily by getInstance; LockViewPanel also goes through it to read the user phone and
     * to write the locked flag.
     */
    private static LockViewHelper sInstance;
    /**
     * 是否已有手势解锁的弹层
     */
    private boolean mIsLocked = false;
    /**
     * 这里以用户手机号作为key
     */
    private String mUserKey;

    private LockViewHelper() {
    }

    public static synchronized LockViewHelper getInstance() {
        if (null == sInstance) {
            sInstance = new LockViewHelper();
        }
        return sInstance;
    }

    public synchronized boolean doCheckHasLock() {
        return mIsLocked;
    }

    public void setupUserPhone(String phone) {
        mUserKey = phone;
    }

    public String tryGetUserPhone() {
        return mUserKey;
    }

    public boolean doIsSetupByCurrentUser(String key) {
        if (StringUtils.isEmpty(key)) {
            return false;
        }
        // Uses the same hashed key as LockViewPanel.tryGetLockPasswordSaveKey, so a pattern saved
        // under one phone is not found under another.
        return StringUtils.isValid(SpUtil.getString3(CryptoUtils.hash(key + ENCODE_KEY)));
    }

    public void doShowCheckLockView(Context context) {
        LockViewParams param = new LockViewParams();
        param.mShowMode = LockViewMode.CHECK;
        param.enableBack = false;
        doShowCheckLockView(context, param);
    }

    /**
     * Returns silently when a panel is already showing; with no saved pattern it shows an expiry
     * toast and opens set-up instead of check.
     */
    public void doShowCheckLockView(Context context, LockViewParams param) {
        if (doCheckHasLock()) {
            return;
        }
        if (!doIsSetupByCurrentUser(mUserKey)) {
            ToastUtils.show(context, ResourceUtils.getString2(R.string.string_lock_password_is_overdue));
            doSetupLockView(context);
            return;
        }
        doShowLockView(context, param);
    }

    /**
     * Back is disabled, so in the panel the back key posts close_app instead of leaving set-up
     * without a pattern.
     */
    public void doSetupLockView(Context context) {
        LockViewParams param = new LockViewParams();
        param.enableBack = false;
        param.mShowMode = LockViewMode.SET_UP;
        doShowLockView(context, param);
    }

    public void doResetLockView(Context context) {
        if (doCheckHasLock()) {
            return;
        }
        if (!doIsSetupByCurrentUser(mUserKey)) {
            doSetupLockView(context);
            return;
        }
        LockViewParams param = new LockViewParams();
        param.enableBack = true;
        param.mShowMode = LockViewMode.RESET;
        doShowLockView(context, param);
    }

    private void doShowLockView(Context context, LockViewParams param) {
        new LockViewPanel(context, param).showPanel();
    }

    public synchronized void setupLocked(boolean isLocked) {
        mIsLocked = isLocked;
    }
}
