/*
 * Keeps the map's markers in step with the camera. Each camera change goes to reverseGeocode,
 * which stores the new centre and zoom level in areaLocation. Depending on how far the view moved
 * and whether the level changed, it then either fetches nearby sites directly or starts a reverse
 * geocode; once the result is passed to onRegeocodeResult, that region's per-area summaries are
 * fetched. Both fetches hand their bean lists to the view's showMarkers, and addMarkers reconciles
 * them with per-level marker maps keyed by bean id: a marker whose id reappears is reused, a new
 * id gets a new marker with a bounce, and markers of other levels or missing from the latest list
 * are removed. The isUseCache flag on each marker's bean carries the shared mark: it is reset
 * before a batch, set for every bean in the batch, and read when pruning.
 */
package com.ps.recycling2c.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.api.AreaMachineLocationRequest;
import com.ps.recycling2c.api.MachineLocationListWithBindRequest;
import com.ps.recycling2c.bean.MachineLocationAreaBean;
import com.ps.recycling2c.bean.MachineLocationBean;
import com.ps.recycling2c.bean.req.AreaLocationReq;
import com.ps.recycling2c.bean.resp.MachineLocationListResp;
import com.ps.recycling2c.contract.MachineMapView;
import com.ps.recycling2c.converter.MachineListConverter;
import com.ps.recycling2c.frameworkmodule.callback.ResponseCallback;
import com.ps.recycling2c.frameworkmodule.base.BaseViewPresenter;
import com.ps.recycling2c.frameworkmodule.helper.ErrorCodes;
import com.ps.recycling2c.util.DistanceFormatUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Implements MachineMapView, the calls the screen makes into it, while its own view field is the
 * MachineMapView.MapPresenter callback it reports back to.
 */
public class MachineMapPresenter2 extends BaseViewPresenter<MachineMapView.MapPresenter, MachineListConverter> implements MachineMapView {

    /**
     * zoomToLevel yields COUNTRY, PROVINCE or DISTRICT, or 0 below zoom 4. Each marker's bean gets
     * a LoactionTag holding one of these levels, and the marker is stored in the map for that
     * level.
     */
    private static final int LEVEL_COUNTRY = 1;
    private static final int LEVEL_PROVINCE = 2;
    private static final int LEVEL_CITY = 3;
    private static final int LEVEL_DISTRICT = 4;
    /**
     * Icon kinds for getMarkerIcon: machineTag gives the shared small site pin, and
     * machineCircleTag gives a bubble rendered from a view with an area name and count.
     */
    private final String machineTag = "MACHINE_TAG";
    private final String machineCircleTag = "MACHINE_CIRCLE_TAG";

    /**
     * Held in a WeakHashMap, so an entry can be dropped once nothing else references its key
     * string; the icon is then built again on the next lookup.
     */
    private Map<String, BitmapDescriptor> iconCache = new WeakHashMap<>();

    private MachineLocationListWithBindRequest machineQueryTask;
    private AreaMachineLocationRequest areaQueryTask;

    /**
     * Shared state between reverseGeocode and addMarkers: the current and previous centre, the
     * last level and the change direction.
     */
    public AreaLocationReq areaLocation = new AreaLocationReq();
    /**
     * Joins address and site number in a site marker's title; area bubbles use the separator alone
     * as their title.
     */
    public final String separator = "&&&";

    /**
     * Last raw zoom passed to reverseGeocode. It starts at 15, which is district level, until the
     * first camera event arrives.
     */
    private float zoom = 15;
    public Marker selectedMarker;

    /**
     * Keyed by bean id, which is the site code for site markers and the area code for area
     * bubbles, so the same place maps to the same marker across responses.
     */
    public HashMap<String, Marker> districtMarkers = new HashMap<>();
    private HashMap<String, Marker> cityMarkers = new HashMap<>();
    private HashMap<String, Marker> provinceMarkers = new HashMap<>();
    private HashMap<String, Marker> countryMarkers = new HashMap<>();

    /**
     * Refilled with area-code positions on each successful area response.
     */
    private WeakHashMap<String, LatLng> latLngCache = new WeakHashMap<>();

    public MachineMapPresenter2(MachineMapView.MapPresenter view) {
        super(view, new MachineListConverter());
    }

