package com.ps.recycling2c.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.LoadingUtils;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.widget.CommonButton;
import com.code.tool.utilsmodule.widget.subitem.SubItemBinder;
import com.ps.recycling2c.R;
import com.ps.recycling2c.adapter.RecycleBagImagesAdapter;
import com.ps.recycling2c.bean.resp.RecycleBagOrderBoxResp;
import com.ps.recycling2c.bean.resp.RecycleBagOrderDetailResp;
import com.ps.recycling2c.contract.RecycleBagDetailView;
import com.ps.recycling2c.presenter.RecycleBagOrderDetailPresenter;
import com.ps.recycling2c.frameworkmodule.base.AgreementWebActivity;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;
import com.ps.recycling2c.home.MainActivity;
import com.ps.recycling2c.util.UrlConstants;
import com.ps.recycling2c.view.itemview.WSKOrderSubItemView;
import com.ps.support.SupportChatHelper;

import java.util.ArrayList;
import java.util.List;

//废品袋订单详情页面
public class RecycleBagOrderDetailActivity extends BaseActivity implements RecycleBagDetailView.RecycleBagDetailPresenter {
    public static final String EXTRA_DELIVERY_TYPE = "DEVILER_TYPE";//交货方式
    public static final String EXTRA_ORDER_NUMBER = "extra_order_number";//订单id
    public static final String EXTRA_ORDER_TYPE = "ORDER_TYPE";//订单类型

    @BindView(R.id.recycle_bag_order_detail_orderid_value)
    TextView mOrderIdTv;
    @BindView(R.id.recycle_bag_order_detail_bagno_value)
    TextView mBagNoTv;
    @BindView(R.id.recycle_bag_order_detail_bagno_ll)
    LinearLayout recycle_bag_order_detail_bagno_ll;
    @BindView(R.id.recycle_bag_order_detail_createtime_value)
    TextView mCreateTimeTv;
    @BindView(R.id.recycle_bag_order_detail_totalweight_value)
    TextView mTotalWeightTv;
    @BindView(R.id.recycle_bag_order_detail_totalweight_label)
    TextView recycle_bag_order_detail_totalweight_label;
    @BindView(R.id.recycle_bag_order_detail_totalunrecycle_value)
    TextView mTotalUnRecycleTv;
    @BindView(R.id.recycle_bag_order_detail_totalunrecycle_ll)
    LinearLayout recycle_bag_order_detail_totalunrecycle_ll;
    @BindView(R.id.recycle_bag_order_detail_totalrecycle_value)
    TextView mTotalRecycleTv;
    @BindView(R.id.recycle_bag_order_detail_totalrecycle_ll)
    LinearLayout recycle_bag_order_detail_totalrecycle_ll;
    @BindView(R.id.recycle_bag_order_detail_income_value)
    TextView mIncomeTv;
    @BindView(R.id.recycle_bag_order_detail_rv)
    RecyclerView recyclerView;
    @BindView(R.id.recycle_bag_order_detail_unrecycle_img_layout)
    LinearLayout unrecycle_img_layout;
    @BindView(R.id.recycle_bag_order_detail_unrecycle_img_label)
    TextView unrecycle_img_label;

    @BindView(R.id.recycle_remark_lay)
    LinearLayout mRemarkLay;
    @BindView(R.id.recycle_remark_txt)
    TextView mRemarkTxt;
    @BindView(R.id.recycle_bag_order_detail_reading)
    CommonButton readingBtn;
    @BindView(R.id.recycle_bag_order_detail_customer_service)
    TextView customerBtn;
    RecycleBagImagesAdapter imagesAdapter;

    RecycleBagDetailView presenter;

    /**
     * These are overwritten from the launching intent in onCreate. deliveryType and orderType
     * decide which rows are shown.
     */
    String orderNumber = "", deliveryType = "", orderType = "";

    @Override
    protected String getTitleContent() {
        return getString(R.string.string_phone_order_detail);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_recycle_bag_order_detail_layout;
    }

    private SubItemBinder subItemHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        orderNumber = getIntent().getStringExtra(EXTRA_ORDER_NUMBER);
        deliveryType = getIntent().getStringExtra(EXTRA_DELIVERY_TYPE);
        orderType = getIntent().getStringExtra(EXTRA_ORDER_TYPE);

