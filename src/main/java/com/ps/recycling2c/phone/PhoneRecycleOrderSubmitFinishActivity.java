/*
 * Confirmation screen shown after a phone recycling order is submitted. It displays the send code
 * from the intent, offers a link to the order's details, and shows the first recycling machine the
 * presenter returns on a small map that cannot be moved by hand. onCreate reads the extras, asks
 * MachineMapPresenter for machines around the cached location, prints the code and configures the
 * map. showMachineList then fills in the address and distance and places a single marker. The
 * MapView's lifecycle calls are forwarded from the matching activity callbacks.
 */
package com.ps.recycling2c.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.prefs.SpUtil;
import com.code.tool.utilsmodule.util.enums.RequestType;
import com.code.tool.utilsmodule.widget.CommonButton;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.MachineLocationBean;
import com.ps.recycling2c.contract.MachineListView;
import com.ps.recycling2c.presenter.MachineMapPresenter;
import com.ps.recycling2c.frameworkmodule.base.BaseActivity;
import com.ps.recycling2c.machine.MachineMapActivity;
import com.ps.recycling2c.util.DistanceFormatUtil;

import java.util.List;

/**
 * Acts as the map's info-window adapter and as the presenter's view. Of the presenter callbacks,
 * only showMachineList and getContext do any work.
 */
public class PhoneRecycleOrderSubmitFinishActivity extends BaseActivity implements AMap.InfoWindowAdapter, MachineListView.MachineListPresenter {

    public static final String EXTRA_ORDER_SEND_CODE = "order_send_code";
    public static final String EXTRA_ORDER_NUMBER_CODE = "order_number_code";

    @BindView(R.id.mv_phone_recycle_finish_map_view)
    MapView mRecycleMapViewMv;
    @BindView(R.id.tv_phone_recycle_finish_code)
    TextView mRecycleCodeTv;
    @BindView(R.id.cbtn_phone_recycle_check_order)
    CommonButton mRecycleCheckOrderCbtn;
    @BindView(R.id.tv_phone_recycle_finish_distance)
    TextView mRecycleDistanceTv;
    @BindView(R.id.tv_phone_recycle_finish_address)
    TextView mRecycleAddressTv;
    @BindView(R.id.fl_phone_recycle_finish_address_group)
    FrameLayout mAddressGroupFl;

    private MachineMapPresenter presenter;
    private String sendCode;
    private String orderNumber;
    private AMap aMap;

    @Override
    protected String getTitleContent() {
        return getString(R.string.order_submit_finish);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_phone_recycle_finish_layout;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupCommonStatusBar();
        // The MapView must receive onCreate with the saved state before its map is used, and
        // setupMap does that two lines later.
        mRecycleMapViewMv.onCreate(savedInstanceState);

        // The machine request starts before setupMap assigns aMap, and showMarker dereferences
        // aMap, so results must not be delivered before setupMap has run.
        readIntentExtras();
        showSendCode();
        setupMap();
    }

    private void readIntentExtras() {
        sendCode = getIntent().getStringExtra(EXTRA_ORDER_SEND_CODE);
        orderNumber = getIntent().getStringExtra(EXTRA_ORDER_NUMBER_CODE);

        presenter = new MachineMapPresenter(this);
        // cached location is stored as "longitude|latitude"
        String location = SpUtil.getString4("PREF_LOCATION_CACHE", "0|0");
        // The cached value must contain a "|"; for example "120.2|30.1" splits into ["120.2",
        // "30.1"], used as longitude and latitude.
        String[] locArray = location.trim().split("\\|");
        // Latitude comes first in this call, so index 1 is passed before index 0.
        presenter.showMachines(RequestType.INIT, locArray[1], locArray[0]);
    }

    private void showSendCode() {
        StringUtils.isEmpty(sendCode);
        mRecycleCodeTv.setText(getString(R.string.order_submit_finish_code) + sendCode);
    }

    private void setupMap() {
        if (aMap == null) {
            aMap = mRecycleMapViewMv.getMap();
        }
        // Zoom controls and all gestures are turned off, so the map only moves through
        // showMarker's camera call.
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setAllGesturesEnabled(false);
        // Makes getInfoWindow supply the custom window for the marker.
        aMap.setInfoWindowAdapter(this);
    }

