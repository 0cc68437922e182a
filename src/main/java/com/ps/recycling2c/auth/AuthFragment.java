/*
 * Builds a real-name authentication form as a list: a tip, name and ID-card inputs, a submit
 * button, a link to a custom authentication screen and a privacy-protocol link. Each row is drawn
 * by an item registered in createAdapter and matched to its data by view type. The shared AuthReq
 * in authRequest collects the typed name and ID card, is itself the submit button's row, and
 * carries the isLoading flag that the button's redraw checks. Submitting validates locally, then
 * hands the request to AuthPresenter. onMessageLoaded receives the outcome and either records the
 * authentication and opens AuthResultActivity, or restores the button and shows the error.
 */
package com.ps.recycling2c.auth;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.widget.CommonButton;
import com.ps.recycling2c.R;
import com.ps.recycling2c.account.AccountManager;
import com.ps.recycling2c.angcyo.base.AdapterItem;
import com.ps.recycling2c.angcyo.base.BaseRecyclerFragment;
import com.ps.recycling2c.angcyo.base.RBaseViewHolder;
import com.ps.recycling2c.angcyo.base.RMultipleItemAdapter;
import com.ps.recycling2c.angcyo.widget.ButtonClickListener;
import com.ps.recycling2c.auth.item.BottomProtocolItem;
import com.ps.recycling2c.auth.item.CustomButtonItem;
import com.ps.recycling2c.auth.item.IdCardItem;
import com.ps.recycling2c.auth.item.NameItem;
import com.ps.recycling2c.auth.item.SubmitButtonItem;
import com.ps.recycling2c.auth.item.TipItem;
import com.ps.recycling2c.auth.item.TipItemData;
import com.ps.recycling2c.auth.item.TypedItemData;
import com.ps.recycling2c.auth.contract.AuthContract;
import com.ps.recycling2c.auth.presenter.AuthPresenter;
import com.ps.recycling2c.bean.ErrorBean;
import com.ps.recycling2c.bean.req.AuthReq;
import com.ps.recycling2c.bean.resp.AuthStatusResp;
import com.ps.recycling2c.frameworkmodule.base.AgreementWebActivity;
import com.ps.recycling2c.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 认证
 */
public class AuthFragment extends BaseRecyclerFragment implements AuthContract.AuthView {

    /**
     * One request object is shared by the input callbacks, the submit check and onMessageLoaded;
     * it is also placed in the list, so SubmitButtonItem binds against it.
     */
    AuthReq authRequest = new AuthReq();

