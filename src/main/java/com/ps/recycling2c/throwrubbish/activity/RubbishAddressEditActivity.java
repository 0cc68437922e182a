/*
 * Edits a home address (building, unit, house number and community) for a door-to-door rubbish
 * service. Depending on how the screen was opened, it renews an order, buys a new service or saves
 * changes to an existing one. Intent extras choose the mode in onCreate, and submitForm validates
 * the fields and hands them to a CommunityPresenter. The presenter's results all return through
 * onOrderSuccess, keyed by a flag string, and WeChat payment is started from there. The payment
 * outcome arrives later as events in onEventMainThread, where the awaitingWxPay and resumeAfterPay
 * flags decide whether the order status is checked again.
 */
package com.ps.recycling2c.throwrubbish.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.code.tool.utilsmodule.util.FormatUtils;
import com.code.tool.utilsmodule.util.ListUtils;
import com.code.tool.utilsmodule.util.LoadingUtils;
import com.code.tool.utilsmodule.util.NetworkUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.TimeUtils;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.code.tool.utilsmodule.util.GsonHelper;
import com.code.tool.utilsmodule.util.event.EventMessage;
import com.code.tool.utilsmodule.util.event.EventPoster;
import com.code.tool.utilsmodule.util.prefs.SpUtil;
import com.pay.PayHelper;
import com.ps.recycling2c.R;
import com.ps.recycling2c.angcyo.util.SpanBuilder;
import com.ps.recycling2c.bean.req.CreateRubbishOrderReq;
import com.ps.recycling2c.bean.req.UserFloorInfoReq;
import com.ps.recycling2c.bean.resp.CommunityResp;
import com.ps.recycling2c.bean.resp.InsteadRubbishShowResp;
import com.ps.recycling2c.bean.resp.NewOrderNoResp;
import com.ps.recycling2c.bean.resp.RubbishVipInfoResp;
import com.ps.recycling2c.bean.resp.WXPayResp;
import com.ps.recycling2c.contract.RubbishOrderView;
import com.ps.recycling2c.presenter.CommunityPresenter;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;
import com.ps.recycling2c.frameworkmodule.helper.UserInfoStore2;
import com.ps.recycling2c.frameworkmodule.widget.dialog.OnDialogButtonClickListener;
import com.ps.recycling2c.frameworkmodule.widget.dialog.SimpleMsgDialog;
import com.ps.recycling2c.throwrubbish.adapter.CommunityAdapter;
import com.ps.recycling2c.throwrubbish.dialog.GarbageDialogs;
import com.ps.recycling2c.util.LocationResult;

import java.util.List;

/**
 * 地址管理(垃圾处理上门服务)
 */

