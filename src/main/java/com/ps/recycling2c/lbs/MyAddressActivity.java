/*
 * Lets the user pick a location from the current position, a nearby place, a saved delivery
 * address, a keyword search result or a city. Locating runs through MyAddressHelper, which calls
 * back into onLocationResult or onLocationError. The presenter is given the coordinates, keyword
 * and area code, and its answers return to onRechargeSuccess tagged by a flag string that decides
 * which list is filled. Choosing any entry builds a LocationResult, records it with
 * AnalyticsTracker, posts it under KEY_HOME_CHANGE_LOCATION and closes the screen. The helper's
 * cached location is the state that searches and the city picker read, so a keyword search without
 * it only shows a toast.
 */
package com.ps.recycling2c.lbs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.code.analytics.AnalyticsTracker;
import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.ListUtils;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.code.tool.utilsmodule.util.NetworkUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.code.tool.utilsmodule.util.event.EventMessage;
import com.code.tool.utilsmodule.util.event.EventPoster;
import com.code.tool.utilsmodule.util.permission.PermissionCallback;
import com.code.tool.utilsmodule.util.prefs.SpUtil;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.resp.AddressAreaResp;
import com.ps.recycling2c.bean.resp.AddressCityResp;
import com.ps.recycling2c.bean.resp.AroundAddressResp;
import com.ps.recycling2c.bean.resp.DeliveryAddressResp;
import com.ps.recycling2c.contract.RechargeView;
import com.ps.recycling2c.presenter.AddressListPresenter;
import com.ps.recycling2c.frameworkmodule.base.AgreementWebActivity;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;
import com.ps.recycling2c.frameworkmodule.helper.TokenStore;
import com.ps.recycling2c.frameworkmodule.widget.dialog.OnDialogButtonClickListener;
import com.ps.recycling2c.frameworkmodule.widget.dialog.SimpleMsgDialog;
import com.ps.recycling2c.home.LocationPermissionHelper;
import com.ps.recycling2c.lbs.adapter.AroundAddressAdapter;
import com.ps.recycling2c.lbs.adapter.MyAddressAdapter;
import com.ps.recycling2c.login.manager.UserSession;
import com.ps.recycling2c.throwrubbish.dialog.GarbageDialogs;
import com.ps.recycling2c.util.LocationCallback;
import com.ps.recycling2c.util.LocationResult;
import com.ps.recycling2c.util.UrlConstants;

import java.util.ArrayList;
import java.util.List;

public class MyAddressActivity extends BaseActivity implements PermissionCallback, RechargeView.RechargePresenter, LocationCallback {

    @BindView(R.id.search_city_tv)
    TextView mCitySelectTv;

    @BindView(R.id.current_localtion)
    TextView mLocationTv;

    @BindView(R.id.search_address_et)
    EditText mSearchEt;

    @BindView(R.id.my_address_list)
    RecyclerView mAddressListView;

    @BindView(R.id.near_location_list)
    RecyclerView mNearLocationListView;

    @BindView(R.id.keyword_list)
    RecyclerView mKeywordSearchListView;

    @BindView(R.id.add_my_address_btn)
    Button mAddMyAddressBtn;

    @BindView(R.id.default_lay)
    NestedScrollView mDefaultLay;

    @BindView(R.id.footer_view)
    LinearLayout mFooterLay;

    @BindView(R.id.my_address_label)
    TextView mAdressLabelTv;

    private AroundAddressAdapter nearLocationAdapter;
    private MyAddressAdapter addressAdapter;
    private AroundAddressAdapter keywordAdapter;