    /**
     * Created in onLoadError together with the list rows, so it is null until then; onDestroy
     * checks for that.
     */
    AuthPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These are flags for BaseRecyclerFragment, set right after super.onCreate: this screen
        // hides the title bar and turns off refresh and its effect.
        showTitleBar = false;
        noRefresh = true;
        noRefreshEffect = true;
    }

    @Override
    protected RMultipleItemAdapter createAdapter() {
        return new RMultipleItemAdapter() {
            @Override
            public void registerItems() {
                super.registerItems();
                itemManager.register(new TipItem());
                NameItem nameItem = new NameItem();
                // Each edit stores the new name in authRequest and then redraws only the submit
                // row.
                nameItem.setOnClearEditTextListener((position, textContent) -> onNameChanged(position, textContent));
                itemManager.register(nameItem);
                IdCardItem idCardItem = new IdCardItem();
                idCardItem.setOnClearEditTextListener((position, textContent) -> onIdCardChanged(position, textContent));
                itemManager.register(idCardItem);

                SubmitButtonItem submitButtonItem = new SubmitButtonItem();
                submitButtonItem.setButtonClickListener(v -> onSubmitClicked(v));
                itemManager.register(submitButtonItem);

                CustomButtonItem buttonItem = new CustomButtonItem();
                buttonItem.setButtonClickListener(new ButtonClickListener() {
                    @Override
                    public void onButtonClick(View v) {
                        // Opens AuthCustomActivity with request code 200; onActivityResult in this
                        // fragment only passes results on to the superclass.
                        ActivityUtils.startActivityForResult(activity, AuthCustomActivity.class, false, 200);
                    }
                });
                itemManager.register(buttonItem);

                BottomProtocolItem protocolItem = new BottomProtocolItem();
                protocolItem.setButtonClickListener(new ButtonClickListener() {
                    @Override
                    public void onButtonClick(View v) {
                        String url = AppConfig.getInstance().getPrivacyUrl();
                        // The link does nothing when no privacy URL is configured.
                        if (!TextUtils.isEmpty(url)) {
                            AgreementWebActivity.openUrl((Context) context, url);
                        }
                    }
                });
                itemManager.register(protocolItem);
            }

            private void onNameChanged(int position, String textContent) {
                authRequest.authName = textContent;
                refreshAuthItems();
            }

            private void onIdCardChanged(int position, String textContent) {
                authRequest.authIdCard = textContent;
                refreshAuthItems();
            }

            private void onSubmitClicked(View v) {
                // The clicked view is the submit row's R.id.button_view, the same view
                // bindSubmitButton casts to CommonButton.
                submitAuth((CommonButton) v);
            }

        };
    }

    private void refreshAuthItems() {
        // 1004 is SubmitButtonItem.VIEW_TYPE, so only the submit button row is rebound, through
        // bindSubmitButton.
        adapter.updateItemByType(1004, recyclerView, (holder, position) -> bindSubmitButton(holder, position));
    }

    private void bindSubmitButton(RBaseViewHolder holder, int position) {
        CommonButton buttonView = (CommonButton) holder.view(R.id.button_view);
        // Acts only when the button and the request disagree. After a failed submit, isLoading is
        // false while the button still spins, so the spinner is stopped and the label reset; a
        // plain edit with nothing loading leaves the button as it is.
        if (buttonView.isLoading() != authRequest.isLoading) {
            buttonView.stopLoading(false);
            buttonView.setText(getString(R.string.string_just_auth));
        }
    }

    private void submitAuth(CommonButton buttonView) {
        // 0 means no error. The checks run name first, then empty ID card, then length, so only
        // the first problem is reported; an empty name together with an empty ID card shows only
        // the name tip.
        int errorHintRes = 0;
        if (TextUtils.isEmpty(authRequest.authName)) {
            errorHintRes = R.string.string_auth_no_name_tip;
        } else if (TextUtils.isEmpty(authRequest.authIdCard)) {
            errorHintRes = R.string.string_auth_no_card_tip;
        } else if (authRequest.authIdCard.length() != ResourceUtils.getInteger2(R.integer.auth_id_card_length)) {
            errorHintRes = R.string.string_auth_no_card_length_tip;
        }
        if (errorHintRes != 0) {
            showMessageDialog(R.string.common_dialog_title, errorHintRes, R.string.string_auth_dialog_button_tip);
        } else {
            // The button's loading state and isLoading are set together, so bindSubmitButton sees
            // them agree until the result arrives.
            buttonView.startLoading();
            authRequest.isLoading = true;
            presenter.submitAuth(authRequest);
        }
    }

    @Override
    protected void onLoadError() {
        super.onLoadError();

        // Rows in display order. Each TypedItemData number is the VIEW_TYPE of an item registered
        // above (1002 name, 1003 ID card, 1005 custom button, 1006 protocol), and authRequest
        // fills the 1004 submit row.
        List<AdapterItem> data = new ArrayList<>();
        data.add(new TipItemData(ResourceUtils.getString2(R.string.string_auth_top_tip)));
        data.add(new TypedItemData(1002));
        data.add(new TypedItemData(1003));
        data.add(authRequest);
        data.add(new TypedItemData(1005));
        data.add(new TypedItemData(1006));
        adapter.resetData(data);

        presenter = new AuthPresenter(this);
        refreshLayout.setBackgroundColor(ResourceUtils.getColor(R.color.common_color_F7F7F5));
        recyclerView.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onMessageLoaded(String responseContent, ErrorBean errorBean) {
        // Cleared before either branch, so a later bindSubmitButton treats a still-spinning button
        // as stale.
        authRequest.isLoading = false;
        Intent intent = new Intent(context, AuthResultActivity.class);
        if (errorBean == null) {
            // On success, the name and ID card that were sent are saved to AccountManager, then
            // the result screen opens and this fragment's activity is finished.
            AccountManager.getInstance().setRealNameAuth(authRequest.authName, authRequest.authIdCard);
            intent.putExtra(AuthResultActivity.KEY_TYPE, AuthResultActivity.TYPE_SUCCESS);
            ActivityUtils.startActivity(activity, intent, true);
        } else {
            // Because isLoading is now false, this rebind stops the submit spinner before the
            // error dialog shows the server's message.
            refreshAuthItems();
            showMessageDialog(errorBean.errorMsg, null, getString(R.string.string_auth_dialog_button_tip));
        }
    }

    @Override
    public void onStatusLoaded(AuthStatusResp resp, ErrorBean errorBean) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is still null if onLoadError never ran.
        if (presenter != null) {
            presenter.onDestroy2();
        }
    }

    @Override
    public void onErrorCodeLoaded(@Nullable Integer responseContent, @Nullable ErrorBean errorBean) {

    }
}
