/*
 * Mutable record of one message: id, title, content, time, type, a jump type and URL, and a read
 * flag. Every field has a getter and setter, so one instance can be updated in place.
 */
package com.ps.recycling2c.bean;

import java.io.Serializable;

public class MessageItemBean implements Serializable {
    private String id;
    private String msgContent;
    /**
     * msgJumpType is an int while msgType is a String; neither value is interpreted in this class.
     */
    private int msgJumpType;
    /**
     * msgTime is kept as an unparsed string.
     */
    private String msgTime;
    private String msgTitle;
    private String msgType;
    private String msgUrl;
    /**
     * read is false on a new instance. setRead changes this object in place, so every list holding
     * the same instance sees the new state.
     */
    private boolean read;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public int getMsgJumpType() {
        return msgJumpType;
    }

    public void setMsgJumpType(int msgJumpType) {
        this.msgJumpType = msgJumpType;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgUrl() {
        return msgUrl;
    }

    public void setMsgUrl(String msgUrl) {
        this.msgUrl = msgUrl;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
