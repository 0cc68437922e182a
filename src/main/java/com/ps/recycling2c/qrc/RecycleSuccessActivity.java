/*
 * Shows the result page after a recycling drop-off. onCreate starts a location lookup, and both
 * location callbacks make RecycleBillDetailPresenter load the bill, so the first bill request
 * waits for that attempt. The presenter fills the page through submitBill (order id and score),
 * selectTab (unit type), showBillItems (one row per item) and refreshBill. refreshBill posts
 * "finish_recycle", shows the content, sends a delivery analytics event with the stored location
 * and asks AdvertisePresenter for the banner. orderId, billItems, awardBean and unitType feed both
 * the rows and the share image built in handleOnClickShareButton.
 */
package com.ps.recycling2c.qrc;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.code.analytics.sdk.ActivityResultHelper;
import com.code.analytics.AnalyticsTracker;
import com.code.tool.utilsmodule.image.ImageCallbacks;
import com.code.tool.utilsmodule.image.ImageLoader;
import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.DensityUtil;
import com.code.tool.utilsmodule.util.KeyboardUtil;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.code.tool.utilsmodule.util.event.EventPoster;
import com.code.tool.utilsmodule.widget.banner.BannerView;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.RecycleBillItemBean;
import com.ps.recycling2c.bean.RecycleKindItemBean;
import com.ps.recycling2c.bean.resp.AdvertiseOptResp;
import com.ps.recycling2c.contract.AdvertiseView;
import com.ps.recycling2c.contract.RecycleBillView;
import com.ps.recycling2c.presenter.AdvertisePresenter;
import com.ps.recycling2c.presenter.RecycleBillDetailPresenter;
import com.ps.recycling2c.frameworkmodule.base.AgreementWebActivity;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;
import com.ps.recycling2c.frameworkmodule.sensors.bean.MktBrowseSensorsBean;
import com.ps.recycling2c.frameworkmodule.widget.SharePanel;
import com.ps.recycling2c.util.CategoryIconUtil;
import com.ps.recycling2c.util.LocationCallback;
import com.ps.recycling2c.util.LocationHelper;
import com.ps.recycling2c.util.LocationResult;
import com.ps.recycling2c.util.ShareUtils;
import com.ps.recycling2c.view.RecycleShareView;
import com.ps.support.SupportChatHelper;

import java.util.ArrayList;
import java.util.List;

public class RecycleSuccessActivity extends BaseActivity implements RecycleBillView.RecycleBillPresenter, AdvertiseView.AdvertisePresenter, LocationCallback {

    /**
     * Position key passed to AdvertisePresenter.showAdvertise after the bill is shown.
     */
    private static final String bannerPositionKey = "banner-c-delivery";

    private RecycleBillView recycleBillPresenter;
    private AdvertiseView bannerPresenter;

    /**
     * Replaced only when showBillItems receives a non-null award, so a later call without an award
     * keeps the earlier one. It is passed to RecycleShareView when sharing.
     */
    private RecycleKindItemBean.OrderAwardBean awardBean;
    /**
     * Set by submitBill and read by the analytics event and the share view.
     */
    private String orderId;

    @BindView(R.id.recycle_user_income_text_view_3)
    TextView mUserIncomeText;

    @BindView(R.id.recycle_item_view_layout)
    LinearLayout mContentLayout;

    @BindView(R.id.recycle_finish_button)
    TextView mFinishButton;

    @BindView(R.id.tv_contribution_score)
    TextView tvContributionScore;

    @BindView(R.id.sdv_recycle_success_advertise)
    ImageView sdvAdvertise;
    
    @BindView(R.id.tv_unit)
    TextView mUnitTv;

    private AdvertiseOptResp.PositionItem advertisePosition;

    /**
     * Copy of the last list given to showBillItems. reportRecycleResult and the share view read
     * it.
     */
    private List<RecycleBillItemBean> billItems = new ArrayList<>();

    private final int finishDelayMillis = 2050;
    private boolean finishReady = false;

    private CountDownTimer finishCountDown;

    private SharePanel sharePanel;

    /**
     * Null until onLocationResult. While null, reportRecycleResult sends "0" for longitude,
     * latitude and place.
     */
    private LocationResult location;

