/*
 * Full-screen activity showing one machine's details. onCreate reads a MachineLocationBean from
 * the intent extra, shows its number and distance at once, then asks MachineDetailPresenter for
 * the detail. That result fills the street, community, service time and a grid of recycling kinds.
 * Failures become an error status whose icon depends on the error code, and tapping it either
 * retries the same machine number or goes to MainActivity in the empty state. The navigate row,
 * after a login check and a check for a listed map app, opens a NavigatePanel whose map choice
 * comes back through this class as OnClickMapItemListener.
 */
package com.ps.recycling2c.machine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.code.tool.utilsmodule.widget.CustomScrollGridView;
import com.ps.recycling2c.R;
import com.ps.recycling2c.adapter.MachineKindAdapter;
import com.ps.recycling2c.bean.MachineDetailBean;
import com.ps.recycling2c.bean.MachineLocationBean;
import com.ps.recycling2c.bean.MapBean;
import com.ps.recycling2c.bean.resp.UserHouseQrcodeResp;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;
import com.ps.recycling2c.home.MainActivity;
import com.ps.recycling2c.machine.presenter.MachineDetailPresenter;
import com.ps.recycling2c.machine.presenter.contract.MachineDetailContract;
import com.ps.recycling2c.util.DistanceFormatUtil;
import com.ps.recycling2c.util.MapNavigator;
import com.ps.recycling2c.view.NavigatePanel;

public class MachineDetailActivity extends BaseActivity implements MachineDetailContract.View2, NavigatePanel.OnClickMapItemListener {

    /**
     * Intent extra key under which callers put the serializable MachineLocationBean.
     */
    public static final String EXTRA_MACHINE_BEAN = "machine_sole_bean";

    private MachineKindAdapter kindAdapter;
    private MachineDetailContract presenter;
    private NavigatePanel navigatePanel;
    /**
     * Defaults to "0", so a missing extra still shows that number in the label and sends a request
     * for it.
     */
    private String machineNumber = "0";
    private String machineDistance = "";
    private MachineLocationBean machineLocation = null;

    @BindView(R.id.tv_machine_detail_serve_time)
    TextView mServeTimeTv;
    @BindView(R.id.tv_machine_detail_address)
    TextView mMachineAddressTv;
    @BindView(R.id.tv_machine_detail_number)
    TextView mMachineNumberTv;
    @BindView(R.id.tv_machine_detail_address_area)
    TextView mMachineAddressAreaTv;
    @BindView(R.id.tv_machine_detail_distance)
    TextView mMachineDistanceTv;
    @BindView(R.id.gv_machine_detail_recycle_kind)
    CustomScrollGridView mMachineRecycleKindGv;
    @BindView(R.id.ll_machine_detail_navigate)
    LinearLayout mNavigateLl;

    @Override
    protected String getTitleContent() {
        return getString(R.string.machine_detail_info);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_map_machine_detail_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupCommonStatusBar();

        loadMachineFromIntent();
        initNavigatePanel();
    }

    /**
     * 从意图中取设备信息
     */
    private void loadMachineFromIntent() {
        // The extra may be absent, in which case the defaults for number and distance stay in
        // place.
        machineLocation = (MachineLocationBean) getIntent().getSerializableExtra(EXTRA_MACHINE_BEAN);

        if (machineLocation != null) {
            machineNumber = machineLocation.getNumber();
            machineDistance = machineLocation.getDistance();
        }

        // Labels are set only for non-empty values; for example, a bean whose number is null or
        // empty leaves the number label untouched.
        if (!TextUtils.isEmpty(machineNumber)) {
            mMachineNumberTv.setText(ResourceUtils.getString2(R.string.machine_number_colon) + machineNumber);
        }
        if (!TextUtils.isEmpty(machineDistance)) {
            mMachineDistanceTv.setText(DistanceFormatUtil.formatDistance(machineDistance));
        }

        // The presenter is created inside this method, so the retry in onExceptionAllViewClick
        // relies on it having run.
        presenter = new MachineDetailPresenter(this);
        startBackgroundLoading();
        presenter.loadMachineDetail(machineNumber);
    }


    /**
     * 点击导航
     */
    @OnClick(R.id.ll_machine_detail_navigate)
    void handleOnClickNavigate(View view) {
        // Nothing happens unless LoginChecker reports the check as passed.
        if (!LoginChecker.getInstance().check()) {
            return;
        }
        // 没有可用的地图应用时提示安装
        if (MapNavigator.getMapList().size() == 0) {
            ToastUtils.showToast(this, ResourceUtils.getString2(R.string.string_install_map));
            return;
        }
        if (navigatePanel != null) {
            navigatePanel.setTitle(machineLocation.getAddress());
            navigatePanel.showPanel();
        }
    }

    private void initNavigatePanel() {
        navigatePanel = new NavigatePanel(this, this);
        navigatePanel.setMapList(MapNavigator.getMapList());
    }

    @Override
    public void onClickMapItemView(MapBean mapBean) {
        MapNavigator.navigateByType(
                this,
                mapBean.id,
                machineLocation.getAddress(),
                Double.parseDouble(machineLocation.getLatitude()),
                Double.parseDouble(machineLocation.getLongitude()));
    }

    /**
     * 设备详细信息
     */
    @Override
    public void showMachineDetail(MachineDetailBean detailBean) {
        showContentView();
        endBackgroundLoading();

        mMachineAddressTv.setText(detailBean.getStreet());
        mMachineAddressAreaTv.setText(detailBean.getCommunity());
        mServeTimeTv.setText(detailBean.getServiceTime());

        // A new adapter is built for each result rather than updating the previous one.
        kindAdapter = new MachineKindAdapter(mContext, detailBean.getRecyclingInfoList());
        mMachineRecycleKindGv.setAdapter(kindAdapter);
    }

    @Override
    public void showToast(String code, String message) {
        // Precondition: code is not null. That one code gets the no-wifi icon, and every other
        // code gets the load-failed icon.
        if (code.equals("NATIVE_RESPONSE_E23000")) {
            showErrorStatus(message, R.drawable.icon_no_wifi);
        } else {
            showErrorStatus(message, R.drawable.icon_load_failed);
        }
    }

    @Override
    public void onExceptionAllViewClick() {
        // In the empty status the tap leaves for MainActivity; in any other error status it
        // reloads the same machineNumber.
        if (isEmptyStatus()) {
            ActivityUtils.startActivity(MachineDetailActivity.this, MainActivity.class, true);
        } else {
            startBackgroundLoading();
            presenter.loadMachineDetail(machineNumber);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter and hides a still-open panel before the base teardown runs.
        if (presenter != null) {
            presenter.onDestroy2();
        }
        if (navigatePanel != null && navigatePanel.isShowing()) {
            navigatePanel.hidePanel();
        }
        super.onDestroy();
    }

    @Override
    public void showHouseQrcode(UserHouseQrcodeResp resp, String urgentBack) {

    }

    @Override
    public void showError(String code, String msg, String sendFlaag) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void stopLoading() {

    }

}