    private RechargeView presenter;
    /**
     * Current search box text, set to empty when the box is cleared. Keyword results are applied
     * only while it is non-empty, and a city change repeats the search only while it is non-empty.
     */
    private String searchKeyword;
    private MyAddressHelper locationHelper;
    /**
     * Comes from preferences or from a FLAG_LBS_AREA_LIST response. While it is null, a passed-in
     * location keeps its own city name.
     */
    private List<AddressAreaResp> cityList;
    private LocationPermissionHelper locationTracker;
    /**
     * Set only by startLocating. It makes the next onLocationResult publish the position and
     * finish the screen, and onLocationError clears it.
     */
    private boolean waitingForLocation = false;
    /**
     * Location handed in through the LOC_RESULT extra, or null when none was passed.
     */
    private LocationResult selectedLocation;
    /**
     * Set when the add-address page is opened, so that onResume refreshes the address label once
     * after the user returns.
     */
    private boolean awaitingAddressResult = false;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_address;
    }

    @Override
    protected String getTitleContent() {
        return "地址选择";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupCommonStatusBar();
        setupDividerLineVisible(false);

        this.locationHelper = new MyAddressHelper(this);
        this.locationTracker = new LocationPermissionHelper(this);
        this.presenter = new AddressListPresenter(this);

        // initCityList must run before initLocationFromIntent because the city name lookup needs
        // the cached list. initLocationFromIntent must run before loadRecharge, which starts
        // locating only when no location was handed in.
        initCityList();
        initLocationFromIntent();
        loadRecharge();
        setupRecyclerViews();
        setupSearchWatcher();
        setContentVisibility(View.VISIBLE);
        refreshAddressLabel();
    }

    /**
     * Reads the list that onRechargeSuccess cached. On a miss it calls presenter.loadRecharge
     * instead, and the list is filled only when a FLAG_LBS_AREA_LIST response reaches
     * onRechargeSuccess.
     */
    private void initCityList() {
        this.cityList = (List<AddressAreaResp>) SpUtil.getObject(this, "PREF_CITY_LIST_KEY");
        if (this.cityList == null) {
            this.presenter.loadRecharge();
        }
    }

    /**
     * Replaces the passed-in city name with the matching entry from the cached list, then stores
     * the location in the helper. For areaCode "320506" the target is "320500". areaCode needs at
     * least four characters for substring. The loop does not stop at a match, so the last equal
     * entry wins, and with no match the city is left as it came.
     */
    private void initLocationFromIntent() {
        this.selectedLocation = (LocationResult) getIntent().getSerializableExtra("LOC_RESULT");
        if (this.selectedLocation != null) {
            if (this.cityList != null) {
                // city-level area code: first four digits followed by "00"
                String targetCode = this.selectedLocation.areaCode.substring(0, 4) + "00";
                for (AddressAreaResp cityItem : this.cityList) {
                    if (cityItem.getAreaCode().equals(targetCode)) {
                        this.selectedLocation.city = cityItem.getAreaName();
                    }
                }
            }
            this.locationHelper.setLocation(this.selectedLocation);
        }
    }

    /**
     * Shows or hides the default content and the footer together; both stay hidden while a keyword
     * search is on screen.
     */
    private void setContentVisibility(int visibility) {
        this.mDefaultLay.setVisibility(visibility);
        this.mFooterLay.setVisibility(visibility);
    }

    private void setupSearchWatcher() {
        this.mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Each change with non-empty text hides the default content and searches again with
            // the whole text. Clearing the box resets the keyword and restores the default
            // content.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals("") && s != null) {
                    setContentVisibility(View.GONE);
                    searchKeyword = s.toString();
                    performKeywordSearch();
                } else {
                    searchKeyword = "";
                    setContentVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Needs a cached location to supply the area code; without one the user sees a network toast
     * and no request is made.
     */
    private void performKeywordSearch() {
        if (this.locationHelper == null || this.locationHelper.getLocation() == null) {
            ToastUtils.show(this, "定位数据异常，请检查网络.");
        } else {
            this.presenter.showRechargeError(this.searchKeyword, this.locationHelper.getLocation().areaCode);
        }
    }

    /**
     * Registers the activity for helper callbacks. If initLocationFromIntent already stored a
     * location, it replays that location through onLocationResult, so the labels and the
     * coordinate request happen without locating; otherwise it starts locating.
     */
    private void loadRecharge() {
        this.locationHelper.setListener((LocationCallback) this);
        if (this.locationHelper.getLocation() == null) {
            this.locationHelper.startLocating();
        } else {
            this.locationHelper.setLocation(this.selectedLocation);
            onLocationResult(this.selectedLocation);
        }
    }

    /**
     * Starts a fresh locating run, whose outcome arrives through the helper's listener as
     * onLocationResult or onLocationError.
     */
    private void clearRecharge() {
        this.locationHelper.startLocating();
    }

    /**
     * All three lists follow the same rule: tapping an entry passes its name or address, area code
     * and coordinates to selectLocation, which ends the screen.
     */
    private void setupRecyclerViews() {
        this.mAddressListView.setLayoutManager(new LinearLayoutManager(this));
        this.mNearLocationListView.setLayoutManager(new LinearLayoutManager(this));
        this.mKeywordSearchListView.setLayoutManager(new LinearLayoutManager(this));

        this.nearLocationAdapter = new AroundAddressAdapter(1);
        this.addressAdapter = new MyAddressAdapter();
        this.keywordAdapter = new AroundAddressAdapter(2);

        this.mAddressListView.setAdapter(this.addressAdapter);
        this.mNearLocationListView.setAdapter(this.nearLocationAdapter);
        this.mKeywordSearchListView.setAdapter(this.keywordAdapter);

        this.nearLocationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AroundAddressResp item = (AroundAddressResp) adapter.getItem(position);
                selectLocation(item.getName(), item.getAddressCode(), item.getLatitude(), item.getLongitude());
            }
        });

        this.addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DeliveryAddressResp item = (DeliveryAddressResp) adapter.getItem(position);
                selectLocation(item.getAddress(), item.getAddressCode(), item.getLatitude(), item.getLongitude());
            }
        });

        this.keywordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AroundAddressResp item = (AroundAddressResp) adapter.getItem(position);
                selectLocation(item.getName(), item.getAddressCode(), item.getLatitude(), item.getLongitude());
            }
        });
    }

    /**
     * The city comes from the helper's current location rather than from the tapped item, and is
     * an empty string when nothing is cached. Coordinates stay strings, as the response objects
     * supply them.
     */
    private void selectLocation(String poiName, String areaCode, String lat, String lon) {
        LocationResult selectedResult = new LocationResult();
        selectedResult.poiName = poiName;

        if (this.locationHelper.getLocation() != null) {
            selectedResult.city = this.locationHelper.getLocation().city;
        } else {
            selectedResult.city = "";
        }

        selectedResult.areaCode = areaCode;
        selectedResult.lat = lat;
        selectedResult.lon = lon;
        AnalyticsTracker.recordLocation(selectedResult.poiName, selectedResult.areaCode, selectedResult.lat, selectedResult.lon);
        EventPoster.post("KEY_HOME_CHANGE_LOCATION", selectedResult);
        finish();
    }

    /**
     * Same record-and-post path as selectLocation, for a result produced by locating; finishing
     * the screen is optional.
     */
    private void publishLocation(LocationResult locationResult, boolean shouldFinish) {
        AnalyticsTracker.recordLocation(locationResult.poiName, locationResult.areaCode, locationResult.lat, locationResult.lon);
        EventPoster.post("KEY_HOME_CHANGE_LOCATION", locationResult);
        if (shouldFinish) {
            finish();
        }
    }

    /**
     * Called by the helper and directly, for a replayed intent location or a picked city. It
     * updates both labels and passes the coordinates to presenter.showRechargeResult. Only a run
     * started by startLocating goes on to publish the result and close the screen.
     */
    @Override
    public void onLocationResult(LocationResult result) {
        this.mLocationTv.setText(result.poiName);
        this.mCitySelectTv.setText(result.city);
        this.presenter.showRechargeResult(result.lat, result.lon);
        if (this.waitingForLocation) {
            this.waitingForLocation = false;
            publishLocation(result, true);
        }
    }

    /**
     * Clearing the pending flag means a later result will not close the screen. The city label
     * falls back to a fixed city name.
     */
    @Override
    public void onLocationError(int errorCode, String message) {
        if (this.waitingForLocation) {
            this.waitingForLocation = false;
        }
        this.mLocationTv.setText("定位失败, 请重新定位.");
        this.mCitySelectTv.setText("北京");
    }

    @OnClick({
            R.id.search_city_tv,
            R.id.reloadtion,
            R.id.add_my_address_btn
    })
    public void onClickEvent(View v) {
        // Every button does nothing unless LoginChecker allows it.
        if (!LoginChecker.getInstance().isAllowed()) {
            return;
        }
        switch (v.getId()) {
            case R.id.add_my_address_btn:
                // The flag makes onResume reload the address label once the web page is left.
                this.awaitingAddressResult = true;
                AgreementWebActivity.openUrl(this, UrlConstants.addressAddOrEditUrl + "&token=" + TokenStore.getToken());
                break;
            case R.id.reloadtion:
                // With the GPS or network provider on, locating starts at once. Otherwise a dialog
                // offers the system location settings, and the return from that screen is handled
                // in onActivityResult.
                if (this.locationHelper.isLocationEnabled(this)) {
                    startLocating();
                    return;
                }
                GarbageDialogs.createLocationFailedDialog(this, new OnDialogButtonClickListener() {
                    @Override
                    public boolean onDialogButtonClick(SimpleMsgDialog dialog, int buttonId, Object data) {
                        if (buttonId == SimpleMsgDialog.ID_BUTTON_YES) {
                            MyAddressActivity.this.locationHelper.openLocationSettings((Activity) MyAddressActivity.this);
                        }
                        return false;
                    }
                });
                break;
            case R.id.search_city_tv:
                // The city picker is opened with the current city name. A picked city is handled
                // as a CITY_SELECT event in onEventMainThread.
                if (this.locationHelper != null && this.locationHelper.getLocation() != null) {
                    Intent cityIntent = new Intent(this, AddressSelectedActivity.class);
                    cityIntent.putExtra("CITY_NAME", this.locationHelper.getLocation().city);
                    ActivityUtils.startActivity(this, cityIntent, false);
                    return;
                }
                ToastUtils.show(this, "定位数据异常，请检查网络.");
                break;
            default:
                return;
        }
    }

    /**
     * Routes presenter results by flag. Each case constant is compared with flag.hashCode() and
     * then confirmed with equals, so only an exact flag picks a branch. An unknown flag leaves the
     * index at -1 and nothing happens.
     */
    @Override
    public void onRechargeSuccess(Object result, String flag) {
        int dataIndex = -1;
        switch (flag.hashCode()) {
            case -631823202:
                if (flag.equals("FLAG_KEY_WORD_SEARCH_ADDRESS_LIST")) {
                    dataIndex = 1;
                    break;
                }
                break;
            case 24074760:
                if (flag.equals("FLAG_AROUND_ADDRESS_LIST")) {
                    dataIndex = 0;
                    break;
                }
                break;
            case 259310939:
                if (flag.equals("FLAG_LBS_AREA_LIST")) {
                    dataIndex = 3;
                    break;
                }
                break;
            case 1895565313:
                if (flag.equals("FLAG_DELIVERY_ADDRESS_LIST")) {
                    dataIndex = 2;
                    break;
                }
                break;
        }
        switch (dataIndex) {
            case 0:
                showAroundAddresses(result);
                break;
            case 1:
                showKeywordResults(result);
                break;
            case 2:
                showDeliveryAddresses(result);
                break;
            case 3:
                // The area list is cached in preferences, so on the next launch initCityList skips
                // the request.
                AddressCityResp cityResp = (AddressCityResp) result;
                showContentView();
                this.cityList = cityResp.areaList;
                SpUtil.putObject(this, "PREF_CITY_LIST_KEY", this.cityList);
                break;
        }
    }

    /**
     * A null result becomes an empty list, which clears the adapter instead of keeping the old
     * entries.
     */
    private void showAroundAddresses(Object data) {
        List<AroundAddressResp> locationData = new ArrayList();
        if (data != null) {
            locationData = (List) data;
        }
        this.nearLocationAdapter.setNewData(locationData);
    }

    /**
     * Results are applied only while a keyword is present, so answers that arrive after the box
     * was cleared are discarded. An empty result hides the list and sets the empty-search layout
     * as the adapter's empty view.
     */
    private void showKeywordResults(Object data) {
        List<AroundAddressResp> searchResults = new ArrayList();
        if (data != null) {
            searchResults = (List) data;
        }
        if (StringUtils.isNotEmpty(this.searchKeyword)) {
            this.keywordAdapter.setNewData(searchResults);
            if (ListUtils.isEmpty(searchResults)) {
                this.mKeywordSearchListView.setVisibility(View.GONE);
                this.keywordAdapter.setEmptyView(R.layout.activity_phone_recycling_search_empty_view, this.mKeywordSearchListView);
            } else {
                this.mKeywordSearchListView.setVisibility(View.VISIBLE);
            }
            setContentVisibility(View.GONE);
        }
    }

    /**
     * Same null-to-empty rule as showAroundAddresses, applied to the saved delivery addresses.
     */
    private void showDeliveryAddresses(Object data) {
        List<DeliveryAddressResp> addressList = new ArrayList();
        if (data != null) {
            addressList = (List) data;
        }
        this.addressAdapter.setNewData(addressList);
    }

    @Override
    public void onEventMainThread(EventMessage eventMessage) {
        super.onEventMainThread(eventMessage);
        // A picked city replaces the cached location with the city's own name, code and
        // coordinates. An active keyword is searched again in the new area. When the city has
        // coordinates, onLocationResult refreshes the labels, and if a locating run is still
        // pending that call also publishes the city and closes the screen.
        if (eventMessage.key.equals("CITY_SELECT")) {
            AddressAreaResp selectedCity = (AddressAreaResp) eventMessage.data;
            this.mCitySelectTv.setText(selectedCity.getAreaName());
            LocationResult location = new LocationResult();
            location.city = selectedCity.getAreaName();
            location.poiName = selectedCity.getAreaName();
            location.areaCode = selectedCity.getAreaCode();
            location.lat = selectedCity.getLatitude();
            location.lon = selectedCity.getLongitude();
            this.locationHelper.setLocation(location);
            if (StringUtils.isNotEmpty(this.searchKeyword)) {
                performKeywordSearch();
            }
            if (!StringUtils.isEmpty(location.lat) && !StringUtils.isEmpty(location.lon)) {
                onLocationResult(location);
            }
        }
    }

    /**
     * Stops the locating provider through release and detaches the presenter; both fields are null
     * afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.locationHelper != null) {
            this.locationHelper.release();
            this.locationHelper = null;
        }
        if (this.presenter != null) {
            this.presenter.onDestroy2();
            this.presenter = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only after a return from the add-address page, not on every resume.
        if (this.awaitingAddressResult) {
            this.awaitingAddressResult = false;
            refreshAddressLabel();
        }
    }

    /**
     * Guests get no label and no request. Logged-in users get the label shown and a
     * presenter.clearRecharge call.
     */
    private void refreshAddressLabel() {
        if (UserSession.getInstance().isLoggedIn()) {
            this.mAdressLabelTv.setVisibility(View.VISIBLE);
            this.presenter.clearRecharge();
        }
    }

    @Override
    public void onPermissionPass() {
        checkLocationPermission();
    }

    /**
     * A first-launch denial of fine location only shows a toast; every other outcome still checks
     * the real permission state.
     */
    @Override
    public void onPermissionDeny(List<String> dialogPermissions, List<String> firstLaunchPermissions) {
        if (firstLaunchPermissions != null && firstLaunchPermissions.contains("android.permission.ACCESS_FINE_LOCATION")) {
            ToastUtils.show(this, "您的定位权限拒绝了");
        } else {
            checkLocationPermission();
        }
    }

    /**
     * Locates only when checkSelfPermission returns PERMISSION_GRANTED (0); otherwise it does
     * nothing.
     */
    private void checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0) {
            clearRecharge();
        }
    }

    /**
     * Result code 0 is RESULT_CANCELED, which the settings screen reports when left with back.
     * Locating restarts only if a provider is now switched on.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent arg2) {
        // request code 1 is the return from the system location settings screen
        if (requestCode == 1 && resultCode == 0 && this.locationHelper.isLocationEnabled(this)) {
            startLocating();
        }
    }

    /**
     * The checks run in order: network first, then permission, which shows the tracker's dialog if
     * missing. Only after both pass does it dismiss that dialog, mark the run as pending, show the
     * in-progress text and start locating.
     */
    private void startLocating() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.show(this, "定位数据异常，请检查网络.");
        } else if (!this.locationTracker.hasLocationPermission()) {
            this.locationTracker.showPermissionDialog();
        } else {
            this.locationTracker.dismissDialog();
            this.waitingForLocation = true;
            this.mLocationTv.setText("定位中...");
            clearRecharge();
        }
    }

    /**
     * The loading and failure callbacks are empty, so a failed request leaves each list with its
     * previous contents and shows nothing.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void onRechargeFailed(String errorCode, String errorMessage, String flag) {
    }

    @Override
    public Context getContext() {
        return this;
    }
}
