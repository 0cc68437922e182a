/*
 * Shows a strip, hidden at first, where the user picks a paid product from a horizontal list and
 * submits a purchase order. Callers pass state in through the chained setters and then call
 * setupList, which makes the strip visible, reads the stored coin balance and prices the first
 * product on the submit button. Tapping submit either opens address editing when insteadShow has
 * no rubbish server, or builds an order request and shows a confirmation dialog. onOrderNoResult
 * later adds an order number and an expiry to that same request and hands it to the callback.
 */
package com.ps.recycling2c.throwrubbish.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.FormatUtils;
import com.code.tool.utilsmodule.util.ListUtils;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.TimeUtils;
import com.code.tool.utilsmodule.util.prefs.SpUtil;
import com.ps.recycling2c.R;
import com.ps.recycling2c.angcyo.util.SpanBuilder;
import com.ps.recycling2c.bean.ProductBean;
import com.ps.recycling2c.bean.req.CreateRubbishOrderReq;
import com.ps.recycling2c.bean.resp.InsteadRubbishShowResp;
import com.ps.recycling2c.bean.resp.NewOrderNoResp;
import com.ps.recycling2c.bean.resp.RubbishVipInfoResp;
import com.ps.recycling2c.contract.RubbishOrderView;
import com.ps.recycling2c.frameworkmodule.helper.UserInfoStore2;
import com.ps.recycling2c.frameworkmodule.widget.dialog.OnDialogButtonClickListener;
import com.ps.recycling2c.frameworkmodule.widget.dialog.SimpleMsgDialog;
import com.ps.recycling2c.throwrubbish.activity.GarbageDisposalMainActivity;
import com.ps.recycling2c.throwrubbish.activity.RubbishAddressEditActivity;
import com.ps.recycling2c.throwrubbish.adapter.ProductAdapter;
import com.ps.recycling2c.throwrubbish.dialog.GarbageDialogs;

import java.util.List;

public class ItemGarbagePayVIPView extends LinearLayout {

    @BindView(R.id.product_list)
    RecyclerView mProductListView;
    @BindView(R.id.submit_btn)
    Button mSubmitBtn;

    @BindView(R.id.policy_lay)
    LinearLayout mPolicyLay;
    @BindView(R.id.policy_tv)
    TextView mPolicyTv;

    /**
     * Supplies the house, building and apartment numbers copied into the order on submit, so it
     * must be set before the button is tapped.
     */
    private RubbishVipInfoResp vipInfo;
    private List<ProductBean> productList;
    private ProductAdapter adapter;
    /**
     * Product that is priced and ordered. setupList sets it to the first list entry, and list taps
     * change it. It stays null when the list is empty, and buildOrderRequest reads it without a
     * null check.
     */
    private ProductBean selectedProduct;

    /**
     * Coin balance read from preferences in setupList. refreshPriceText and fillPriceFields parse
     * it with Double.parseDouble, so a non-numeric value throws NumberFormatException there. An
     * empty or null value counts as zero coins for the label and leaves the coin split unset in
     * the order.
     */
    private String coinBalance;
    /**
     * Built by the most recent submit and completed later by onOrderNoResult, which assumes a
     * submit has already happened.
     */
    private CreateRubbishOrderReq orderReq;

    /**
     * Font sizes that refreshPriceText passes to SpanBuilder, for the ordinary text and the
     * emphasised cash figure of the button label.
     */
    private int smallTextSize;
    private int largeTextSize;

    private String serverId;
    private String community;
    private SimpleMsgDialog dialog;

    private RubbishOrderView callback;
    private InsteadRubbishShowResp insteadShow;


    public ItemGarbagePayVIPView(@NonNull Context context) {
        super(context);
        initView();
    }

    public ItemGarbagePayVIPView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ItemGarbagePayVIPView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * Receives the submit and cancel calls, so it must be set before onOrderNoResult runs or the
     * dialog's yes button is pressed.
     */
    public ItemGarbagePayVIPView setCallback(RubbishOrderView callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Inflates the layout into this view and binds the annotated fields. The view starts hidden
     * until setupList calls show.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_garbage_disposal_pay_vip, this);
        ButterKnife.bind(this);
        hide();

        smallTextSize = 35;
        largeTextSize = 55;
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void setInsteadShow(InsteadRubbishShowResp insteadShow) {
        this.insteadShow = insteadShow;
    }

    public ItemGarbagePayVIPView setVipInfo(RubbishVipInfoResp vipInfo) {
        this.vipInfo = vipInfo;
        return this;
    }

