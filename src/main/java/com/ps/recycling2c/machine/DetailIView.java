/*
 * Shows a recycling machine's details inside a page view. loadMachine stores the chosen location
 * and asks MachineDetailPresenter for the detail. The presenter then calls back into the View2
 * methods, either to fill the address, distance, service time, number and kind list, or to switch
 * the status view. A status controller built in onCreate swaps between its states, and its retry
 * action reruns loadMachine. The buttons wired in showMachineDetail open a map-choice
 * NavigatePanel, request a house QR code through the presenter, or open a scan page. onCreate must
 * run before loadMachine, since it creates the presenter and the status controller.
 */
package com.ps.recycling2c.machine;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.angcyo.StatusViewHelper;
import com.ps.recycling2c.angcyo.base.BasePageView;
import com.ps.recycling2c.angcyo.base.RBaseAdapter;
import com.ps.recycling2c.angcyo.base.RBaseViewHolder;
import com.ps.recycling2c.angcyo.base.StatusViewBuilder;
import com.ps.recycling2c.angcyo.util.AnimationUtil;
import com.ps.recycling2c.bean.MachineDetailBean;
import com.ps.recycling2c.bean.MachineLocationBean;
import com.ps.recycling2c.bean.MapBean;
import com.ps.recycling2c.bean.resp.MachineDetailResp;
import com.ps.recycling2c.bean.resp.UserHouseQrcodeResp;
import com.ps.recycling2c.frameworkmodule.base.AgreementWebActivity;
import com.ps.recycling2c.frameworkmodule.sensors.bean.MktBrowseSensorsBean;
import com.ps.recycling2c.machine.presenter.MachineDetailPresenter;
import com.ps.recycling2c.machine.presenter.contract.MachineDetailContract;
import com.ps.recycling2c.util.CategoryIconUtil;
import com.ps.recycling2c.util.DistanceFormatUtil;
import com.ps.recycling2c.util.MapNavigator;
import com.ps.recycling2c.view.NavigatePanel;
import com.ps.recycling2c.widget.qrcode.QrCodeDialog;

import java.util.ArrayList;
import java.util.List;

public class DetailIView extends BasePageView implements MachineDetailContract.View2 {

    /**
     * Created in onCreate and released through onDestroy2 in onDetach.
     */
    private MachineDetailContract presenter;
    DetailKindAdapter kindAdapter;
    /**
     * Seeded in onCreate with nine placeholder entries so the list has rows before any detail is
     * loaded; the adapter is built from it.
     */
    List<MachineDetailResp.MachineDetailKindItemResp> kindItems = new ArrayList<>();
    private NavigatePanel navigatePanel;
    private StatusViewBuilder statusController;
    private PositionClickListener itemClickListener;
    /**
     * Set by loadMachine and read by the retry action, the navigation callbacks and
     * showMachineDetail for address, coordinates, distance and number; it stays null until the
     * first loadMachine.
     */
    private MachineLocationBean machineLocation = null;
    /**
     * Cleared by loadMachine and set by showMachineDetail; the GPS button does nothing while it is
     * null, that is between a new request and its result.
     */
    MachineDetailBean machineDetail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retry action reloads the last requested machine; before any loadMachine it does
        // nothing because machineLocation is still null.
        statusController = StatusViewHelper.createStatusView((ViewGroup) viewHolder.view(R.id.content_wrapper), new Runnable() {
            @Override
            public void run() {
                if (machineLocation != null) {
                    loadMachine(machineLocation, machineLocation.getNumber());
                }
            }
        });

        // Nine placeholder rows with types 0, 2, 1, 3, 4, 5, 7, 8, 9, in that order, give the list
        // its first content; showMachineDetail later passes the server list to resetData.
        MachineDetailResp.MachineDetailKindItemResp bean = new MachineDetailResp.MachineDetailKindItemResp();
        bean.setType(0);
        kindItems.add(bean);
        MachineDetailResp.MachineDetailKindItemResp bean1 = new MachineDetailResp.MachineDetailKindItemResp();
        bean1.setType(2);
        kindItems.add(bean1);
        MachineDetailResp.MachineDetailKindItemResp bean2 = new MachineDetailResp.MachineDetailKindItemResp();
        bean2.setType(1);
        kindItems.add(bean2);
        MachineDetailResp.MachineDetailKindItemResp bean3 = new MachineDetailResp.MachineDetailKindItemResp();
        bean3.setType(3);
        kindItems.add(bean3);
        MachineDetailResp.MachineDetailKindItemResp bean4 = new MachineDetailResp.MachineDetailKindItemResp();
        bean4.setType(4);
        kindItems.add(bean4);
        MachineDetailResp.MachineDetailKindItemResp bean5 = new MachineDetailResp.MachineDetailKindItemResp();
        bean5.setType(5);
        kindItems.add(bean5);
        MachineDetailResp.MachineDetailKindItemResp bean6 = new MachineDetailResp.MachineDetailKindItemResp();
        bean6.setType(7);
        kindItems.add(bean6);
        MachineDetailResp.MachineDetailKindItemResp bean7 = new MachineDetailResp.MachineDetailKindItemResp();
        bean7.setType(8);
        kindItems.add(bean7);
        MachineDetailResp.MachineDetailKindItemResp bean8 = new MachineDetailResp.MachineDetailKindItemResp();
        bean8.setType(9);
        kindItems.add(bean8);
        kindAdapter = new DetailKindAdapter(context, kindItems);
        viewHolder.recyclerView(R.id.recycler_view).setAdapter(kindAdapter);

