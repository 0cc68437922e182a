/*
 * Shows a resident card either as bound, which is read-only with an "解绑" title button, or as
 * editable, where the user scans a card, picks an area, types an address and submits. onCreate
 * chooses the state from the serialized card under "intent_data". The scan result arrives in
 * onActivityResult, and the area comes from a picker built from the address presenter's picks.
 * Submit passes the card number, province, city, area and address to the card presenter. That
 * presenter answers through onCardResult by tag, which rebuilds or clears cardInfo, switches the
 * view state and posts a bind-change event. The area text view's tag holds province, city and area
 * joined by "&&", and submit, the picker preselection and the bind result all split it back into
 * three parts.
 */
package com.ps.recycling2c.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.code.tool.utilsmodule.util.KeyboardUtils;
import com.code.tool.utilsmodule.util.FormatUtils;
import com.code.tool.utilsmodule.util.LoadingUtils;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.code.tool.utilsmodule.util.event.EventPoster;
import com.code.tool.utilsmodule.widget.CommonButton;
import com.code.tool.utilsmodule.widget.TitleBar;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.resp.BindWdfResidentCardInfoResp;
import com.ps.recycling2c.bean.resp.PickBean;
import com.ps.recycling2c.bean.resp.WdfResidentCardInfoResp;
import com.ps.recycling2c.contract.PickView;
import com.ps.recycling2c.contract.ScanViewContract;
import com.ps.recycling2c.presenter.AddressPresenter;
import com.ps.recycling2c.presenter.WdfResidentCardPresenter;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;
import com.ps.recycling2c.frameworkmodule.helper.RippleLayouts;
import com.ps.recycling2c.frameworkmodule.helper.UserInfoStore2;
import com.ps.recycling2c.frameworkmodule.widget.dialog.OnDialogButtonClickListener;
import com.ps.recycling2c.frameworkmodule.widget.dialog.SimpleMsgDialog;
import com.ps.recycling2c.login.manager.UserSession;
import com.ps.recycling2c.qrc.QrScanLauncher;
import com.ps.recycling2c.util.EditTextHelper;
import com.ps.recycling2c.util.PickerDialogHelper;

import java.util.ArrayList;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 绑定居民卡页面.
 */
public class BindResidentCardActivity extends BaseActivity implements PickView.PickPresenter, ScanViewContract.ScanViewCallback {

    @BindView(R.id.bind_phone_tv)
    TextView mBindPhoneTv;
    @BindView(R.id.bind_scan_card_lay)
    LinearLayout mBindScanLay;
    @BindView(R.id.bind_card_no_tv)              //扫描到的卡号.
    TextView mBindCardNoTv;
    @BindView(R.id.bind_area_lay)
    LinearLayout mBindAreaLay;
    @BindView(R.id.bind_area_tv)
    TextView mBindAreaTv;
    @BindView(R.id.bind_address_tv)
    EditText mBindAddressTv;
    @BindView(R.id.bind_submit_btn)
    CommonButton mBindSubmitBtn;

    /**
     * The bound card on screen, or null while the form is editable. It is set from the intent,
     * rebuilt after a bind and cleared after an unbind, and unbind sends its card number.
     */
    private WdfResidentCardInfoResp cardInfo;
    /**
     * Kept as a field so onDestroy can cancel an unbind confirmation that is still open.
     */
    private SimpleMsgDialog msgDialog;

    /**
     * Sends bind and unbind requests and reports back through onCardResult or onCardFailed, with a
     * tag naming the request.
     */
    private ScanViewContract cardBindPresenter;

    /**
     * Supplies the province/city/area pick list for the area picker and maps saved names back to
     * pick indexes.
     */
    private PickView areaPresenter;

    @Override
    protected String getTitleContent() {
        return "绑定居民卡";
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_bind_resident_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        cardBindPresenter = new WdfResidentCardPresenter(this);
        areaPresenter = new AddressPresenter(this);
        // Picks are requested at creation so that getPicks has data for the picker when the area
        // row is tapped.
        areaPresenter.loadPicks();
        //设置状态栏颜色.
        setupCommonStatusBar();
        // Adds touch ripple feedback to the two tappable rows.
        RippleLayouts.createRippleLayout(mBindScanLay);
        RippleLayouts.createRippleLayout(mBindAreaLay);
        // finish() only schedules closing, so the remaining setup below still runs.
        if (!UserSession.getInstance().isLoggedIn()) {
            finish();
        }
        // If no card was passed, this is null and the editable state is shown.
        cardInfo = (WdfResidentCardInfoResp) getIntent().getSerializableExtra("intent_data");

        mBindPhoneTv.setText(FormatUtils.maskPhone(UserInfoStore2.getPhone()));
        //有居民卡信息时展示，否则进入绑定界面.
        if (cardInfo != null) {
            showCardInfo();
        } else {
            showEditableState();
        }
    }

