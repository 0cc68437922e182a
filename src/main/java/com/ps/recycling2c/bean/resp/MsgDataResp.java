/*
 * One page of user messages: a list of items plus totalPages. Unlike the int page counts in other
 * paged replies, totalPages here is a String and needs parsing before any comparison;
 * Integer.parseInt throws on null or non-numeric text.
 */
package com.ps.recycling2c.bean.resp;

import java.io.Serializable;
import java.util.List;

public class MsgDataResp implements Serializable {
    private List<MsgDataResp.MsgItemResp> list;
    private String totalPages;

    public List<MsgDataResp.MsgItemResp> getList() {
        return list;
    }

    public String getTotalPages() {
        return totalPages;
    }

    public static class MsgItemResp implements Serializable {
        private String body;
        private String createdTime;
        private int jumpType;
        /**
         * The id is a string, so compare ids with equals.
         */
        private String messageId;
        /**
         * Primitive boolean, so it reads false both when the value is false and when the field is
         * missing.
         */
        private boolean messageStatus;
        private String messageType;
        private String title;
        private String url;

        public String getBody() {
            return body;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public int getJumpType() {
            return jumpType;
        }

        public String getMessageId() {
            return messageId;
        }

        public boolean getMessageStatus() {
            return messageStatus;
        }

        public String getMessageType() {
            return messageType;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
