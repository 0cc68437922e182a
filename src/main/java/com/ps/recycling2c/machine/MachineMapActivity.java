/*
 * Shows recycling machines on an AMap map around the user's position and lets the user open a
 * detail card or switch to the list screen. onCreate sets up the map once. Enabling the
 * my-location layer makes the map call activate, which either requests a single location fix or,
 * when a location is cached in preferences, replays it after two seconds. Both paths end in
 * showLocation, which places the center marker and reveals the map. Each settled camera move not
 * caused by a marker has the presenter reverse-geocode the new center, and methods such as
 * showMarkers, loadMap, clearMap and the fetch errors receive machine data and failures. The
 * movingFromMarker flag, shared by the marker, info window and camera handlers, keeps an opened
 * info window alive while the camera settles.
 */
package com.ps.recycling2c.machine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.code.analytics.AnalyticsTracker;
import com.code.tool.utilsmodule.util.NetworkUtils;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.StatusBarUtil;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.code.tool.utilsmodule.util.prefs.SpUtil;
import com.ps.recycling2c.R;
import com.ps.recycling2c.angcyo.util.RUtils;
import com.ps.recycling2c.angcyo.util.SpanBuilder;
import com.ps.recycling2c.bean.MachineLocationBean;
import com.ps.recycling2c.bean.MapMarkBean;
import com.ps.recycling2c.contract.MachineMapView;
import com.ps.recycling2c.presenter.MachineMapPresenter2;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;
import com.ps.recycling2c.util.DistanceFormatUtil;
import com.ps.recycling2c.util.LocationHelper;
import com.ps.recycling2c.util.LocationResult;
import com.ps.recycling2c.util.PermissionDialogUtil;

import java.util.List;

