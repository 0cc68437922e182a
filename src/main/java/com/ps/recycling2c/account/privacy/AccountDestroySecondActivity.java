/*
 * Second step of account deletion, which shows the user's masked phone number and a confirm
 * button. On a confirm click, once the login check passes, the handler calls clearPasswordFields
 * on a PaymentPresenter built with this activity. This activity implements
 * ModifyPasswordPresenter, whose submitPassword callback shows a "deletion succeeded" dialog.
 * Pressing that dialog's button logs out, clears the cache and stored account, and posts
 * "user_destroy" so the first step closes. It then finishes this screen. The loading callbacks map
 * onto the base activity's float and background loading indicators.
 */
package com.ps.recycling2c.account.privacy;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.FormatUtils;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.code.tool.utilsmodule.util.event.EventPoster;
import com.code.tool.utilsmodule.widget.CommonButton;
import com.ps.recycling2c.R;
import com.ps.recycling2c.account.AccountManager;
import com.ps.recycling2c.contract.ModifyPasswordView;
import com.ps.recycling2c.presenter.PaymentPresenter;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;
import com.ps.recycling2c.frameworkmodule.helper.UserInfoStore2;
import com.ps.recycling2c.frameworkmodule.widget.dialog.OnDialogButtonClickListener;
import com.ps.recycling2c.frameworkmodule.widget.dialog.SimpleMsgDialog;
import com.ps.recycling2c.login.manager.UserSession;

/**
 * 注销账户--第二步
 */
public class AccountDestroySecondActivity extends BaseActivity implements ModifyPasswordView.ModifyPasswordPresenter {


    @BindView(R.id.destroy_phone_txt)
    TextView mPhoneText;

    @BindView(R.id.destroy_sure_btn)
    CommonButton mSureBtn;
    /**
     * Created at the end of onCreate; the confirm handler relies on it being set by then.
     */
    PaymentPresenter presenter;
    @Override
    protected String getTitleContent() {
        return ResourceUtils.getString(R.string.string_account_destroy_sure);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_account_destroy_second;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupCommonStatusBar();
        initData();
        showPhoneNumber();
        // The presenter receives this activity as its callback target for the
        // ModifyPasswordPresenter methods below.
        presenter = new PaymentPresenter(this);

    }

    /**
     * Reads the phone from UserInfoStore2 and shows it only in the masked form produced by
     * FormatUtils.maskPhone.
     */
    private void showPhoneNumber() {
        String cell = UserInfoStore2.getPhone();
        mPhoneText.setText(FormatUtils.maskPhone(cell));
    }

    @OnClick(R.id.destroy_sure_btn)
    void handleOnClickSureBtn(View view) {
        // If the login check fails, nothing is sent to the presenter.
        if (!LoginChecker.getInstance().check()) return;
        presenter.clearPasswordFields();
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void submitPassword(){
        //注销账户
        SimpleMsgDialog dialog = new SimpleMsgDialog(this);
        // The dialog has only a message and a single confirm button, so its button listener
        // handles the whole outcome.
        dialog.addOnlyMessageView("注销成功");
        dialog.addSingleNormalButton("确定", SimpleMsgDialog.ID_BUTTON_YES);
        dialog.setOnDialogButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onDialogButtonClick(SimpleMsgDialog dialog, int id, Object obj) {
                // Session logout and cache clearing run first, then the stored account is cleared,
                // and only then is the event posted.
                UserSession.getInstance().logoutAndClearCache(AccountDestroySecondActivity.this);
                AccountManager.getInstance().clearAccount();
                // The first step listens for this key and finishes itself, so neither deletion
                // screen stays on the back stack.
                EventPoster.post("user_destroy");
                ActivityUtils.finishActivity(AccountDestroySecondActivity.this);
                return false;
            }
        });
        dialog.show();
    }

    @Override
    public void changePassword(String oldPsw, String newPsw) {
        // This callback only shows a failure toast; it makes no password change.
        ToastUtils.show(this, "操作失败！");
    }

    @Override
    public void showLoading() {
        // Uses the floating loading indicator, which stopLoading below does not necessarily pair
        // with.
        startFloatLoading();
    }

    @Override
    public void stopLoading() {
        endBackgroundLoading();
    }

    private void initData() {

    }

}