    /**
     * Unlocks the scan row, area row and address field, shows submit and hides the title button,
     * which undoes the locking done in showCardInfo.
     */
    private void showEditableState() {
        mBindAddressTv.setEnabled(true);
        mBindScanLay.setEnabled(true);
        mBindAreaLay.setEnabled(true);
        mBindSubmitBtn.setVisibility(View.VISIBLE);
        mTitleBar.setShowRightButton(false);
    }

    /**
     * Used after a successful unbind. The empty tag makes the next area pick open without a
     * preselection.
     */
    private void clearCardInfo() {
        showEditableState();
        mBindAreaTv.setText("");
        mBindAreaTv.setTag("");
        mBindAddressTv.setText("");
        mBindCardNoTv.setText("");
    }

    //展示已绑定居民卡信息状态.
    private void showCardInfo() {
        mBindCardNoTv.setText(cardInfo.getCardNo());
        // The display text joins names directly, so province A, city B and area C show as "ABC".
        // The tag keeps them as "A&&B&&C" so they can be split apart later.
        mBindAreaTv.setText(cardInfo.getProvinceName() + cardInfo.getCityName() + cardInfo.getAreaName());
        mBindAreaTv.setTag(cardInfo.getProvinceName() + "&&" + cardInfo.getCityName() + "&&" + cardInfo.getAreaName());
        mBindAddressTv.setText(cardInfo.getAddress());
        mBindAddressTv.setEnabled(false);
        mBindScanLay.setEnabled(false);
        mBindAreaLay.setEnabled(false);
        mBindSubmitBtn.setVisibility(View.GONE);
        setupUnbindButton();
    }

    //设置标题栏"解绑"按钮.
    private void setupUnbindButton() {
        mTitleBar.setRightButtonText("解绑");
        mTitleBar.setShowRightButton(true);
        mTitleBar.setOnRightButtonClickListener(new TitleBar.OnRightButtonClickListener() {
            @Override
            public void onRightButtonClick() {
                showUnbindDialog();
            }
        });
    }

    @OnClick({R.id.bind_scan_card_lay, R.id.bind_area_lay, R.id.bind_submit_btn})
    public void handleOnEventClick(View v) {
        switch (v.getId()) {
            case R.id.bind_scan_card_lay:
                // The scanned text comes back through onActivityResult.
                QrScanLauncher.startQrScanWithType(this);
                break;
            case R.id.bind_area_lay:
                KeyboardUtils.hideKeyboard(this);
                String tag = (String) mBindAreaTv.getTag();
                int[] areaPicks = null;
                // With an empty tag, from no selection yet or after clearCardInfo, areaPicks stays
                // null and the picker opens with nothing selected. Otherwise the three saved names
                // are turned back into indexes.
                if (!TextUtils.isEmpty(tag)) {
                    String[] tagList = tag.split("&&");
                    areaPicks = areaPresenter.calculatePick(tagList[0], tagList[1], tagList[2]);
                }
                loadAddressOptions(areaPresenter.getPicks(), areaPicks);
                break;
            case R.id.bind_submit_btn:
                submitBind();
                break;
        }
    }

    /**
     * 提交绑定居民卡信息.
     */
    private void submitBind() {
        String phone = UserInfoStore2.getPhone();
        String cardNo = mBindCardNoTv.getText().toString();
        // Checks run in order: card number, then area, then address. The first empty one shows a
        // toast and stops the submit.
        if (TextUtils.isEmpty(cardNo)) {
            ToastUtils.show(getContext(), "请扫描有效居民卡");
            return;
        }

        if (TextUtils.isEmpty(mBindAreaTv.getText().toString())) {
            ToastUtils.show(getContext(), "请选择现居住地址");
            return;
        }
        // The area tag is always set together with the area text, so a non-empty text means the
        // tag splits into three names.
        String[] strings = ((String) mBindAreaTv.getTag()).split("&&");
        String address = mBindAddressTv.getText().toString();
        if (TextUtils.isEmpty(address)) {
            ToastUtils.show(getContext(), "请选择详细地址");
            return;
        }
        // Success arrives in onCardResult with tag "BIND_WDF_RESIDENT_CARD_INFO", and failure
        // arrives in onCardFailed.
        cardBindPresenter.bindCard(cardNo, strings[0], strings[1], strings[2], address);
    }