public class MachineMapActivity extends BaseActivity implements AMapLocationListener,
    AMap.InfoWindowAdapter,
    AMap.OnCameraChangeListener,
    LocationSource,
    GeocodeSearch.OnGeocodeSearchListener,
    MachineMapView.MapPresenter {
  @BindView(R.id.map_view)
  TextureMapView mMapView;
  @BindView(R.id.ctl_animal)
  ConstraintLayout ctl_animal;
  private AMap aMap;
  /**
   * Location stored in preferences under PREF_LOCATION_DATA_KEY1; when present, it is used instead
   * of a live fix.
   */
  private LocationResult cachedLocation;
  private GeocodeSearch geocodeSearch;
  private AMapLocationClient locationClient;
  /**
   * Latest center: first the located position, then each settled camera target.
   */
  private LatLng center = null;
  private MachineMapPresenter2 presenter;
  /**
   * Marks the located position; created on the first fix and moved on later ones.
   */
  private Marker centerMarker = null;
  @BindView(R.id.iv_positioning)
  ImageView iv_positioning;
  /**
   * True while a camera move follows a marker selection, so the camera handlers do not clear the
   * info window; reset one second after the move settles, or by clearInfoWindow.
   */
  private boolean movingFromMarker = false;
  /**
   * Filled from the location fix or the cache, then passed to the list screen and to analytics.
   */
  private double latitude;
  private double longitude;
  private List<MachineLocationBean> machines;
  private String address;
  /**
   * Chooses which district marker loadMap opens automatically; it is "1" when the intent has no
   * MACHINE_SITE_CODE, and is set to null once used.
   */
  private String siteCode = "";

  @Override
  protected String getTitleContent() {
    return ResourceUtils.getString2(R.string.string_recycle_machine);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setImmersiveStatusBar(true, Color.WHITE, false);
    // Above Jelly Bean, both the title wrapper and the title bar get top padding for the status
    // bar.
    if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN){
      StatusBarUtil.setPaddingForStatusBar(this,findViewById(R.id.title_bar_wrapper));
      StatusBarUtil.setPaddingForStatusBar(this, getTitleBar());
    }
    setupHideTitleBar();
    siteCode = getIntent().getStringExtra("MACHINE_SITE_CODE");
    if(TextUtils.isEmpty(siteCode)){
      siteCode = "1";
    }
    // The map view must get onCreate before initMap calls getMap; its other lifecycle calls are
    // forwarded in onResume, onPause, onSaveInstanceState and onDestroy.
    mMapView.onCreate(savedInstanceState);
    presenter = new MachineMapPresenter2(this);
    cachedLocation = (LocationResult)SpUtil.getObject(getContext(), "PREF_LOCATION_DATA_KEY1");
    initMap();
    // The map stays hidden behind the loading indicator until showLocation or fetchAddress makes
    // it visible.
    showMapLoading();
    bindClickListeners();
  }

  private void closeBackButton(View view) {
    finish();
  }

  private void bindClickListeners() {
    findViewById(R.id.image_map_back).setOnClickListener(view -> closeBackButton(view));
    findViewById(R.id.image_to_list).setOnClickListener(view -> openListView(view));
    iv_positioning.setOnClickListener(view -> onLocateClick(view));
  }

  private void openListView(View view) {
    Bundle bundle = new Bundle();
    // These are the keys MachineListActivity reads in onCreate, so the list searches around the
    // same position as the map.
    bundle.putDouble("PARAM_MACHINE_MAP_LATITUDE", latitude);
    bundle.putDouble("PARAM_MACHINE_MAP_LONGITUDE", longitude);
    Intent intent = new Intent(this, MachineListActivity.class);
    intent.putExtras(bundle);
    startActivity(intent);
  }

  private void onLocateClick(View view) {
    focusOnMachine();
  }

  private void showMapView() {
    getTitleBar().setShowRightButton(false);
    findViewById(R.id.title_bar_wrapper).setVisibility(View.VISIBLE);
    setTitleBarVisible(false);
  }

  private void showMapLoading() {
    startBackgroundLoading();
    mMapView.setVisibility(View.GONE);
  }

  /**
   * 初始化地图设置
   */
  private void initMap() {
    // The guard keeps listeners and the geocoder from being registered twice.
    if (aMap != null) {
      return;
    }
    aMap = mMapView.getMap();
    // Zoom is limited to 4 through 17; loadMap acts only when the presenter's recorded zoom is 3
    // or 4.
    aMap.setMaxZoomLevel(17f);
    aMap.setMinZoomLevel(4f);
    aMap.setOnCameraChangeListener(this);
    aMap.setInfoWindowAdapter(this);

    aMap.setOnMarkerClickListener(marker -> onMarkerClick(marker));
    aMap.setOnMapClickListener(latLng -> onMapClick(latLng));
    aMap.setLocationSource(this);
    aMap.setLoadOfflineData(true);
    aMap.getUiSettings().setMyLocationButtonEnabled(false);
    aMap.getUiSettings().setZoomControlsEnabled(false);
    // Registering this as location source and then enabling the my-location layer makes the map
    // call activate, which starts locating.
    aMap.setMyLocationEnabled(true);

    geocodeSearch = new GeocodeSearch(this);
    geocodeSearch.setOnGeocodeSearchListener(this);
    presenter.applyCustomStyle(this, aMap);
  }

  private boolean onMarkerClick(Marker marker) {
    // When getNetworkType returns 0, the tap only shows the no-wifi toast.
    if (NetworkUtils.getNetworkType() == 0) {
      ToastUtils.showToast(mContext, R.string.string_no_wifi);
      return true;
    }
    if (marker != null && marker.isInfoWindowEnable()) {
      marker.showInfoWindow();
    }
    // Returning true marks the click handled, so an info window opens only through the call above,
    // and never for the center marker, whose window is disabled.
    return true;
  }

  private void onMapClick(LatLng latLng) {
    clearInfoWindow();
  }

  private void initLocationClient() {
    locationClient = new AMapLocationClient(this);
    AMapLocationClientOption option = LocationHelper.createOnceOption();
    // One-shot mode: the client delivers a single result to onLocationChanged.
    option.setOnceLocation(true);
    locationClient.setLocationListener(this);
    locationClient.setLocationOption(option);
  }

  @Override
  protected int getLayoutID() {
    return R.layout.activity_map_layout_new;
  }

  @Override
  public void showMarkers(List<MachineLocationBean> machines) {
    this.machines = machines;
    this.reportFirstMachine(this.machines);
    presenter.addMarkers(this.machines,this,aMap);
  }

  @Override
  public void onLocationChanged(AMapLocation amapLocation) {
    if (amapLocation == null || mMapView == null) {
      return;
    }

    // 12: location permission missing
    if (amapLocation.getErrorCode() == 12) {
      PermissionDialogUtil.showLocationPermissionTip();
      showLocationFailed();
      return;
    }
    if (amapLocation.getErrorCode() != 0) {
      showLocationFailed();
      return;
    }

    // The fix also updates the latitude and longitude fields used by the list screen and
    // analytics.
    LatLng location = new LatLng(latitude = amapLocation.getLatitude(),
        longitude = amapLocation.getLongitude());
    showLocation(location, amapLocation.getDescription());
  }

  private void showLocation(LatLng location, String description) {
    address  = description;
    center = location;
    // Order matters: record the description and center, move the marker and camera, then swap the
    // loading view for the map; showContentView here also hides the title bar.
    updateCenterMarker(center);
    showContentView();
    endBackgroundLoading();
    showMapView();
    mMapView.setVisibility(View.VISIBLE);
  }

  private void updateCenterMarker(LatLng location) {
    if (centerMarker == null) {
      MarkerOptions itemOptions = new MarkerOptions()
          .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_original_point)).anchor(.5f, .5f);
      // The center marker never opens an info window, and its MapMarkBean tags it with the CENTER
      // type.
      itemOptions.infoWindowEnable(false);
      itemOptions.position(location);

      centerMarker = aMap.addMarker(itemOptions);
      centerMarker.setObject(new MapMarkBean(false, MapMarkBean.MarkType.CENTER));
    } else {
      centerMarker.setPosition(location);
    }
    // Every fix recenters at zoom 15, even when the marker already existed.
    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 15));
  }

  @Override
  public View getInfoWindow(Marker selectedMarker) {
    // Markers with no attached object, or with a title of exactly "&&&", get no custom window.
    if (selectedMarker.getObject() == null) {
      return null;
    }

    if (selectedMarker.getTitle() != null && selectedMarker.getTitle().equals("&&&")) {
      return null;
    }

    // Marks the selection so camera changes while the window is open do not close it.
    movingFromMarker = true;
    presenter.setSelectedMarker(selectedMarker);
    return buildInfoWindow(selectedMarker);
  }

  private View buildInfoWindow(Marker selectedMarker) {
    if (selectedMarker == null) {
      return null;
    }

    View view = View.inflate(this, R.layout.layout_map_marker_toast, null);
    TextView textViewInfo = view.findViewById(R.id.text_view);
    MachineLocationBean machine = null;
    String[] info = null;
    if (!TextUtils.isEmpty(selectedMarker.getTitle())) {
      // Titles hold fields separated by "&&&", and the second field is the machine number; for a
      // title "A&&&M01" the number is "M01", which drives the distance text and the detail card.
      info = selectedMarker.getTitle().split("&&&");
    }
    if(info != null && info.length > 1) {
      String number = info[1];
      machine = findMachineByNumber(number);
      showDetailCard(number);
    }

    if (machine == null) {
      textViewInfo.setText("--");
    } else {
      String distance = machine.getDistance();
      try {
        // Duration is distance divided by 1.2, then by 60, rounded up: distance "300" gives 250,
        // then about 4.17, shown as 5. A non-numeric distance throws, is printed, and leaves the
        // text unset.
        String duration = String.valueOf((int) Math.ceil(Float.valueOf(distance) / 1.2f / 60));
        textViewInfo.setText(SpanBuilder.of("距离")
            .append(DistanceFormatUtil.formatDistanceChinese(distance))
            .foregroundColor(Color.parseColor("#FFBC2B"))
            .append(", " + duration + "分钟步行可以到达")
            .build());
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // Repeats the selection bookkeeping because loadMap calls this method directly, without going
    // through getInfoWindow.
    movingFromMarker = true;
    presenter.setSelectedMarker(selectedMarker);
    return view;
  }

  private MachineLocationBean findMachineByNumber(String number) {
    if(machines == null){
      return null;
    }
    MachineLocationBean result = null;
    // Linear search: the first machine whose number equals the argument wins; returns null when
    // none match or no list is loaded.
    for(MachineLocationBean machineLocation : machines){
      if(number.equals(machineLocation.getNumber())){
        result = machineLocation;
        break;
      }
    }
    return result;
  }

  DetailIView detailView;

  private void showDetailCard(String number) {
    MachineLocationBean machineLocation = findMachineByNumber(number);
    if(machineLocation == null){
      return;
    }
    // The card is created and attached to map_root_layout on first use, and reset before each
    // later reuse; any action on it recenters the map through focusOnMachine.
    if(detailView == null){
      detailView = new DetailIView();
      detailView.attach(this, (ViewGroup)findViewById(R.id.map_root_layout),null);
      detailView.setItemClickListener((num, action) -> onDetailAction(num, action));
    }else{
      detailView.reset();
    }
    detailView.loadMachine(machineLocation,number);
  }
  private void onDetailAction(String number,int action){
    focusOnMachine();
  }

  @Override
  public void selectMarker(int index) {

  }

  private void focusOnMachine() {
    // Recenters on the located-position marker, not on a machine, then zooms to 15 and reloads
    // siteCode from the intent, so the next loadMap can open the site's district marker again.
    if (centerMarker == null || centerMarker.getPosition() == null) {
      return;
    }
    if (aMap != null) {
      aMap.animateCamera(CameraUpdateFactory.newLatLng(centerMarker.getPosition()));
      aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
      siteCode = getIntent().getStringExtra("MACHINE_SITE_CODE");
      if(TextUtils.isEmpty(siteCode)){
        siteCode = "1";
      }
    }
  }

  @Override
  public void onCameraChange(CameraPosition cameraPosition) {
    if (!movingFromMarker) {
      clearInfoWindow();
    }
  }

  @Override
  public void onCameraChangeFinish(CameraPosition cameraPosition) {
    // Targets whose latitude or longitude is exactly 0 are ignored.
    if (cameraPosition == null
        || cameraPosition.target == null
        || cameraPosition.target.longitude == 0
        || cameraPosition.target.latitude == 0) {
      return;
    }
    center = cameraPosition.target;
    if (movingFromMarker) {
      // After a marker-driven move, the flag is cleared one second later and no geocoding runs.
      // Otherwise the window is closed unless the recorded zoom is 3 or 4, and the new center is
      // reverse-geocoded with its zoom.
      mRootLayout.postDelayed(() -> clearMovingFlag(), 1000);
    } else {
      if (!isNearZoomLevel()) {
        clearInfoWindow();
      }
      presenter.reverseGeocode(cameraPosition,geocodeSearch,cameraPosition.zoom);
    }

  }

  private void clearMovingFlag() {
    movingFromMarker = false;
  }

  @Override
  public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

  }

  @Override
  public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
    // Forwards the reverse-geocoded address to the presenter.
    this.presenter.onRegeocodeResult(regeocodeResult.getRegeocodeAddress());
  }

  private boolean isNearZoomLevel() {
    // Reads the zoom the presenter last recorded, not the live camera zoom.
    return presenter.areaLocation.zoom == 4 || presenter.areaLocation.zoom == 3;
  }

  @Override
  public void loadMap() {
    // Acts only with a site code, a recorded zoom of 3 or 4, and a non-empty machine list;
    // siteCode is then cleared, so it runs once per value.
    if(TextUtils.isEmpty(siteCode)){
      return;
    }
    if(!isNearZoomLevel()){
      return;
    }
    if(RUtils.isEmpty(machines)){
      return;
    }
    // Prefers the district marker keyed by siteCode, otherwise the one keyed by the first
    // machine's id. buildInfoWindow is called for its side effects (detail card and selection),
    // and its view is discarded; z-index 100 lifts the marker above the others.
    Marker districtCenterMarker = presenter.districtMarkers.get(siteCode);
    if(districtCenterMarker != null){
      districtCenterMarker.setZIndex(100);
      buildInfoWindow(districtCenterMarker);
      siteCode = null;
    }else{
      siteCode = null;
      Marker top1 = presenter.districtMarkers.get(machines.get(0).getId());
      if(top1 != null){
        top1.setZIndex(100);
        buildInfoWindow(top1);
      }
    }
  }

  protected void clearInfoWindow() {
    // Undoes every part of a selection: hides the window, closes the card, resets movingFromMarker
    // and clears the presenter's selection.
    if (presenter.selectedMarker != null) {
      presenter.selectedMarker.hideInfoWindow();
    }
    closeDetailCard();
    movingFromMarker = false;
    presenter.setSelectedMarker((Marker) null);
  }

  @Override
  public void onBackPressed() {
    // Back first closes an open detail card; only a later press leaves the screen.
    if (closeDetailCard()) {
      return;
    }
    super.onBackPressed();
  }

  protected boolean closeDetailCard() {
    if(detailView != null){
      // Returns true only when a showing card was dismissed.
      if(detailView.isShowing()) {
        detailView.dismiss();
        return true;
      }
    }
    return false;
  }

  @Override
  public void activate(OnLocationChangedListener onLocationChangedListener) {
    initLocationClient();
    startLocating();
  }

  @Override
  public void deactivate() {
    if (locationClient != null) {
      locationClient.stopLocation();
      locationClient.onDestroy();
    }
    // Nulling the client makes repeated calls do nothing more.
    locationClient = null;
  }

  private void showLocationFailed() {
    endBackgroundLoading();
    showErrorStatus(ResourceUtils.getString2(R.string.string_location_retry_tip), R.drawable.icon_location_failed);
    setTitleBarVisible(true);
  }

  @Override
  public void clearMap() {
    endBackgroundLoading();
    showNoDataStatus(ResourceUtils.getString2(R.string.common_empty_recycle_view), R.drawable.icon_empty);
  }

  @Override
  protected void onResume() {
    super.onResume();
    mMapView.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
    mMapView.onPause();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    mMapView.onSaveInstanceState(outState);
  }

  @Override
  protected void onDestroy() {
    // Teardown order: dismiss the card, destroy the map view, stop location, then release the
    // presenter before the base class.
    if(detailView != null){
      detailView.dismiss();
      detailView = null;
    }
    mMapView.onDestroy();
    deactivate();
    if (presenter != null) {
      presenter.onDestroy2();
    }
    super.onDestroy();
  }

  @Override
  public void showContentView() {
    super.showContentView();
    // Whenever content is shown, the base title bar is hidden, leaving the map's own back and list
    // buttons.
    setTitleBarVisible(false);
  }

  private void reportFirstMachine(List<MachineLocationBean> machines) {
    if(machines == null){
      return;
    }
    if(machines.get(0) == null){
      return;
    }
    MachineLocationBean machineLocationBean = machines.get(0);
    // Only the first machine is reported, passing the location description where the list screen
    // passes siteCode.
    AnalyticsTracker.trackSearchDevice(StringUtils.formatDouble(longitude),StringUtils.formatDouble(latitude),
        address,machineLocationBean.getNumber(),machineLocationBean.getAddress(),StringUtils.toDistanceInt(machineLocationBean.getDistance()));
  }


  @Override
  public void fetchMarkers(String errorCode, String errorMsg) {
    // Same icon choice as the list screen: NATIVE_RESPONSE_E23000 gets the no-wifi icon, every
    // other code the load-failed icon.
    if(errorCode.equals("NATIVE_RESPONSE_E23000")){
      showErrorStatus(errorMsg, R.drawable.icon_no_wifi);
    }else{
      showErrorStatus(errorMsg, R.drawable.icon_load_failed);
    }
  }

  @Override
  public void fetchAddress(String errorCode, String errorMsg) {
    if(errorCode.equals("NATIVE_RESPONSE_E23000")){
      showErrorStatus(errorMsg, R.drawable.icon_no_wifi);
    }else{
      showErrorStatus(errorMsg, R.drawable.icon_load_failed);
    }
    // Along with the error, the map and its title wrapper are shown, and the right button gets
    // list-mode text.
    findViewById(R.id.title_bar_wrapper).setVisibility(View.VISIBLE);
    showContentView();
    mMapView.setVisibility(View.VISIBLE);
    getTitleBar().setShowRightButton(true);
    getTitleBar().setRightButtonText(ResourceUtils.getString2(R.string.string_list_mode));
  }

  @Override
  public void onExceptionAllViewClick() {
    super.onExceptionAllViewClick();
    // Retry does nothing more on the empty status; otherwise loading restarts and locating runs
    // again.
    if(isEmptyStatus()){
      return;
    }
    startBackgroundLoading();
    startLocating();
  }

  private void startLocating() {

    // With no cached location, the one-shot client starts. With one, its lat and lon strings are
    // parsed after 2000 ms and shown like a fresh fix, so they must be numeric, or
    // Double.parseDouble throws.
    if(cachedLocation == null){
      locationClient.startLocation();
    }else{
      new Handler().postDelayed(new Runnable() {
        public void run() {
          LatLng location = new LatLng(latitude = Double.parseDouble(cachedLocation.lat),
              longitude = Double.parseDouble(cachedLocation.lon));
          showLocation(location, cachedLocation.poiName);
         }
       }, 2000);
      }
  }

  @Override
  public Context getContext() {
    return this;
  }

  @Override
  public View getInfoContents(Marker marker) {
    return null;
  }

  @Override
  public void showLoading() {

  }

  @Override
  public void stopLoading() {

  }
}
