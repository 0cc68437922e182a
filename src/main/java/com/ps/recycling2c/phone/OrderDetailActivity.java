/*
 * Shows one phone-recycling order, identified by an order number from the intent. The detail is
 * requested from PhoneOrderDetailPresenter on creation, and the result is rendered into text,
 * image, a four-step status timeline and a post-code tip. A failed load shows an error view, and
 * tapping it repeats the request. A second presenter call fetches extra evaluation details, which
 * are shown in a dialog.
 */
package com.ps.recycling2c.phone;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.code.tool.utilsmodule.image.ImageLoader;
import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.PhoneMoreDetailBean;
import com.ps.recycling2c.bean.resp.PhoneOrderDetailResp;
import com.ps.recycling2c.contract.PhoneOrderDetailView;
import com.ps.recycling2c.presenter.PhoneOrderDetailPresenter;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;
import com.ps.recycling2c.frameworkmodule.helper.RippleLayouts;
import com.ps.recycling2c.machine.MachineMapActivity;
import com.ps.recycling2c.widget.PhoneEvaluationDialog;
import com.ps.recycling2c.widget.timeline.TimelineAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends BaseActivity implements PhoneOrderDetailView.PhoneOrderDetailPresenter {

    /**
     * Intent key for the order number; the same value is used for the detail request, the retry
     * and the more-info request.
     */
    public static final String EXTRA_ORDER_NUMBER = "extra_order_number";
    @BindView(R.id.img_phone_image)
    ImageView imgPhoneImage;
    @BindView(R.id.tv_phone_name)
    TextView tvPhoneName;
    @BindView(R.id.tv_phone_description)
    TextView tvPhoneDescription;
    @BindView(R.id.tv_phone_order_number)
    TextView tvPhoneOrderNumber;
    @BindView(R.id.tv_phone_order_create_time)
    TextView tvPhoneOrderCreateTime;
    @BindView(R.id.tv_phone_order_post_code)
    TextView tvPhoneOrderPostCode;
    @BindView(R.id.rcy_time_line)
    LinearLayout rcyTimeLine;
    @BindView(R.id.btn_phone_cat_site_distribution)
    View btnPhoneSiteDistribution;
    @BindView(R.id.tv_phone_price)
    TextView tvPhonePrice;
    @BindView(R.id.ll_post_tip_layout)
    View layoutPostTip;
    private PhoneOrderDetailView orderDetailPresenter;
    private String orderNumber;
    /**
     * Created in initStatusTimeline after the detail request has been started, so the result
     * handler checks it for null.
     */
    private TimelineAdapter statusTimeline;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_phone_order_detail;
    }

    @Override
    protected String getTitleContent() {
        return getResources().getString(R.string.string_phone_order_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderNumber = getIntent().getStringExtra(EXTRA_ORDER_NUMBER);
        orderDetailPresenter = new PhoneOrderDetailPresenter(this);
        orderDetailPresenter.showPhoneDetail(orderNumber);
        // Background loading runs until showPhoneOrderDetail calls endBackgroundLoading. A failure
        // instead shows the error view.
        startBackgroundLoading();

        setupCommonStatusBar();

        RippleLayouts.createRippleLayout(btnPhoneSiteDistribution);
        initStatusTimeline();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != orderDetailPresenter)
            orderDetailPresenter.onDestroy2();
    }

    /**
     * Sets the four step titles with index 0 selected, so the timeline starts at its first step
     * before any data arrives.
     */
    private void initStatusTimeline() {
        statusTimeline = new TimelineAdapter(this, rcyTimeLine);
        List<String> statusTitleList = new ArrayList<>();
        statusTitleList.add(getResources().getString(R.string.string_order_status_1));
        statusTitleList.add(getResources().getString(R.string.string_order_status_2));
        statusTitleList.add(getResources().getString(R.string.string_order_status_3));
        statusTitleList.add(getResources().getString(R.string.string_order_status_4));
        statusTimeline.setItems(statusTitleList, 0);
    }

    @Override
    public void showPhoneOrderDetail(PhoneOrderDetailResp phoneOrderDetailBean) {
        if (null != phoneOrderDetailBean) {
            rcyTimeLine.setVisibility(View.VISIBLE);
            tvPhoneName.setText(phoneOrderDetailBean.getPhoneBrand() + phoneOrderDetailBean.getPhoneType());
            tvPhoneDescription.setText(phoneOrderDetailBean.getDescription());
            tvPhoneOrderNumber.setText(phoneOrderDetailBean.getOrderNo());
            tvPhoneOrderCreateTime.setText(phoneOrderDetailBean.getCreatedTime());
            tvPhonePrice.setText(getResources().getString(R.string.string_unit_rmb) + " " + phoneOrderDetailBean.getPrice());

            ImageLoader.getInstance().load(this, imgPhoneImage, phoneOrderDetailBean.getImageUrl());

            if (statusTimeline != null) {
                // maps the order status onto the timeline position
                switch (phoneOrderDetailBean.getStatus()) {
                    // Status n maps to index n for 1 to 4. Status 5 shares index 4 with status 4,
                    // status 6 returns to index 0, and any other value leaves the index unchanged.
                    case 1:
                        statusTimeline.setCurrentIndex(1);
                        break;

                    case 2:
                        statusTimeline.setCurrentIndex(2);
                        break;

                    case 3:
                        statusTimeline.setCurrentIndex(3);
                        break;

                    case 4:
                        statusTimeline.setCurrentIndex(4);
                        break;

                    case 5:
                        statusTimeline.setCurrentIndex(4);
                        break;

                    case 6:
                        statusTimeline.setCurrentIndex(0);
                        break;
                }
            }
            // The post-code tip is shown only for status 1 or lower, for example status 1 shows
            // the send code and status 2 hides the tip.
            if (phoneOrderDetailBean.getStatus() > 1) {
                layoutPostTip.setVisibility(View.GONE);
            } else {
                layoutPostTip.setVisibility(View.VISIBLE);
                tvPhoneOrderPostCode.setText(phoneOrderDetailBean.getSendCode());
            }
            showContentView();
        }
        endBackgroundLoading();
    }

    @Override
    public void fetchPhoneDetail(String message) {
        showErrorStatus(getString(R.string.common_network_failed_tip), 0);
    }

    @Override
    public void showMoreDetail(PhoneMoreDetailBean moreDetailBean) {
        if (moreDetailBean != null && moreDetailBean.getList() != null && moreDetailBean.getList().size() > 0)
            new PhoneEvaluationDialog(OrderDetailActivity.this, moreDetailBean).show();
    }

    @OnClick(R.id.btn_phone_more_info)
    public void onMoreDetailClicked() {
        if (orderDetailPresenter != null && !TextUtils.isEmpty(orderNumber))
            orderDetailPresenter.showPhoneTip(orderNumber);
    }

    @OnClick(R.id.btn_phone_cat_site_distribution)
    public void onViewNearlySiteClicked() {
        // Nothing happens for a logged-out user.
        if (!LoginChecker.getInstance().isLoggedIn())
            return;
        ActivityUtils.startActivity(this, MachineMapActivity.class, false);
    }

    @Override
    public void onExceptionAllViewClick() {
        super.onExceptionAllViewClick();
        if (null != orderDetailPresenter) {
            orderDetailPresenter.showPhoneDetail(orderNumber);
            startBackgroundLoading();
        }
    }

    @Override
    public void fetchMoreDetail(String message) {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading() {
        //ignore
    }

    @Override
    public void stopLoading() {
        //ignore
    }
}
