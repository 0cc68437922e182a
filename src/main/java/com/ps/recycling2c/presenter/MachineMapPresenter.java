/*
 * Presenter for the nearby-machine map. It requests pages of machines near a latitude and
 * longitude, converts each response with the converter given to the base class, and sends the
 * result to a view callback chosen by the RequestType. The paging calls share the loading flag and
 * currentPage, so a page is only requested after the previous request has finished. It also swaps
 * the icon of the selected marker, caches marker icons, maps map zoom values to coarse levels, and
 * cancels any started requests in onDestroy2.
 */
package com.ps.recycling2c.presenter;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.code.tool.utilsmodule.util.enums.RequestType;
import com.ps.recycling2c.R;
import com.ps.recycling2c.api.AreaMachineLocationRequest;
import com.ps.recycling2c.api.MachineLocationListRequest;
import com.ps.recycling2c.api.MachineLocationRequest;
import com.ps.recycling2c.bean.MachineListBean;
import com.ps.recycling2c.bean.MachineLocationAreaBean;
import com.ps.recycling2c.bean.MachineLocationBean;
import com.ps.recycling2c.bean.req.AreaLocationReq;
import com.ps.recycling2c.bean.req.LocationReq;
import com.ps.recycling2c.bean.resp.MachineLocationResp;
import com.ps.recycling2c.contract.MachineListView;
import com.ps.recycling2c.converter.MachineListConverter;
import com.ps.recycling2c.frameworkmodule.callback.ConvertingCallback;
import com.ps.recycling2c.frameworkmodule.callback.ResponseCallback;
import com.ps.recycling2c.frameworkmodule.base.BaseViewPresenter;
import com.ps.recycling2c.frameworkmodule.helper.ErrorCodes;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 地图附近回收机的presenter
 */

