/*
 * Presenter of the message screen. It owns the adapter and its list, pages message data with
 * MsgDataRequest, loads the tabs with MsgTabRequest and marks messages read with
 * ReadStatusRequest. It also implements MessageView, so the screen calls it directly, and it is
 * the adapter's load-more and item-click listener. The field request holds the query type, message
 * type and page number shared by every page load. showEmptyMessage resets the page to 1,
 * loadMoreMessages continues from it, and loading and totalPages gate both. Read marks are
 * broadcast with EventPoster under one event key.
 */
package com.ps.recycling2c.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.code.tool.utilsmodule.util.event.EventPoster;
import com.code.tool.utilsmodule.util.enums.RequestType;
import com.ps.recycling2c.R;
import com.ps.recycling2c.adapter.MessageListAdapter;
import com.ps.recycling2c.api.MsgDataRequest;
import com.ps.recycling2c.api.MsgTabRequest;
import com.ps.recycling2c.api.ReadStatusRequest;
import com.ps.recycling2c.bean.MessageItemBean;
import com.ps.recycling2c.bean.MessageListBean;
import com.ps.recycling2c.bean.MsgReadMarkBean;
import com.ps.recycling2c.bean.req.MsgReq;
import com.ps.recycling2c.bean.resp.MsgDataResp;
import com.ps.recycling2c.bean.resp.MsgTabResp;
import com.ps.recycling2c.bean.resp.ReadStatusResp;
import com.ps.recycling2c.contract.MessageView;
import com.ps.recycling2c.converter.MessageListConverter;
import com.ps.recycling2c.frameworkmodule.callback.ConvertingCallback;
import com.ps.recycling2c.frameworkmodule.callback.ResponseCallback;
import com.ps.recycling2c.frameworkmodule.base.AgreementWebActivity;
import com.ps.recycling2c.frameworkmodule.base.BaseViewPresenter;
import com.ps.recycling2c.frameworkmodule.helper.ErrorCodes;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息
 */
public class MessageListPresenter extends BaseViewPresenter<MessageView.MessagePresenter,MessageListConverter> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener,MessageView {
    /**
     * Adapter backing list; the adapter is built on this same list instance.
     */
    private MessageListAdapter adapter;
    /**
     * Null until a tab bean is applied or the first load runs. currentPage is the next page to ask
     * for.
     */
    private MsgReq request;
    private List<MessageItemBean> messageItems = new ArrayList<>();
    /**
     * -1 means no page count known yet. The last-page checks only apply once a response has given
     * a positive count.
     */
    private int totalPages = -1;
    /**
     * Blocks overlapping refresh and load-more calls. It is set before a request starts and
     * cleared in both the success and failure callbacks.
     */
    private boolean loading = false;
    private MsgDataRequest messageListRequest;
    /**
     * Used by both refreshMessages and markMessageRead, so the newer of the two replaces the older
     * one as the request cancelled in onDestroy2.
     */
    private ReadStatusRequest readStatusRequest;
    private MsgTabRequest messageTabRequest;
    /**
     * Without tab arguments, request stays null here.
     */
    public MessageListPresenter(MessageView.MessagePresenter view) {
        this(view, null, null);
    }
    public MessageListPresenter(MessageView.MessagePresenter view, String queryType, MsgTabResp.MsgTabBean massage) {
        // The converter passed here is the model whose convert turns each MsgDataResp into a
        // MessageListBean.
        super(view,new MessageListConverter());
        applyTabArgs(queryType, massage);
        initAdapter();
    }

    /**
     * Tab arguments only take effect when a tab bean is given. Otherwise request stays null until
     * the first refresh or load-more creates an empty MsgReq.
     */
    private void applyTabArgs(String queryType, MsgTabResp.MsgTabBean massage) {
        if (null != massage) {
            if (null == request) {
                request = new MsgReq();
            }
            // queryType is also what markMessageRead later sends as the message type.
            request.queryType = StringUtils.valueOf((Object) queryType);
            request.messageType = massage.getMessageType();
        }
    }

