/*
 * Home-screen card for the nearest recycling machine, showing its area, its distance, a grid of
 * accepted kinds and whether it is in service. The card switches between an info layout, a no-data
 * tip, an error tip and a retry layout; each show method makes one of these visible and hides the
 * other three. hasData records whether setData's machine info is currently shown. setData also
 * caches the machine's coordinates for the map screen and writes its location to shared
 * preferences. Button taps need a logged-in user and open the map, the location permission or
 * settings, or a retry that checks permission, location service and network and then posts a
 * "refresh_location" event.
 */
package com.ps.recycling2c.home.panel;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.code.tool.utilsmodule.util.NetworkUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.event.EventPoster;
import com.code.tool.utilsmodule.util.permission.PermissionUtils2;
import com.code.tool.utilsmodule.util.prefs.SpUtil;
import com.ps.recycling2c.R;
import com.ps.recycling2c.adapter.HomeMachineKindAdapter;
import com.ps.recycling2c.bean.MachineDetailBean;
import com.ps.recycling2c.bean.resp.MachineDetailResp;
import com.ps.recycling2c.bean.resp.UserHouseQrcodeResp;
import com.ps.recycling2c.machine.MachineMapActivity;
import com.ps.recycling2c.machine.presenter.contract.MachineDetailContract;
import com.ps.recycling2c.util.DistanceFormatUtil;
import com.ps.recycling2c.util.LocationHelper;
import com.ps.recycling2c.util.LocationResult;

