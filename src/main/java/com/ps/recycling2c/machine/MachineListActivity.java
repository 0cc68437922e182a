/*
 * Lists recycling machines near a latitude and longitude passed in the launching intent, paging
 * them through a pull-to-refresh layout and a load-more adapter. onCreate reads the coordinates,
 * builds the views and adapter, then creates the presenter and asks it for the first page. Results
 * come back through the View2 callbacks (showInitial, showRefreshed, appendLocations, showNoMore
 * and the error variants), which replace the adapter's data or end its load-more state. Refresh,
 * load-more and the retry tap all reuse the same presenter and coordinates. Tapping a row opens a
 * machine detail screen, but only for logged-in users.
 */
package com.ps.recycling2c.machine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.code.analytics.AnalyticsTracker;
import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.code.tool.utilsmodule.util.NetworkUtils;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.enums.RequestType;
import com.code.tool.utilsmodule.widget.refresh.RefreshLayout;
import com.ps.recycling2c.R;
import com.ps.recycling2c.adapter.MachineLocationListAdapter;
import com.ps.recycling2c.bean.MachineLocationBean;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;
import com.ps.recycling2c.machine.presenter.MachineLocationPresenter;
import com.ps.recycling2c.machine.presenter.contract.MachineLocationContract;

import java.util.ArrayList;
import java.util.List;