    public ItemGarbagePayVIPView setProductList(List<ProductBean> products) {
        this.productList = products;
        return this;
    }

    public ItemGarbagePayVIPView setServerAndCommunity(String community, String serverId) {
        this.serverId = serverId;
        this.community = community;
        return this;
    }

    /**
     * Needs setProductList first, because the adapter and the initial selection both come from
     * productList. The price label is drawn only when the list is non-empty.
     */
    public void setupList() {
        show();
        this.coinBalance = SpUtil.getString3("PREF_CURRENT_COIN");
        this.adapter = new ProductAdapter(this.productList);
        this.mProductListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        this.mProductListView.setAdapter(adapter);

        if (ListUtils.isNotEmpty(productList)) {
            this.selectedProduct = productList.get(0);
        }

        this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row selected before the tap is redrawn along with the tapped row, so the
                // adapter can move its selected look. The selection and the button price then
                // follow the tapped product.
                int selectedPos = ItemGarbagePayVIPView.this.adapter.getSelectedPosition();

                ItemGarbagePayVIPView.this.adapter.notifyItemChanged(selectedPos);
                ItemGarbagePayVIPView.this.adapter.notifyItemChanged(position);
                ItemGarbagePayVIPView.this.adapter.setSelectedPosition(position);
                ItemGarbagePayVIPView.this.selectedProduct = ItemGarbagePayVIPView.this.productList.get(position);
                refreshPriceText(selectedProduct);
            }
        });

        if (ListUtils.isNotEmpty(productList)) {
            refreshPriceText(productList.get(0));
        }
    }

    /**
     * Example: price 10 with balance "3" gives coinAmount 3 and cash from toMoneyValue(7), so the
     * label shows the cash figure plus a 3.0 coin deduction note. With balance "15" the cash is
     * 0.0 and coinAmount is capped at 10.
     */
    private void refreshPriceText(ProductBean product) {
        //免费
        if (product.getPrice() <= 0) {
            // A price of zero or less skips the coin arithmetic and shows a fixed zero-price
            // label.
            mSubmitBtn.setText("立即以0元购买");
            return;
        }

        double coinAmount, productPrice = product.getPrice(), cashAmount;
        coinAmount = StringUtils.isNotEmpty(coinBalance) ? Double.parseDouble(coinBalance) : 0;
        // Coins cover the whole price, so nothing is paid in cash and only the price itself is
        // shown as deducted.
        if (coinAmount >= productPrice) {
            cashAmount = 0.00;
            coinAmount = productPrice;
        } else {
            cashAmount = FormatUtils.toMoneyValue(productPrice - coinAmount);
        }

        SpanBuilder.SpanStep builder = SpanBuilder.from("")
                .append((CharSequence) "立即以").setFontSize(smallTextSize).setForegroundColor(Color.parseColor("#333333"))
                .append((CharSequence) ("" + cashAmount)).setFontSize(largeTextSize).setForegroundColor(Color.parseColor("#222222"))
                .append((CharSequence) " 元购买").setFontSize(smallTextSize).setForegroundColor(Color.parseColor("#333333"));

        // The coin deduction note is appended only when some coins are actually used.
        if (coinAmount > 0) {
            builder.append((CharSequence) " (").setFontSize(smallTextSize).setForegroundColor(Color.parseColor("#555555"))
                    .append((CharSequence) String.valueOf(coinAmount)).setFontSize(smallTextSize).setForegroundColor(Color.parseColor("#C61313"))
                    .append((CharSequence) "环保金抵扣)").setFontSize(smallTextSize).setForegroundColor(Color.parseColor("#555555"));
        }

        SpannableStringBuilder spanBuilder = builder.build();
        mSubmitBtn.setText(spanBuilder);
    }

    /**
     * Called through the binding class's click listener and does nothing unless the login check
     * passes. insteadShow must already be set, because its server is read without a null check.
     */
    @OnClick(R.id.submit_btn)
    void onEventClick(View v) {
        if (!LoginChecker.getInstance().check()) {
            return;
        }

        if (insteadShow.getRubbishServer() == null) {
            // With no existing rubbish server, the user goes to address editing with a fresh order
            // request instead of seeing the confirmation.
            startAddressEdit();
        } else {
            orderReq = buildOrderRequest();
            orderReq.setHouseNum(vipInfo.getHouseNum());
            orderReq.setBuildNum(vipInfo.getBuildNum());
            orderReq.setApartmentNum(vipInfo.getApartmentNum());

            String userId = UserInfoStore2.getUserId();
            if (StringUtils.isNotEmpty(userId)) {
                // Integer.parseInt throws on a non-numeric id, and an empty id leaves the user id
                // unset.
                orderReq.setUserId(Integer.parseInt(userId));
            }

            orderReq.setOrderPrice(null);
            showConfirmDialog();
        }
    }

    /**
     * Fills a new request from serverId, community, the selected product and insteadShow's rubbish
     * type. fillPriceFields splits the price into coin and cash amounts.
     */
    private CreateRubbishOrderReq buildOrderRequest() {
        CreateRubbishOrderReq orderReq = new CreateRubbishOrderReq();
        orderReq.setServerId(serverId);
        orderReq.setCommunity(community);

        orderReq.setProdId(selectedProduct.getId());
        orderReq.setProdName(selectedProduct.getProdName());
        orderReq.setDuration(selectedProduct.getDuration());

        double price = selectedProduct.getPrice();
        fillPriceFields(orderReq, price);

        orderReq.setLevel(insteadShow.getRubbishType());
        orderReq.setSubject("代扔服务购买");
        orderReq.setBody("代扔服务购买");
        return orderReq;
    }

    private void startAddressEdit() {
        // Sends the partly built order under INTENT_ORDER_KEY, with PAGE_TYPE 0, to the address
        // edit screen, started from the current activity.
        Intent intent = new Intent(ActivityUtils.currentActivity(), RubbishAddressEditActivity.class);
        intent.putExtra("INTENT_ORDER_KEY", buildOrderRequest());
        intent.putExtra("PAGE_TYPE", 0);
        ActivityUtils.startActivity(ActivityUtils.currentActivity(), intent, false);

    }

    /**
     * Stores the full price, then splits it into green (coin) and cash amounts. Example: price 10
     * and balance 4 give green 4 and amount toMoneyValue(6). Balance 12 gives green 10 and amount
     * "0". An empty balance leaves both split fields unset.
     */
    private void fillPriceFields(CreateRubbishOrderReq orderReq, double price) {
        orderReq.setOrderPrice(String.valueOf(price));

        if (StringUtils.isNotEmpty(coinBalance)) {
            double balance = Double.parseDouble(coinBalance);
            if (balance >= price) {
                orderReq.setGreenAmount(price);
                orderReq.setAmount("0");
            } else {
                orderReq.setGreenAmount(balance);
                orderReq.setAmount("" + FormatUtils.toMoneyValue(price - balance));
            }
        }
    }

    /**
     * Completes the request stored by the last submit with the returned order number and an
     * expiry, then passes it to callback.submitRubbishOrder. Loading is shown only when the
     * current activity is GarbageDisposalMainActivity.
     */
    public void onOrderNoResult(NewOrderNoResp noResult) {
        if (ActivityUtils.currentActivity() instanceof GarbageDisposalMainActivity) {
            ((GarbageDisposalMainActivity) ActivityUtils.currentActivity()).showLoading();
        }

        orderReq.setOrderNo(noResult.getOrderNo());
        orderReq.setTimeExpire(getExpireTime());
        callback.submitRubbishOrder(orderReq);
    }

    private String getExpireTime(){
        long day = 2;
        //expire after 2 hours
        long expireTime = System.currentTimeMillis() + day * 60 * 60 * 1000;
        return TimeUtils.formatDateTime(expireTime);
    }

    private void showConfirmDialog() {
        // Keeps the dialog in a field so that dismissDialog can close it later.
        dialog = GarbageDialogs.createConfirmPurchaseDialog(getContext(), new OnDialogButtonClickListener() {
            @Override
            public boolean onDialogButtonClick(SimpleMsgDialog dialog, int id, Object object) {
                // Yes shows loading on the main activity if it is current, calls
                // callback.cancelOrder and returns true. Any other button only dismisses the
                // dialog and returns false.
                if (id == SimpleMsgDialog.ID_BUTTON_YES) {
                    dialog.dismiss();

                    if (ActivityUtils.currentActivity() instanceof GarbageDisposalMainActivity) {
                        ((GarbageDisposalMainActivity) ActivityUtils.currentActivity()).showLoading();
                    }
                    callback.cancelOrder();
                    return true;
                }
                dialog.dismiss();
                return false;
            }
        });
        dialog.show();
    }

    public void dismissDialog() {
        // Cancels the dialog and clears the field, so a second call finds null and does nothing.
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }
}
