/*
 * Shows the outcome of a bank card bind, success or failure, from the "bindResult" and "errorTip"
 * extras set by startResultPage. onCreate picks the icon, texts and button layout once from those
 * extras. Both buttons first require LoginChecker to pass. On success, and from the
 * back-to-user-center button, the page posts "back_to_user_center", which BindBankActivity listens
 * for to finish itself, then closes. Retrying after a failure only closes this page.
 */
package com.ps.recycling2c.account.bank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.event.EventPoster;
import com.ps.recycling2c.R;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;

public class BindBankResultActivity extends BaseActivity {

    @BindView(R.id.bank_bind_status_view)
    ImageView  mIconStatusView;

    @BindView(R.id.bank_bind_status_text_view)
    TextView   mResultTextView;

    @BindView(R.id.bank_bind_status_tip_text_view)
    TextView   mTipTextView;

    @BindView(R.id.bank_bind_retry_or_back_button)
    TextView   mBackOrRetryButton;

    @BindView(R.id.bank_bind_back_to_user_info_button)
    TextView   mBackUserCenterButton;

    /**
     * Read once in onCreate. It decides whether the retry-or-back button posts the event.
     */
    private boolean bindSuccess = false;

    /**
     * Starts the page from the current activity. The extra keys must match the ones onCreate
     * reads.
     */
    public static void startResultPage(boolean bindResult, String error) {
        Intent intent = new Intent(ActivityUtils.currentActivity(), BindBankResultActivity.class);
        intent.putExtra("bindResult", bindResult);
        intent.putExtra("errorTip", error);
        ActivityUtils.startActivity(ActivityUtils.currentActivity(), intent, bindResult);
    }


    @Override
    protected String getTitleContent() {
        return ResourceUtils.getString(R.string.string_bind_bank);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_bind_result_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupCommonStatusBar();
        // The title bar's back button is hidden on this page.
        getTitleBar().hideBackButton();
        String errorTip = getIntent().getStringExtra("errorTip");
        // A missing extra defaults to false, so the failure state is shown.
        bindSuccess = getIntent().getBooleanExtra("bindResult", false);
        if (bindSuccess) {
            showSuccessState();
        } else {
            showFailureState(errorTip);
        }
    }

    private void showSuccessState() {
        mIconStatusView.setImageResource(R.drawable.icon_result_success);
        mResultTextView.setText(ResourceUtils.getString(R.string.string_bind_success));
        mTipTextView.setText(ResourceUtils.getString(R.string.string_bind_card_tip));
        mBackOrRetryButton.setText(ResourceUtils.getString(R.string.complete));
        mBackUserCenterButton.setVisibility(View.GONE);
    }

    private void showFailureState(String error) {
        mIconStatusView.setImageResource(R.drawable.icon_result_failed);
        mResultTextView.setText(ResourceUtils.getString(R.string.string_bind_failed));
        // A null or empty error falls back to a generic error string.
        mTipTextView.setText(StringUtils.isEmpty(error)
                                ? ResourceUtils.getString(R.string.string_error) : error );
        mBackOrRetryButton.setText(ResourceUtils.getString(R.string.string_re_submit));
        mBackUserCenterButton.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.bank_bind_retry_or_back_button)
     void handleOnClickRetryOrBackHomeButton() {
        // When the login check fails, the tap does nothing and the page stays open.
        if (!LoginChecker.getInstance().check()) {
            return;
        }
        // On success the event also closes BindBankActivity. On failure only this page closes,
        // leaving the previous screen for a new attempt.
        if (bindSuccess) {
            EventPoster.post("back_to_user_center");
            ActivityUtils.finishActivity(this);
        } else {
            ActivityUtils.finishActivity(this);
        }
    }

    @OnClick(R.id.bank_bind_back_to_user_info_button)
     void handleOnClickBackUserCenterButton() {
        if (!LoginChecker.getInstance().check()) {
            return;
        }
        EventPoster.post("back_to_user_center");
        ActivityUtils.finishActivity(this);
    }
}