public class MachineListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener,
    RefreshLayout.OnRefreshListener,
    MachineLocationListAdapter.OnMachineItemClickListener,
    MachineLocationContract.View2
{
  @BindView(R.id.map_location_recycler_view)
  RecyclerView mRecyclerView;
  @BindView(R.id.machine_refresh_layout)
  RefreshLayout mRefreshLayout;
  private MachineLocationListAdapter adapter;
  private List<MachineLocationBean> machines = new ArrayList<>();
  private MachineLocationPresenter presenter;
  private boolean refreshing = false;
  /**
   * Stays zero unless the launching bundle supplied PARAM_MACHINE_MAP_LATITUDE and
   * PARAM_MACHINE_MAP_LONGITUDE; every request sends these values.
   */
  private double latitude;
  private double longitude;
  private String siteCode;
  /**
   * Set to false when the first load fails or the network is down at start, and set back to true
   * once a page arrives.
   */
  private boolean dataValid = true;

  @Override
  protected String getTitleContent() {
    return ResourceUtils.getString2(R.string.string_recycle_machine);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupCommonStatusBar();
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      // Missing keys fall back to 0, so a launch without these extras searches around coordinates
      // 0,0.
      latitude = bundle.getDouble("PARAM_MACHINE_MAP_LATITUDE", 0);
      longitude = bundle.getDouble("PARAM_MACHINE_MAP_LONGITUDE", 0);
    }
    // Views and adapter must exist before loadMachines, because the View2 callbacks below use the
    // adapter, and onRefresh and onLoadMoreRequested use the presenter created there.
    initViews();
    setupAdapter();
    loadMachines();
  }

  private void loadMachines() {
    presenter = new MachineLocationPresenter(this);
    presenter.loadLocations(RequestType.REFRESH, String.valueOf(latitude), String.valueOf(longitude));
    // The request is sent before the network check, so with no connection it is still issued while
    // the no-wifi status shows at once.
    if(!NetworkUtils.isNetworkAvailable()){
      dataValid = false;
      showWifiErrorStatus();
    }
  }

  private void initViews() {
    getTitleBar().setShowRightButton(true);
    getTitleBar().setRightButtonText(ResourceUtils.getString2(R.string.string_map_mode));
    // The right button, labelled as map mode, only finishes this screen, returning to the one
    // beneath it.
    getTitleBar().setOnRightButtonClickListener(() -> closeActivity());
    setTitleBarVisible(true);
    // The loading indicator stays until showInitial, showRefreshed or showEmpty calls
    // endBackgroundLoading.
    startBackgroundLoading();
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRefreshLayout.setOnRefreshListener(this);
  }

  private void closeActivity() {
    finish();
  }

  private void setupAdapter() {
    adapter = new MachineLocationListAdapter(machines);
    adapter.setOnMachineItemClickListener(this);
    adapter.setAutoLoadMoreSize(20);
    adapter.setDuration(0);
    adapter.openLoadAnimation();
    adapter.setOnLoadMoreListener(this);
    // With setPreLoadNumber(2), the adapter calls onLoadMoreRequested when the list comes within
    // two items of its end; the load animation runs with duration 0.
    adapter.setPreLoadNumber(2);
    mRecyclerView.setAdapter(adapter);
  }

  @Override
  public void onLoadMoreRequested() {
    // Load-more formats the coordinates with StringUtils.formatDouble, while refresh and the first
    // load use String.valueOf, so the presenter receives differently produced text.
    presenter.loadLocations(RequestType.LOAD_MORE, StringUtils.formatDouble(latitude), StringUtils.formatDouble(longitude));
  }

  @Override
  public void onRefresh() {
    // Pull-to-refresh asks for the first page again; showRefreshed or showError ends the spinner.
    refreshing = true;
    presenter.loadLocations(RequestType.REFRESH, String.valueOf(latitude), String.valueOf(longitude));
  }

  @Override
  protected void onDestroy() {
    if (presenter != null) {
      // Releases the presenter before base teardown; it is null only if onCreate never reached
      // loadMachines.
      presenter.onDestroy2();
    }
    super.onDestroy();
  }

  @Override
  public void onExceptionAllViewClick() {
    if (presenter != null) {
      // Retry from the error view repeats the first-page request and shows the loading indicator
      // again.
      presenter.loadLocations(RequestType.REFRESH, String.valueOf(latitude), String.valueOf(longitude));
      startBackgroundLoading();
    }
  }

  @Override
  protected int getLayoutID() {
    return R.layout.activity_machine_list;
  }

  @Override
  public void showRefreshed(List<MachineLocationBean> machines) {
    try {
      endBackgroundLoading();
      showContentView();
      dataValid = true;
      refreshing = false;
      mRefreshLayout.finishRefresh();
      // The field list is emptied and refilled from the new page, then the adapter gets the
      // incoming list; any exception is printed rather than thrown.
      this.machines.clear();
      this.machines.addAll(machines);
      adapter.setNewData(machines);
    }catch (Exception e){
      e.printStackTrace();
    }
  }

  @Override
  public void showError(String errorCode, String errorMsg) {
    showErrorStatus(errorMsg, 0);
    refreshing = false;
    mRefreshLayout.finishRefresh();
  }

  @Override
  public void appendLocations(List<MachineLocationBean> machines) {
    try {
      // Adds the page to the end of the adapter, then marks the load-more as done so the next page
      // can be requested.
      adapter.addData(machines);
      adapter.loadMoreComplete();
    }catch (Exception e){
      e.printStackTrace();
    }
  }

  @Override
  public void showErrorLoadMore(String errorCode, String errorMsg) {
    showErrorStatus(errorMsg, 0);
    if (adapter != null) {
      adapter.loadMoreFail();
    }
  }

  @Override
  public void showEmpty() {

    endBackgroundLoading();
    showNoDataStatus(ResourceUtils.getString2(R.string.common_empty_recycle_view), R.drawable.icon_empty);
  }

  @Override
  public void showNoMore() {
    if (adapter != null) {
      // No further pages: ends the adapter's load-more so it stops requesting more.
      adapter.loadMoreEnd();
    }
  }

  @Override
  public void showLoading() {

  }

  @Override
  public void stopLoading() {

  }

  @Override
  public Context getContext() {
    return this;
  }

  @Override
  public void onItemClick(MachineLocationBean bean) {
    // Users who are not logged in get no response to the tap.
    if (!LoginChecker.getInstance().isLoggedIn()) {
      return;
    }
    Intent intent = new Intent(this, MachineDetailActivity.class);
    intent.putExtra("machine_sole_bean", bean);
    ActivityUtils.startActivity(this, intent, false);
  }

  @Override
  public void showInitial(List<MachineLocationBean> machines) {
    // A null or empty first page shows the empty status and skips analytics; dataValid keeps its
    // current value.
    if (machines == null || machines.size() == 0) {
      endBackgroundLoading();
      showNoDataStatus(ResourceUtils.getString2(R.string.common_empty_recycle_view), R.drawable.icon_empty);
      return;
    }

    dataValid = true;
    showContentView();
    endBackgroundLoading();
    adapter.setNewData(machines);
    // Reports the first machine of the page to analytics.
    this.reportFirstMachine(machines);
  }

  private void reportFirstMachine(List<MachineLocationBean> machines) {
    if(machines == null){
      return;
    }
    if(machines.get(0) == null){
      return;
    }
    MachineLocationBean machineLocationBean = machines.get(0);
    // Sends the first machine's number, address and distance (through StringUtils.toDistanceInt)
    // together with the formatted longitude and latitude.
    AnalyticsTracker.trackSearchDevice(StringUtils.formatDouble(longitude),StringUtils.formatDouble(latitude),
    siteCode,machineLocationBean.getNumber(),machineLocationBean.getAddress(),StringUtils.toDistanceInt(machineLocationBean.getDistance()));
  }

  @Override
  public void showInitError(String errorCode, String errorMsg) {
    dataValid = false;
    // NATIVE_RESPONSE_E23000 gets the no-wifi icon; every other code gets the load-failed icon.
    if(errorCode.equals("NATIVE_RESPONSE_E23000")){
      showErrorStatus(errorMsg, R.drawable.icon_no_wifi);
    }else{
      showErrorStatus(errorMsg, R.drawable.icon_load_failed);
    }
    setTitleBarVisible(true);
    // The title bar stays visible on error, but its right button is hidden.
    getTitleBar().setShowRightButton(false);
  }

}