    @Override
    public void addMarkers(List<MachineLocationBean> markerOptions, Context mContext, AMap map) {
        // Level comes from the zoom last stored by reverseGeocode, not from the map itself.
        int level = zoomToLevel(zoom);

        // Only district, city and province markers have their flag cleared here; country markers
        // keep the flag from their previous batch.
        resetCacheFlags();

        // When zooming in, markers on screen tagged with another level are removed at once. For
        // example, going from zoom 8 to 11 moves from level 2 to level 4 and drops the province
        // bubbles. They stay in their maps until updateMarkersForZoom clears them.
        if (areaLocation.mSpringWasher == 1) {
            List<Marker> currentMarkers = map.getMapScreenMarkers();
            for (Marker marker : currentMarkers) {
                Object markerData = marker.getObject();
                if (markerData instanceof MachineLocationBean) {
                    MachineLocationBean bean = (MachineLocationBean) markerData;

                    if (bean.LoactionTag != level) {
                        marker.remove();
                    }
                }
            }
        }

        // Must run after resetCacheFlags, so that only beans in this batch end up flagged as in
        // use.
        addOrUpdateMarkers(markerOptions, level, map, mContext);

        // Pruning runs after the batch is added, otherwise markers just reused would be removed.
        updateMarkersForZoom(level);

        view.loadMap();
    }

    /**
     * Based on the change direction stored by reverseGeocode, clears the maps of the other levels
     * and removes markers of the current level that were not in the latest batch. When zooming in
     * to district level, the district markers are not pruned.
     */
    private void updateMarkersForZoom(float level) {
        if (areaLocation.mSpringWasher == 1) {
            if (level == LEVEL_DISTRICT) {
                clearMarkers(provinceMarkers);
                clearMarkers(countryMarkers);
            } else if (level == LEVEL_COUNTRY) {
                clearMarkers(provinceMarkers);
                clearMarkers(districtMarkers);
            } else if (level == LEVEL_PROVINCE) {
                clearMarkers(districtMarkers);
                clearMarkers(countryMarkers);
                removeUnusedMarkers(provinceMarkers);

            }
        } else if (areaLocation.mSpringWasher == 2) {
            if (level == LEVEL_PROVINCE) {
                clearMarkers(countryMarkers);
                clearMarkers(districtMarkers);
                removeUnusedMarkers(provinceMarkers);

            } else if (level == LEVEL_COUNTRY) {
                clearMarkers(districtMarkers);
                clearMarkers(provinceMarkers);
                removeUnusedMarkers(countryMarkers);

            } else if (level == LEVEL_DISTRICT) {
                clearMarkers(countryMarkers);
                clearMarkers(provinceMarkers);
                removeUnusedMarkers(districtMarkers);

            }
        } else {
            // No level change. Level 0 falls into the last branch together with DISTRICT.
            if (level == LEVEL_COUNTRY) {
                clearMarkers(provinceMarkers);
                clearMarkers(districtMarkers);
                removeUnusedMarkers(countryMarkers);

            } else if (level == LEVEL_PROVINCE) {
                clearMarkers(countryMarkers);
                clearMarkers(districtMarkers);
                clearMarkers(cityMarkers);
                removeUnusedMarkers(provinceMarkers);

            } else {
                clearMarkers(cityMarkers);
                clearMarkers(countryMarkers);
                clearMarkers(provinceMarkers);
                removeUnusedMarkers(districtMarkers);

            }
        }
    }

