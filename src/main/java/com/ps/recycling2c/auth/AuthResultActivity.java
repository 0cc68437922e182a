/*
 * Shows the outcome of an authentication request, chosen by the KEY_TYPE extra, which defaults to
 * TYPE_FAIL. Each of fail, refused and review picks its own icon, title, text lines and button
 * label, and stores a status code in AccountManager (1, 4 and 2); success and any other type share
 * the last branch, which stores 3. An optional KEY_MESSAGE extra replaces one default line for
 * fail and refused. The main button closes the screen, except on refused, where it runs
 * VoidActionTask and on success sends the user back to AuthActivity. A title-bar button opens the
 * support chat.
 */
package com.ps.recycling2c.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.widget.CommonButton;
import com.ps.recycling2c.R;
import com.ps.recycling2c.account.AccountManager;
import com.ps.recycling2c.api.VoidActionTask;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;
import com.ps.recycling2c.frameworkmodule.callback.ResponseCallback;
import com.ps.support.SupportChatHelper;

public class AuthResultActivity extends BaseActivity {
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_MESSAGE = "key_message";
    public static final int TYPE_SUCCESS = 1;
    public static final int TYPE_FAIL = 2;
    public static final int TYPE_REVIEW = 3;
    public static final int TYPE_REFUSED = 4;
    private String message;
    /**
     * Set from the intent in onCreate; getTitleContent and onButtonClick both read it.
     */
    private int resultType = AuthResultActivity.TYPE_FAIL;
    VoidActionTask retryRequest;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_auth_result_layout;
    }

    @Override
    protected String getTitleContent() {
        // Fail gets the fail title, review and refused share the custom title, and success or any
        // other value gets the success title.
        return resultType == TYPE_FAIL ?
                ResourceUtils.getString2(R.string.string_auth_fail_title) :
                (resultType == TYPE_REVIEW || resultType == TYPE_REFUSED) ?
                        ResourceUtils.getString2(R.string.string_auth_custom) :
                        ResourceUtils.getString2(R.string.string_auth_success_title);
    }

    /**
     * Same as the four-argument start with finishCaller false, so the caller stays open.
     */
    public static void start(Activity activity, int resultType, String message) {
        start(activity, resultType, message, false);
    }

    public static void start(Activity activity, int resultType, String message, boolean finishCaller) {
        Intent intent = new Intent(activity, AuthResultActivity.class);
        intent.putExtra(KEY_TYPE, resultType);
        intent.putExtra(KEY_MESSAGE, message);
        ActivityUtils.startActivity(activity, intent, finishCaller);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so getTitleContent already sees the real type if the base
        // class asks for the title during creation.
        resultType = getIntent().getIntExtra(KEY_TYPE, TYPE_FAIL);
        super.onCreate(savedInstanceState);

        setupCommonStatusBar();

        // 添加客服按钮
        mTitleBar.setRightButtonText(ResourceUtils.getString2(R.string.string_online_service));
        mTitleBar.setShowRightButton(true);
        mTitleBar.setOnRightButtonClickListener(() -> openCustomerService());

        message = ResourceUtils.getString2(R.string.string_auth_refused_tip_1);
        // Only the extra counts here. It may be null, and the fail and refused branches fall back
        // to a resource string when it is empty.
        message = getIntent().getStringExtra(KEY_MESSAGE);

        ImageView ivIcon = (ImageView) findViewById(R.id.image_view);
        TextView tvTitle = (TextView) findViewById(R.id.tv_auth_status_title);
        TextView tvAuthStatusSub1 = (TextView) findViewById(R.id.tv_auth_status_sub_1);
        TextView tvAuthStatusSub2 = (TextView) findViewById(R.id.tv_auth_status_sub_2);
        TextView tvAuthStatusSub3 = (TextView) findViewById(R.id.tv_auth_status_sub_3);
        CommonButton btnAction = (CommonButton) findViewById(R.id.button_view);
        // TYPE_SUCCESS and any unknown type share the final else; a type of 7, for example, shows
        // the success screen and stores status 3.
        if (resultType == TYPE_FAIL) {
            ivIcon.setImageResource(R.drawable.icon_result_failed);
            tvTitle.setText(R.string.string_auth_fail_tip);
            tvAuthStatusSub1.setText(TextUtils.isEmpty(message) ? ResourceUtils.getString2(R.string.string_auth_fail_sub_tip) : message);

            tvAuthStatusSub2.setVisibility(View.GONE);
            tvAuthStatusSub3.setVisibility(View.GONE);
            btnAction.setText(ResourceUtils.getString2(R.string.back));
            AccountManager.getInstance().updateAuthStatus(1);

        } else if (resultType == TYPE_REFUSED) {
            ivIcon.setImageResource(R.drawable.icon_result_failed);
            tvTitle.setText(R.string.string_auth_refused_tip);
            tvAuthStatusSub1.setText(R.string.string_auth_refused_tip_0);
            // For a refused result the message replaces the second line, not the first.
            tvAuthStatusSub2.setText(TextUtils.isEmpty(message) ? ResourceUtils.getString2(R.string.string_auth_refused_tip_1) : message);
            tvAuthStatusSub3.setText(R.string.string_auth_apply_again_tip);
            tvAuthStatusSub3.setTextColor(ResourceUtils.getColor(R.color.common_color_EB6437));
            btnAction.setText(ResourceUtils.getString2(R.string.retry_auth));
            AccountManager.getInstance().updateAuthStatus(4);

        } else if (resultType == TYPE_REVIEW) {
            ivIcon.setImageResource(R.drawable.icon_result_review);
            tvTitle.setText(R.string.string_auth_apply_tip);
            tvAuthStatusSub1.setText(R.string.string_auth_apply_sub_tip_0);
            tvAuthStatusSub2.setText(R.string.string_auth_apply_sub_tip);
            tvAuthStatusSub3.setText(R.string.string_auth_apply_sub_tip_1);
            btnAction.setText(ResourceUtils.getString2(R.string.back));
            AccountManager.getInstance().updateAuthStatus(2);

        } else {
            ivIcon.setImageResource(R.drawable.icon_result_success);
            tvTitle.setText(R.string.string_auth_success_tip);
            tvAuthStatusSub1.setText(R.string.string_auth_success_sub_tip);
            tvAuthStatusSub2.setVisibility(View.GONE);
            tvAuthStatusSub3.setVisibility(View.GONE);
            btnAction.setText(ResourceUtils.getString2(R.string.complete));
            AccountManager.getInstance().updateAuthStatus(3);
        }

        btnAction.setOnClickListener(v -> onButtonClick(v));
    }

    private void openCustomerService() {
        SupportChatHelper.startChat(mContext, "");
    }

    private void onButtonClick(View v) {
        // Only a refused result offers a new attempt; every other type just closes the screen.
        if (resultType == TYPE_REFUSED) {
            retryAuth();
        } else {
            finish();
        }
    }

    private void retryAuth() {
        // Both callbacks below end the loading before doing anything else.
        startFloatLoading();
        retryRequest = new VoidActionTask();
        retryRequest.execute(new ResponseCallback<Object>() {

            @Override
            public void onSuccess(Object data) {
                AuthResultActivity.this.endBackgroundLoading();
                // The status goes back to 1, the same code the fail branch writes. AuthActivity
                // then opens and this screen finishes, so the user can apply again.
                AccountManager.getInstance().updateAuthStatus(1);
                ActivityUtils.startActivity(AuthResultActivity.this, AuthActivity.class, true);

            }

            @Override
            public boolean shouldProcess(String resultCode, String message, Object errorExtra) {
                AuthResultActivity.this.endBackgroundLoading();
                return false;
            }
        });
    }
}
