/*
 * Final page of the store payment. It reads the StorePayInfoBean from the extra keyed by
 * ConfirmOrderActivity.EXTRA_STORE_PAY_INFO, shows its store name and amount, and posts a
 * "recycle_coin" event through EventPoster on creation. The complete button opens MainActivity.
 */
package com.ps.recycling2c.pay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.event.EventPoster;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.StorePayInfoBean;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;
import com.ps.recycling2c.home.MainActivity;

public class PaySuccessActivity extends BaseActivity {

    @BindView(R.id.merchant_text)
    TextView merchantText;
    @BindView(R.id.number_text)
    TextView numberText;

    /**
     * Reuses ConfirmOrderActivity's key, so the same bean travels between the pages under one
     * name.
     */
    public static void start(Activity activity, StorePayInfoBean bean) {
        Intent intent = new Intent(activity, PaySuccessActivity.class);
        intent.putExtra(ConfirmOrderActivity.EXTRA_STORE_PAY_INFO, bean);
        ActivityUtils.startActivity(activity, intent, false);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected String getTitleContent() {
        // No title text; the title bar is hidden in onCreate.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupHideTitleBar();
        setupCommonStatusBar();
        mRootLayout.setBackgroundColor(Color.WHITE);

        // Requires the extra set by start; if it is absent, payInfoBean is null and the next line
        // throws.
        StorePayInfoBean payInfoBean = (StorePayInfoBean) getIntent().getSerializableExtra(ConfirmOrderActivity.EXTRA_STORE_PAY_INFO);
        merchantText.setText(payInfoBean.getStoreName());
        numberText.setText(payInfoBean.getAmount());

        // Posted on every onCreate, including when the activity is recreated.
        EventPoster.post("recycle_coin");
    }

    @OnClick(R.id.button_view)
    public void onCompleteClicked() {
        ActivityUtils.startActivity(this, MainActivity.class, true);
    }
}