import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class MachinePanel extends FrameLayout implements View.OnClickListener, AdapterView.OnItemClickListener, MachineDetailContract.View2 {

    private LinearLayout noDataTipsLayout;
    private LinearLayout noInternetTipsLayout;
    private LinearLayout retryLayout;
    private LinearLayout infoLayout;
    private TextView areaTv;
    private TextView distanceTv;
    private GridView iconGrid;
    private TextView noInternetTv;

    private GifImageView sleepDogView;
    private FrameLayout nonServiceTimeLayout;
    private ImageView arrowIv;

    private HomeMachineKindAdapter adapter;

    /**
     * Coordinates of the last machine given to setData, sent to the map by the check-more button;
     * they stay 0.0 until setData runs.
     */
    private double latitude;
    private double longitude;

    private final int maxIconCount = 6;

    /**
     * Last non-null response passed to setData; onItemClick reads its site code.
     */
    private MachineDetailResp machineDetail;


    /**
     * Set only by setData. showRetryLayout, showDefault and showNoData clear it, while showError
     * leaves it unchanged.
     */
    private boolean hasData = false;

    public MachinePanel(@NonNull Context context) {
        super(context);
        // All three constructors inflate the same layout, so the panel behaves the same whether it
        // is built in code or from XML.
        initView();
    }

    public MachinePanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MachinePanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Passing this as root attaches the inflated layout as the panel's child, which is why
        // every findViewById below searches contentView.
        View contentView = View.inflate(getContext(), R.layout.panel_home_machine, this);
        noDataTipsLayout = contentView.findViewById(R.id.ll_no_data_tips);
        noInternetTipsLayout = contentView.findViewById(R.id.ll_no_internet_tips);
        retryLayout = contentView.findViewById(R.id.fl_retry_layout);
        contentView.findViewById(R.id.tv_location_settings_btn).setOnClickListener(this);
        contentView.findViewById(R.id.tv_check_more).setOnClickListener(this);
        contentView.findViewById(R.id.tv_retry_btn).setOnClickListener(this);
        contentView.findViewById(R.id.tv_load_again).setOnClickListener(this);

        // gv_icon_status is looked up twice, once here for the click listener and again as
        // iconGrid; both references point to the same grid.
        GridView gridview = contentView.findViewById(R.id.gv_icon_status);
        gridview.setOnItemClickListener(this);

        infoLayout = contentView.findViewById(R.id.ll_info_layout);
        areaTv = contentView.findViewById(R.id.tv_area);
        distanceTv = contentView.findViewById(R.id.tv_distance);
        iconGrid = contentView.findViewById(R.id.gv_icon_status);
        noInternetTv = contentView.findViewById(R.id.tv_no_internet);

        nonServiceTimeLayout = contentView.findViewById(R.id.fl_non_service_time);
        sleepDogView = contentView.findViewById(R.id.iv_sleep_dog);
        arrowIv = contentView.findViewById(R.id.iv_arrow);
    }

    public void showRetryLayout() {
        noDataTipsLayout.setVisibility(View.GONE);
        infoLayout.setVisibility(View.GONE);
        noInternetTipsLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.VISIBLE);

        // The retry state counts as having no data, so hasData() reports false until setData runs
        // again.
        hasData = false;
    }

    /**
     * The default card: no tip shown, the info layout as it stands, no machine data counted.
     */
    public void showDefault() {
        noDataTipsLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        noInternetTipsLayout.setVisibility(View.GONE);
        infoLayout.setVisibility(View.VISIBLE);

        hasData = false;
    }

    public void showNoData() {
        // If an area is already on screen from earlier data, the old card stays. For example,
        // setData with an area followed by setData(null) leaves the info layout visible and
        // hasData true.
        if (!TextUtils.isEmpty(areaTv.getText())) {
            return;
        }

        noDataTipsLayout.setVisibility(View.VISIBLE);
        infoLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        noInternetTipsLayout.setVisibility(View.GONE);

        hasData = false;
    }

    public void showError(String errorCode, String errorMsg) {
        // The text is chosen by error code. "503" gives the server-busy string and
        // "NATIVE_RESPONSE_E23000" gives internet-exception. Any other code uses errorMsg when it
        // is non-empty and falls back to internet-exception otherwise, so refreshLocation's ("-1",
        // "") shows internet-exception.
        if ("503".equals(errorCode)) {
            noInternetTv.setText(getContext().getString(R.string.string_server_busy));
        } else if ("NATIVE_RESPONSE_E23000".equals(errorCode)) {
            noInternetTv.setText(getContext().getString(R.string.string_internet_exception));
        } else {
            if (StringUtils.isNotEmpty(errorMsg)) {
                noInternetTv.setText(errorMsg);
            } else {
                noInternetTv.setText(getContext().getString(R.string.string_internet_exception));
            }
        }

        noInternetTipsLayout.setVisibility(View.VISIBLE);
        infoLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        noDataTipsLayout.setVisibility(View.GONE);
    }

    public void setServiceTime(boolean isService) {
        // The sleeping-dog animation runs only outside service time, so isService false starts it
        // and true stops it.
        playSleepDog(!isService);

        if (isService) {
            nonServiceTimeLayout.setVisibility(View.GONE);
            distanceTv.setVisibility(View.VISIBLE);
            arrowIv.setVisibility(View.VISIBLE);
        } else {
            nonServiceTimeLayout.setVisibility(View.VISIBLE);
            distanceTv.setVisibility(View.GONE);
            arrowIv.setVisibility(View.GONE);
        }
    }

    public void setData(MachineDetailResp machineDetail) {
        if (machineDetail != null) {
            this.machineDetail = machineDetail;

            noDataTipsLayout.setVisibility(View.GONE);
            retryLayout.setVisibility(View.GONE);
            noInternetTipsLayout.setVisibility(View.GONE);
            infoLayout.setVisibility(View.VISIBLE);

            areaTv.setText(machineDetail.getAddressApartment());

            // parseDouble throws on a null or non-numeric string, so the response must carry
            // numeric latitude and longitude for the rest of this branch to run.
            latitude = Double.parseDouble(machineDetail.getLatitude());
            longitude = Double.parseDouble(machineDetail.getLongitude());

            // The coarse-formatted distance is inserted into a fixed label that reads as distance
            // from the current position.
            String distance = DistanceFormatUtil.formatDistanceCoarse(machineDetail.getDistance());
            distanceTv.setText(String.format("距离当前位置%s", distance));

            updateRecyclingList(machineDetail.getRecyclingInfoList());
            // This call also toggles the distance text and arrow, so it must follow the distance
            // update above.
            setServiceTime(machineDetail.isService());

            hasData = true;

            // save machine location
            LocationResult locationResult = new LocationResult();
            locationResult.lat = machineDetail.getLatitude();
            locationResult.lon = machineDetail.getLongitude();
            locationResult.poiName = machineDetail.getAddressDetail();
            SpUtil.putObject(getContext(), "PREF_LOCATION_DATA_KEY1", locationResult);
        } else {
            showNoData();
        }
    }

    public boolean hasData() {
        return hasData;
    }

    @Override
    public void onClick(View view) {
        // Every button in this panel first requires a logged-in user; if the check fails, the tap
        // does nothing. Grid taps in onItemClick skip this check.
        if (!LoginChecker.getInstance().check()) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_check_more:
                Intent intent = new Intent(getContext(), MachineMapActivity.class);
                Bundle bundle = new Bundle();
                // Sends the cached coordinates, which are 0.0 if setData has not yet run.
                bundle.putDouble("PARAM_MACHINE_MAP_LATITUDE", latitude);
                bundle.putDouble("PARAM_MACHINE_MAP_LONGITUDE", longitude);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
                break;

            case R.id.tv_location_settings_btn:
                if (!PermissionUtils2.isPermissionGranted(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // Without fine-location permission the tap requests it with request code 7,
                    // and the result goes to the hosting Activity. Once permission is granted, the
                    // same button opens the system location settings.
                    ActivityCompat.requestPermissions((Activity) getContext(),
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 7);
                } else {
                    Intent intent1 = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    getContext().startActivity(intent1);
                }

                break;

            case R.id.tv_retry_btn:
            case R.id.tv_load_again:
                // Both retry buttons re-check the local state and then post "refresh_location"
                // whatever the outcome, so subscribers reload even after an error state has just
                // been shown.
                refreshLocation();
                EventPoster.post("refresh_location");
                break;

            default:
                break;
        }
    }

    private void refreshLocation() {
        // Checks run in the order permission, location service, network, and the first failure
        // picks the state. When all three pass, nothing on the card changes.
        if (!PermissionUtils2.isPermissionGranted(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            showRetryLayout();
            return;
        }

        if (!LocationHelper.isLocationEnabled(getContext())) {
            showRetryLayout();
            return;
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            showError("-1", "");
            return;
        }
    }

    private void updateRecyclingList(List<MachineDetailResp.MachineDetailKindItemResp> initialItems) {
        // The adapter is built once and then reused with new items; setting it on the grid again
        // makes the grid rebuild its cells.
        if (adapter == null) {
            adapter = new HomeMachineKindAdapter(getContext(), initialItems);
        } else {
            adapter.setItems(initialItems);
        }

        iconGrid.setAdapter(adapter);
    }

    @Override
    public void showMachineDetail(MachineDetailBean machineDetail) {
        updateRecyclingList(machineDetail.getRecyclingInfoList());
    }

    @Override
    public void showHouseQrcode(UserHouseQrcodeResp qrcodeResp, String failReason) {
    }

    @Override
    public void showError(String method, String errorCode, String errorMsg) {
    }

    @Override
    public void showToast(String method, String toast) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(getContext(), MachineMapActivity.class);
        // The site code is added only when it is non-empty; otherwise the map opens with no
        // machine extra.
        if (!TextUtils.isEmpty(machineDetail.getSiteCode())) {
            intent.putExtra("MACHINE_SITE_CODE", machineDetail.getSiteCode());
        }

        ActivityUtils.startActivity((Activity) getContext(), intent, false);
    }

    private void playSleepDog(boolean shouldPlay) {
        // The cast requires iv_sleep_dog to hold a GifDrawable from the layout.
        GifDrawable gifDrawable = (GifDrawable) sleepDogView.getDrawable();

        if (shouldPlay) {
            // In android-gif-drawable a loop count of 0 means the GIF repeats endlessly.
            gifDrawable.setLoopCount(0);

            if (!gifDrawable.isRunning()) {
                gifDrawable.start();
            }
        } else {
            if (gifDrawable.isRunning()) {
                gifDrawable.stop();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animation before detaching so it does not keep running for a view that is no
        // longer shown.
        playSleepDog(false);
        super.onDetachedFromWindow();
    }
}