        setupCommonStatusBar();
        presenter = new RecycleBagOrderDetailPresenter(this);
        presenter.loadDetail(orderNumber);
        subItemHelper = new SubItemBinder();
        // Delivery types other than "3" relabel the weight row and hide the bag-number, recycled
        // and unrecycled weight rows and the image block. showDetail fills those rows only for
        // type "3", so the two checks must use the same value.
        if (!deliveryType.equals("3")) {
            recycle_bag_order_detail_totalweight_label.setText("重量:");
            recycle_bag_order_detail_bagno_ll.setVisibility(View.GONE);
            recycle_bag_order_detail_totalunrecycle_ll.setVisibility(View.GONE);
            recycle_bag_order_detail_totalrecycle_ll.setVisibility(View.GONE);
            unrecycle_img_layout.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onDestroy() {
        // The presenter is detached before super.onDestroy tears the activity down.
        if (presenter != null) {
            presenter.detach();
        }

        super.onDestroy();
    }

    @OnClick(R.id.recycle_bag_order_detail_reading)
    public void readingBtnClick() {
        // A false result from checkLogin just ends the click with no further action here.
        if (!LoginChecker.getInstance().checkLogin()) {
            return;
        }
        AgreementWebActivity.openUrl(getContext(), UrlConstants.recyclingIndexUrl);
    }

    @OnClick(R.id.recycle_bag_order_detail_customer_service)
    public void customerServiceClick() {
        if (LoginChecker.getInstance().checkLogin()) {
            SupportChatHelper.startChat(mContext, "");
        }
    }

    @Override
    public void showLoading() {
        LoadingUtils.showCancelableLoading(this);
        LoadingUtils.setLoadingMessage(100);
    }

    @Override
    public void stopLoading() {
        LoadingUtils.dismissLoading();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showDetail(final RecycleBagOrderDetailResp resp) {
        if (resp != null) {
            mOrderIdTv.setText(resp.getOrderNo());
            mCreateTimeTv.setText(resp.getOrderTime());
            mTotalWeightTv.setText(resp.getTotalWeight());
            mIncomeTv.setText(resp.getIncome());
            if (StringUtils.isEmpty(resp.getRemark())) {
                mRemarkLay.setVisibility(View.GONE);
            } else {
                mRemarkLay.setVisibility(View.VISIBLE);
                mRemarkTxt.setText(resp.getRemark());
            }
            if (deliveryType.equals("3")) {
                mBagNoTv.setText(resp.getBagCode());
                mTotalUnRecycleTv.setText(resp.getUnRecycleWeight());
                mTotalRecycleTv.setText(resp.getRecycleWeight());
                setupUnRecycleImages(resp);
            }
            // Order type "3" reuses the unrecycled-image block for order pictures.
            // setupUnRecycleImages makes the block visible when pictures exist, even if onCreate
            // hid it. When both types are "3", the images are set up twice and the second adapter
            // replaces the first.
            if (StringUtils.isNotEmpty(orderType) && orderType.equals("3")) {
                unrecycle_img_label.setText("订单图片：");
                setupUnRecycleImages(resp);
            }
            // A non-empty box list hides the bag-number row even for delivery type "3", and the
            // box items are shown instead.
            if (resp.getBoxDetailList() != null && resp.getBoxDetailList().size() > 0) {
                showBoxDetails(resp.getBoxDetailList());
                recycle_bag_order_detail_bagno_ll.setVisibility(View.GONE);//显示为废品箱
            }

            showContentView();
        }
        // Runs even when resp is null, so the loading dialog is dismissed. The content view is
        // shown only when resp is non-null.
        stopLoading();
    }

    private void setupUnRecycleImages(final RecycleBagOrderDetailResp resp) {
        // A null or empty picture list hides the whole block. Otherwise a new adapter is built on
        // every call.
        if (resp.getUnRecyclePic() != null && resp.getUnRecyclePic().size() > 0) {
            unrecycle_img_layout.setVisibility(View.VISIBLE);


            imagesAdapter = new RecycleBagImagesAdapter(this);

            // The listener captures resp, so position indexes the same list handed to setNewData.
            imagesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //打开废品图片预览页
                    openImagePreview(position, resp.getUnRecyclePic());
                }
            });

            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(imagesAdapter);
            imagesAdapter.setNewData(resp.getUnRecyclePic());
        } else {
            unrecycle_img_layout.setVisibility(View.GONE);
        }
    }

    /**
     * The index and list travel under the literal keys "extra_position" and "extra_url". Whatever
     * reads this intent has to use the same strings.
     */
    private void openImagePreview(int position, ArrayList<String> pictureUrl) {
        Intent intent = new Intent(this, RecycleBagImagesActivity.class);
        intent.putExtra("extra_position", position);
        intent.putStringArrayListExtra("extra_url", pictureUrl);
        ActivityUtils.startActivity(this, intent, false);
    }

    @Override
    public void fetchDetail(String code, String msg) {
        // Only this exact code gets the no-wifi icon. Every other code, including unknown ones,
        // gets the load-failed icon.
        if (code.equals("NATIVE_RESPONSE_E23000")) {
            showErrorStatus(msg, R.drawable.icon_no_wifi);
        } else {
            showErrorStatus(msg, R.drawable.icon_load_failed);
        }
    }

    @Override
    public void onExceptionAllViewClick() {
        // From the empty state the tap goes to MainActivity. Any other error state reloads the
        // same order number.
        if (isEmptyStatus()) {
            ActivityUtils.startActivity(this, MainActivity.class, true);
        } else {
            presenter.loadDetail(orderNumber);
        }
    }

    /**
     * This container is looked up directly rather than bound, then made visible before being
     * filled from the list.
     */
    private void showBoxDetails(List<RecycleBagOrderBoxResp> list) {
        LinearLayout expandLayout = (LinearLayout) findViewById(R.id.ll_item_list_content);
        expandLayout.setVisibility(View.VISIBLE);
        subItemHelper.fill(expandLayout, list, WSKOrderSubItemView.class);
    }
}
