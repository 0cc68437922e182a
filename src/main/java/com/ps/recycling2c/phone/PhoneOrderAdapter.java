/*
 * Backs the order list: it holds the order rows, draws each one from the item_phone_order layout
 * and turns clicks into navigation or confirm dialogs. At bind time each row's position is stored
 * as a tag on the row and on its two buttons, and onClick reads that tag to find the row. A row
 * tap opens OrderDetailActivity. The re-evaluation button, after a yes, starts
 * PhoneEvaluateActivity and raises reevaluated, which OrderListActivity reads on resume. The
 * cancel button, after a yes, passes the order number and position to the presenter, and
 * markCancelled lets the screen redraw a row as status 6.
 */
package com.ps.recycling2c.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.code.tool.utilsmodule.image.ImageLoader;
import com.code.tool.utilsmodule.util.ActivityUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.PhoneOrderListBean;
import com.ps.recycling2c.bean.req.PhoneValuationReq;
import com.ps.recycling2c.contract.PhoneOrderListView;
import com.ps.recycling2c.frameworkmodule.widget.dialog.SimpleMsgDialog;
import com.ps.recycling2c.phone.recovery.PhoneEvaluateActivity;

import java.util.ArrayList;
import java.util.List;

public class PhoneOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private LayoutInflater inflater;
    protected List<PhoneOrderListBean.ListItemBean> items = new ArrayList<>();
    private boolean hasMore = true;
    private Context context;
    private PhoneOrderListView presenter;
    private OnOrderCancelListener cancelListener;
    /**
     * Set after a re-evaluation is started, and reset by OrderListActivity once it reloads the
     * list.
     */
    public boolean reevaluated = false;

    public PhoneOrderAdapter(Context context, PhoneOrderListView presenter ) {
        this.context = context;
        this.presenter = presenter;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Clears the rows and then reuses addItems, so each call sends one full data-set notification.
     */
    public void setItems(List<PhoneOrderListBean.ListItemBean> items) {
        this.items.clear();
        addItems(items);
    }

    public void addItems(List<PhoneOrderListBean.ListItemBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void markCancelled(int position) {
        // Positions at or past the end are ignored. Status 6 makes setStatus2 show that status's
        // text and hide the button frame.
        if (items != null && position < items.size()) {
            items.get(position).setStatus(6);
            notifyItemChanged(position);
        }
    }

    public List<PhoneOrderListBean.ListItemBean> getItems() {
        return items;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        notifyItemChanged(items.size());
    }

    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = inflater.inflate(R.layout.item_phone_order, parent, false);
        view.setOnClickListener(this);
        view.findViewById(R.id.tv_order_revaluation_btn).setOnClickListener(this);
        view.findViewById(R.id.tv_order_cancel_btn).setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder itemHolder = (ViewHolder) holder;
        // Tags are rewritten on every bind, so after a notifyItemChanged or a recycle the click
        // handler reads the row's current position.
        itemHolder.itemView.setTag(position);
        itemHolder.revaluationBtn.setTag(position);
        itemHolder.cancelBtn.setTag(position);
        if (items != null && position < items.size()) {
            final PhoneOrderListBean.ListItemBean item = items.get(position);
            itemHolder.setStatus2(item.getStatus());
            ImageLoader.getInstance().display(context, itemHolder.iconIv, item.getImageUrl());
            // For example, brand A and type B give the title "A B". The price line shows the
            // currency unit string, a space, then the price.
            itemHolder.titleTv.setText(item.getPhoneBrand() + " " + item.getPhoneType());
            itemHolder.priceTv.setText(context.getString(R.string.string_unit_rmb) + " " + item.getPrice());
            itemHolder.createTimeTv.setText(item.getDateTime());
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both count as zero rows.
        return this.items == null || this.items.size() == 0 ? 0 : this.items.size();
    }

    @Override
    public void onClick(View view) {
        // The position is captured here, and the dialog callbacks check it again against the list
        // size when the user confirms, because the list may have been replaced in the meantime.
        int pos = (int) view.getTag();
        // the item root is a ViewGroup, the two action buttons are TextViews
        if (view instanceof ViewGroup) {
            if (items != null && pos < items.size()) {
                // The order number travels under the extra_order_number key, the same key
                // PhoneRecycleOrderSubmitFinishActivity uses.
                Intent intent = new Intent(context, OrderDetailActivity.class);
                PhoneOrderListBean.ListItemBean orderListBean =
                        items.get(pos);
                intent.putExtra("extra_order_number", orderListBean.getOrderNo());
                ActivityUtils.startActivity(((Activity) context), intent, false);
            }
            if (cancelListener != null) {
                cancelListener.onCancel((int) view.getTag());
            }
        } else if (view instanceof TextView) {
            if (view.getId() == R.id.tv_order_revaluation_btn) {
                SimpleMsgDialog dialog = new SimpleMsgDialog(context);
                dialog.setTitle(context.getString(R.string.string_phone_order_warming));
                dialog.addMessageView(context.getString(R.string.string_phone_order_warming_tip));
                dialog.addYesAndNoButton(context.getString(R.string.yes),
                        context.getString(R.string.cancel), true);
                dialog.setOnDialogButtonClickListener((d, id, extra) -> onRevaluateConfirm(pos, d, id, extra));
                dialog.show();
            } else if (view.getId() == R.id.tv_order_cancel_btn) {
                SimpleMsgDialog dialog = new SimpleMsgDialog(context);
                dialog.setTitle(context.getString(R.string.string_phone_order_warming));
                dialog.addMessageView(context.getString(R.string.string_phone_order_warming_cancel));
                dialog.addYesAndNoButton(context.getString(R.string.yes),
                        context.getString(R.string.no), true);
                dialog.setOnDialogButtonClickListener((d, id, extra) -> onCancelConfirm(pos, d, id, extra));
                dialog.show();
            }
        }
    }

    private boolean onRevaluateConfirm(int pos, SimpleMsgDialog dialog, int id, Object extra) {
        // Only the yes button does anything; any other button id leaves the order untouched.
        if (id == SimpleMsgDialog.ID_BUTTON_YES) {
            if (items != null && pos < items.size()) {
                PhoneOrderListBean.ListItemBean orderListBean
                        = items.get(pos);
                // The request carries the row's brand and type ids and names, the constant 2, and
                // the order number.
                PhoneEvaluateActivity.startEvaluate(((Activity) context),
                        new PhoneValuationReq(orderListBean.getBrandId(), orderListBean.getTypeId()
                                , orderListBean.getPhoneBrand(), orderListBean.getPhoneType(), 2, orderListBean.getOrderNo()));
                // Raised only when the evaluation screen was started, so the list reloads on
                // return only in that case.
                reevaluated = true;
            }
        }
        return false;
    }

    private boolean onCancelConfirm(int pos, SimpleMsgDialog dialog, int id, Object extra) {
        if (id == SimpleMsgDialog.ID_BUTTON_YES) {
            if (presenter != null && items != null && pos < items.size()) {
                // Sends the order number together with the row position, which is the same form
                // that markCancelled and selectOrderTab take.
                presenter.showPhoneOrders(items.get(pos).getOrderNo(), pos);
            }
        }
        return false;
    }

    public void setItemClickListener(OnOrderCancelListener listener) {

    }


    /**
     * Caches the row's child views once per inflated layout, so binding does not repeat
     * findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView createTimeTv;
        TextView statusTv;
        ImageView iconIv;
        TextView titleTv;
        TextView priceTv;
        TextView revaluationBtn;
        TextView cancelBtn;
        View btnFrame;

        public ViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        public void bindViews(View view) {
            createTimeTv = (TextView) view.findViewById(R.id.tv_create_time);
            statusTv = (TextView) view.findViewById(R.id.tv_order_status);
            iconIv = (ImageView) view.findViewById(R.id.img_phone_icon);
            titleTv = (TextView) view.findViewById(R.id.tv_phone_title);
            priceTv = (TextView) view.findViewById(R.id.tv_phone_price);
            revaluationBtn = (TextView) view.findViewById(R.id.tv_order_revaluation_btn);
            cancelBtn = (TextView) view.findViewById(R.id.tv_order_cancel_btn);
            btnFrame = view.findViewById(R.id.fl_order_btn_frame);
        }

        public void setStatus2(int status) {
            // The button frame is hidden first because views are recycled, and only status 1 shows
            // it again. A status outside 1 to 6 sets no text and keeps whatever the view showed
            // before.
            btnFrame.setVisibility(View.GONE);
            switch (status) {
                case 1:
                    statusTv.setText(R.string.string_phone_order_status_1);
                    btnFrame.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    statusTv.setText(R.string.string_phone_order_status_2);
                    break;
                case 3:
                    statusTv.setText(R.string.string_phone_order_status_3);
                    break;
                case 4:
                    statusTv.setText(R.string.string_phone_order_status_4);
                    break;
                case 5:
                    statusTv.setText(R.string.string_phone_order_status_5);
                    break;
                case 6:
                    statusTv.setText(R.string.string_phone_order_status_6);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Callback that takes a row position; onClick calls it after a row tap when a listener is set.
     */
    public interface OnOrderCancelListener {
        void onCancel(int position);
    }

}
