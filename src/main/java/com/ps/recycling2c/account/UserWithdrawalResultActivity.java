/*
 * Shows the outcome of a withdrawal (success, processing or failure), chosen by an int extra, with
 * a tip text below it. start builds the intent from the current activity, and onCreate reads both
 * extras and fills the icon and texts once. The back button is hidden, so the home button is the
 * bound way out, and it first requires a logged-in user.
 */
package com.ps.recycling2c.account;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;
import com.ps.recycling2c.home.MainActivity;

/**
 * 提现结果界面
 */
public class UserWithdrawalResultActivity extends BaseActivity {

    /**
     * Values for EXTRA_RESULT; any value other than 1 or 0 shows the failed screen.
     */
    public static final int RESULT_SUCCESS = 1;

    public static final int RESULT_FAILED = -1;

    public static final int RESULT_PROCESSING = 0;

    public static final String EXTRA_RESULT = "result";

    public static final String EXTRA_TIP = "tip";

    @BindView(R.id.withdrawal_result_icon_view)
    ImageView mIconView;

    @BindView(R.id.withdrawal_result_tip_text)
    TextView mResultTextView;

    @BindView(R.id.withdrawal_tip_text)
    TextView mTipTextView;

    private String tipText;

    /**
     * 打开提现结果界面
     */
    public static void start(int result, String tip) {
        Intent intent = new Intent(ActivityUtils.currentActivity(), UserWithdrawalResultActivity.class);
        intent.putExtra(EXTRA_RESULT, result);
        intent.putExtra(EXTRA_TIP, tip);
        ActivityUtils.startActivity(ActivityUtils.currentActivity(), intent, true);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_user_withdrawal_result_layout;
    }

    @Override
    protected String getTitleContent() {
        return ResourceUtils.getString(R.string.string_user_money);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupCommonStatusBar();

        getTitleBar().hideBackButton();

        // A missing result extra defaults to RESULT_FAILED, so the failed screen is shown.
        int result = getIntent().getIntExtra(EXTRA_RESULT, RESULT_FAILED);

        // Null when start was given null or the extra is absent; setText then shows no text.
        tipText = getIntent().getStringExtra(EXTRA_TIP);

        if (result == RESULT_SUCCESS) {
            showSuccessStatus();
        } else if (result == RESULT_PROCESSING) {
            showProcessingStatus();
        } else {
            showFailedStatus();
        }
    }

    @OnClick(R.id.withdrawal_back_home_button)
    void handleOnClickBackHomeButton() {
        // Returns without navigating when the login check fails.
        if (!LoginChecker.getInstance().check()) {
            return;
        }

        ActivityUtils.startActivity(this, MainActivity.class, true);
    }

    /**
     * 显示提现失败界面
     */
    private void showFailedStatus() {
        mIconView.setImageResource(R.drawable.icon_result_failed);
        mResultTextView.setText(ResourceUtils.getString(R.string.string_withdrawal_failed));
        mTipTextView.setText(tipText);
    }

    /**
     * 显示提现成功界面
     */
    private void showSuccessStatus() {
        mIconView.setImageResource(R.drawable.icon_result_success);
        mResultTextView.setText(ResourceUtils.getString(R.string.string_withdrawal_success));
        mTipTextView.setText(tipText);
    }

    /**
     * 显示提现处理中界面
     */
    private void showProcessingStatus() {
        // Processing reuses the success icon; only the text differs.
        mIconView.setImageResource(R.drawable.icon_result_success);
        mResultTextView.setText(ResourceUtils.getString(R.string.string_withdrawal_ing));
        mTipTextView.setText(tipText);
    }
}
