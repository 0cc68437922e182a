/*
 * Shows a picture captcha dialog through one shared manager and passes the typed code back to
 * whoever registered a next-step callback. getInstance creates the single instance on first use.
 * showCaptchaDialog builds or reuses a PicVerifyCodeDialog, loads the picture and key from a
 * CaptchaParams and shows it. The dialog reports its confirm press to onClickButton, which
 * forwards the code and key to the callback. A separate cache slot holds one CaptchaParams between
 * calls, and release drops the instance and its references so the next getInstance starts fresh.
 */
package com.ps.recycling2c.frameworkmodule.widget.captcha;

import android.content.Context;

import com.code.tool.utilsmodule.util.ResourceUtils;
import com.ps.recycling2c.frameworkmodule.R;

/**
 * 图形验证码弹窗
 */
public class CaptchaManager implements PicVerifyCodeDialog.OnClickGetVerifyCodeButtonListener{
    private static CaptchaManager mManager;
    private PicVerifyCodeDialog mDialog;
    private Context mDialogContext;
    private ICaptchaDialogNextCallback mCallback;
    //缓存
    private CaptchaParams mCacheCaptcha;

    public static CaptchaManager getInstance(){
        if (mManager == null)
            mManager = new CaptchaManager();
        return mManager;
    }

    public void setOnNextCallback(ICaptchaDialogNextCallback callback){
        mCallback = callback;
    }

    private CaptchaManager(){
    }

    public void showCaptchaDialog(Context context, CaptchaParams captchaParams){
        showCaptchaDialog(context, ResourceUtils.getString2(R.string.string_next_step), captchaParams);
    }

    public void showCaptchaDialog(Context context, String next, CaptchaParams captchaParams){
        // The dialog is reused by later calls with the same context; a call with another context
        // builds a new one.
        if (mDialog == null || mDialogContext != context)
            initPicVerifyCodeDialog(context);
        mDialog.setupButtonText(next);
        // A null captchaParams throws here. The dialog keeps the key and returns it together with
        // the typed code.
        mDialog.setupPicVerifyCode(captchaParams.getCaptchaUrl(), captchaParams.getCaptchaKey());
        mDialog.showPanel();
    }

    private void initPicVerifyCodeDialog(Context context){
        mDialog = new PicVerifyCodeDialog(context);
        mDialogContext = context;
        mDialog.setOnClickGetVerifyCodeListener(this);
    }

    public void setCaptchaData(CaptchaParams captchaParams){
        mCacheCaptcha = captchaParams;
    }

    public CaptchaParams getCaptchaData(){
        return mCacheCaptcha;
    }

    public void clearCaptchaData(){
        mCacheCaptcha = null;
    }

    @Override
    public void onClickButton(String verify, String key) {
        if (mCallback == null)
            return;
        mCallback.onCaptchaDialogNextStep(verify, key);
    }

    /**
     * This also clears the static instance. A caller still holding this object keeps a manager
     * with no dialog or callback, while getInstance hands out a new one.
     */
    public void release(){
        mManager = null;
        mDialog = null;
        mCallback = null;
        mCacheCaptcha = null;
    }

    public interface ICaptchaDialogNextCallback {
        void onCaptchaDialogNextStep(String verify, String key);
    }
}