    @Override
    public void onCardResult(Object result, String tag) {
        // Dispatches on the presenter's request tag. Any other tag is ignored.
        if (tag.equals("BIND_WDF_RESIDENT_CARD_INFO")) {
            if (cardInfo != null) {
                cardInfo = null;
            }
            // Only the phone and card number come from the response. Province, city, area and
            // address are taken back from the form the user just submitted.
            BindWdfResidentCardInfoResp info = (BindWdfResidentCardInfoResp) result;
            cardInfo = new WdfResidentCardInfoResp();
            cardInfo.setPhone(info.getPhone());
            cardInfo.setCardNo(info.getCardNo());
            String[] strings = ((String) mBindAreaTv.getTag()).split("&&");
            cardInfo.setProvinceName(strings[0]);
            cardInfo.setCityName(strings[1]);
            cardInfo.setAreaName(strings[2]);
            cardInfo.setAddress((mBindAddressTv.getText().toString()));
            showCardInfo();
            //通知居民卡绑定状态变化.
            EventPoster.post("EVENT_KEY_NOTIFYCATION_CARD_BIND", true);
            ToastUtils.show(getContext(), "绑定居民卡成功.");
        } else if (tag.equals("UN_BIND_WDF_RESIDENT_CARD_INFO")) {
            if (cardInfo != null) {
                cardInfo = null;
            }
            clearCardInfo();
            //通知居民卡绑定状态变化.
            EventPoster.post("EVENT_KEY_NOTIFYCATION_CARD_BIND", false);
            ToastUtils.show(getContext(), "解除居民卡绑定成功.");
        }
    }

    @Override
    public void onCardFailed(String tag, String msg, String status) {
        // Every failure only shows the message, whatever the tag or status, and the screen state
        // stays as it was.
        ToastUtils.show(getContext(), msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or any other result leaves the card number unchanged. The scanned text
        // is used as the card number exactly as received.
        if (requestCode == 144 && resultCode == Activity.RESULT_OK) {
            //扫描到的二维码内容.
            String scanResult = data.getStringExtra("xhg_scan_result");
            mBindCardNoTv.setText(scanResult);
        }
    }

    @Override
    public void showLoading() {
        LoadingUtils.showCancelableLoading(this);
        // The dialog can be cancelled by the user and is shown with its progress at 100.
        LoadingUtils.setLoadingProgress(100);
    }

    @Override
    public void stopLoading() {
        LoadingUtils.dismissLoading();
    }

    @Override
    public void submitPick(String pickName, String tag) {

    }

    @Override
    public void fetchPicks(String pickName, String tag) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onDestroy() {
        // The dialog is cancelled and the presenter released before the base class tears down the
        // activity.
        if (msgDialog != null) {
            msgDialog.cancel();
            msgDialog = null;
        }
        if (cardBindPresenter != null) {
            cardBindPresenter.onDestroy2();
        }
        super.onDestroy();
    }

    /**
     * 构建省市区选择框并显示.
     */
    private void loadAddressOptions(final ArrayList<PickBean> picks, final int[] selectArea) {
        try {
            // The PickerDialogHelper is built inside flatMap on the io scheduler.
            // EditTextHelper.applyScheduler then sets where the subscriber runs, and the
            // subscriber shows the picker. Only exceptions thrown while the chain is being set up
            // reach the catch.
            EditTextHelper.applyScheduler(Observable.just(picks).subscribeOn(Schedulers.io()).flatMap(list -> createAddressObservable(list)))
                    .subscribe(picker -> {
                        showAddressPicker(selectArea, picker);
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Observable<PickerDialogHelper> createAddressObservable(ArrayList<PickBean> list) {
        // The helper is constructed when flatMap calls this, not when the chain is assembled.
        return Observable.just(new PickerDialogHelper(BindResidentCardActivity.this, list));
    }

    /**
     * 显示选择业户所在地区弹出框.
     *
     * @param selectArea 地区.
     */
    private void showAddressPicker(int[] selectArea, PickerDialogHelper picker) {
        //显示居住地址选择项.
        picker.show((pickBean, province, city) -> setSelectedArea(pickBean, province, city),
                getString(R.string.string_phone_select_address),
                selectArea);
    }

    /**
     * 设置选择的省、市、区地址.
     */
    private void setSelectedArea(PickBean pickBean, PickBean.parentBean province, PickBean.parentBean city) {
        // Uses the same format as showCardInfo: the names are joined for display and joined with
        // "&&" in the tag, which submitBind and the bind result split later.
        mBindAreaTv.setText(pickBean.name + province.childName + city.childName);
        mBindAreaTv.setTag(pickBean.name + "&&" + province.childName + "&&" + city.childName);
    }

    /**
     * 显示是否解除绑定.
     */
    private void showUnbindDialog() {
        // A new dialog is created on each tap and replaces the previous reference.
        msgDialog = new SimpleMsgDialog(this);
        msgDialog.addOnlyMessageView("您确定要解除居民卡绑定吗?");
        msgDialog.addYesAndNoButton(ResourceUtils.getString2(R.string.yes), ResourceUtils.getString2(R.string.cancel));

        msgDialog.setOnDialogButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onDialogButtonClick(SimpleMsgDialog dialog, int buttonTag, Object data) {
                if (buttonTag == SimpleMsgDialog.ID_BUTTON_YES) {
                    // This is reachable only from the bound state's title button, where cardInfo
                    // is set.
                    cardBindPresenter.unbindCard(cardInfo.getCardNo());
                }
                return false;
            }
        });
        msgDialog.show();
    }
}