    /**
     * Tags each bean with the level it is shown at and either reuses the marker stored under its
     * id or creates one. At district level every bean becomes a small site pin with an info
     * window. At other levels only beans with a non-zero site count become bubbles.
     */
    private void addOrUpdateMarkers(List<MachineLocationBean> markerOptions, int level, AMap mAMap, Context
            mContext) {
        for (MachineLocationBean bean : markerOptions) {
            double latitude = StringUtils.toDouble(bean.getLatitude());
            double longitude = StringUtils.toDouble(bean.getLongitude());
            LatLng position = new LatLng(latitude, longitude);
            // Marks the bean as in use so that removeUnusedMarkers keeps its marker.
            bean.isUseCache = true;

            if (level == LEVEL_DISTRICT) {
                bean.LoactionTag = LEVEL_DISTRICT;
                Marker existingMarker = reuseMarker(districtMarkers, bean);

                if (existingMarker != null) {
                    existingMarker.setAlpha(1f);
                    existingMarker.setPosition(position);
                } else {
                    // The title carries address and site number joined by separator, and the
                    // snippet carries the formatted distance, both for the info window.
                    MarkerOptions markerOptions1 = new MarkerOptions().title(bean.getAddress() + separator
                            + bean.getNumber()).snippet(ResourceUtils.getString2(R.string.machine_detail_distance) +
                            DistanceFormatUtil.formatDistance(bean.getDistance())).position(position).icon
                            (getMarkerIcon(machineTag, null, 0, null));
                    // Shifts the info window 30 pixels down from its default anchor.
                    markerOptions1.setInfoWindowOffset(0, 30);
                    markerOptions1.infoWindowEnable(true);
                    Marker marker = mAMap.addMarker(markerOptions1);
                    marker.setObject(bean);
                    bounceMarker(marker);
                    districtMarkers.put(bean.getId(), marker);
                }
            } else if (bean.getSiteCount() != 0) {
                // Any level other than COUNTRY, including 0, is stored as a province bubble.
                if (level == LEVEL_COUNTRY) {
                    bean.LoactionTag = LEVEL_COUNTRY;
                    Marker existingMarker = reuseMarker(countryMarkers, bean);
                    if (existingMarker != null) {
                        existingMarker.setAlpha(1f);
                        existingMarker.setPosition(position);
                        // A reused bubble keeps its old icon, so a changed count does not redraw
                        // it.
                        continue;
                    }
                } else {
                    bean.LoactionTag = LEVEL_PROVINCE;
                    Marker existingMarker = reuseMarker(provinceMarkers, bean);
                    if (existingMarker != null) {
                        existingMarker.setAlpha(1f);
                        existingMarker.setPosition(position);
                        continue;
                    }
                }
                // The bubble icon is cached by area name plus count, so areas sharing both reuse
                // one bitmap.
                MarkerOptions markerOptions1 = new MarkerOptions()
                        .title(separator)
                        .snippet("")
                        .position(position)
                        .icon(getMarkerIcon(machineCircleTag, bean.getAreaName(), bean.getSiteCount(), mContext));
                markerOptions1.infoWindowEnable(false);
                Marker marker = mAMap.addMarker(markerOptions1);
                if (level == LEVEL_COUNTRY) {
                    bean.LoactionTag = LEVEL_COUNTRY;
                    countryMarkers.put(bean.getId(), marker);
                } else {
                    bean.LoactionTag = LEVEL_PROVINCE;
                    provinceMarkers.put(bean.getId(), marker);
                }

                bounceMarker(marker);

                marker.setObject(bean);
            }
        }
    }


    /**
     * Looks up the marker by bean id and rebinds it to the new bean, whose isUseCache is already
     * true, so pruning keeps it. Returns null when the id is new.
     */
    private Marker reuseMarker(HashMap<String, Marker> markerMap, MachineLocationBean bean) {
        Marker existingMarker = markerMap.get(bean.getId());
        if (existingMarker != null) {
            bean.isUseCache = true;
            existingMarker.setObject(bean);
            existingMarker.setVisible(true);
            markerMap.put(bean.getId(), existingMarker);
        }
        return existingMarker;
    }


    /**
     * Gives each marker a one-second scale that holds width at 0.6 and height at full size.
     */
    private void animateMarkers(HashMap<String, Marker> markers, int zoomLevel) {
        if (markers == null || markers.size() == 0) return;
        for (Map.Entry<String, Marker> entry : markers.entrySet()) {
            Marker marker = entry.getValue();
            ScaleAnimation scaleAnim = new ScaleAnimation(0.6f, 0.6f, 1.0f, 1.0f);
            scaleAnim.setDuration(1000);
            marker.setAnimation(scaleAnim);
            marker.startAnimation();
        }
    }

    /**
     * Grows the marker from 60% to full size in both axes over 500 ms with a bounce at the end.
     */
    private void bounceMarker(Marker marker) {
        if (marker == null) return;

        BounceInterpolator interpolator = new BounceInterpolator();
        ScaleAnimation scaleAnim = new ScaleAnimation(0.6f, 1.0f, 0.6f, 1.0f);
        scaleAnim.setInterpolator(interpolator);
        scaleAnim.setDuration(500);
        marker.setAnimation(scaleAnim);
        marker.startAnimation();
    }