public class MachineMapPresenter extends BaseViewPresenter<MachineListView.MachineListPresenter, MachineListConverter>
        implements MachineListView {


    /**
     * Coarse zoom buckets returned by toZoomLevel; 0 is returned for zooms below the lowest
     * bucket.
     */
    public static final int ZOOM_LEVEL_1 = 1;
    public static final int ZOOM_LEVEL_2 = 2;
    public static final int ZOOM_LEVEL_3 = 3;
    public static final int ZOOM_LEVEL_4 = 4;

    public MachineMapPresenter(MachineListPresenter view) {
        super(view, new MachineListConverter());
    }

    @Override
    public void onStart2() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onPause2() {

    }

    @Override
    public void onDestroy2() {
        // Each request field stays null until its request is first made, so only requests that
        // were started are cancelled here.
        if (machineTask != null) {
            machineTask.cancel();
        }
        if (areaTask != null) {
            areaTask.cancel();
        }
        if (circleTask != null) {
            circleTask.cancel();
        }
    }

    public final String machineTag = "MACHINE_TAG";
    public final String machineCircleTag = "MACHINE_CIRCLE_TAG";
    private MachineLocationRequest machineTask;
    private AreaMachineLocationRequest areaTask;
    private MachineLocationListRequest circleTask;
    /**
     * Holds the small point icon under machineTag and view-built icons under title plus marker
     * type. Because it is a WeakHashMap, an entry can disappear once its key string is unreachable
     * elsewhere, and getMarkerIcon then builds the icon again.
     */
    private Map<String, BitmapDescriptor> iconCache = new WeakHashMap<>();

    // 正在加载
    private boolean loading = false;
    /**
     * The page to request next. It is reset to 1 on INIT or REFRESH and incremented after each
     * non-null response, so LOAD_MORE continues after the last page received.
     */
    private int currentPage;


    @Override
    public void showMachines(final RequestType type, String latitude, String longitude) {

        // Only one machine request runs at a time. A call made while one is in flight is dropped,
        // not queued. Both the success and the error callbacks clear the flag.
        if (loading) {
            return;
        }

        loading = true;

        // 准备参数
        LocationReq req = new LocationReq();
        // Example: INIT sends page 1 with 20 items per page; on success currentPage becomes 2, so
        // the next LOAD_MORE sends page 2.
        req.pageSize = 20;
        req.latitude = latitude;
        req.longitude = longitude;

        if (type == RequestType.INIT || type == RequestType.REFRESH) {
            // 第一页
            currentPage = 1;
        }
        req.currentPage = currentPage;

        // 请求
        machineTask = new MachineLocationRequest(req);
        machineTask.execute(new ConvertingCallback<MachineLocationResp, MachineListBean>() {
            @Override
            public MachineListBean convert(MachineLocationResp resp) {
                // model is the MachineListConverter passed to the base class in the constructor.
                return model.convert(resp);
            }

            @Override
            public void onConverted(MachineListBean machineListBean) {
                loading = false;
                handleMachineList(type, machineListBean);
            }

            @Override
            public boolean shouldProcess(String errorMessage, String errorCode, Object holder) {
                // The flag is cleared before the error is routed, so the view can start a new
                // request from its error callback.
                loading = false;
                handleError(type, errorCode, errorMessage);
                return ErrorCodes.isNoRetryCode(errorCode);
            }
        });
    }

    private void handleMachineList(RequestType type, MachineListBean machineListBean) {
        // A null body is reported through the same error routing, with code "resp_body_is_null"
        // and an empty message, and currentPage is not advanced.
        if (machineListBean == null) {
            handleError(type, "resp_body_is_null", "");
            return;
        }
        // 增加一页
        currentPage++;

        // On INIT, a null or empty first page calls loadMachines instead of showMachineList. On
        // REFRESH, the list goes to onMachineReplace without an emptiness check.
        if (type == RequestType.INIT) {
            // 第一页获取为空
            if (machineListBean.getMachineLocationBeanList() == null || machineListBean.getMachineLocationBeanList().size() == 0) {
                view.loadMachines();
            } else {
                // 获取第一页网点数据
                view.showMachineList(machineListBean.getMachineLocationBeanList());
            }
        } else if (type == RequestType.REFRESH) {
            // 刷新替换数据
            view.onMachineReplace(machineListBean.getMachineLocationBeanList());
        } else if (type == RequestType.LOAD_MORE) {
            // 有更多时候刷新
            if (machineListBean.getMachineLocationBeanList().size() == 0) {
                view.onMachineEmpty();
            } else {
                // 加载更多追加数据
                view.onMachineAppend(machineListBean.getMachineLocationBeanList());
            }
        }
    }


    /**
     * INIT errors go to fetchMachines, REFRESH errors to onMachineError, and every other type,
     * including LOAD_MORE, goes to onMachineWarn.
     */
    private void handleError(RequestType type, String errorCode, String errorMessage) {
        // 错误在页面
        if (type == RequestType.INIT) {
            view.fetchMachines(errorCode, errorMessage);
        } else if (type == RequestType.REFRESH) {
            view.onMachineError(errorCode, errorMessage);
        } else {
            view.onMachineWarn(errorCode, errorMessage);
        }
    }

    public Marker selectedMarker;

    public void setSelectedMarker(Marker marker) {

        // The previous selection goes back to the cached small icon. The machineTag path needs no
        // title, type or context.
        if (selectedMarker != null) {
            selectedMarker.setIcon(getMarkerIcon(MachineMapPresenter.this.machineTag, null, 0, null));
        }

        // Passing null only resets the old marker's icon; selectedMarker still refers to that
        // marker afterwards.
        if (marker != null) {
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.drawable.map_point_big);
            marker.setIcon(descriptor);
            selectedMarker = marker;
        }

    }

    public AreaLocationReq areaLocationReq = new AreaLocationReq();

    // 加载区域

    private void loadAreas(String cityCode, String areaCode, int level) {
        // 开始检索
        areaTask = new AreaMachineLocationRequest(cityCode, areaCode, level);
        // Each returned item's id is overwritten with its area code before the list is handed to
        // showMachineDetails.
        areaTask.execute(new ResponseCallback<MachineLocationAreaBean>() {
            @Override
            public void onSuccess(MachineLocationAreaBean payLoad) {
                // 用区域编码作为id
                for (MachineLocationBean locationBean : payLoad.items) {
                    locationBean.setId(locationBean.getAreaCode());
                }

                view.showMachineDetails(payLoad.items);

            }

            @Override
            public boolean shouldProcess(String errorMessage, String errorCode, Object holder) {
                return ErrorCodes.isNoRetryCode(errorCode);
            }
        });
    }


    public View createMarkerView(Context context, String title, int markerType) {
        // The view is inflated without a parent so it can be rendered into a bitmap. Only a
        // non-empty title changes it; markerType is not applied to the layout.
        View layout = LayoutInflater.from(context).inflate(R.layout.item_custom_marker, null);
        TextView tvArea = (TextView) layout.findViewById(R.id.tv_area);

        if (!TextUtils.isEmpty(title)) {
            tvArea.setText(title);
        }
        return layout;
    }

    public final String separator = "&&&";

    /**
     * 获取markerIcon
     */
    public BitmapDescriptor getMarkerIcon(String flag, String title, int markerType, Context context) {

        BitmapDescriptor descriptor = null;

        if (TextUtils.isEmpty(flag)) {
            return null;
        }

        if (flag.equals(machineTag)) {
            // 网点的图标
            descriptor = iconCache.get(machineTag);
            if (descriptor == null) {
                descriptor = BitmapDescriptorFactory.fromResource(R.drawable.map_point_small);
                iconCache.put(machineTag, descriptor);
            }
        } else {
            // 加上标志类型
            String key = title + String.valueOf(markerType);
            descriptor = iconCache.get(key);

            if (descriptor == null && context != null) {
                descriptor = BitmapDescriptorFactory.fromView(createMarkerView(context, title, markerType));
                iconCache.put(key, descriptor);
            }
        }

        return descriptor;
    }


    // 动画用的Handler
    final Handler handler = new Handler();

    /**
     * 执行从天而降的动画
     */
    private void animateMarkerBounce(final AMap map, final Marker marker) {
        // The marker is moved to the LatLng shown 100 screen pixels above its real position. It
        // then falls back to its real position over about 300 ms, with its position recomputed
        // every 16 ms.
        final long start = SystemClock.uptimeMillis();
        final LatLng to = marker.getPosition();
        final Projection proj = map.getProjection();
        final Point startPoint = proj.toScreenLocation(to);
        final LatLng from = proj.fromScreenLocation(new Point(startPoint.x, startPoint.y - 100));
        final BounceInterpolator interpolator = new BounceInterpolator();
        new ScaleAnimation(0.6f, 0.6f, 1, 1);

        marker.setPosition(from);
        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // Example: at 150 ms the input is 0.5. The bounced value t blends latitude and
                // longitude linearly from the start point (t=0) to the target (t=1). Posting stops
                // once t reaches 1.
                float t = interpolator.getInterpolation(elapsed / 300f);
                double lng = t * to.longitude + (1 - t) * from.longitude;
                double lat = t * to.latitude + (1 - t) * from.latitude;
                marker.setPosition(new LatLng(lat, lng));
                if (t < 1.0) {
                    handler.postDelayed(this, 16);
                }
            }
        });
    }

    /**
     * 判断地图的缩放等级所需要显示的数据
     */
    public int toZoomLevel(float zoomLevel) {
        // Lower bounds are inclusive. For example, 14 gives ZOOM_LEVEL_4, 12.5 gives ZOOM_LEVEL_3,
        // 8 gives ZOOM_LEVEL_2 and 4.9 gives 0.
        if (zoomLevel >= 14) {
            return ZOOM_LEVEL_4;
        } else if (zoomLevel >= 11 && zoomLevel < 14) {
            return ZOOM_LEVEL_3;
        } else if (zoomLevel >= 8 && zoomLevel < 11) {
            return ZOOM_LEVEL_2;
        } else if (zoomLevel >= 5 && zoomLevel < 8) {
            return ZOOM_LEVEL_1;
        } else {
            return 0;
        }
    }
}
