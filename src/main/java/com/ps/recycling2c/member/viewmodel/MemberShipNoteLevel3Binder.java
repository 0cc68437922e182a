/*
 * Renders the membership-note tips node, which carries no data. Binding only attaches a click
 * handler to the customer-service text, and that handler starts a support chat with the service
 * phone from AppConfig. The holder looks up that single view in the tips layout.
 */
package com.ps.recycling2c.member.viewmodel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ps.recycling2c.R;
import com.ps.recycling2c.util.AppConfig;
import com.ps.recycling2c.widget.treelist.TreeNode;
import com.ps.recycling2c.widget.treelist.TreeViewBinder;
import com.ps.support.SupportChatHelper;

public class MemberShipNoteLevel3Binder extends TreeViewBinder {
    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int position, TreeNode node) {
        bindView((MemberShipNoteLevel3Binder.ViewHolder) viewHolder, position, node);
    }

    @Override
    public MemberShipNoteLevel3Binder.ViewHolder createViewHolder(View itemView) {
        return new MemberShipNoteLevel3Binder.ViewHolder(itemView);
    }

    public void bindView(MemberShipNoteLevel3Binder.ViewHolder viewHolder, final int position, TreeNode node) {
        // Neither the position nor the node content is read. The phone number is fetched from
        // AppConfig when the text is tapped, not when the row is bound.
        viewHolder.customerService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SupportChatHelper.startChat(view.getContext(), AppConfig.getInstance().getServicePhone());
            }
        });
    }

    public class ViewHolder extends TreeViewBinder.ViewHolder {
        public TextView customerService;

        public ViewHolder(View rootView) {
            super(rootView);
            this.customerService = (TextView) rootView.findViewById(R.id.tv_customer_service);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_member_ship_note_tips;
    }
}
