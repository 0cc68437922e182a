/*
 * First step of deleting the user's account, which shows a screen whose next button leads to the
 * second step. The button's click handler runs only when the login check passes, and then it
 * starts AccountDestroySecondActivity. This screen stays open until a "user_destroy" event arrives
 * on the main thread. The second step posts that event after a deletion succeeds, and both screens
 * then close.
 */
package com.ps.recycling2c.account.privacy;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.event.EventMessage;
import com.code.tool.utilsmodule.widget.CommonButton;
import com.ps.recycling2c.R;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;

/**
 * 注销账户--第一步
 */
public class AccountDestroyFristActivity extends BaseActivity {


    /**
     * Bound by AccountDestroyFristActivity_ViewBinding, which also wires this button's clicks to
     * handleOnClickNextBtn.
     */
    @BindView(R.id.destroy_next_btn)
    CommonButton mNextBtn;

    @Override
    protected String getTitleContent() {
        return ResourceUtils.getString(R.string.string_account_destroy);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_account_destroy_frist;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupCommonStatusBar();
        initViews();
        initData();
    }

    @OnClick(R.id.destroy_next_btn)
    void handleOnClickNextBtn(View view) {
        // Stops here without navigating if the login check fails.
        if (!LoginChecker.getInstance().check()) return;
        ActivityUtils.startActivity(this, AccountDestroySecondActivity.class, false);

    }

    @Override
    public void onEventMainThread(EventMessage message) {
        super.onEventMainThread(message);
        // Only the "user_destroy" key is handled; the superclass has already seen every message.
        if(message.key.equals("user_destroy")){
            // Closes this step so that, after deletion, the user does not return to it.
            ActivityUtils.finishActivity(this);
        }
    }

    private void initViews() {


    }

    private void initData() {


    }

}
