/*
 * Collects the owner's name, phone number, verification code and address for a phone-recycling
 * order, and submits them as a PhoneOrderReq through an AddressPresenter. The valuation arrives as
 * a parcelable intent extra and supplies the price and device fields. On creation a location
 * lookup starts, and its result can prefill the region. The region picker's data is loaded at the
 * same time. Both the location callback and the picker store the region as display text plus an
 * "&&"-joined tag, which is later used to preselect the picker. One 60-second countdown limits
 * code requests, and the submit outcome comes back through fetchPicks or submitPick.
 */
package com.ps.recycling2c.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.KeyboardUtils;
import com.code.tool.utilsmodule.util.LoadingUtils;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.code.tool.utilsmodule.util.PhoneUtils;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.req.PhoneOrderReq;
import com.ps.recycling2c.bean.resp.PhoneValuationResp;
import com.ps.recycling2c.bean.resp.PickBean;
import com.ps.recycling2c.contract.PickView;
import com.ps.recycling2c.presenter.AddressPresenter;
import com.ps.recycling2c.frameworkmodule.base.AgreementWebActivity;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;
import com.ps.recycling2c.frameworkmodule.widget.ClearEditView;
import com.ps.recycling2c.util.AppConfig;
import com.ps.recycling2c.util.EditTextHelper;
import com.ps.recycling2c.util.LocationCallback;
import com.ps.recycling2c.util.LocationHelper;
import com.ps.recycling2c.util.LocationResult;
import com.ps.recycling2c.util.LoadingPresenter;
import com.ps.recycling2c.util.PickerDialogHelper;

import java.util.ArrayList;

import rx.Observable;
import rx.schedulers.Schedulers;

public class FillOrderActivity extends BaseActivity implements PickView.PickPresenter, LocationCallback, LoadingPresenter.SelectionCallback {

