/*
 * BaseQuickAdapter list of machine locations that shows each address and its formatted distance,
 * and forwards taps on the detail area to a listener. convert delegates to bindLocation, which
 * sets the texts and installs a click handler bound to that row's bean.
 */
package com.ps.recycling2c.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.MachineLocationBean;
import com.ps.recycling2c.util.DistanceFormatUtil;

import java.util.List;

public class MachineLocationListAdapter extends BaseQuickAdapter<MachineLocationBean, BaseViewHolder> {

    private OnMachineItemClickListener listener;

    public MachineLocationListAdapter(List<MachineLocationBean> data) {
        super(R.layout.item_machine_location_view_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MachineLocationBean locationBean) {
        bindLocation(viewHolder, locationBean);
    }

    protected void bindLocation(BaseViewHolder viewHolder, final MachineLocationBean locationBean) {
        final LinearLayout machineLayout = viewHolder.getView(R.id.machine_view_layout);
        final TextView machineAddressView = viewHolder.getView(R.id.machine_address_text_view);
        final TextView machineDistanceView = viewHolder.getView(R.id.machine_item_distance_text_View);
        final FrameLayout addressDetail = viewHolder.getView(R.id.fl_machine_address_item_detail);

        machineAddressView.setText(locationBean.getAddress());
        // The distance line is the localized label, one space, then DistanceFormatUtil's text for
        // getDistance().
        machineDistanceView.setText(ResourceUtils.getString2(R.string.machine_detail_distance) + " " +
                DistanceFormatUtil.formatDistance(locationBean.getDistance()));

        String machineNum = ResourceUtils.getString2(R.string.string_id_num_start) + locationBean.getNumber();

        // The handler captures this row's bean and reads listener only when tapped. A listener set
        // after binding still receives clicks, and without one the tap does nothing.
        addressDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                listener.onItemClick(locationBean);
            }
        });
    }

    public void setOnMachineItemClickListener(OnMachineItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback that receives the MachineLocationBean of the tapped row.
     */
    public interface OnMachineItemClickListener {
        void onItemClick(MachineLocationBean locationBean);
    }
}
