/*
 * Collects the details for binding a bank card in five edit fields: name, ID number, card number,
 * phone and verify code. The submit button is enabled only while the card number is 16 to 19
 * characters long and the phone field is not empty. Submitting validates the name and ID, sets
 * bindPending and asks CheckBankManager to look up the bank for the card number. onBankChecked
 * then shows the bank name and, when a bind is pending, opens BindVerifyCodeActivity with a
 * BankReqInfoParam. The camera icon starts BankCardActivity once permissions are granted, and its
 * results are handled in onActivityResult.
 */
package com.ps.recycling2c.account.bank;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.code.analytics.AnalyticsTracker;
import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.code.tool.utilsmodule.util.event.EventMessage;
import com.code.tool.utilsmodule.widget.AlphaImageView;
import com.code.tool.utilsmodule.widget.CommonButton;
import com.ps.recycling2c.R;
import com.ps.recycling2c.account.AccountManager;
import com.ps.recycling2c.bean.AccountBean;
import com.ps.recycling2c.bean.BankReqInfoParam;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;
import com.ps.recycling2c.util.EditTextUtil;
import com.sensetime.common.bankcard.BankCardActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Implements TextWatcher so that one listener, shared by all five edit fields, re-evaluates the
 * submit button. Implements CheckBankCallback to receive bank lookup results, whether a lookup
 * came from submit, focus loss or onResume.
 */
public class BindBankActivity extends BaseActivity implements TextWatcher, CheckBankManager.CheckBankCallback {

    /**
     * The index order is relied on throughout: 0 name, 1 ID number, 2 card number, 3 phone, 4
     * verify code.
     */
    @BindViews({R.id.bank_user_name_edit_view, R.id.bank_user_credit_edit_view, R.id.bank_num_edit_view,
            R.id.bank_user_tel_edit_view, R.id.bank_verify_code_edit_view})
    EditText[] mEditList;

    /**
     * Paired with mEditList by index in initViews, so the order and length of the two arrays must
     * match.
     */
    @BindViews({R.id.bank_user_name_clear_view, R.id.bank_user_credit_clear_view, R.id.bank_num_clear_view,
            R.id.bank_phone_clear_view, R.id.bank_verify_code_clear_view})
    AlphaImageView[] mClearButtons;

    @BindView(R.id.bank_submit_info_button)
    CommonButton mSubmitButton;

    @BindView(R.id.ll_no_modify_auth)
    LinearLayout mNoModifyFrame;

    @BindView(R.id.bank_user_name_text)
    TextView mTvRealName;

    @BindView(R.id.bank_user_credit_text)
    TextView mTvCreditCard;

    @BindView(R.id.ll_modify_auth)
    LinearLayout mModifyFrame;

    @BindView(R.id.img_photo_camera)
    ImageView mPhotoCamera;

    @BindView(R.id.ll_bankcard_type_layout)
    LinearLayout mBankcardTypeLayout;

    @BindView(R.id.tv_bank_type_view)
    TextView tvBankType;

    /**
     * Filled from intent extras or the account bean in loadUserInfo. When non-empty they take
     * precedence over edit fields 0 and 1 in validateInputs and onBankChecked.
     */
    private String realName, identificationNum;

    /** 银行类型获取通过这个对象 */
    private CheckBankManager checkBankManager;

    /** 用于添加姓名到业务逻辑 */
    public static final String EXTRA_REAL_NAME = "extra_real_name";
    /** 用于添加证件号码到业务逻辑 */
    public static final String EXTRA_IDENTIFICATION_NUM = "extra_identification_num";

    /**
     * onActivityResult skips only REQUEST_CODE_IGNORED. Results for REQUEST_CODE_BANK_CARD and
     * REQUEST_CODE_BANK_OCR go through the same result-code switch.
     */
    private static final int REQUEST_CODE_IGNORED = 1;
    private static final int REQUEST_CODE_BANK_CARD = 2;
    private static final int REQUEST_CODE_BANK_OCR = 3;

    /** true = 正在等待获取到验证码到状态，false = 不在等待验证码到状态 */
    private boolean bindPending = false;

    /** 保存银行名字到内存 */
    private String bankName;

    /** true == 是第一次点击绑定到，false = 不是第一次点击绑定 */
    private boolean firstSubmit = true;