    /**
     * Intent key under which the caller must pass a PhoneValuationResp; without it the screen
     * closes at once.
     */
    public static final String EXTRA_PHONE_VALUATION_LIST = "extra_phone_valuation_list";
    @BindView(R.id.phone_owner_name_edit_view)
    ClearEditView phoneOwnerNameEditView;
    @BindView(R.id.phone_owner_tel_edit_view)
    ClearEditView phoneOwnerTelEditView;
    @BindView(R.id.phone_verify_code_edit_view)
    ClearEditView phoneVerifyCodeEditView;
    @BindView(R.id.phone_owner_address_detail_edit_view)
    ClearEditView phoneOwnerAddressDetailEditView;
    @BindView(R.id.tv_amount_money)
    TextView tvAmountMoney;
    @BindView(R.id.tv_phone_come)
    TextView tvPhoneCome;
    @BindView(R.id.tv_btn_get_verify_code)
    TextView tvBtnGetVerifyCode;
    @BindView(R.id.tv_phone_owner_address_location)
    TextView tvPhoneOwnerAddressLocation;
    /**
     * Valuation this order is built from; it is non-null after onCreate returns normally, because
     * a missing extra finishes the activity before initViews.
     */
    PhoneValuationResp valuation;
    /**
     * Non-null only while a countdown runs; requestVerifyCode uses null as the signal that a new
     * code may be sent.
     */
    private CountDownTimer verifyCodeTimer;
    private PickView orderPresenter;
    private LocationHelper locationHelper;
    private LoadingPresenter pickerHelper;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_fill_order;
    }

    @Override
    protected String getTitleContent() {
        return getResources().getString(R.string.string_phone_fill_order_info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupCommonStatusBar();
        // Location, the verification-code helper and the picker data load all start before the
        // extra is checked, so onDestroy null-checks each of them.
        locationHelper = new LocationHelper(this, this);
        locationHelper.startLocation(this);
        pickerHelper = new LoadingPresenter(this, this);
        orderPresenter = new AddressPresenter(this);
        orderPresenter.loadPicks();

        valuation = getIntent().getParcelableExtra(EXTRA_PHONE_VALUATION_LIST);
        if (null == valuation) {
            ToastUtils.show(getApplicationContext(), getResources().getString(R.string.string_please_add_param));
            ActivityUtils.finishActivity(FillOrderActivity.this);
            return;
        }

        initViews();
    }

    /**
     * Shows the price, sets the default source tag, and keeps the code button disabled until the
     * phone field holds a valid number.
     */
    private void initViews() {
        tvAmountMoney.setText(getResources().getString(R.string.string_unit_rmb) + " " + valuation.getPrice());
        // The tag holds the id of the selected source option and is sent as the request's
        // resource; "1" matches the first option built in onPhoneComeFromClicked.
        tvPhoneCome.setTag("1");
        tvBtnGetVerifyCode.setEnabled(false);
        tvBtnGetVerifyCode.setTextColor(getResources().getColor(R.color.common_color_999999));
        phoneOwnerTelEditView.setOnClearEditTextChangeListener(this::updateVerifyButtonState);
    }

    /**
     * Runs on every phone-field edit. The button is enabled only when the number is valid and the
     * label is still the idle text, so typing during a countdown, while the label shows seconds,
     * cannot re-enable it.
     */
    private void updateVerifyButtonState(int i, String s) {
        if (PhoneUtils.isPhoneNumber(s) && getString(R.string.login_get_verify_code).equals(tvBtnGetVerifyCode.getText().toString())) {
            tvBtnGetVerifyCode.setEnabled(true);
            tvBtnGetVerifyCode.setTextColor(getResources().getColor(R.color.common_color_333333));
        } else {
            tvBtnGetVerifyCode.setEnabled(false);
            tvBtnGetVerifyCode.setTextColor(getResources().getColor(R.color.common_color_999999));
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so a submit still in flight does not leave the dialog
        // attached to a destroyed window.
        LoadingUtils.dismissLoading();
        super.onDestroy();
        if (null != verifyCodeTimer)
            verifyCodeTimer.cancel();
        if (null != orderPresenter)
            orderPresenter.onDestroy2();
        if (null != pickerHelper)
            pickerHelper.destroy();
    }

    /**
     * Checks the fields in screen order and stops at the first failure, showing its toast and
     * focusing that field. The request is built only when all five checks pass.
     */
    @OnClick(R.id.tv_btn_order_submit)
    public void onOrderSubmitClicked() {
        final String ownerName = phoneOwnerNameEditView.getEditContent();
        final String ownerTel = phoneOwnerTelEditView.getEditContent();
        final String verifyCode = phoneVerifyCodeEditView.getEditContent();
        final String addressLocation = tvPhoneOwnerAddressLocation.getText().toString();
        final String addressDetail = phoneOwnerAddressDetailEditView.getEditContent();

        if (TextUtils.isEmpty(ownerName)) {
            ToastUtils.show(this, ResourceUtils.getString2(R.string.string_phone_edit_hint_1));
            phoneOwnerNameEditView.requestFocus();
        } else if (!PhoneUtils.isPhoneNumber(ownerTel)) {
            ToastUtils.show(this, ResourceUtils.getString2(R.string.string_phone_hint_tip_1));
            phoneOwnerTelEditView.requestFocus();
        } else if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.show(this, getString(R.string.string_phone_edit_hint_3));
            phoneVerifyCodeEditView.requestFocus();
        } else if (TextUtils.isEmpty(addressLocation)) {
            ToastUtils.show(this, getString(R.string.string_phone_hint_tip_2));
        } else if (TextUtils.isEmpty(addressDetail)) {
            ToastUtils.show(this, getString(R.string.string_phone_edit_hint_4));
            phoneOwnerAddressDetailEditView.requestFocus();
        } else {
            PhoneOrderReq req = new PhoneOrderReq();
            req.setRecipients(ownerName);
            req.setPhone(ownerTel);
            // Region and detail are joined with no separator, for example "ABC" plus "Room 5"
            // gives "ABCRoom 5".
            req.setAddress(addressLocation + addressDetail);
            req.setCode(verifyCode);
            // Sends the id of the chosen source option, not its display name.
            req.setResource((String) tvPhoneCome.getTag());
            req.setPrice(valuation.getPrice());
            req.setItems(valuation.getItems());
            req.setPhoneBrand(valuation.getPhoneBrand());
            req.setPhoneType(valuation.getPhoneType());
            req.setBrandId(valuation.getBrandId());
            req.setTypeId(valuation.getTypeId());
            req.setFlag(valuation.flag);
            req.setOrderNo(valuation.orderNo);
            orderPresenter.submitPickOrder(req);
            // The loading dialog stays up until fetchPicks, submitPick or
            // onDestroy dismisses it.
            LoadingUtils.showLoading(FillOrderActivity.this);
        }
    }

    @OnClick(R.id.tv_btn_get_verify_code)
    public void onVerifyCodeClicked() {
        // Nothing happens for a logged-out user.
        if (!LoginChecker.getInstance().isLoggedIn())
            return;
        final String tel = phoneOwnerTelEditView.getEditContent();
        if (!PhoneUtils.isPhoneNumber(tel)) {
            ToastUtils.show(this, ResourceUtils.getString2(R.string.string_phone_hint_tip_1));
            return;
        }
        requestVerifyCode(tel);
    }

    /**
     * If a region was already chosen or located, its tag is split back into three names so the
     * presenter can work out the picker's starting positions. Otherwise temp stays null.
     */
    @OnClick(R.id.btn_phone_owner_address_location)
    public void onAddressLocationClicked() {
        KeyboardUtils.hideKeyboard(this);
        String text = (String) tvPhoneOwnerAddressLocation.getTag();
        int[] temp = null;
        if (!TextUtils.isEmpty(text)) {
            // The -1 limit keeps trailing empty parts: "A&&B&&" splits to ["A","B",""]. Without it
            // the array would have two entries and results[2] would throw.
            String[] results = text.split("&&", -1);
            temp = orderPresenter.calculatePick(results[0], results[1], results[2]);
        }
        loadAddressOptions(orderPresenter.getPicks(), temp);
    }

    /**
     * Builds the three fixed source options, with ids "1" to "3" in list order, so an id minus one
     * is its index in the picker.
     */
    @OnClick(R.id.ll_btn_phone_come_from)
    public void onPhoneComeFromClicked() {
        try {
            ArrayList<PickBean> list = new ArrayList<>();
            PickBean pickBean = new PickBean();
            pickBean.id = String.valueOf(1);
            pickBean.name = getString(R.string.string_phone_come_from_1);
            list.add(pickBean);
            PickBean pickBean1 = new PickBean();
            pickBean1.id = String.valueOf(2);
            pickBean1.name = getString(R.string.string_phone_come_from_2);
            list.add(pickBean1);
            PickBean pickBean2 = new PickBean();
            pickBean2.id = String.valueOf(3);
            pickBean2.name = getString(R.string.string_phone_come_from_3);
            list.add(pickBean2);
            // the whole list is emitted as a single item
            EditTextHelper.applyScheduler(Observable.<ArrayList<PickBean>>just(list)
                    .subscribeOn(Schedulers.io())
                    .flatMap(this::createPhoneComeSource))
                    .subscribe(this::showPhoneComePicker);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Because the chain above subscribes on the io scheduler, this helper is built off the main
     * thread.
     */
    private Observable<PickerDialogHelper> createPhoneComeSource(ArrayList<PickBean> beans) {
        PickerDialogHelper dialogHelper = new PickerDialogHelper(FillOrderActivity.this, beans);
        return Observable.just(dialogHelper);
    }

    private void showPhoneComePicker(PickerDialogHelper helper) {
        // Preselects the current choice, for example a tag of "3" opens the picker at index 2.
        helper.show(this::onPhoneComeSelected, getString(R.string.string_phone_select_come_from), new int[]{StringUtils.parseInt((String) tvPhoneCome.getTag()) - 1});
    }

    private void onPhoneComeSelected(PickBean options1Bean, PickBean.parentBean options2Bean, PickBean.parentBean options3Bean) {
        tvPhoneCome.setText(options1Bean.name);
        tvPhoneCome.setTag(options1Bean.id);
    }

    /**
     * Sends the code and starts a 60-second timer only when no countdown is active. A click during
     * a countdown is therefore ignored even if the button were enabled.
     */
    private void requestVerifyCode(String tel) {
        if (null == verifyCodeTimer) {
            pickerHelper.sendWithoutLoading(tel);
            verifyCodeTimer = new CountDownTimer(1000 * 60, 1000) {
                @Override
                public void onTick(long millis) {
                    tvBtnGetVerifyCode.setEnabled(false);
                    // Whole seconds left, for example 59999 ms shows "59s", padded with spaces.
                    tvBtnGetVerifyCode.setText("      " + millis / 1000 + "s     ");
                    tvBtnGetVerifyCode.setTextColor(getResources().getColor(R.color.common_color_999999));
                }

                @Override
                public void onFinish() {
                    tvBtnGetVerifyCode.setEnabled(true);
                    tvBtnGetVerifyCode.setText(getString(R.string.login_get_verify_code));
                    tvBtnGetVerifyCode.setTextColor(getResources().getColor(R.color.common_color_333333));
                    // Clearing the field lets the next click send a new code.
                    verifyCodeTimer = null;
                }
            }.start();
        }
    }

    /**
     * All three links open the same help-center page with the service phone and an empty title.
     */
    @OnClick({R.id.tv_btn_xhg_how_to_unlock, R.id.tv_btn_xhg_protocol, R.id.tv_btn_xhg_privacy})
    public void onHTMLLinkClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_xhg_how_to_unlock:
            case R.id.tv_btn_xhg_protocol:
            case R.id.tv_btn_xhg_privacy:
                AgreementWebActivity.openPageWithPhone(this, "", AppConfig.getInstance().getHelpCenterUrl(), AppConfig.getInstance().getServicePhone());
                break;
        }
    }

    /**
     * Same pattern as the source picker. The dialog helper is built from the loaded region list,
     * then shown with temp as the preselection, where null means no preselection.
     */
    private void loadAddressOptions(ArrayList<PickBean> options, final int[] temp) {
        try {
            EditTextHelper.applyScheduler(Observable.<ArrayList<PickBean>>just(options)
                    .subscribeOn(Schedulers.io())
                    .flatMap(this::createAddressSource))
                    .subscribe((pickerDialogHelper) -> showAddressDialog(temp, pickerDialogHelper));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Observable<PickerDialogHelper> createAddressSource(ArrayList<PickBean> beans) {
        PickerDialogHelper dialogHelper = new PickerDialogHelper(FillOrderActivity.this, beans);
        return Observable.just(dialogHelper);
    }

    private void showAddressDialog(int[] temp, PickerDialogHelper dialogHelper) {
        dialogHelper.show(this::onAddressSelected, getString(R.string.string_phone_select_address), temp);
    }

    /**
     * Text and tag use the same "&&" format as onLocationResult, so either source of the region
     * can seed the picker.
     */
    private void onAddressSelected(PickBean options1Bean, PickBean.parentBean options2Bean, PickBean.parentBean options3Bean) {
        tvPhoneOwnerAddressLocation.setText(options1Bean.name + options2Bean.childName + options3Bean.childName);
        tvPhoneOwnerAddressLocation.setTag(options1Bean.name + "&&" + options2Bean.childName + "&&" + options3Bean.childName);
    }

    /**
     * Selection results are not used here.
     */
    @Override
    public void onSelected(int selectedIndex) {
    }

    /**
     * Overwrites any region picked earlier if the location result arrives after the user chose
     * one.
     */
    @Override
    public void onLocationResult(LocationResult locationResult) {
        tvPhoneOwnerAddressLocation.setText(locationResult.province + locationResult.city + locationResult.district);
        tvPhoneOwnerAddressLocation.setTag(locationResult.province + "&&" + locationResult.city + "&&" + locationResult.district);
    }

    /**
     * On a location error the region field is left unchanged, so the user must pick it manually.
     */
    @Override
    public void onLocationError(int errorCode, String errorInfo) {
    }

    /**
     * Called with the send code and order number of a created order. These are passed to the
     * finish screen, and the result code -100 is set for the caller before leaving.
     */
    @Override
    public void fetchPicks(String sendCode, String orderNumber) {
        LoadingUtils.dismissLoading();
        Intent intent = new Intent(FillOrderActivity.this, PhoneRecycleOrderSubmitFinishActivity.class);
        intent.putExtra("order_send_code", sendCode);
        intent.putExtra("order_number_code", orderNumber);
        setResult(-100);
        ActivityUtils.startActivity(FillOrderActivity.this, intent, true);
    }

    @Override
    public void submitPick(String code, String message) {
        // A code of "-1" shows the server's message; any other code shows the generic
        // submit-failed text.
        ToastUtils.show(getApplicationContext(), "-1".equals(code) ? message : getResources().getString(R.string.string_phone_order_submit_failed));
        LoadingUtils.dismissLoading();
    }

    /**
     * Lets the presenter use this activity as its Context.
     */
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading() {
        // ignore
    }

    @Override
    public void stopLoading() {
        // ignore
    }
}