    /**
     * Every stored marker must carry a MachineLocationBean as its object, or the cast fails.
     */
    private void resetCacheFlags() {
        for (Map.Entry<String, Marker> entry : districtMarkers.entrySet()) {
            MachineLocationBean markerData = (MachineLocationBean) entry.getValue().getObject();
            markerData.isUseCache = false;
        }
        for (Map.Entry<String, Marker> entry : cityMarkers.entrySet()) {
            MachineLocationBean markerData = (MachineLocationBean) entry.getValue().getObject();
            markerData.isUseCache = false;
        }
        for (Map.Entry<String, Marker> entry : provinceMarkers.entrySet()) {
            MachineLocationBean markerData = (MachineLocationBean) entry.getValue().getObject();
            markerData.isUseCache = false;
        }
    }


    /**
     * Removes from both the map and the store any marker whose bean was not flagged in the latest
     * batch. The iterator's remove allows deleting while iterating.
     */
    private void removeUnusedMarkers(HashMap<String, Marker> markerMap) {
        Iterator<Map.Entry<String, Marker>> iterator = markerMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Marker> entry = iterator.next();
            Marker marker = entry.getValue();
            MachineLocationBean markerData = (MachineLocationBean) marker.getObject();
            if (!markerData.isUseCache) {
                marker.remove();
                iterator.remove();
            }
        }
    }


    /**
     * Removes every marker from the map, then empties the store.
     */
    private void clearMarkers(HashMap<String, Marker> markers) {
        for (Map.Entry<String, Marker> entry : markers.entrySet()) {
            Marker marker = entry.getValue();
            marker.remove();
        }
        markers.clear();
    }


    /**
     * Restores the small pin on the previously selected marker and gives the new one the large
     * pin. A null argument only resets the old icon and leaves selectedMarker pointing at it.
     */
    public void setSelectedMarker(Marker marker) {
        if (selectedMarker != null) {
            selectedMarker.setIcon(getMarkerIcon(machineTag, null, 0, null));
        }

        if (marker != null) {
            marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_point_big));
            selectedMarker = marker;
        }
    }


    /**
     * Records the new centre and level and decides what to reload. For example, staying at level 2
     * and moving 300 m returns early. Going from level 2 to level 4 sets direction 1, notifies the
     * view and loads sites near the centre.
     */
    @Override
    public void reverseGeocode(CameraPosition cameraPosition, GeocodeSearch geocodeSearch, float
            zoom) {
        this.zoom = zoom;//获取当前缩放等级

        // The zoom is stored even when there is no target, so later level checks still use it.
        if (cameraPosition == null || cameraPosition.target == null) {
            return;
        }


        // Exact double comparison, so any change in the target counts as a move.
        if (areaLocation.latitude == cameraPosition.target.latitude &&
                areaLocation.longitude == cameraPosition.target.longitude) {
            areaLocation.isLocationChange = false;
        } else {
            areaLocation.isLocationChange = true;
        }
        areaLocation.oldLatitude = areaLocation.latitude;
        areaLocation.oldLongitude = areaLocation.longitude;
        areaLocation.latitude = cameraPosition.target.latitude;
        areaLocation.longitude = cameraPosition.target.longitude;

        // mSpringWasher: 0 = level unchanged, 1 = zoomed in, 2 = zoomed out
        int newLevel = zoomToLevel(zoom);
        // A stored level of 0 means no earlier camera event or a zoom below 4, and it is treated
        // as unchanged.
        if (areaLocation.zoom == 0 || areaLocation.zoom == newLevel) {
            areaLocation.mSpringWasher = 0;
        } else if (newLevel > areaLocation.zoom) {
            areaLocation.mSpringWasher = 1;
            view.selectMarker(newLevel);
        } else {
            areaLocation.mSpringWasher = 2;
            view.selectMarker(newLevel);
        }
        areaLocation.zoom = newLevel;

        // AMap returns this straight-line distance in metres.
        float lineDistance = AMapUtils.calculateLineDistance(new LatLng(areaLocation.latitude,
                areaLocation.longitude), new LatLng(areaLocation.oldLatitude, areaLocation.oldLongitude));

        // With the level unchanged, pans shorter than 400 m do not reload anything.
        if (areaLocation.mSpringWasher == 0 && (lineDistance < 400 || !areaLocation.isLocationChange)) {
            return;
        }

        // At district level sites are fetched directly and no geocode is needed.
        if (newLevel == LEVEL_DISTRICT) {
            moveCamera(areaLocation.longitude, areaLocation.latitude, zoom);
            return;
        }

        // Same-level pans at country level keep the current bubbles.
        if (areaLocation.mSpringWasher == 0 && newLevel == LEVEL_COUNTRY) {
            return;
        }

        LatLonPoint latLonPoint = new LatLonPoint(areaLocation.latitude, areaLocation.longitude);
        // Asynchronous lookup within a 500 m radius. The result reaches onRegeocodeResult through
        // the search's listener.
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(latLonPoint, 500, GeocodeSearch.AMAP));
    }


    /**
     * Picks the area code and name for the current level and loads that area's summaries. At
     * country level a fixed code and name are used; level 0 matches no case, leaving the name
     * null.
     */
    public void onRegeocodeResult(RegeocodeAddress regeocodeAddress) {
        if (regeocodeAddress == null) {
            return;
        }
        int currentLevel = zoomToLevel(zoom);
        String areaCode = null;
        String cityName = null;
        int cityInfo = 0;
        switch (currentLevel) {
            case LEVEL_COUNTRY:
                areaCode = "100000";
                cityName = "中国";
                cityInfo = LEVEL_COUNTRY;
                break;
            case LEVEL_PROVINCE:
                areaCode = regeocodeAddress.getAdCode();
                cityName = regeocodeAddress.getProvince();
                cityInfo = LEVEL_PROVINCE;
                break;
            case LEVEL_CITY:
                areaCode = regeocodeAddress.getAdCode();
                cityName = regeocodeAddress.getCity();
                cityInfo = LEVEL_CITY;
                break;
            case LEVEL_DISTRICT:
                areaCode = regeocodeAddress.getAdCode();
                cityName = regeocodeAddress.getDistrict();
                cityInfo = LEVEL_DISTRICT;
                break;
        }

        // An empty name, such as a missing district or level 0, stops the load.
        if (TextUtils.isEmpty(cityName)) {
            return;
        }
        areaLocation.parentAreaCode = areaCode;
        loadAreas(areaCode, cityName, cityInfo);
    }

    private void loadAreas(String areaCode, String cityName, int cityInfo) {
        // Only the latest task is kept, so onDestroy2 cancels just that one.
        areaQueryTask = new AreaMachineLocationRequest(areaCode, cityName, cityInfo);

        areaQueryTask.execute(new ResponseCallback<MachineLocationAreaBean>() {
            @Override
            public void onSuccess(MachineLocationAreaBean resp) {
                latLngCache.clear();
                for (MachineLocationBean item : resp.items) {
                    // The id becomes the area code so that area bubbles are matched by area across
                    // responses.
                    item.setId(item.getAreaCode());
                    double latitude = StringUtils.toDouble(item.getLatitude());
                    double longitude = StringUtils.toDouble(item.getLongitude());
                    latLngCache.put(item.getAreaCode(), new LatLng(latitude, longitude));
                }
                // The view may be gone by the time the response arrives.
                if (view != null) {
                    view.showMarkers(resp.items);
                }
            }

            // Returns true only for codes that ErrorCodes.isNoRetryCode accepts.
            @Override
            public boolean shouldProcess(String message, String code, Object data) {
                if (ErrorCodes.isNoRetryCode(code))
                    return true;
                else
                    return false;
            }
        });
    }


    /**
     * Fetches sites around the given point with the true flag and converts each one into a bean.
     * The map camera is not touched here.
     */
    @Override
    public void moveCamera(double longitude, double latitude, float zoom) {
        machineQueryTask = new MachineLocationListWithBindRequest(longitude, latitude, true);
        machineQueryTask.execute(new ResponseCallback<MachineLocationListResp>() {
            @Override
            public void onSuccess(MachineLocationListResp resp) {
                List<MachineLocationBean> itemsMarkers = new ArrayList<>();
                for (MachineLocationListResp.MachineItemResp item : resp.getSiteList()) {
                    MachineLocationBean bean = new MachineLocationBean();
                    // Each bean's id is set to the site code so that addMarkers can match it with
                    // an existing pin.
                    bean.setRecycleType(" ");
                    bean.setNumber(item.getSiteCode());
                    bean.setAddress(item.getSiteAddress());
                    bean.setDistance(item.getDistance());
                    bean.setLatitude(item.getLatitude());
                    bean.setLongitude(item.getLongitude());
                    bean.setAreaCode(item.getAreaCode());
                    bean.setCityCode(item.getCityCode());
                    bean.setTagType(item.getTagType());
                    bean.setId(item.getSiteCode());

                    itemsMarkers.add(bean);
                }


                if (view != null) {
                    view.showMarkers(itemsMarkers);
                }
            }

            @Override
            public boolean shouldProcess(String message, String code, Object data) {
                if (ErrorCodes.isNoRetryCode(code))
                    return true;
                else
                    return false;
            }
        });
    }

    /**
     * Inflates the bubble layout without a parent. An empty name keeps the layout's own text, and
     * the count is shown followed by a unit character.
     */
    private View createMarkerView(Context context, String areaName, int areaNum) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_custom_marker, null);
        TextView tvArea = (TextView) convertView.findViewById(R.id.tv_area);
        TextView tvNum = (TextView) convertView.findViewById(R.id.tv_num);
        if(!TextUtils.isEmpty(areaName)){
            tvArea.setText(areaName);
        }

        tvNum.setText(areaNum + "台");
        return convertView;
    }


    /**
     * Returns null for an empty tag, or for a bubble that is not cached when no context is given
     * to render it.
     */
    private BitmapDescriptor getMarkerIcon(String tag, String areaName, int areaNum, Context context) {
        BitmapDescriptor bitmapDescriptor = null;
        if (TextUtils.isEmpty(tag)) {
            return null;
        }
        if (tag.equals(machineTag)) {
            bitmapDescriptor = iconCache.get(machineTag);
            if (bitmapDescriptor == null) {
                bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.map_point_small);
                iconCache.put(machineTag, bitmapDescriptor);
            }
        } else {
            // The key is the name followed by the count, e.g. "A" with 12 gives "A12", and a null
            // name gives "null12".
            String tempKey = areaName + String.valueOf(areaNum);
            bitmapDescriptor = iconCache.get(tempKey);
            if (bitmapDescriptor == null) {
                if (context != null) {
                    bitmapDescriptor = BitmapDescriptorFactory.fromView(createMarkerView(context, areaName,
                            areaNum));
                    iconCache.put(tempKey, bitmapDescriptor);
                }
            }
        }
        return bitmapDescriptor;
    }


    // Copies the bundled map style from assets to internal storage and enables it on the map
    public void applyCustomStyle(Context context, AMap mAMap) {
        // Reads the whole asset into a buffer sized by available(), replaces any earlier copy in
        // the files directory, then points the map at that copy. An IOException is only printed.
        FileOutputStream fos = null;
        InputStream inputStream = null;
        String path = null;
        try {
            inputStream = context.getAssets().open("style.data");
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            path = context.getFilesDir().getAbsolutePath();

            File file = new File(path + "/style.data");
            if (file.exists()) {
                file.delete();
            }

            file.createNewFile();

            fos = new FileOutputStream(file);
            fos.write(buffer);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) inputStream.close();
                if (fos != null) fos.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Runs whether or not the copy above succeeded.
        mAMap.setCustomMapStylePath(path + "/style.data");
        mAMap.setMapCustomEnable(true);
        mAMap.showMapText(true);
    }

    /**
     * Cancels the latest area and site requests so that their callbacks do not redraw a closed
     * screen.
     */
    @Override
    public void onDestroy2() {

        if (areaQueryTask != null) areaQueryTask.cancel();
        if (machineQueryTask != null) machineQueryTask.cancel();
    }


    /**
     * No work is needed at start, stop or pause; requests are cancelled only in onDestroy2.
     */
    @Override
    public void onStart2() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onPause2() {

    }

    /**
     * Maps raw zoom to a level. For example, 12 gives DISTRICT, 9.5 gives PROVINCE, 5 gives
     * COUNTRY and 3.9 gives 0.
     */
    public int zoomToLevel(float zoom) {
        if (zoom >= 10) {
            return LEVEL_DISTRICT;

        } else if (zoom >= 7) {
            return LEVEL_PROVINCE;

        } else if (zoom >= 4) {
            return LEVEL_COUNTRY;
        } else {
            return 0;
        }
    }

}