    @Override
    protected String getTitleContent() {
        return ResourceUtils.getString(R.string.string_bind_bank);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_bind_bank_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupCommonStatusBar();
        hideTitleShadow();
        initViews();
    }

    /**
     * The submit button starts disabled and is switched only by updateSubmitButton as text
     * changes. checkBankManager is created before the focus listener that uses it is attached.
     */
    private void initViews() {
        mSubmitButton.setEnableClick(false);
        checkBankManager = new CheckBankManager(this, this);
        // Every field gets this activity as its watcher, so a change in any of them, including
        // name, ID or verify code, re-runs updateSubmitButton.
        for (int i = 0; i < mEditList.length; i++) {
            mEditList[i].addTextChangedListener(this);
            EditTextUtil.bindClearButton(mEditList[i], mClearButtons[i]);
        }
        // Extra watcher on the card field only. Emptying it hides the bank label, and the camera
        // icon is visible only while the field is empty.
        mEditList[2].addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 0) {
                    tvBankType.setText("");
                    mBankcardTypeLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(s.toString())) {
                    mPhotoCamera.setVisibility(View.VISIBLE);
                } else {
                    mPhotoCamera.setVisibility(View.GONE);
                }
            }
        });
        // A bank lookup can start without a submit whenever the card field loses focus.
        mEditList[2].setOnFocusChangeListener((v, hasFocus) -> onEditFocusChanged(v, hasFocus));
        // Runs last, after the listeners are in place.
        loadUserInfo();
    }

    /**
     * Gaining focus does nothing. On losing focus, a card number outside 16 to 19 characters
     * clears the bank label. A valid number with no bank label showing starts a lookup.
     * bindPending is not touched, so the result only updates the label.
     */
    private void onEditFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            // get focus, no need to do anything;
        } else {
            // lost focus;
            if (!isCardNumberValid()) {
                clearBankType();
            } else if (!isBankTypeValid()) {
                // 有效的银行卡号，如果银行类型没有获取到到，那么就直接获取银行类型
                checkBankManager.checkBankNum(mEditList[2].getText().toString());
            }
        }
    }

    /**
     * onResume runs after onActivityResult, so a number written into the card field by a scan
     * result (code 23) is looked up here as soon as its length is valid.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isCardNumberValid()) {
            clearBankType();
        } else if (!isBankTypeValid()) {
            // 有效的银行卡号，如果银行类型没有获取到到，那么就直接获取银行类型
            checkBankManager.checkBankNum(mEditList[2].getText().toString());
        }
    }

    /**
     * Intent extras are tried first, and if both are non-empty the read-only display is kept.
     * Otherwise an account bean with auth status 3 overwrites both values. If either value is
     * still empty, the read-only frame is hidden and the editable frame shown, so fields 0 and 1
     * supply them.
     */
    private void loadUserInfo() {
        if (getIntent() != null) {
            realName = getIntent().getStringExtra(EXTRA_REAL_NAME);
            identificationNum = getIntent().getStringExtra(EXTRA_IDENTIFICATION_NUM);
            mTvRealName.setText(realName);
            mTvCreditCard.setText(identificationNum);
        }
        if ((!TextUtils.isEmpty(realName)) && (!TextUtils.isEmpty(identificationNum))) {
            return;
        }
        AccountBean accountBean = AccountManager.getInstance().getAccountBean();
        // Only auth status 3 is accepted. Any other status, or a null bean, leaves the values from
        // the intent as they were.
        if (null != accountBean && accountBean.getAuthStatus() == 3) {
            // 如果本地有真实姓名和身份证号码，那么就显示不可编辑区域
            realName = accountBean.getRealName();
            mTvRealName.setText(realName);
            identificationNum = accountBean.getIdentificationNum();
            mTvCreditCard.setText(identificationNum);
        }
        if ((!TextUtils.isEmpty(realName)) && (!TextUtils.isEmpty(identificationNum))) {
            return;
        }
        mNoModifyFrame.setVisibility(View.GONE);
        mModifyFrame.setVisibility(View.VISIBLE);
    }

    /**
     * 绑定时获取验证码方法, 获取验证码时获取到到银行信息
     */
    @Override
    public void onBankChecked(String bankName) {
        // An empty or null name hides the label. Because isBankTypeValid needs a visible,
        // non-empty label, the next focus loss or onResume asks again.
        this.bankName = bankName;
        if (!TextUtils.isEmpty(this.bankName)) {
            tvBankType.setText(this.bankName);
            mBankcardTypeLayout.setVisibility(View.VISIBLE);
        } else {
            tvBankType.setText("");
            mBankcardTypeLayout.setVisibility(View.GONE);
        }
        // Only a lookup started by submit continues to the verify code screen. Background lookups
        // stop after updating the label.
        if (bindPending) {
            Intent intent = new Intent(this, BindVerifyCodeActivity.class);
            // Spaces are removed from the card number, e.g. "6222 0212 3456 7890" becomes
            // "6222021234567890". Name and ID come from the stored values, else from the edit
            // fields.
            String cardnumber = mEditList[2].getText().toString().replace(" ","");
            String realName = TextUtils.isEmpty(this.realName)
                    ? mEditList[0].getText().toString() : this.realName;
            String identificationNumber = TextUtils.isEmpty(this.identificationNum)
                    ? mEditList[1].getText().toString() : this.identificationNum;
            BankReqInfoParam bankReqInfoParam = new BankReqInfoParam(cardnumber,
                    this.bankName,
                    realName,
                    identificationNumber,
                    getPhoneNumber());
            intent.putExtra("bank_req_info", bankReqInfoParam);
            ActivityUtils.startActivity(BindBankActivity.this, intent, false);

            // Restores the submit button, which showBindingState disabled, so this screen is
            // usable if the user returns to it.
            showIdleState();
        }
        // Cleared on every callback, so a later background lookup cannot open the verify code
        // screen again.
        bindPending = false;
    }

    @Override
    public void onCheckError(String errorReason) {
        // errorReason is not shown. The same toast appears for every failure, including background
        // lookups, and only a submit-started lookup resets the button.
        ToastUtils.show(BindBankActivity.this, getResources().getString(R.string.string_bankcard_bind_error));
        if (bindPending) {
            showIdleState();
        }
        bindPending = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every change in any of the five fields.
        updateSubmitButton();
    }

    @Override
    protected void onDestroy() {
        if (null != checkBankManager) {
            checkBankManager.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result data is read only in the RESULT_OK and 23 branches. The other branches only
        // show a toast.
        if (requestCode == REQUEST_CODE_IGNORED) {
            // results for this request code are ignored
        } else {
            switch (resultCode) {
                // Shows the bank name from the result, then passes the whole result on to
                // BankOcrConfirmActivity.
                case RESULT_OK:
                    String bankname = data.getStringExtra("extra_bank_name");
                    if (!StringUtils.isEmpty(bankname)) {
                        mBankcardTypeLayout.setVisibility(View.VISIBLE);
                        tvBankType.setText(bankname);
                    } else {
                        mBankcardTypeLayout.setVisibility(View.GONE);
                        tvBankType.setText("");
                    }
                    // Copying the result intent carries all of its extras to the confirm screen.
                    // Only the target class is changed.
                    Intent cardOcrCheckIntent = new Intent(data);
                    cardOcrCheckIntent.setClass(this, BankOcrConfirmActivity.class);
                    startActivityForResult(cardOcrCheckIntent, REQUEST_CODE_BANK_OCR);
                    break;
                case RESULT_CANCELED:
                    ToastUtils.show(BindBankActivity.this, R.string.canceled);
                    break;
                // Each of these result codes maps to one toast message. Codes not listed here fall
                // through to the default branch and are ignored.
                case 2:
                case 3:
                    ToastUtils.show(BindBankActivity.this, R.string.error_camera);
                    break;
                case 6:
                    ToastUtils.show(BindBankActivity.this, R.string.license_expire);
                    break;
                case 8:
                    ToastUtils.show(BindBankActivity.this, R.string.license_invalid);
                    break;
                case 9:
                    ToastUtils.show(BindBankActivity.this, R.string.timeout);
                    break;
                case 14:
                    ToastUtils.show(BindBankActivity.this, R.string.error_server);
                    break;
                case 20:
                    ToastUtils.show(BindBankActivity.this, R.string.network_timeout);
                    break;
                // The scanned number is stored without spaces. Setting it fires the watchers, so
                // the submit button and camera icon update, and focus then moves to the phone
                // field.
                case 23:   // 扫描银行卡
                    String number = data.getStringExtra("extra_card_number");
                    if (!StringUtils.isEmpty(number)) {
                        String numfix = number.replace(" ", "");
                        mEditList[2].setText(numfix);
                    }
                    mEditList[3].requestFocus();
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick(R.id.bank_submit_info_button)
    void handleOnSubmitInfoButton(View view) {
        // The analytics event is sent only on the first tap in this activity instance, even when
        // validation later fails.
        if (firstSubmit) {
            AnalyticsTracker.trackCardElement();
            firstSubmit = false;
        }
        if (!validateInputs(true)) {
            return;
        }
        // When isServiceAvailable returns true, the submit stops with a "checking" toast and no
        // new lookup is started.
        if (checkBankManager.isServiceAvailable()) {
            ToastUtils.show(this, ResourceUtils.getString(R.string.string_checking_bank_num));
            return;
        }
        if (!isPhoneFormatValid()) {
            ToastUtils.show(this, ResourceUtils.getString(R.string.check_phone_format_hint));
            return;
        }

        // Order matters. bindPending must be set before the lookup so onBankChecked forwards the
        // result, and the button is disabled until a callback calls showIdleState.
        bindPending = true;
        showBindingState();
        checkBankManager.checkBankNum(mEditList[2].getText().toString());
    }

    @Override
    public void onEventMainThread(EventMessage event) {
        super.onEventMainThread(event);
        // Posted by BindBankResultActivity, so this screen closes together with the result page.
        if (event.key.equals("back_to_user_center")) {
            ActivityUtils.finishActivity(this);
        }
    }

    /**
     * 跳转摄像头当扫描银行卡
     */
    @OnClick(R.id.img_photo_camera)
    public void onViewClicked() {
        // REQUEST_CODE_BANK_CARD serves as both the permission request code and the value of the
        // capture extra.
        requestCapturePermissions(REQUEST_CODE_BANK_CARD);
    }

    private void showBindingState() {
        mSubmitButton.setEnableClick(false);
        mSubmitButton.setText(ResourceUtils.getString(R.string.string_bind_ing));
    }

    private void showIdleState() {
        mSubmitButton.setEnableClick(true);
        mSubmitButton.setText(ResourceUtils.getString(R.string.string_submit_bind_card));
    }

    /**
     * On API 23 and above, it collects whichever of CAMERA and WRITE_EXTERNAL_STORAGE are not
     * granted. Capture starts directly only if none are missing or on older versions. Otherwise
     * the permissions are requested and this call ends without starting capture.
     */
    private void requestCapturePermissions(int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionList = null;
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionList = new ArrayList<>();
                permissionList.add(Manifest.permission.CAMERA);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (permissionList == null) {
                    permissionList = new ArrayList<>();
                }
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            // A null list means both permissions are already granted.
            if (permissionList != null) {
                String[] permissions = new String[permissionList.size()];
                permissionList.toArray(permissions);
                requestPermissions(permissions, requestCode);
            } else {
                startBankCardCapture(requestCode);
            }
        } else {
            startBankCardCapture(requestCode);
        }
    }

    /**
     * The request code argument is sent only as "extra_card_orientation". The activity result
     * always returns under REQUEST_CODE_BANK_CARD.
     */
    private void startBankCardCapture(int requestCode) {
        Intent intent = new Intent(BindBankActivity.this, BankCardActivity.class);
        intent.putExtra("extra_card_orientation", requestCode);
        startActivityForResult(intent, REQUEST_CODE_BANK_CARD);
    }

    /**
     * Enabled exactly when the card number length is valid and the phone field is non-empty. Name,
     * ID and verify code do not count here and are checked only on submit. The state is set only
     * when it differs from the current one.
     */
    private void updateSubmitButton() {
        if (isCardNumberValid() && isPhoneValid()) {
            if (!mSubmitButton.isEnabled()) {
                mSubmitButton.setEnableClick(true);
            }
        } else {
            if (mSubmitButton.isEnabled()) {
                mSubmitButton.setEnableClick(false);
            }
        }
    }

    /** 判断输入的银行卡号是否规范 */
    private boolean isCardNumberValid() {
        // Length counts the raw text, spaces included. "6222 0212 3456 7890" (19 characters)
        // passes, while 15 digits or a 20-character entry fails.
        return (StringUtils.isNotEmpty(mEditList[2].getText().toString()))
                && (mEditList[2].getText().length() >= 16
                && mEditList[2].getText().length() <= 19);
    }

    /** 判断银行类型是否正确获取 */
    private boolean isBankTypeValid() {
        String bankType = tvBankType.getText().toString();
        StringUtils.isNotEmpty(bankType);
        mBankcardTypeLayout.getVisibility();

        // Both conditions are needed. clearBankType and onBankChecked always set empty text and
        // GONE together, and a visible label with a name counts as a completed lookup.
        return (StringUtils.isNotEmpty(tvBankType.getText().toString())
                && mBankcardTypeLayout.getVisibility() == View.VISIBLE);
    }

    /** 清空银行类型 */
    private void clearBankType() {
        tvBankType.setText("");
        mBankcardTypeLayout.setVisibility(View.GONE);
    }

    private boolean isPhoneValid() {
        // Any non-empty text counts as a phone number here.
        return StringUtils.isNotEmpty(mEditList[3].getText().toString());
    }

    private boolean isPhoneFormatValid() {
        return true;
    }

    /** 判断姓名，身份证信息等输入是否正确 */
    private boolean validateInputs(boolean isShowToast) {
        // The name is satisfied by either the stored value or field 0. The ID is taken from the
        // stored value first and from field 1 only when that is empty. The same rule applies in
        // onBankChecked. With isShowToast false the checks run silently.
        if (TextUtils.isEmpty(realName) && TextUtils.isEmpty(mEditList[0].getText())) {
            if (isShowToast) {
                ToastUtils.show(this, ResourceUtils.getString(R.string.check_real_name_hint));
            }
            return false;
        }
        if (TextUtils.isEmpty(identificationNum) && TextUtils.isEmpty(mEditList[1].getText())) {
            if (isShowToast) {
                ToastUtils.show(this, ResourceUtils.getString(R.string.check_credit_card_hint));
            }
            return false;
        }
        String cardNum = identificationNum;
        if (TextUtils.isEmpty(identificationNum)) {
            cardNum = mEditList[1].getText().toString();
        }
        // Only lengths 15 and 18 pass. For example, a 17-character entry is rejected with the
        // format toast, and the characters themselves are not checked.
        if (cardNum.length() != 18 && cardNum.length() != 15) {
            if (isShowToast) {
                ToastUtils.show(this, ResourceUtils.getString(R.string.check_credit_card_format_hint));
            }
            return false;
        }
        return true;
    }

    /** 去掉数字、斜杠和空白字符 */
    private String stripDigits(String input) throws PatternSyntaxException {
        // The pattern removes each run of digits, slashes and whitespace, then trims. For example,
        // "Bank 6222/01" becomes "Bank".
        Pattern p = Pattern.compile("[0-9\\/\\s]*");
        Matcher m = p.matcher(input);
        input = m.replaceAll("");
        return input.trim();
    }

    /**
     * Trims and removes all spaces, then strips the first matching country-code form. For example,
     * "+86 138 0000 0000" becomes "+8613800000000" and then "13800000000". An empty field is
     * returned unchanged.
     */
    private String getPhoneNumber() {
        String phoneNumber = mEditList[3].getText().toString();
        if (!TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = phoneNumber.trim();
            phoneNumber = phoneNumber.replace(" ", "");
            // Only the first matching branch applies, so the order of these checks decides which
            // form is removed.
            if (phoneNumber.startsWith("+86")) {
                phoneNumber = phoneNumber.replace("+86", "");
            } else if (phoneNumber.startsWith("(+86)")) {
                phoneNumber = phoneNumber.replace("(+86)", "");
            } else if (phoneNumber.startsWith("+86-")) {
                phoneNumber = phoneNumber.replace("+86-", "");
            } else if (phoneNumber.startsWith("86-")) {
                phoneNumber = phoneNumber.replace("86-", "");
            } else if (phoneNumber.startsWith("(86)")) {
                phoneNumber = phoneNumber.replace("(86)", "");
            }
        }
        return phoneNumber;
    }
}
