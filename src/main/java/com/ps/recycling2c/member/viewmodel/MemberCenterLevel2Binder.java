/*
 * Renders second-level MemberCenterItem nodes of the member-center tree. Each bind fills the
 * title, value and finish button text, then styles the dot and the button from disabled and status
 * and hides the bottom line on the last item. It also sets a button tap that opens the item's link
 * in AgreementWebActivity after a login check. The two padding fields are loaded in
 * createViewHolder and reused by every later bind, so createViewHolder must run before bindView or
 * the padding stays zero.
 */
package com.ps.recycling2c.member.viewmodel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.code.tool.utilsmodule.util.LoginChecker;
import com.ps.recycling2c.R;
import com.ps.recycling2c.frameworkmodule.base.AgreementWebActivity;
import com.ps.recycling2c.widget.treelist.TreeNode;
import com.ps.recycling2c.widget.treelist.TreeViewBinder;

public class MemberCenterLevel2Binder extends TreeViewBinder {

    /**
     * Pixel paddings shared by all holders of this binder. They remain 0 until createViewHolder
     * first runs.
     */
    private int paddingVertical = 0;
    private int paddingHorizontal = 0;

    public MemberCenterLevel2Binder() {
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int position, TreeNode node) {
        bindView((ViewHolder) viewHolder, position, node);
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        Context context = itemView.getContext();
        // Every holder creation re-reads these dimensions and overwrites the shared fields.
        paddingVertical = context.getResources().getDimensionPixelOffset(R.dimen.space_7);
        paddingHorizontal = context.getResources().getDimensionPixelOffset(R.dimen.space_12);
        return new ViewHolder(itemView);
    }

    public void bindView(ViewHolder viewHolder, final int position, TreeNode node) {
        final MemberCenterItem item = (MemberCenterItem) node.getContent();
        if (TextUtils.isEmpty(item.finishText)) {
            viewHolder.finishText.setText("");
        } else {
            viewHolder.finishText.setText(item.finishText);
        }
        // Enabled items get a yellow dot. Among them, status equal to level (1) gets the filled
        // yellow button with dark text, and any other status gets a white background with amber
        // text. Disabled items get a gray dot and gray text on white whatever their status.
        if (!item.disabled) {
            viewHolder.point.setBackgroundResource(R.drawable.bg_point_yellow_round);
            if (item.status == item.level) {
                viewHolder.finishText.setTextColor(viewHolder.finishText.getContext().getResources()
                        .getColor(R.color.common_color_333333));
                viewHolder.finishText.setBackgroundResource(R.drawable.bg_btn_round_yellow);
            } else {
                viewHolder.finishText.setBackgroundResource(R.color.white);
                viewHolder.finishText.setTextColor(viewHolder.finishText.getContext().getResources()
                        .getColor(R.color.common_color_FFBF00));
            }
        } else {
            viewHolder.point.setBackgroundResource(R.drawable.bg_point_gray_round);
            viewHolder.finishText.setTextColor(viewHolder.finishText.getContext().getResources()
                    .getColor(R.color.common_color_CCCCCC));
            viewHolder.finishText.setBackgroundResource(R.color.white);
        }
        // Padding depends only on status, not on disabled. Status 1 gets horizontal padding so the
        // filled button has room around its text, while other statuses get zero horizontal padding
        // and the label sits flush.
        if (item.status == item.level) {
            viewHolder.finishText.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        } else {
            viewHolder.finishText.setPadding(0, paddingVertical, 0, paddingVertical);
        }
        if (item.lastItem) {
            viewHolder.line.setVisibility(View.GONE);
        } else {
            viewHolder.line.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(item.title)) {
            viewHolder.title.setText("");
        } else {
            viewHolder.title.setText(item.title);
        }
        if (TextUtils.isEmpty(item.value)) {
            viewHolder.value.setText("");
        } else {
            viewHolder.value.setText(item.value);
        }
        // Each bind sets a new listener that replaces the recycled view's previous one, so the
        // captured item always matches the current row.
        viewHolder.finishText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing opens when the login check returns false. After a successful check,
                // disabled items and items with an empty link are still ignored.
                if (!LoginChecker.getInstance().check()) return;
                if (!item.disabled && !TextUtils.isEmpty(item.link)) {
                    AgreementWebActivity.openUrl(v.getContext(), item.link);
                }
            }
        });
    }

    public class ViewHolder extends TreeViewBinder.ViewHolder {
        public TextView title;
        public TextView finishText;
        public TextView value;
        public View point;
        public View line;

        public ViewHolder(View rootView) {
            super(rootView);
            this.title = (TextView) rootView.findViewById(R.id.tv_title);
            this.value = (TextView) rootView.findViewById(R.id.tv_value);
            this.finishText = (TextView) rootView.findViewById(R.id.tv_finish);
            this.point = rootView.findViewById(R.id.v_point);
            this.line = rootView.findViewById(R.id.v_line);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_member_center_contain;
    }
}
