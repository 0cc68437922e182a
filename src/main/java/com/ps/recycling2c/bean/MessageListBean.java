/*
 * Wraps a list of message items; the field is null until the setter runs, and the setter keeps the
 * caller's list object.
 */
package com.ps.recycling2c.bean;

import java.util.List;

public class MessageListBean {
    private List<MessageItemBean> messageItemBeanList;

    public List<MessageItemBean> getMessageItemBeanList() {
        return messageItemBeanList;
    }

    public void setMessageItemBeanList(List<MessageItemBean> messageItemBeanList) {
        this.messageItemBeanList = messageItemBeanList;
    }
}
