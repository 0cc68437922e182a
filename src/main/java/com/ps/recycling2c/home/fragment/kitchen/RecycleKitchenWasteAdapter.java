/*
 * Binds kitchen-waste order items into rows that all use one layout: it fills the order fields,
 * then adjusts visibility and labels by status and order type. Rows with status 1 show a button
 * area, and clicking it posts the item as a kitchen_waste_click event. The nested source-only
 * annotations hold the string codes that status and order type are compared against.
 */
package com.ps.recycling2c.home.fragment.kitchen;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.event.EventPoster;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.RecycleKitchenWasteItemBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class RecycleKitchenWasteAdapter
        extends BaseQuickAdapter<RecycleKitchenWasteItemBean, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, RecycleKitchenWasteItemBean item) {
        bindItem(helper, item);
    }

    public RecycleKitchenWasteAdapter(List<RecycleKitchenWasteItemBean> data) {
        super(R.layout.item_recycle_kitchen_waste_view_layout, data);
    }

    /**
     * 绑定单条订单数据
     */
    protected void bindItem(BaseViewHolder helper, RecycleKitchenWasteItemBean item) {
        // Every bind first resets shared views, because row views are reused. The delivery-type
        // layout is shown and the button area hidden before the status and type checks change
        // them. The weight text joins weight and unit with no separator.
        helper.setText(R.id.item_order_no_value, item.getOrderNo())
                .setText(R.id.item_order_state, item.getStatusVal())
                .setText(R.id.item_order_name_value, item.getRecyclerName())
                .setText(R.id.item_order_phone_value, item.getRecyclerPhone())
                .setText(R.id.item_order_weight_value, item.getWeight() + item.getUnit())
                .setText(R.id.item_order_amount_value, item.getAmount())
                .setText(R.id.item_order_type_value, item.getOrderWayVal())
                .setText(R.id.item_order_createtime_value, item.getOrderTime())
                .setText(R.id.item_order_address_value, item.getAddress())
                .setText(R.id.item_deliver_type_value, StringUtils.isNotEmpty(item.getDeliveryTypeDesc()) ? item.getDeliveryTypeDesc() : "--")
                .setGone(R.id.item_base_deliver_type_layout, true)
                .setGone(R.id.item_order_btn_layout, false); // 默认隐藏按钮区域

        // 仅在 status=1 时显示按钮区域
        if (item.getStatus().equals(OrderStatus.STATUS_1)) {
            helper.setGone(R.id.item_order_btn_layout, true);
            // The listener is set only on status-1 rows. getStatus must be non-null, because
            // equals is called on it just above.
            helper.setOnClickListener(R.id.item_order_btn_layout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventPoster.post("kitchen_waste_click", item);
                }
            });
        }

        setStatusColor((TextView) helper.getView(R.id.item_order_state), item);

        // Any type other than 2 or 3, including 1 and null, takes the last branch. That branch
        // shows the address and hides the detail button.
        String orderType = item.getOrderType();
        // 按订单类型切换地址、详情按钮和标签的显示
        if (WasteType.OTHER_WASTE.equals(orderType)) {
            helper.setGone(R.id.item_order_address_label, false)
                    .setGone(R.id.item_order_address_value, false)
                    .setGone(R.id.item_order_detail_btn_layout, true);
            // getDeliveryType must be non-null here. A value of "3" switches the weight label to
            // the recyclable-weight wording.
            if (item.getDeliveryType().equals("3")) {
                helper.setText(R.id.item_order_weight_label, "可回收重量：");
            } else {
                helper.setText(R.id.item_order_weight_label, "重量：");
            }
        } else if (WasteType.RECYCLABLE_WASTE.equals(orderType)) {
            // Recyclable orders hide the delivery-type row that the reset showed, hide the
            // address, and relabel both weight and amount.
            helper.setGone(R.id.item_base_deliver_type_layout, false)
                    .setGone(R.id.item_order_address_label, false)
                    .setGone(R.id.item_order_address_value, false);
            helper.setText(R.id.item_order_weight_label, "可回收重量：")
                    .setText(R.id.item_order_amount_label, "总收入：");
            helper.setGone(R.id.item_order_detail_btn_layout, true);
        } else {
            helper.setGone(R.id.item_order_address_label, true)
                    .setGone(R.id.item_order_address_value, true)
                    .setGone(R.id.item_order_detail_btn_layout, false);
            if (item.getDeliveryType().equals("3")) {
                helper.setText(R.id.item_order_weight_label, "可回收重量：");
            } else {
                helper.setText(R.id.item_order_weight_label, "重量：");
            }
        }
    }

    private void setStatusColor(TextView view, RecycleKitchenWasteItemBean item) {
        // Statuses 1 and 2 share the grey color and status 3 uses the primary color. Status 0, or
        // any other value, leaves the text color unchanged. A null status throws in the switch.
        switch (item.getStatus()) {
            case OrderStatus.STATUS_1:
            case OrderStatus.STATUS_2:
                view.setTextColor(ResourceUtils.getColor(R.color.common_color_999999));
                break;
            case OrderStatus.STATUS_3:
                view.setTextColor(ResourceUtils.getColor(R.color.colorPrimary));
                break;
        }
    }


    /**
     * Maps a waste-type code to its display name. Unknown codes fall back to the kitchen-waste
     * name, and a null code throws in the switch.
     */
    private String wasteTypeName(String wasteType) {
        switch (wasteType) {
            case WasteType.KITCHEN_WASTE:
                return "厨余垃圾";
            case WasteType.OTHER_WASTE:
                return "其它垃圾";
            case WasteType.RECYCLABLE_WASTE:
                return "可回收垃圾";
            default:
                return "厨余垃圾";
        }
    }


    /**
     * Source retention only: these are plain String constants compared with equals, with no type
     * checking at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WasteType {
        String KITCHEN_WASTE = "1"; // 厨余垃圾

        String OTHER_WASTE = "2"; // 其它垃圾

        String RECYCLABLE_WASTE = "3"; // 可回收垃圾
    }

    /**
     * bindItem and setStatusColor compare against values 1 to 3; neither one matches 0.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OrderStatus {
        String STATUS_0 = "0";

        String STATUS_1 = "1";

        String STATUS_2 = "2";

        String STATUS_3 = "3";
    }
}
