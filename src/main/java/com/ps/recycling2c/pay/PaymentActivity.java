/*
 * First step of paying a store. It loads the store through StorePresenter using the int store id
 * from the intent, takes the spendable balance from the account, and checks the typed amount
 * against that balance. Committing needs auth status 3; then the amount is formatted to two
 * decimals, stored in payInfo and sent through LoadingPresenter, whose onSelected callback opens
 * ConfirmOrderActivity with payInfo. Other statuses open the auth result page or a dialog that
 * leads to AuthActivity, and the waitingForAuth flag makes onResume reload the account on return.
 */
package com.ps.recycling2c.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.KeyboardUtils;
import com.code.tool.utilsmodule.util.LoadingUtils;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.widget.CommonButton;
import com.ps.recycling2c.R;
import com.ps.recycling2c.account.AccountManager;
import com.ps.recycling2c.auth.AuthActivity;
import com.ps.recycling2c.auth.AuthResultActivity;
import com.ps.recycling2c.bean.AccountBean;
import com.ps.recycling2c.bean.StorePayInfoBean;
import com.ps.recycling2c.bean.resp.StoreInfoResp;
import com.ps.recycling2c.contract.StorePayView;
import com.ps.recycling2c.presenter.StorePresenter;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;
import com.ps.recycling2c.frameworkmodule.helper.TokenStore;
import com.ps.recycling2c.frameworkmodule.widget.ClearEditView;
import com.ps.recycling2c.frameworkmodule.widget.dialog.SimpleMsgDialog;
import com.ps.recycling2c.login.ui.CheckPhoneActivity;
import com.ps.recycling2c.util.LoadingPresenter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class PaymentActivity extends BaseActivity implements AccountManager.AccountCallback,
        StorePayView.StorePayPresenter, ClearEditView.OnClearEditTextChangeListener,
        LoadingPresenter.SelectionCallback {

    @BindView(R.id.number_edit)
    ClearEditView numberEdit;
    @BindView(R.id.number_edit_tip)
    TextView numberEditTip;
    @BindView(R.id.edit_error_tip)
    TextView editErrorTip;
    @BindView(R.id.btn_commit_payment)
    CommonButton commitButton;
    @BindView(R.id.merchant_text)
    TextView merchantName;

    /**
     * Balance text from the account; onTextContentChange compares the entered amount against it.
     */
    private String maxAmount;
    /**
     * Null until onAccountLoaded receives a non-null bean; onCommitClicked does nothing while it
     * is null.
     */
    private AccountBean account;
    private StorePayView storePresenter;
    private LoadingPresenter verifyCodePresenter;
    /**
     * Set when the user leaves for AuthActivity; onResume clears it and reloads the account on
     * return.
     */
    private boolean waitingForAuth = false;

    public static final String EXTRA_STORE_ID = "extra_store_id";
    /**
     * Built up over the flow: store id in onCreate, store name in showStoreInfo and amount in
     * onCommitClicked, then handed to ConfirmOrderActivity.
     */
    private StorePayInfoBean payInfo = new StorePayInfoBean();

    /**
     * Two decimals with US symbols, so the decimal separator is '.' whatever the device locale.
     */
    private DecimalFormat amountFormat;

    public static void start(Activity activity, String storeId) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        // The store id is read back as an int in onCreate
        int id;
        try {
            // For example, "42" gives 42, while "abc" or null gives -1, the same default onCreate
            // uses when the extra is missing.
            id = Integer.parseInt(storeId);
        } catch (NumberFormatException e) {
            id = -1;
        }
        intent.putExtra(EXTRA_STORE_ID, id);
        ActivityUtils.startActivity(activity, intent, false);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_payment;
    }

    @Override
    protected String getTitleContent() {
        return getString(R.string.string_shopping_pay_for_merchant);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupCommonStatusBar();
        mRootLayout.setBackgroundColor(Color.WHITE);
        numberEdit.setOnClearEditTextChangeListener(this);
        // Created here because onCommitClicked formats with it.
        amountFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

        // With a token, the cached account is applied at once; otherwise the user is sent to
        // CheckPhoneActivity.
        if (!TextUtils.isEmpty(TokenStore.getToken())) {
            onAccountLoaded(AccountManager.getInstance().getAccountBean());
        } else {
            ActivityUtils.startActivity(this, CheckPhoneActivity.class, true);
        }

        commitButton.setEnableClick(false);

        // The store id must be set before changePayType reads it on the next lines.
        payInfo.setStoreId(getIntent().getIntExtra(EXTRA_STORE_ID, -1));
        storePresenter = new StorePresenter(this);
        storePresenter.changePayType(payInfo.getStoreId());
        // The onAccountLoaded call above runs before this line, so it does not dismiss this
        // loading. The loading stays until onAccountLoaded, fetchStoreInfo or onRealNameAuthed
        // dismisses it.
        LoadingUtils.showLoading(this);

        verifyCodePresenter = new LoadingPresenter(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs once per return from AuthActivity because the flag is cleared here. Re-adding the
        // listener lets onAccountLoaded refresh the auth status and dismiss this loading.
        if (waitingForAuth) {
            LoadingUtils.showLoading(this);
            waitingForAuth = false;
            AccountManager.getInstance().addListener(this);
        }
    }

    @OnClick(R.id.btn_commit_payment)
    public void onCommitClicked() {
        if (account == null || !LoginChecker.getInstance().check()) {
            return;
        }
        // Only status 3 may pay; 2 and 4 open the auth result page, any other status asks for auth
        if (account.getAuthStatus() == 3) {
            // For example, "12.5" becomes 12.5f and then "12.50", which is stored in payInfo and
            // sent with the code request.
            float amount = StringUtils.toFloat(numberEdit.getEditContent());
            String amountStr = amountFormat.format(amount);
            payInfo.setAmount(amountStr);
            verifyCodePresenter.send(amountStr);
        } else if (account.getAuthStatus() == 2) {
            AuthResultActivity.start(this, 3, "");
        } else if (account.getAuthStatus() == 4) {
            AuthResultActivity.start(this, 4, "");
        } else {
            SimpleMsgDialog dialog = new SimpleMsgDialog(this);
            dialog.addTitle(getString(R.string.string_shopping_certain_pay_off_tip));
            dialog.addMessageView(getString(R.string.string_shopping_auth_pay_off_tip));
            dialog.addSingleNormalButton(getString(R.string.string_just_auth), SimpleMsgDialog.ID_BUTTON_YES);
            // The dialog's only button is YES, which onDialogButtonClicked handles.
            dialog.setOnDialogButtonClickListener((simpleMsgDialog, i, o) -> onDialogButtonClicked(simpleMsgDialog, i, o));
            dialog.show();
        }
    }

    private boolean onDialogButtonClicked(SimpleMsgDialog dialog, int id, Object o) {
        if (id == SimpleMsgDialog.ID_BUTTON_YES) {
            dialog.dismiss();
            // Set before leaving, so onResume knows to reload the account.
            waitingForAuth = true;
            ActivityUtils.startActivity(this, AuthActivity.class, false);
        }
        return false;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onTextContentChange(int type, String s) {
        // The hint tip shows only while the field is empty.
        if (TextUtils.isEmpty(s)) {
            numberEditTip.setVisibility(View.VISIBLE);
        } else {
            numberEditTip.setVisibility(View.GONE);
        }

        // With maxAmount "50": "30" enables commit; "0" keeps it disabled; "60" shows the error
        // tip, switches to the error color and disables commit.
        if (StringUtils.toFloat(s) <= StringUtils.toFloat(maxAmount)) {
            editErrorTip.setVisibility(View.INVISIBLE);
            numberEdit.setTextColor(getResources().getColor(R.color.common_color_666666));
            if (StringUtils.toFloat(s) > 0) {
                commitButton.setEnableClick(true);
            } else {
                commitButton.setEnableClick(false);
            }
        } else {
            editErrorTip.setVisibility(View.VISIBLE);
            numberEdit.setTextColor(getResources().getColor(R.color.common_color_EB6437));
            commitButton.setEnableClick(false);
        }
    }

    @Override
    public void showStoreInfo(StoreInfoResp storeInfoResp) {
        merchantName.setText(storeInfoResp.getName());
        payInfo.setStoreName(storeInfoResp.getName());
        KeyboardUtils.showKeyboard(numberEdit.getEditView(), 100);
        // Registers for account updates only once the store has loaded.
        AccountManager.getInstance().addListener(this);
    }

    @Override
    public void fetchStoreInfo(String code, String msg) {
        // Replaces the content with the error view, whose button goes back.
        LoadingUtils.dismissLoading();
        showLoadError(msg);
    }

    @Override
    public void loadStoreInfo() {

    }

    @Override
    public void onSelected(int id) {
        // Opens the confirm page with payInfo as built so far: store id, store name and the amount
        // set in onCommitClicked.
        ConfirmOrderActivity.start(this, payInfo);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard opened in showStoreInfo when the page leaves the foreground.
        KeyboardUtils.hideKeyboard(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super, so a loading shown by this page does not outlive it.
        LoadingUtils.dismissLoading();
        super.onDestroy();
        if (storePresenter != null) {
            storePresenter.onDestroy2();
            storePresenter = null;
        }

        if (verifyCodePresenter != null) {
            verifyCodePresenter.destroy();
            verifyCodePresenter = null;
        }
    }

    @Override
    public void onAccountLoaded(AccountBean accountBean) {
        // A null bean is ignored, leaving account, maxAmount and any loading unchanged.
        if (accountBean != null) {
            account = accountBean;
            maxAmount  = accountBean.getMoneyCount();
            numberEditTip.setHint(getResources().getString(R.string
                    .string_shopping_spending_available) + maxAmount);
            LoadingUtils.dismissLoading();
        }
    }

    @Override
    public void onRealNameAuthed(String code, String msg) {
        // Ends the loading and shows msg in the error view, the same as a store load failure.
        LoadingUtils.dismissLoading();
        showLoadError(msg);
    }

    @Override
    public void submitPay(String code, String msg) {

    }

    /**
     * Error view whose action button calls onBackPressed.
     */
    private void showLoadError(String msg) {
        getExceptionView().setIconRes(R.drawable.icon_load_failed)
                .setTip(msg).setActionButton(getString(R.string.back_home))
                .setOnExceptionButtonClickListener(() -> onBackPressed())
                .showExceptionView();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void stopLoading() {

    }
}
