/*
 * Shows a popup table of behavior statements. The first row is a header built from string
 * resources, and any statements the caller passed in follow it. setStatements must be called
 * before the popup builds its data, because onInitData reads the field to fill the adapter.
 * Tapping the backdrop or the close icon both end in onClose, which dismisses with the exit
 * animation. Rows alternate between two background colors, and only the header row shows the top
 * line.
 */
package com.ps.recycling2c.member;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.code.tool.utilsmodule.util.ResourceUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.angcyo.base.BasePageView;
import com.ps.recycling2c.angcyo.base.RBaseAdapter;
import com.ps.recycling2c.angcyo.base.RBaseViewHolder;
import com.ps.recycling2c.angcyo.util.AnimationUtil;
import com.ps.recycling2c.angcyo.util.RUtils;
import com.ps.recycling2c.bean.resp.MemberShipListResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 行为声明Popup
 */
public class BehaviorStatementPopup extends BasePageView {

    /**
     * Supplied by the caller and may be null or empty; in that case the table holds only the
     * header row.
     */
    List<MemberShipListResp.BehaviorStatementBean> statements;
    BehaviorStatementAdapter adapter;

    public void setStatements(List<MemberShipListResp.BehaviorStatementBean> statements) {
        this.statements = statements;
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // Tapping anywhere on the outer root layout dismisses the popup.
        viewHolder.click(R.id.root_layout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClose();
            }
        });
        viewHolder.click(R.id.close_image_view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close icon forwards to the root layout's click handler, so both ways of
                // closing run the same onClose path.
                viewHolder.performClick(R.id.root_layout);
            }
        });

    }

    @Override
    public void onViewReady(@Nullable Bundle savedInstanceState) {
        super.onViewReady(savedInstanceState);
    }

    @Override
    protected View getContentWrapper() {
        return viewHolder.view(R.id.content_wrapper);
    }

    @Override
    public void onInitData(@Nullable Bundle bundle) {
        super.onInitData(bundle);
        List<MemberShipListResp.BehaviorStatementBean> list=new ArrayList<>();
        // The header is an ordinary bean whose three text fields hold the column titles, so the
        // same item layout draws both the header and the data rows.
        MemberShipListResp.BehaviorStatementBean headerStatement=new MemberShipListResp.BehaviorStatementBean();
        headerStatement.showValue= ResourceUtils.getString(R.string.string_event_behavior_score);
        headerStatement.behaviorName=ResourceUtils.getString(R.string.string_event_behavior_name);
        headerStatement.behaviorFrequency=ResourceUtils.getString(R.string.string_event_behavior_frequency);
        list.add(headerStatement);
        // Statements are appended after the header only when RUtils.isEmpty reports them
        // non-empty; otherwise the list keeps just the header.
        if (!RUtils.isEmpty(statements)){
            list.addAll(statements);
        }
        adapter = new BehaviorStatementAdapter(context, list);
        viewHolder.recyclerView(R.id.recycler_view).setAdapter(adapter);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onClose() {
        super.close(AnimationUtil.exitAnimation());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_benefit_detail_layout;
    }

    class BehaviorStatementAdapter extends RBaseAdapter<MemberShipListResp.BehaviorStatementBean> {

        public BehaviorStatementAdapter(Context cContext, List<MemberShipListResp.BehaviorStatementBean> items) {
            super(cContext, items);
        }

        @Override
        protected void onBindViewHolder(@NonNull RBaseViewHolder holder, int position, MemberShipListResp.BehaviorStatementBean bean) {
            holder.bind(bean);
            holder.textView(R.id.value).setText(bean.getShowValue());
            // Even positions get the grey background and odd positions get white. For example, the
            // header at 0 is grey, the first statement at 1 is white and the second at 2 is grey.
            if (position%2==0){
                holder.itemView.setBackgroundColor(ResourceUtils.getColor(R.color.common_color_F6F6F6));
            }else {
                holder.itemView.setBackgroundColor(ResourceUtils.getColor(R.color.white));
            }
            // The top divider line is visible only on the header row at position 0.
            holder.setVisible(R.id.top_line,position==0);
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_benefit_layout;
        }
    }
}