    /**
     * Load-more and item clicks both come back to this presenter.
     */
    private void initAdapter() {
        adapter = new MessageListAdapter(messageItems);
        adapter.openLoadAnimation();
        adapter.setEnableLoadMore(true);
        // A duration of 0 makes the adapter's load animation take no time.
        adapter.setDuration(0);
        // The adapter calls onLoadMoreRequested when the list reaches its end, which leads to
        // loadMoreMessages.
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onStart2() {

    }

    @Override
    public void onPause2() {

    }

    @Override
    public void onStop() {

    }

    /**
     * Each field holds only the most recent request of its kind, so only that one is cancelled.
     */
    @Override
    public void onDestroy2() {
        if (messageListRequest != null) {
            messageListRequest.cancel();
        }
        if (messageTabRequest != null) {
            messageTabRequest.cancel();
        }
        if(readStatusRequest!=null){
            readStatusRequest.cancel();
        }
    }

    /**
     * Loads the page in request.currentPage. REFRESH replaces the list and LOAD_MORE appends to
     * it. The page counter only advances after a non-empty page, so an empty or failed page is
     * asked for again with the same number.
     */
    private void loadMessages(RequestType requestType) {
        // Built from the shared request, so it asks for whatever currentPage holds at this moment.
        // Each call replaces the field that onDestroy2 cancels.
        messageListRequest = new MsgDataRequest(request);
        messageListRequest.execute(new ConvertingCallback<MsgDataResp,MessageListBean>() {
            @Override
            public MessageListBean convert(MsgDataResp resp) {
                // Parsed in convert, before onConverted runs, so the last-page check below uses
                // this response's count. An unparseable value gives -1, which turns that check
                // off.
                totalPages = StringUtils.parseInt(resp.getTotalPages(),-1);
                return model.convert(resp);
            }

            @Override
            public void onConverted(MessageListBean requestResp) {
                loading = false;
                // A null converted result is treated the same as an empty page.
                List<MessageItemBean> messageItemBeans = null == requestResp ? null : requestResp.getMessageItemBeanList();
                // A null or empty page ends load-more only for LOAD_MORE. A REFRESH just updates
                // the view state.
                if(null == messageItemBeans || messageItemBeans.size() == 0){
                    if(requestType == RequestType.REFRESH){
                        view.onLoadMoreStart();
                    }else if(requestType == RequestType.LOAD_MORE){
                        adapter.loadMoreEnd();
                    }
                    view.onLoadError();
                    return;
                }
                if (requestType == RequestType.REFRESH) {
                    adapter.replaceData(messageItemBeans);
                } else {
                    adapter.addData(messageItemBeans);
                    // Lets the adapter ask for the next page the next time the list reaches its
                    // end.
                    adapter.loadMoreComplete();
                }
                // Example: totalPages 3, currentPage 3 after the third page arrives, so load-more
                // ends. currentPage then becomes 4, and loadMoreMessages refuses because 4 > 3.
                if (totalPages > 0 && request.currentPage >= totalPages) {
                    adapter.loadMoreEnd();
                }
                view.onRefreshStart();
                // After a refresh of page 1, this moves the counter to 2, which the next load-more
                // then asks for.
                request.currentPage++;
                view.onLoadError();
            }

            @Override
            public boolean shouldProcess(String message, String code, Object result) {
                // Cleared on failure too, or every later load would be ignored.
                loading = false;
                if (requestType == RequestType.REFRESH) {
                    // Only a failed refresh goes to the view's error handling. A failed load-more
                    // just shows a toast and lets the adapter offer a retry.
                    view.fetchMessages(code, message);
                }else{
                    // The toast always shows the fixed string resource, not the server message.
                    ToastUtils.show(view.getContext(), view.getContext().getString(R.string.string_load_wifi_error));
                }
                view.onLoadError();
                adapter.loadMoreFail();
                // The other callbacks in this presenter always return false. Here
                // ErrorCodes.isNoRetryCode(code) decides the result handed back to the callback.
                return ErrorCodes.isNoRetryCode(code);
            }
        });
        }


    /**
     * Loads the message tabs. A null or empty tab list is reported like a failure, with code "0"
     * and the generic error string.
     */
    @Override
    public void loadMessages() {
        messageTabRequest = new MsgTabRequest();
        messageTabRequest.execute(new ResponseCallback<MsgTabResp>() {
            @Override
            public void onSuccess(MsgTabResp result) {
                // A null result, a null list and an empty list all go to the error branch.
                if(result != null && result.getMessages() != null && result.getMessages().size() >0){
                    view.showMsgTabs(result);
                }else {
                    view.fetchMessages("0",ResourceUtils.getString(R.string.string_error));
                }
            }
            @Override
            public boolean shouldProcess(String msg, String code, Object result) {
                view.fetchMessages(code,msg);
                // Returning false means the "-2" and "-4" handling in ResponseCallback never runs
                // for a failed tab load.
                return false;
            }
        });
    }

    /**
     * Sends a read-status request with messageId "0" and no message type. On success it posts an
     * empty MsgReadMarkBean under the read-mark event key.
     */
    @Override
    public void refreshMessages() {
        MsgReq msgReq = new MsgReq();
        msgReq.messageId = "0";
        readStatusRequest = new ReadStatusRequest(msgReq);
        readStatusRequest.execute(new ResponseCallback<ReadStatusResp>() {
            @Override
            public void onSuccess(ReadStatusResp result) {
                EventPoster.post("key_event_message_read_mark", new MsgReadMarkBean());
            }
            @Override
            public boolean shouldProcess(String msg, String code, Object result) {
                ToastUtils.show(view.getContext(), msg);
                // Only the server message is toasted; the read-mark event is posted only on
                // success.
                return false;
            }
        });

    }
    /**
     * Does nothing until request exists. The message type sent is request.queryType, not the
     * item's own type. markType only goes into the posted event.
     */
    private void markMessageRead(String id, String markType) {
        if (request == null) {
            return;
        }
        MsgReq msgReq = new MsgReq();
        msgReq.messageType = request.queryType;
        msgReq.messageId = id;
        readStatusRequest = new ReadStatusRequest(msgReq);
        readStatusRequest.execute(new ResponseCallback<ReadStatusResp>() {
            @Override
            public void onSuccess(ReadStatusResp result) {
                view.onRefreshStart();
                // With a null result, nothing is posted, although onRefreshStart has already run.
                if(result != null){
                    MsgReadMarkBean msgReadMarkBean =  new MsgReadMarkBean();
                    msgReadMarkBean.setCount(result.getMsgCount());
                    // The event carries the server's count plus the sent type and markType as
                    // ints.
                    msgReadMarkBean.setCleanType(StringUtils.toInt(msgReq.messageType));
                    msgReadMarkBean.setRefreshType(StringUtils.toInt(markType));
                    EventPoster.post("key_event_message_read_mark", msgReadMarkBean);
                }
            }
            @Override
            public boolean shouldProcess(String msg, String code, Object result) {
                ToastUtils.show(view.getContext(), msg);
                return false;
            }
        });
    }

    @Override
    public MessageListAdapter getMessageAdapter() {
        return adapter;
    }

    /**
     * Restarts from page 1 as a REFRESH. It is ignored while any load is in flight.
     */
    @Override
    public void showEmptyMessage() {
        if (loading) {
            return;
        }

        // Set before the request is built, so a second call before the callback runs returns at
        // the check above.
        loading = true;
        // Only reached when no tab bean was given at construction.
        if (request == null) {
            request = new MsgReq();
        }
        // Set before loadMessages reads it, so a refresh always fetches the first page whatever
        // was loaded before.
        request.currentPage = 1;
        loadMessages(RequestType.REFRESH);
    }

    @Override
    public void loadMoreMessages() {
        if (loading) {
            return;
        }
        loading = true;

        if (request == null) {
            request = new MsgReq();
        }
        // currentPage past totalPages means every page has already been fetched.
        if (totalPages > 0 && request.currentPage > totalPages) {
            // No callback runs on this path to clear the flag, so it is cleared here; otherwise
            // every later load would be ignored.
            loading = false;
            return;
        }
        loadMessages(RequestType.LOAD_MORE);
    }

    /**
     * Marks loaded items read on screen only. No request is sent.
     */
    @Override
    public void showMessageLoading() {
        if (adapter != null) {
            // Works on the adapter's own list. notifyDataSetChanged then redraws every row.
            List<MessageItemBean> items = adapter.getData();
            for (MessageItemBean item : items) {
                item.setRead(true);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        loadMoreMessages();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter parameter shadows the field, so the field is used explicitly; position
        // indexes its data list.
        MessageItemBean item = (MessageItemBean) this.adapter.getData().get(position);
        if (item == null) {
            return;
        }

        // A jump type of -1 suppresses opening the page. The view's context must be an Activity
        // for this cast.
        if(item.getMsgJumpType() != -1 && !TextUtils.isEmpty(item.getMsgUrl())){
            AgreementWebActivity.openPage((Activity) this.view.getContext(), item.getMsgUrl());
        }
        // The item is marked read locally as soon as the request is sent, not on success. A later
        // click will not resend it.
        if (!item.isRead()) {
            // When request is still null, markMessageRead sends nothing, but the item is still
            // marked read below.
            markMessageRead(item.getId(),item.getMsgType());
            item.setRead(true);
            // Only the clicked row is redrawn, to show its new read state.
            this.adapter.notifyItemChanged(position);
        }
    }
}
