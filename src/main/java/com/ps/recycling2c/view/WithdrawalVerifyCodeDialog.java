/*
 * A non-cancellable withdrawal confirmation dialog that collects a verification code, shows the
 * masked phone number the code went to, and starts the resend countdown as soon as it is built.
 * The yes button checks the input; if the check passes, it hides the keyboard, passes the payment
 * type and the code to the callback, and clears the field. Clicking the countdown view dismisses
 * the dialog and asks the callback for a new code. Text changes only recolor the divider line.
 */
package com.ps.recycling2c.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.FormatUtils;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.SoftInputUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.frameworkmodule.helper.UserInfoStore;
import com.ps.recycling2c.frameworkmodule.widget.VerifyCodeCountDownView;
import com.ps.recycling2c.frameworkmodule.widget.dialog.OnDialogButtonClickListener;
import com.ps.recycling2c.frameworkmodule.widget.dialog.SimpleMsgDialog;

/**
 * Description: 确认提现验证码View
 */

public class WithdrawalVerifyCodeDialog extends SimpleMsgDialog implements TextWatcher, VerifyCodeCountDownView.OnClickCountDownViewListener, OnDialogButtonClickListener {
    private TextView mPhoneTextView;
    private TextView mErrorTextView;
    private EditText mVerifyCodeEdit;
    private VerifyCodeCountDownView mCountDownView;
    private OnWithdrawalDialogCallback mCallback;
    private View mDividerView;

    /**
     * Stays -1 unless the three-argument constructor sets it; both callbacks receive it unchanged.
     */
    private int withdrawalPaymentType = -1;

    public interface OnWithdrawalDialogCallback {
        void onClickGetVerifyCodeButton(int paymentType);

        void onClickSureButton(int paymentType, String verifyCode);
    }

    /**
     * The countdown starts in the constructor, so it runs from the time the dialog is created, not
     * from when it is shown.
     */
    public WithdrawalVerifyCodeDialog(Context context, OnWithdrawalDialogCallback callback) {
        super(context);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        mCallback = callback;

        View view = View.inflate(context, R.layout.view_withdrawal_money_dialog_layout, null);
        mPhoneTextView = view.findViewById(R.id.dialog_phone_text_view);
        mErrorTextView = view.findViewById(R.id.dialog_error_tip_text);
        mVerifyCodeEdit = view.findViewById(R.id.dialog_edit_view);
        mCountDownView = view.findViewById(R.id.dialog_verify_code_text_view);
        mDividerView = view.findViewById(R.id.dialog_divider_line);

        mVerifyCodeEdit.addTextChangedListener(this);
        mCountDownView.setOnClickCountDownViewListener(this);

        String phoneNum = UserInfoStore.getPhone();
        mPhoneTextView.setText(ResourceUtils.getString2(R.string.register_verify_code_has_send_tip) + FormatUtils.maskPhone(phoneNum));
        addContentView(view);
        addYesAndNoButton(ResourceUtils.getString2(R.string.yes), ResourceUtils.getString2(R.string.cancel));
        setOnDialogButtonClickListener(this);
        //开始倒计时
        mCountDownView.startCountDown();
    }

    /**
     * The type is set after the delegating constructor has already started the countdown; this
     * works because the type is read only in the click handlers.
     */
    public WithdrawalVerifyCodeDialog(Context context, OnWithdrawalDialogCallback callback, int withdrawalPaymentType) {
        this(context, callback);
        this.withdrawalPaymentType = withdrawalPaymentType;
    }

    @Override
    public boolean onDialogButtonClick(SimpleMsgDialog dialog, int id, Object tag) {
        // On yes, a failed check returns true after the error text is shown. A passing code is
        // submitted and falls through to return false, as does every other button.
        if (id == SimpleMsgDialog.ID_BUTTON_YES) {
            if (!doCheckVerifyCodeIsOk()) {
                return true;
            }

            handleOnNextStep();
        }
        return false;
    }

    /**
     * 检验输入参数
     */
    private boolean doCheckVerifyCodeIsOk() {
        // Empty input gets one message and 1 to 3 characters another, so "12" fails with the
        // second message. Only the length is checked: longer or non-digit input passes, and the
        // error is hidden with INVISIBLE so its layout space is kept.
        String verifyString = mVerifyCodeEdit.getText().toString();
        if (StringUtils.isEmpty(verifyString)) {
            mErrorTextView.setVisibility(View.VISIBLE);
            mErrorTextView.setText(ResourceUtils.getString2(R.string.string_input_verify_code));
            return false;
        } else if (verifyString.length() < 4) {
            mErrorTextView.setVisibility(View.VISIBLE);
            mErrorTextView.setText(ResourceUtils.getString2(R.string.string_input_normal_verify_code));
            return false;
        }

        mErrorTextView.setVisibility(View.INVISIBLE);
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The divider is highlighted while the field has any text and turns grey when it is empty.
        if (s.length() > 0) {
            mDividerView.setBackgroundResource(R.color.common_color_FFBF00);
        } else {
            mDividerView.setBackgroundResource(R.color.common_color_E5E5E5);
        }
    }

    /**
     * Dismisses before calling back, and the typed code is not passed on, only the payment type.
     */
    @Override
    public void onCountDownViewClick() {
        dismiss();
        if (mCallback != null) {
            mCallback.onClickGetVerifyCodeButton(withdrawalPaymentType);
        }
    }

    /**
     * 确认提交验证码
     */
    private void handleOnNextStep() {
        // The code is read before the field is cleared, so the callback gets the typed value and
        // the field is empty afterwards.
        String verifyCode = mVerifyCodeEdit.getText().toString();
        SoftInputUtils.hideSoftInput(ActivityUtils.currentActivity());
        if (mCallback != null) {
            mCallback.onClickSureButton(withdrawalPaymentType, verifyCode);
        }
        mVerifyCodeEdit.setText("");
    }
}