    @OnClick(R.id.cbtn_phone_recycle_check_order)
    void checkOrder(View view) {
        // Without an order number the button does nothing.
        if (TextUtils.isEmpty(orderNumber)) {
            return;
        }
        Intent intent = new Intent(this, OrderDetailActivity.class);
        // Uses the extra_order_number key, the same one PhoneOrderAdapter sends when a row is
        // tapped.
        intent.putExtra("extra_order_number", orderNumber);
        ActivityUtils.startActivity(this, intent, false);
    }

    @OnClick(R.id.fl_phone_recycle_finish_address_group)
    void jumpMachineGroup(View view) {
        ActivityUtils.startActivity(this, MachineMapActivity.class, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRecycleMapViewMv.onDestroy();
        if (presenter != null) {
            presenter.onDestroy2();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mRecycleMapViewMv.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mRecycleMapViewMv.onPause();
    }


    @Override
    public View getInfoWindow(Marker marker) {
        return buildInfoWindow(marker);
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    private View buildInfoWindow(Marker marker) {
        if (marker == null) {
            return null;
        }
        View infoWindow = View.inflate(PhoneRecycleOrderSubmitFinishActivity.this,
                R.layout.view_info_window_layout, null);
        TextView titleTextView = (TextView) infoWindow
                .findViewById(R.id.map_mark_info_title_text);
        TextView contentTextView = (TextView) infoWindow
                .findViewById(R.id.map_mark_info_content_text);

        TextView gotoTextView = (TextView) infoWindow
                .findViewById(R.id.tv_map_mark_goto_info);
        // Title and snippet are the address and formatted distance set in showMarker; empty ones
        // are shown as blank text.
        String title = marker.getTitle();
        if (StringUtils.isEmpty(title)) {
            title = "";
        }
        String snippet = marker.getSnippet();
        if (StringUtils.isEmpty(snippet)) {
            snippet = "";
        }
        titleTextView.setText(title);
        contentTextView.setText(snippet);


        // The go link opens the same machine map screen as tapping the address group.
        gotoTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(PhoneRecycleOrderSubmitFinishActivity.this, MachineMapActivity.class, false);
            }
        });

        return infoWindow;
    }

    /**
     * Null until the first showMarker call, which creates it; later calls reuse it.
     */
    private Marker marker = null;

    private void showMarker(LatLng position, String title, String snippet) {
        // Only the first call sets the title and snippet and opens the info window. Later calls
        // just move the marker, so it keeps the first address and distance.
        if (marker == null) {
            MarkerOptions options = new MarkerOptions();//地图上的点
            options.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_recycle_machine_small))//设置覆盖物图片
                    .anchor(0.5f, 0.5f)//覆盖物放置的方式
                    .title(title)//标题
                    .snippet(snippet)//兩排文字.
                    .position(position);//覆盖物位置
            marker = aMap.addMarker(options);//添加覆盖物

            if (!marker.isInfoWindowShown()) {
                marker.showInfoWindow();
            }
        } else {
            marker.setPosition(position);
        }
        // shift the camera north a little so the info window above the marker stays visible
        position = new LatLng(position.latitude + 0.0025, position.longitude);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15));
    }


    @Override
    public void fetchMachines(String message, String number) {

    }

    @Override
    public void showMachineList(List<MachineLocationBean> list) {
        // Only the first machine is used, and get(0) runs with no size check, so the presenter
        // must deliver a non-empty list.
        if (list == null) {
            return;
        }
        MachineLocationBean bean = list.get(0);
        if (bean == null) {
            return;
        }
        String distance = DistanceFormatUtil.formatDistance(bean.getDistance());
        mRecycleAddressTv.setText(bean.getAddress());
        mRecycleDistanceTv.setText(distance);

        showMarker(new LatLng(StringUtils.toDouble(bean.getLatitude()), StringUtils.toDouble(bean.getLongitude())), bean.getAddress(), distance);
    }

    @Override
    public void loadMachines() {

    }

    @Override
    public void selectMachine(final int position) {

    }


    @Override
    public void onMachineAppend(List<MachineLocationBean> machines) {

    }

    @Override
    public void onMachineWarn(String message, String number) {

    }

    @Override
    public void onMachineRefresh() {

    }

    @Override
    public void onMachineError(String message, String number) {

    }

    @Override
    public void onMachineReplace(List<MachineLocationBean> machines) {

    }

    @Override
    public void onMachineEmpty() {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void fetchMachineDetail(String message, String number) {

    }

    @Override
    public void showMachineDetails(List<MachineLocationBean> list) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void stopLoading() {

    }

}