public class RubbishAddressEditActivity extends BaseActivity implements RubbishOrderView.RubbishOrderPresenter{
    @BindView(R.id.residential_tv)
    TextView mResidentialTv;
    @BindView(R.id.floor_tv)
    EditText mFloorTv;
    @BindView(R.id.unit_tv)
    EditText mUnitTv;
    @BindView(R.id.house_number_tv)
    EditText mHouseNumberTv;
    @BindView(R.id.submit_btn)
    Button mSubmitBtn;
    @BindView(R.id.policy_lay)
    LinearLayout mPolicyLay;
    /**
     * 页面功能
     */
    private int pageType;
    /**
     * 身份
     */
    private int userType;
    /**
     * Site code sent with address requests and with showOrderTip. It comes from the order request
     * on renewal and from PAGE_SITECODE otherwise.
     */
    private String serverId;
    /**
     * Community name shown on open; it is also the first value marked as selected in the community
     * dialog.
     */
    private String community;
    /**
     * Never null after onCreate. It is either the renewal order from the intent or an empty
     * request that is filled later with the address, order number, user id and expiry.
     */
    private CreateRubbishOrderReq orderRequest;
    RubbishOrderView presenter;
    private LocationResult location;
    /**
     * List cached from the presenter. Once it is non-empty, taps on the community field reopen the
     * dialog and do not fetch the list again.
     */
    private List<CommunityResp.CommunityBean> communities;
    /**
     * Font sizes passed to SpanBuilder for the price label: the small one for the surrounding
     * text, the large one for the amount to pay.
     */
    private int smallTextSize = 35;
    private int largeTextSize = 55;
    /**
     * 是否可以继续开通
     */
    private boolean resumeAfterPay;
    /**
     * 开通服务信息
     */
    private RubbishVipInfoResp vipInfo;
    /**
     * Built on first use and kept, so its adapter holds the list that was current at that time.
     */
    private SimpleMsgDialog communityDialog;
    /**
     * Set just before payment is launched. The first pay-result or foreground event clears it, so
     * only one of them rechecks the order status.
     */
    private boolean awaitingWxPay;
    private SimpleMsgDialog confirmDialog;
    private SimpleMsgDialog messageDialog;
    /**
     * Balance string read in showPrice; an empty or missing value counts as zero.
     */
    private String coinBalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupCommonStatusBar();
        presenter = new CommunityPresenter(this);
        orderRequest = (CreateRubbishOrderReq)getIntent().getSerializableExtra("INTENT_ORDER_KEY");
        // Both extras default to 0. pageType 0 with userType 2 is the purchase branch, and
        // userType 1 with pageType 0 is the renewal branch checked in submitForm. Every other pair
        // is treated as an edit.
        pageType = getIntent().getIntExtra("PAGE_TYPE",0);
        userType = getIntent().getIntExtra("PAGE_USER_TYPE",0);
        // The location may be null. Status and progress calls check it first.
        location = (LocationResult) SpUtil.getObject(getContext(), "PREF_LOCATION_DATA_KEY");
        if(orderRequest != null){
            //充值或续费垃圾处理上门服务
            serverId = orderRequest.getServerId();
            community = orderRequest.getCommunity();
            // Forces the renewal mode that submitForm and onOrderSuccess check for, whatever
            // PAGE_USER_TYPE held.
            userType = 1;
            //现金抵扣
            showPrice();
        }else{
            // A fresh request, so later steps can fill it without null checks.
            orderRequest = new CreateRubbishOrderReq();
            //修改或购买
            community = getIntent().getStringExtra("PAGE_DATA");
            serverId = getIntent().getStringExtra("PAGE_SITECODE");
            if(pageType == 0 && userType == 2){
                //购买开通页
                mSubmitBtn.setText("开通");
                mPolicyLay.setVisibility(View.GONE);
            }else{
                //修改页面
                mSubmitBtn.setText("保存");
                mPolicyLay.setVisibility(View.GONE);
                // Edit mode needs PAGE_ORDER_KEY: fillFromVipInfo and submitForm read vipInfo
                // without a null check.
                vipInfo = (RubbishVipInfoResp)getIntent().getSerializableExtra("PAGE_ORDER_KEY");
                fillFromVipInfo(vipInfo);
            }
        }
        // Runs after fillFromVipInfo, so in every mode the community label ends up showing the
        // intent's value.
        mResidentialTv.setText(community);
    }

    /**
     * 玩家现金抵扣
     */
    private void showPrice() {
        // The order price must be a numeric string, or parseDouble throws. A missing balance counts as 0.
        coinBalance = SpUtil.getString("PREF_CURRENT_COIN");
        double price = Double.parseDouble(orderRequest.getOrderPrice());
        //垃圾处理玩家余额价
        double currentPrice = StringUtils.isNotEmpty(coinBalance) ? Double.parseDouble(coinBalance) : 0;
        double orderPrice;
        // Example: a price of 30 with a balance of 12 gives a deduction of 12 and leaves 18 to
        // pay. A price of 30 with a balance of 50 caps the deduction at 30 and leaves 0 to pay.
        if (currentPrice >= price) {//价格够抵扣
            currentPrice = price;
            orderPrice = 0;
        } else {//抵扣不够的 需要实付
            orderPrice = FormatUtils.toMoneyValue(price - currentPrice);
        }

        // The amount to pay is drawn in the large size. The part in parentheses is added only when
        // some balance is actually deducted.
        SpanBuilder.Builder spanBuilder = SpanBuilder.with("")
            .append("立即以").setFontSize(smallTextSize).setForegroundColor(Color.parseColor("#333333"))
            .append("" + orderPrice).setFontSize(largeTextSize).setForegroundColor(Color.parseColor("#222222"))
            .append(" 元购买").setFontSize(smallTextSize).setForegroundColor(Color.parseColor("#333333"));
        if (currentPrice > 0) {
            spanBuilder.append(" (").setFontSize(smallTextSize).setForegroundColor(Color.parseColor("#555555"))
                .append(String.valueOf(currentPrice)).setFontSize(smallTextSize).setForegroundColor(Color.parseColor("#C61313"))
                .append("环保金抵扣)").setFontSize(smallTextSize).setForegroundColor(Color.parseColor("#555555"));
        }
        SpannableStringBuilder span = spanBuilder.build();
        mSubmitBtn.setText(span);
        //辖区
        if (location != null) {
            // After the label is set, requests the order progress for this area and level. Without
            // a saved location it shows a toast instead.
            presenter.showOrderProgress(location.areaCode, location.lat, location.lon, orderRequest.getLevel());
        } else {
            ToastUtils.showToast(this, "请求参数异常（定位数据异常）.");
        }
    }

    /**
     * 数据回显
     */
    private void fillFromVipInfo(RubbishVipInfoResp vipInfoResp){
        //楼号
        mFloorTv.setText(vipInfoResp.getBuildNum());
        //门牌号
        mHouseNumberTv.setText(vipInfoResp.getHouseNum());
        //单元
        mUnitTv.setText(vipInfoResp.getApartmentNum());
        //小区
        mResidentialTv.setText(vipInfoResp.getCommunity());
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_rubbish_address_eidt;
    }

    @Override
    protected String getTitleContent() {
        return "地址管理";
    }

    @Override
    public void showLoading() {
        // Cancelable loader; onOrderSuccess dismisses it before handling any result.
        LoadingUtils.showCancelableLoading(getContext());
    }

    @Override
    public void stopLoading() {
        LoadingUtils.dismissLoading();
    }

    @Override
    public void onOrderSuccess(Object obj, String flag) {
        stopLoading();
        // Flag strings route each presenter result: the community list, a new order number, a
        // submitted order, payment data and community status data.
        if("GET_COMMUNITY_BY_SITECODE".equals(flag)){
            // obj must be a list of CommunityBean for this flag. An empty or null list only shows
            // a toast.
            communities = (List<CommunityResp.CommunityBean>)obj;
            if(ListUtils.isNotEmpty(communities)){
                showCommunityDialog();
            }else{
                ToastUtils.showToast(this,"数据异常.");
            }
        }else if("GET_NEW_ORDER".equals(flag)){
            NewOrderNoResp noResp = (NewOrderNoResp)obj;
            if(noResp != null && StringUtils.isNotEmpty(noResp.getOrderNo())){
                // Completes the order before submitting it: the number comes from the server, and
                // the user id is the logged-in user's, parsed as an int (parseInt throws on a
                // non-numeric id). The price is cleared and the expiry is set two hours ahead.
                orderRequest.setOrderNo(noResp.getOrderNo());
                String currentUserId = UserInfoStore2.getUserId();
                if(StringUtils.isNotEmpty(currentUserId)){
                    orderRequest.setUserId(Integer.parseInt(currentUserId)); //当前登录用户
                }
                orderRequest.setOrderPrice(null);//商品价格
                orderRequest.setTimeExpire(buildExpireTime());
                presenter.submitRubbishOrder(orderRequest);
            }else{
                ToastUtils.showToast(getContext(),"创建订单失败，请重新操作.");
            }
        } else if ("SUBMIT_ORDER".equals(flag)) {
            // New purchase: refreshes the area status. Otherwise the submission was an address
            // edit, so other screens are told to refresh and this one closes.
            if (userType == 2 && pageType == 0) {//新增
                if (location != null) {
                    //辖区
                    presenter.showOrderStatus(location.areaCode, location.lat, location.lon);
                } else {
                    ToastUtils.showToast(this, "请求参数异常（定位数据异常）.");
                }
            } else {//修改
                EventPoster.post("EVENT_NOTIFY_COMMUNITY_REFRESH_KEY");
                showToastAndFinish("修改成功.");
            }
        }else if ("ACTIVE_PRODUCT_ORDER".equals(flag)) {
            WXPayResp payResp = (WXPayResp)obj;
            // Without pay data the status is checked right away. With pay data, payment is
            // launched and its result is awaited in onEventMainThread.
            if (payResp == null || StringUtils.isEmpty(payResp.getOrderString())) {//失败
                if (location != null) {
                    presenter.showOrderStatus(location.areaCode, location.lat, location.lon);
                } else {
                    ToastUtils.showToast(this, "请求参数异常（定位数据异常）.");
                }
            } else {
                awaitingWxPay = true;
                PayHelper.pay(this, GsonHelper.getInstance().toJson(payResp));
            }
        } else if("GET_COMMUNITY".equals(flag)){
            // Set when the app came back to the foreground during payment. A reply that still has
            // no rubbish service is dropped silently. The flag is cleared first, so the next reply
            // is handled normally.
            if (resumeAfterPay) {//是否可以继续开通
                resumeAfterPay = false;
                InsteadRubbishShowResp indexResp = (InsteadRubbishShowResp)obj;
                if (indexResp.getRubbishServer() == null) {//还没订阅到服务订单
                    return;
                }

            }
            // Shares the status data with listeners. New purchases close with a toast; other modes
            // wait for the user to confirm a message dialog.
            EventPoster.post("EVENT_NOTIFY_COMMUNITY_KEY",obj);
            if(userType == 2 && pageType == 0){
                showToastAndFinish("开通成功");
                return;
            }
            showMessageDialog("购买成功.");
        }
    }

    private void showToastAndFinish(String str) {
        if(StringUtils.isNotEmpty(str)){
            ToastUtils.showToast(getContext(),str);
        }
        // Closes the screen one second later through a Handler on the current thread's looper,
        // leaving the toast visible until then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000L);
    }

    /**
     * 过期时间
     */
    private String buildExpireTime() {
        // 1000 * 60 * 60 * 2 = 7,200,000 ms, which is two hours from now. The int product fits in
        // an int before it is widened for the long addition.
        return TimeUtils.formatDateTime(System.currentTimeMillis() + 1000 * 60 * 60 * 2);
    }

    /**
     * 弹出小区
     */
    private void showCommunityDialog() {
        // The dialog and its adapter are built once; later calls only show the cached dialog if it
        // is hidden.
        if(communityDialog == null){
            final CommunityAdapter communityAdapter = new CommunityAdapter(communities);
            communityAdapter.setSelectedSiteCode(community);
            communityDialog = GarbageDialogs.createCommunityDialog(this,communityAdapter);
            communityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The selection is marked by community name, the same kind of value passed in
                    // before the first show.
                    CommunityResp.CommunityBean community = communities.get(position);
                    mResidentialTv.setText(community.getCommunity());
                    communityAdapter.setSelectedSiteCode(community.getCommunity());
                    communityDialog.dismiss();
                }
            });
        }
        if(!communityDialog.isShowing()){
            communityDialog.show();
        }
    }

    @Override
    public void onOrderUpdate(String msg, String code, Object obj,String orderNo) {
        // When the device is offline a network toast appears first; the given message is then
        // shown in every case.
        if(!NetworkUtils.isNetworkAvailable()){
            ToastUtils.showToast(mContext,"网络异常，请重试");
        }
        ToastUtils.showToast(mContext,msg);
    }

    @OnClick({R.id.residential_tv,R.id.submit_btn})
    void onEventClick(View v) {
        switch (v.getId()) {
            case R.id.residential_tv:
                // Uses the cached list when there is one. Otherwise it shows the loader and asks
                // the presenter for the communities of serverId.
                if (ListUtils.isNotEmpty(communities)) {
                    showCommunityDialog();
                } else {
                    showLoading();
                    presenter.showOrderTip(serverId);
                }
                break;
            case R.id.submit_btn:
                submitForm();
                break;
            default:break;
        }
    }

    private void submitForm() {
        String building = mFloorTv.getText().toString();
        String houseNumber = mHouseNumberTv.getText().toString();
        String unit = mUnitTv.getText().toString();
        String community = mResidentialTv.getText().toString();
        // Fields are checked in this order: building, unit, house number, community. The first
        // empty one shows its toast and stops the submit.
        if (StringUtils.isEmpty(building)) {
            ToastUtils.showToast(this,"请输入楼号.");
            return;
        }
        if (StringUtils.isEmpty(unit)) {
            ToastUtils.showToast(this, "请输入单元.");
            return;
        }
        if (StringUtils.isEmpty(houseNumber)) {
            ToastUtils.showToast(this, "请输入门牌号");
            return;
        }
        if (StringUtils.isEmpty(community)) {
            ToastUtils.showToast(this, "请选择小区名称");
            return;
        }
        //辖区
        UserFloorInfoReq infoReq = new UserFloorInfoReq();
        infoReq.setBuildNum(building);
        infoReq.setHouseNum(houseNumber);
        infoReq.setApartmentNum(unit);
        infoReq.setCommunity(community);
        // Renewal: the address goes onto the existing order, and the user must confirm before
        // anything is sent.
        if(userType == 1 && pageType == 0){
            orderRequest.setHouseNum(houseNumber);
            orderRequest.setBuildNum(building);
            orderRequest.setApartmentNum(unit);
            showConfirmDialog(null);
        }else if(userType == 2 && pageType == 0){
            // New purchase: the address is sent together with the site code.
            infoReq.setServerId(serverId);
            showLoading();
            presenter.showFloorInfo(infoReq);
        }else{
            // Edit: also sends the id and phone from vipInfo, which must be set.
            showLoading();
            infoReq.setServerId(serverId);
            infoReq.setId(vipInfo.getId());
            infoReq.setPhone(vipInfo.getPhone());
            presenter.showFloorInfo(infoReq);
        }

    }

    private void showConfirmDialog(final UserFloorInfoReq infoReq) {
        confirmDialog = GarbageDialogs.createConfirmPurchaseDialog(this, new OnDialogButtonClickListener() {
            @Override
            public boolean onDialogButtonClick(SimpleMsgDialog dialog, int btnId, Object object) {
                // YES dismisses the dialog, shows the loader and calls cancelOrder on the
                // presenter; any other button only dismisses it.
                if (btnId == SimpleMsgDialog.ID_BUTTON_YES) {
                    dialog.dismiss();
                    showLoading();
                    presenter.cancelOrder();
                    return true;
                }
                dialog.dismiss();
                return false;
            }
        });
        confirmDialog.show();
    }

    private void showMessageDialog(String message) {
        messageDialog = GarbageDialogs.createSingleButtonDialog(this, message, new OnDialogButtonClickListener() {
            @Override
            public boolean onDialogButtonClick(SimpleMsgDialog dialog, int btnId, Object object){
                // YES closes the screen after the usual one-second delay, with no toast.
                if (btnId == SimpleMsgDialog.ID_BUTTON_YES) {
                    dialog.dismiss();
                    showToastAndFinish(null);
                }
                return false;
            }
        });
        messageDialog.show();
    }

    @Override
    public void onEventMainThread(EventMessage msg) {
        super.onEventMainThread(msg);
        // Every event, not just payment ones, dismisses the loader.
        stopLoading();
        // 微信支付结果
        if (msg.key.equals("KEY_WX_PAY_RESULT") && awaitingWxPay) {
            // Clearing the flag first stops a later foreground event from checking the status a
            // second time.
            awaitingWxPay = false;
            // data must be an Integer; 0 means success and any other value shows the retry
            // dialog.
            int status = (Integer) msg.data;
            if (status == 0) {//支付成功
                // With no saved location, nothing is requested after a successful payment.
                if (location != null) {
                    presenter.showOrderStatus(location.areaCode, location.lat, location.lon);
                }
            } else {//支付失败
                showMessageDialog("支付异常，请确认数据并重新开通.");
            }
            // 监听应用前后台切换
        } else if (msg.key.equals("app_is_foreground") && awaitingWxPay) {
            // The app returned to the foreground while payment was still pending. The status is
            // checked anyway, and the GET_COMMUNITY branch drops a reply that has no service yet.
            awaitingWxPay = false;
            //允许继续开通
            resumeAfterPay = true;
            if (location != null) {
                presenter.showOrderStatus(location.areaCode, location.lat, location.lon);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels each dialog still held, so none stays attached to the destroyed window.
        if(communityDialog != null){
            communityDialog.cancel();
            communityDialog = null;
        }
        if(confirmDialog != null){
            confirmDialog.cancel();
            confirmDialog = null;
        }
        if(messageDialog != null){
            messageDialog.cancel();
            messageDialog = null;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
