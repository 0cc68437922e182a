/*
 * Converts a message list response into a MessageListBean, with one item per message carrying id,
 * time, title, body, read status and jump type. A null response returns null, while a null list
 * gives a bean with an empty list.
 */
package com.ps.recycling2c.converter;

import android.text.TextUtils;

import com.ps.recycling2c.bean.MessageItemBean;
import com.ps.recycling2c.bean.MessageListBean;
import com.ps.recycling2c.bean.resp.MsgDataResp;
import com.ps.recycling2c.frameworkmodule.base.Converter;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 消息列表转换
 */

public class MessageListConverter implements Converter<MsgDataResp, MessageListBean> {

    @Override
    public MessageListBean convert(MsgDataResp msgDataResp) {
        MessageListBean bean = new MessageListBean();
        if (msgDataResp == null) {
            return null;
        } else {
            if (msgDataResp.getList() == null) {
                bean.setMessageItemBeanList(new ArrayList<MessageItemBean>());
            } else {
                List<MessageItemBean> list = new ArrayList<>();
                for (MsgDataResp.MsgItemResp item : msgDataResp.getList()) {
                    MessageItemBean itemBean = new MessageItemBean();
                    itemBean.setId(item.getMessageId());
                    itemBean.setMsgTime(item.getCreatedTime());
                    itemBean.setMsgTitle(item.getTitle());
                    itemBean.setMsgContent(item.getBody());
                    // The raw message status goes straight to setRead, with no mapping in this
                    // converter.
                    itemBean.setRead(item.getMessageStatus());
                    itemBean.setMsgJumpType(item.getJumpType());
                    // Null and empty message types both end as "", so readers of the item never
                    // get null for the type.
                    if (!TextUtils.isEmpty(item.getMessageType())) {
                        itemBean.setMsgType(item.getMessageType());
                    } else {
                        itemBean.setMsgType("");
                    }
                    // URLs get the same treatment: null or empty becomes "".
                    if (!TextUtils.isEmpty(item.getUrl())) {
                        itemBean.setMsgUrl(item.getUrl());
                    } else {
                        itemBean.setMsgUrl("");
                    }
                    list.add(itemBean);
                }
                bean.setMessageItemBeanList(list);
            }
        }
        return bean;
    }
}