    private LocationHelper locationHelper;

    /**
     * addBillItemView reads this when each row is built. Rows built before a selectTab call keep
     * their old amount styling and icon.
     */
    private int unitType = 0;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_recycle_success_layout;
    }

    @Override
    protected String getTitleContent() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupCommonStatusBar();
        hideTitleShadow();

        // The right title button opens a support chat.
        getTitleBar().setRightButtonText(ResourceUtils.getString2(R.string.string_online_service));
        getTitleBar().setShowRightButton(true);
        getTitleBar().setOnRightButtonClickListener(this::onOnlineServiceClick);

        recycleBillPresenter = new RecycleBillDetailPresenter(this);
        bannerPresenter = new AdvertisePresenter(this);

        startBackgroundLoading();

        locationHelper = new LocationHelper(this);
        // Location starts after both presenters exist because its callbacks call
        // recycleBillPresenter.loadBill.
        locationHelper.startLocation(this);

    }

    private void onOnlineServiceClick() {
        SupportChatHelper.startChat(this, "");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 开始倒计时
     */
    private void startFinishCountDown() {
        mFinishButton.setClickable(false);
        mFinishButton.setTextColor(getResources().getColor(R.color.common_color_CCCCCC));
        finishCountDown = new CountDownTimer(finishDelayMillis, 1000) {
            @Override
            public void onTick(long l) {
                mFinishButton.setText(getString(R.string.string_delivery_complete_button, String.valueOf(l / 1000)));
            }

            @Override
            public void onFinish() {
                finishReady = true;
                mFinishButton.setText(getString(R.string.complete));
                mFinishButton.setClickable(true);
            }
        }.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the base handling, every activity result is passed on to ActivityResultHelper.
        ActivityResultHelper.handleActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * The first argument is parsed as HTML into the income text. The score line is shown only when
     * parseIntOrZero gives a value above 0: "12" shows it, while a result of 0 or less leaves its
     * visibility unchanged.
     */
    public void showUserIncome(String recycleOrder, String score) {

        KeyboardUtil.adjustFontStyle(this, mUserIncomeText);
        mUserIncomeText.setText(Html.fromHtml(recycleOrder));

        if (StringUtils.parseIntOrZero(score) > 0) {
            tvContributionScore.setText(getResources().getString(R.string.recycle_success_contribution_score, score));
            tvContributionScore.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void fetchBill(String errorCode, String msg) {
        // This is the bill error path. The message goes to the error status, and tapping it calls
        // onExceptionAllViewClick to reload.
        endBackgroundLoading();
        showErrorStatus(msg, R.drawable.icon_load_failed);
    }

    @Override
    public void refreshBill() {
        // QrCodeScannerSuccessActivity handles this key by calling gotoRecycleSuccessPage, whose
        // flag turns a repeat call into a no-op.
        EventPoster.post("finish_recycle");
        endBackgroundLoading();
        showContentView();
        // The report uses whatever billItems, orderId and location are stored at this moment.
        reportRecycleResult();
        bannerPresenter.showAdvertise(bannerPositionKey);
    }

    private void reportRecycleResult() {

        // Each kind is followed by a slash: kinds Paper and Glass give "Paper/Glass/", and an
        // empty bill gives "".
        String recycleCategoryList = "";
        for (RecycleBillItemBean item : billItems) {
            recycleCategoryList += item.getRecycleKind() + "/";
        }

        String lon = "0";
        String lat = "0";
        String poiName = "0";
        if (location != null) {
            lon = StringUtils.toStringOrEmpty(location.lon);
            lat = StringUtils.toStringOrEmpty(location.lat);
            poiName = StringUtils.toStringOrEmpty(location.address);
        }

        AnalyticsTracker.trackDelivery(recycleCategoryList, orderId, lon, lat, poiName);

    }

    @Override
    public void selectTab(int unitType) {
        this.unitType = unitType;
        // Any other value is still stored but leaves the label unchanged.
        if (unitType == 0) {
            mUnitTv.setText("环保金");
        } else if (unitType == 1) {
            mUnitTv.setText("公益值");
        }
    }

    @Override
    public void showBillItems(List<RecycleBillItemBean> items, RecycleKindItemBean.OrderAwardBean awardBean) {

        // Clearing both the layout and billItems first makes a repeated call replace the rows
        // instead of appending to them.
        mContentLayout.removeAllViews();
        billItems.clear();

        billItems.addAll(items);
        for (RecycleBillItemBean item : items) {
            addBillItemView(this, mContentLayout, item);
        }

        //增加奖励view
        if (awardBean != null) {
            // The award row is appended after all item rows.
            this.awardBean = awardBean;
            RecycleShareView.addAwardItemView(mContentLayout, awardBean.getDescription(), awardBean.getAmount());
        }
    }

    @Override
    public void showBillError(String msg) {
    }

    @Override
    public void submitBill(String orderId, String score) {
        // orderId is stored before the income text is set so that later sharing and analytics use
        // it. The same string is what showUserIncome renders as HTML.
        this.orderId = orderId;

        showUserIncome(orderId, score);

    }

    @Override
    public void showBanner(ArrayList<BannerView.BannerItem> result) {

    }

    @Override
    public void fetchAdvertise(String errorCode, String message) {

    }

    @Override
    public void onExceptionAllViewClick(){
        super.onExceptionAllViewClick();
        // A retry reloads only the bill. Location is not requested again, so the last stored
        // location is reused.
        recycleBillPresenter.loadBill();
        startBackgroundLoading();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void stopLoading() {

    }

    @OnClick(R.id.recycle_finish_button)
    void handleOnClickFinishButton(View v) {
        ActivityUtils.finishActivity(this);
    }

    @OnClick(R.id.recycle_share_button)
    void handleOnClickShareButton(View v) {
        // Sharing does nothing for a logged-out user.
        if (!LoginChecker.getInstance().isLoggedIn()) {
            return;
        }

        // The share view is built from the order id, bill items, award and unit type current at
        // the time of the tap.
        final RecycleShareView recycleShareView = new RecycleShareView(this, orderId, billItems, awardBean, unitType);

        ShareUtils.saveScreenImage(this, recycleShareView, new ShareUtils.ShareCallback() {
            @Override
            public void onSuccess(final String savePath) {
                // Both callbacks check isFinishing first. The success callback switches to the UI
                // thread before touching the panel.
                if (!isFinishing()) {
                    runOnUiThread(() -> openSharePanel(savePath));
                }
            }

            private void openSharePanel(String savePath) {
                // The panel is created once with the first saved path. Later shares reuse it and
                // only call showPanel.
                if (sharePanel == null) {
                    sharePanel = new SharePanel(RecycleSuccessActivity.this, savePath);
                }
                sharePanel.showPanel();
            }

            @Override
            public void onFailure() {
                if (!isFinishing()) {
                    ToastUtils.show(mContext, ResourceUtils.getString2(R.string.string_share_failed));
                }
            }
        });
    }

    /**
     * Builds one horizontal row in parent: icon, name, a count-and-unit group, then the amount
     * group. The row is attached to parent before its children are added.
     */
    private void addBillItemView(Context context, ViewGroup parent, RecycleBillItemBean item) {

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams linearLayoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.setMargins(ResourceUtils.getDimensionPixelSize2(R.dimen.space_10),
                ResourceUtils.getDimensionPixelSize2(R.dimen.space_10),
                ResourceUtils.getDimensionPixelSize2(R.dimen.space_10),
                ResourceUtils.getDimensionPixelSize2(R.dimen.space_10));
        linearLayoutParams.gravity = Gravity.CENTER;
        parent.addView(linearLayout, linearLayoutParams);

        // 图标V
        ImageView imageView = new ImageView(context);
        LinearLayout.LayoutParams iconImageLayoutParams = new LinearLayout.LayoutParams(
                ResourceUtils.getDimensionPixelSize2(R.dimen.space_22),
                ResourceUtils.getDimensionPixelSize2(R.dimen.space_22));

        // setCategoryIcon receives the view and returns a resource id, which is then set on the
        // same view.
        int resourceId = CategoryIconUtil.setCategoryIcon(imageView, item.getRecycleKindId());
        imageView.setImageResource(resourceId);
        iconImageLayoutParams.gravity = Gravity.CENTER;
        linearLayout.addView(imageView, iconImageLayoutParams);

        // Category name V
        TextView nameTextView = new TextView(context);
        // With a fixed 100 dp name width and a fixed icon size, the count group starts at the same
        // x in every row.
        LinearLayout.LayoutParams nameTextLayoutParams = new LinearLayout.LayoutParams(DensityUtil.dpToPx(context, 100),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        nameTextLayoutParams.leftMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.space_10);
        nameTextLayoutParams.gravity = Gravity.CENTER;
        nameTextView.setText(item.getRecycleKind());
        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize2(R.dimen.space_14));
        nameTextView.setTextColor(ResourceUtils.getColor(R.color.common_color_333333));
        linearLayout.addView(nameTextView, nameTextLayoutParams);

        // 重量 ele
        LinearLayout weightLinearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams weightLinearLayoutParams = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Zero width with weight 1 makes this group take all width left by the icon, name and
        // amount, which pushes the amount to the right edge.
        weightLinearLayoutParams.weight = 1f;
        weightLinearLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        weightLinearLayout.setLayoutParams(weightLinearLayoutParams);

        weightLinearLayout.setOrientation(LinearLayout.HORIZONTAL);

        // 重量 V
        TextView weightTextView = new TextView(context);
        LinearLayout.LayoutParams weightTextViewLayoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        weightTextViewLayoutParams.gravity = Gravity.CENTER;
        // Line spacing of 0.9 and no font padding trim the vertical space around the number. The
        // smaller unit text beside it is bottom-aligned.
        weightTextView.setLineSpacing(0, 0.9f);

        weightTextView.setIncludeFontPadding(false);

        weightTextView.setText(item.getRecycleCount());
        weightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize2(R.dimen.space_14));
        weightTextView.setTextColor(ResourceUtils.getColor(R.color.common_color_333333));
        weightLinearLayout.addView(weightTextView, weightTextViewLayoutParams);

        // 重量单位 V
        TextView weightUnitTextView = new TextView(context);
        LinearLayout.LayoutParams weightUnitTextViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        weightUnitTextViewLayoutParams.rightMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.space_5);
        weightUnitTextViewLayoutParams.leftMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.space_5);
        weightUnitTextViewLayoutParams.gravity = Gravity.BOTTOM;
        weightUnitTextView.setText(item.getUnit());
        weightUnitTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize2(R.dimen.space_12));
        weightUnitTextView.setTextColor(ResourceUtils.getColor(R.color.common_color_999999));
        weightLinearLayout.addView(weightUnitTextView, weightUnitTextViewLayoutParams);

        linearLayout.addView(weightLinearLayout);

        // 金额 ele
        LinearLayout moneyLinearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams moneyLinearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        moneyLinearLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        moneyLinearLayout.setLayoutParams(moneyLinearLayoutParams);

        moneyLinearLayout.setOrientation(LinearLayout.HORIZONTAL);

        // 金额 V
        TextView moneyTextView = new TextView(context);
        LinearLayout.LayoutParams moneyTextViewLayoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        moneyTextViewLayoutParams.leftMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.space_5);
        moneyTextViewLayoutParams.gravity = Gravity.CENTER;
        moneyTextView.setLineSpacing(0, 0.9f);

        moneyTextView.setIncludeFontPadding(false);

        //判断是否是公益品
        if ("5".equals(item.getRecycleKindId()) || "6".equals(item.getRecycleKindId())) {

            // For kind ids 5 and 6, the amount is shown only when unitType is 1. Otherwise the
            // grey public-benefit label replaces it.
            if (unitType == 1) {
                moneyTextView.setText(item.getAmount());
                moneyTextView.setTextColor(ResourceUtils.getColor(R.color.common_color_333333));
                moneyTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize2(R.dimen.space_14));
            } else {
                moneyTextView.setText(ResourceUtils.getString2(R.string.string_public_benefit_recycle));
                moneyTextView.setTextColor(ResourceUtils.getColor(R.color.common_color_999999));
                moneyTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize2(R.dimen.space_14));
            }

        } else {
            moneyTextView.setText(item.getAmount());
            moneyTextView.setTextColor(ResourceUtils.getColor(R.color.common_color_333333));
            moneyTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize2(R.dimen.space_14));

        }

        // All other kinds get a 16 dp icon after the amount, chosen by unitType. Kinds 5 and 6 get
        // no icon.
        if (!"5".equals(item.getRecycleKindId()) && !"6".equals(item.getRecycleKindId())) {

            int height = DensityUtil.dpToPx(context, 16);
            Drawable drawable;
            if (unitType == 1) {
                drawable = context.getResources().getDrawable(R.drawable.icon_welfare_value);
            } else {
                drawable = context.getResources().getDrawable(R.drawable.ico_green_gold);
            }
            // setCompoundDrawables draws with the drawable's current bounds, so the 16 dp square
            // must be set first or the bounds would be empty.
            drawable.setBounds(0, 0, height, height);
            moneyTextView.setCompoundDrawables(null, null, drawable, null);
            int dp = DensityUtil.dpToPx(context, 5);
            moneyTextView.setCompoundDrawablePadding(dp);

        }

        moneyLinearLayout.addView(moneyTextView, moneyTextViewLayoutParams);
        linearLayout.addView(moneyLinearLayout);

    }

    @OnClick(R.id.sdv_recycle_success_advertise)
    public void onClickedAdvertise() {
        // Clicks do nothing until showPositions has stored a position with a non-empty forward
        // URL. After that, each click is tracked and the URL opens in AgreementWebActivity.
        if (advertisePosition != null && !TextUtils.isEmpty(advertisePosition.getForwardUrl())) {
            AnalyticsTracker.trackMarketingClick("投递结束页底部banner", 1, advertisePosition.getTitle(), "");
            AgreementWebActivity.openWithSensors(this, advertisePosition.getForwardUrl(), advertisePosition.getTitle(), new MktBrowseSensorsBean("投递结束页底部banner"));
        }
    }

    @Override
    public void showPositions(List<AdvertiseOptResp.PositionItem> items) {
        // Only the first position is used. The image view gets its drawable and becomes visible
        // only after a successful load; a failed load changes nothing.
        if (items != null && items.size() > 0) {
            advertisePosition = items.get(0);
            if (advertisePosition != null) {
                ImageLoader.getInstance().load(this, advertisePosition.getUrl(), DensityUtil.dpToPx(getContext(), 4f), new ImageCallbacks.ImageLoadCallback() {
                    @Override
                    public void onLoadSuccess(Drawable drawable) {
                        RecycleSuccessActivity.this.sdvAdvertise.setImageDrawable(drawable);
                        RecycleSuccessActivity.this.sdvAdvertise.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadFailed() {

                    }
                });
            }

        }
    }

    @Override
    public void onLocationResult(LocationResult location) {
        // The location is stored before loading so that reportRecycleResult, which runs once the
        // bill is shown, can include it.
        this.location = location;
        recycleBillPresenter.loadBill();
    }

    @Override
    public void onLocationError(int errCode, String errorDesc) {
        // On a location error the bill still loads, and the analytics event uses "0" for
        // coordinates and place.
        recycleBillPresenter.loadBill();
    }

    @Override
    protected void onDestroy() {

        // Cancelling keeps any pending ticks from touching the finish button after destruction.
        if (finishCountDown != null) {
            finishCountDown.cancel();
            finishCountDown = null;
        }

        if (recycleBillPresenter != null) {
            recycleBillPresenter.onDestroy2();
        }

        // The layout is emptied and dropped only when it has rows.
        if (mContentLayout != null && mContentLayout.getChildCount() > 0) {
            mContentLayout.removeAllViews();
            mContentLayout = null;
        }

        unitType = 0;

        if (locationHelper != null) {
            // Updates are stopped before the helper is destroyed.
            locationHelper.stopLocation();
            locationHelper.destroy();
        }

        if (sharePanel != null) {
            // The panel exists only if a share succeeded.
            sharePanel.destroy();
            sharePanel = null;
        }

        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return RecycleSuccessActivity.this;
    }
}