        // The presenter is made here, so loadMachine and the retry action must not run before
        // onCreate.
        presenter = new MachineDetailPresenter(this);
        initNavigatePanel();
    }

    /**
     * 初始化导航栏
     */
    private void initNavigatePanel() {
        // The panel callback parses latitude and longitude from the strings in machineLocation
        // with Double.parseDouble and passes the chosen map's id to MapNavigator.
        navigatePanel = new NavigatePanel(context, false, new NavigatePanel.OnClickMapItemListener() {
            @Override
            public void onClickMapItemView(MapBean mapBean) {
                MapNavigator.navigateByType(context, mapBean.id, machineLocation.getAddress(),
                        Double.parseDouble(machineLocation.getLatitude()),
                        Double.parseDouble(machineLocation.getLongitude()));
            }
        });
        // The map list is captured once here, while the GPS button queries
        // MapNavigator.getMapList() again and refuses to open the panel when it is empty.
        navigatePanel.setMapList(MapNavigator.getMapList());
        navigatePanel.setCenterStyle(true);
        navigatePanel.initPanel();
    }

    @Override
    public void showHouseQrcode(UserHouseQrcodeResp resp, String sendFlag) {
        // Only reacts to the QR-code request flag; a result under any other flag is ignored. An
        // empty QR string counts as a failure and shows the same toast as showError.
        if ("FLAG_GET_HOUSE_QRCODE".equals(sendFlag)) {
            if (StringUtils.isNotEmpty(resp.getQrCode())) {
                new QrCodeDialog(context,true, resp.getQrCode()).show();
            } else {
                ToastUtils.showToast(getContext(), "获取智能垃圾屋二维码信息失败,请重新尝试.");
            }
        }
    }

    @Override
    public void showError(String code, String msg, String sendFlaag) {
        // Errors are told apart by request flag: the QR-code request and the urgent-order request
        // each get their own toast, and any other flag is dropped silently.
        if ("FLAG_GET_HOUSE_QRCODE".equals(sendFlaag)) {
            ToastUtils.showToast(getContext(), "获取智能垃圾屋二维码信息失败,请重新尝试.");
        } else if ("FLAG_SUBMIT_ORDER_URGENT".equals(sendFlaag)) {
            ToastUtils.showToast(getContext(), "呼叫失败, 请重新尝试");
        }
    }

    @Override
    public void onShow(@Nullable Bundle args) {
        super.onShow(args);
        // Each time the page is shown it starts in the loading state, so content appears only once
        // showMachineDetail hides it.
        showLoadingView();
        rootView.startAnimation(AnimationUtil.getEnterAnimation());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The presenter is released on detach, before the exit animation runs on the root view.
        presenter.onDestroy2();
        rootView.startAnimation(AnimationUtil.getExitAnimation());
    }

    /**
     * The values 2 here, 1 in hideLoadingView and 4 in showToast go to the status controller as
     * they are; the contract's showLoading and stopLoading route to these two methods.
     */
    public void showLoadingView() {
        statusController.setStatus(2);
    }

    public void hideLoadingView() {
        statusController.setStatus(1);
    }

    /**
     * The location is stored before the request so the retry action and showMachineDetail can read
     * it, and clearing machineDetail disables the GPS button until the new result arrives. Only
     * machineNumber goes to the presenter, while the number label later uses createBean's own
     * number.
     */
    public void loadMachine(MachineLocationBean createBean, String machineNumber) {
        this.machineLocation = createBean;
        machineDetail = null;
        presenter.loadMachineDetail(machineNumber);
    }

    /**
     * Callback for the positioning icon; this view always calls it with an empty url and ordinal
     * 0.
     */
    public interface PositionClickListener {

        void onClickListener(String url, int ordinal);
    }

    public void setItemClickListener(PositionClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void showMachineDetail(final MachineDetailBean detailBean) {
        // Storing the result first enables the GPS click handler, which checks machineDetail.
        this.machineDetail = detailBean;
        hideLoadingView();
        viewHolder.textView(R.id.text_address).setText(detailBean.getAddressApartment());
        // Distance and number come from the stored location rather than from detailBean.
        viewHolder.textView(R.id.text_address_m).setText(DistanceFormatUtil.formatDistanceChinese(machineLocation.getDistance()));
        viewHolder.textView(R.id.text_address_detail).setText(detailBean.getStreet());
        viewHolder.textView(R.id.text_time).setText(detailBean.getServiceTime());
        // The maintenance tag shows only when tagType is 1; any other value hides it.
        viewHolder.textView(R.id.tv_maintain).setVisibility(detailBean.getTagType() == 1 ? View.VISIBLE : View.GONE);
        viewHolder.textView(R.id.text_number).setText(ResourceUtils.getString2(R.string.string_id_num_start) + machineLocation.getNumber());
        kindAdapter.resetData(detailBean.getRecyclingInfoList());
        // Click handlers are registered again on every result; they read fields, not the passed
        // bean, so they act on the latest location.
        viewHolder.click(R.id.iv_positioning, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClickListener) {
                    itemClickListener.onClickListener("", 0);
                }
            }
        });

        viewHolder.click(R.id.button_gps, new View.OnClickListener() {
            @Override
            public void onClick(View this_) {
                if (machineDetail == null) {
                    return;
                }
                if (MapNavigator.getMapList().size() == 0) {
                    ToastUtils.showToast(context, ResourceUtils.getString2(R.string.string_install_map));
                    return;
                }
                if (navigatePanel != null) {
                    navigatePanel.setTitle(machineLocation.getAddress());
                    navigatePanel.showPanel();
                }
            }
        });

        // The QR request goes through the presenter, whose answer comes back in showHouseQrcode or
        // showError under the QR flag.
        viewHolder.click(R.id.button_qr, new View.OnClickListener() {
            @Override
            public void onClick(View this_) {
                if (navigatePanel != null) {
                    presenter.loadHouseQrcode();
                }
            }
        });
        viewHolder.click(R.id.button_scan, new View.OnClickListener() {
            @Override
            public void onClick(View this_) {
                // Opens the scan entry through the web activity, with a scan label and a
                // browse-tracking bean.
                AgreementWebActivity.openWithSensors(getActivity(),
                        "XHG://native?type=5", "扫一扫", new MktBrowseSensorsBean("扫一扫", 1));
            }
        });
    }

    @Override
    public void showToast(String code, String message) {
        if (viewHolder != null) {
            viewHolder.textView(R.id.tv_maintain).setVisibility(View.GONE);
        }
        statusController.setStatus(4);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_machine_map_detail;
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * Binds each kind item to a name, a price text, a category icon chosen by its parentType and
     * an optional status tag.
     */
    public static class DetailKindAdapter extends RBaseAdapter<MachineDetailResp.MachineDetailKindItemResp> {

        public DetailKindAdapter(Context context, List<MachineDetailResp.MachineDetailKindItemResp> list) {
            super(context, list);
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_machine_detail_kind_layout;
        }

        @Override
        protected void convert(@NonNull RBaseViewHolder holder, int position, MachineDetailResp.MachineDetailKindItemResp item) {
            holder.textView(R.id.text_name).setText(item.getParentName());
            holder.textView(R.id.text_price).setText(item.getPrice());
            holder.imageView(R.id.image_type).setImageResource(CategoryIconUtil.getCategoryRes(item.getParentType()));
            // The tag is hidden first because holders are reused; only status 2 or 3 shows it,
            // each with its own drawable, and any other status leaves it hidden.
            holder.hide(R.id.image_statue_full);
            switch (item.getStatus()) {
                case 2:
                    holder.imageView(R.id.image_statue_full).setImageResource(R.drawable.tag_ym);
                    holder.show(R.id.image_statue_full);
                    break;
                case 3:
                    holder.imageView(R.id.image_statue_full).setImageResource(R.drawable.tag_wh);
                    holder.show(R.id.image_statue_full);
                    break;
            }
        }
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void stopLoading() {
        hideLoadingView();
    }

    /**
     * Returns 0 when rootView is missing, and also before layout, since a view's height stays 0
     * until it is measured.
     */
    public int getContentHeight() {
        if (null != rootView) {
            return rootView.getHeight();
        }
        return 0;
    }
}
