/*
 * Message contracts: the outer interface loads, refreshes and pages messages, exposes its
 * MessageListAdapter and shows empty or loading states, while the nested one fetches by token and
 * type, shows MsgTabResp tabs and receives load errors, refresh starts and load-more starts.
 */
package com.ps.recycling2c.contract;

import com.ps.recycling2c.adapter.MessageListAdapter;
import com.ps.recycling2c.bean.resp.MsgTabResp;
import com.ps.recycling2c.frameworkmodule.base.BaseView;
import com.ps.recycling2c.frameworkmodule.base.LifecycleCallbacks;

/**
 * 消息View和Presenter接口定义
 * Package: com.ps.recycling2c.contract
 */
public interface MessageView extends LifecycleCallbacks {
    void loadMessages();
    void refreshMessages();
    void loadMoreMessages();
    MessageListAdapter getMessageAdapter();
    void showEmptyMessage();
    void showMessageLoading();

    interface MessagePresenter extends BaseView {
        void fetchMessages(String userToken, String msgType);
        void showMsgTabs(MsgTabResp tabResp);
        void onLoadError();
        void onRefreshStart();
        void onLoadMoreStart();
    }
}
