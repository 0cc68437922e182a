/*
 * Lists messages with their time, title and content, and marks unread ones with a red point. The
 * link area is shown only when the message has a jump type other than -1 and a non-empty URL.
 * convert delegates to bindMessage.
 */
package com.ps.recycling2c.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.MessageItemBean;

import java.util.List;

public class MessageListAdapter extends BaseQuickAdapter<MessageItemBean, BaseViewHolder> {

    public MessageListAdapter(List<MessageItemBean> data) {
        super(R.layout.item_message_view_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MessageItemBean messageBean) {
        bindMessage(viewHolder, messageBean);
    }

    protected void bindMessage(BaseViewHolder viewHolder, final MessageItemBean messageBean) {

        final TextView messageTimeView = viewHolder.getView(R.id.message_time_text_view);
        final View messageRedPoint = viewHolder.getView(R.id.red_point);
        final TextView messageTitleView = viewHolder.getView(R.id.message_title_text_view);
        final TextView messageContentView = viewHolder.getView(R.id.message_content_text_view);
        final View viewItemMessageLayout = viewHolder.getView(R.id.v_item_message_view_layout);
        final RelativeLayout relativeLayout = viewHolder.getView(R.id.rl_item_message_view_layout);

        messageTimeView.setText(messageBean.getMsgTime());
        messageTitleView.setText(messageBean.getMsgTitle());
        messageContentView.setText(messageBean.getMsgContent());
        // Both branches set visibility because rows are reused. Setting only one state would leave
        // the previous message's red point on the recycled view.
        if (messageBean.isRead()) {
            messageRedPoint.setVisibility(View.GONE);
        } else {
            messageRedPoint.setVisibility(View.VISIBLE);
        }

        // A jump type of -1 or an empty URL hides both the plain View and the RelativeLayout. For
        // example, jump type 2 with a URL shows them, while jump type -1 with a URL still hides
        // them.
        if (messageBean.getMsgJumpType() == -1 || TextUtils.isEmpty(messageBean.getMsgUrl())) {
            viewItemMessageLayout.setVisibility(View.GONE);
            relativeLayout.setVisibility(View.GONE);
        } else {
            viewItemMessageLayout.setVisibility(View.VISIBLE);
            relativeLayout.setVisibility(View.VISIBLE);
        }
    }
}
