/*
 * Message-tab response holding a list of tab entries. Each entry has a type, a name, a count and
 * its own list of entries of the same type, which forms a tree.
 */
package com.ps.recycling2c.bean.resp;

import java.io.Serializable;
import java.util.List;

/**
 * FileName: MsgTabResp
 */
public class MsgTabResp {
    private List<MsgTabBean> messages;

    public List<MsgTabBean> getMessages() {
        return messages;
    }

    public void setMessages(List<MsgTabBean> messages) {
        this.messages = messages;
    }


    /**
     * Only the entries are Serializable; the outer wrapper does not implement the interface.
     */
    public static class MsgTabBean implements Serializable{

        private String messageType;
        private String messageName;
        /**
         * Children use the same type, so entries can nest to any depth; the list stays null when
         * it is not set.
         */
        private List<MsgTabBean> subMessageType;
        /**
         * Count defaults to 0.
         */
        private int msgCount;

        public String getMessageType() {
            return messageType;
        }

        public void setMessageType(String messageType) {
            this.messageType = messageType;
        }

        public String getMessageName() {
            return messageName;
        }

        public void setMessageName(String messageName) {
            this.messageName = messageName;
        }

        public List<MsgTabBean> getSubMessageType() {
            return subMessageType;
        }

        public void setSubMessageType(List<MsgTabBean> subMessageType) {
            this.subMessageType = subMessageType;
        }

        public int getMsgCount() {
            return msgCount;
        }

        public void setMsgCount(int msgCount) {
            this.msgCount = msgCount;
        }
    }
}
