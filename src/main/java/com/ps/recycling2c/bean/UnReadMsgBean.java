/*
 * Read-only unread-message summary for a user: a count, the user id and a separate flag. Nothing
 * here keeps the flag in step with the count.
 */
package com.ps.recycling2c.bean;

import java.io.Serializable;

public class UnReadMsgBean implements Serializable {
    private int messageUnReadCount;
    private String userId;
    private boolean hasUnReadMsg;

    public int getMessageUnReadCount() {
        return messageUnReadCount;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isHasUnReadMsg() {
        return hasUnReadMsg;
    }
}
