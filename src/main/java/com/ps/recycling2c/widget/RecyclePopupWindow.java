/*
 * Shows a recycling category list in a PopupWindow dropped below an anchor view, sized from a
 * given top offset to the bottom of the screen. init inflates the list layout and wires a
 * RecyclerView whose Adapter reads the outer items list. setItems replaces that list and refreshes
 * the adapter, showBelow displays the window, and tapping the bottom bar dismisses it.
 */
package com.ps.recycling2c.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.code.tool.utilsmodule.util.DensityUtil;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.RecycleKindItemBean;

import java.util.ArrayList;
import java.util.List;

public class RecyclePopupWindow extends PopupWindow {

    private LayoutInflater inflater;
    private View contentView;
    private RecyclerView recyclerView;
    private Adapter adapter;
    private RelativeLayout bottomLayout;
    List<RecycleKindItemBean> items;
    private Context context;
    /**
     * Pixel distance from the screen top to where the popup starts; init subtracts it from the
     * screen height.
     */
    private int topOffset;

    public RecyclePopupWindow(Context context,int offset) {
        super();
        this.context = context;
        this.topOffset = offset;
        init();
    }

    public void init(){
        inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.pop_list_view,null,false);
        setContentView(contentView);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        bottomLayout = (RelativeLayout) contentView.findViewById(R.id.rl_pop_list_bottom);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new Adapter(context);
        recyclerView.setAdapter(adapter);
        // Focusable together with outside-touchable lets a touch outside the window dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Height reaches from the offset to the screen bottom plus 5dp. On a 1920px screen with
        // offset 300 at density 3, this gives 1920 - 300 + 15 = 1635px.
        setHeight(metrics.heightPixels - topOffset + DensityUtil.dip2px(context, 5));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Semi-transparent black background with alpha 0x65 out of 0xFF, drawn behind the list.
        setBackgroundDrawable(new ColorDrawable(0x65000000));
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void showBelow(View view){
        // Anchored below the view with a fixed 15px vertical gap, in raw pixels rather than dp.
        showAsDropDown(view,0,15);
    }

    /**
     * A null list becomes an empty one, so size can be read safely after this method runs.
     */
    public void setItems(List<RecycleKindItemBean> items) {
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList<RecycleKindItemBean>();
        }
        adapter.notifyDataSetChanged();
    }

    public class Adapter extends RecyclerView.Adapter{

        private LayoutInflater inflater;

        public Adapter(Context context){
            inflater = LayoutInflater.from(context);
        }

        @Override
        public PopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemHolder((PopViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public PopViewHolder createItemHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_pop, parent, false);
            PopViewHolder holder = new PopViewHolder(view);
            return holder;
        }

        public void bindItemHolder(PopViewHolder holder, int position) {
            // Positions come from the RecyclerView and stay within 0 to items.size() - 1 after
            // notifyDataSetChanged.
            holder.bind(items.get(position));
        }
    }

    public class PopViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView leftText;
        private TextView centerText;
        private TextView centerSubText;
        private TextView rightText;

        public PopViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        public void bindViews(View view){
            icon = (ImageView) view.findViewById(R.id.iv_left_icon);
            leftText = (TextView) view.findViewById(R.id.tv_left_text);
            centerText = (TextView) view.findViewById(R.id.tv_center_text);
            centerSubText = (TextView) view.findViewById(R.id.tv_center_subtext);
            rightText = (TextView) view.findViewById(R.id.tv_right_text);
        }

        public void bind(RecycleKindItemBean item){
            // The icon comes straight from the bean's icon resource id, unlike the category lookup
            // used by RecyclePopupView.
            icon.setImageResource(item.icon);
            leftText.setText(item.getKind());
            centerText.setText(item.getCount());
            centerSubText.setText(item.unit);
            rightText.setText(item.getMoneyCount());
        }
    }
}
