package com.dc.drink.model;

/**
 * A message category (msg_type) with the text of its latest message.
 */
public class MsgList {
    public String msg_type;
    public LastMsgInfo last_msg_info;

    public String getMsg_type() {
        return msg_type;
    }

    public LastMsgInfo getLast_msg_info() {
        return last_msg_info;
    }

    /** The latest message of a category. */
    public static class LastMsgInfo {
        public String content;

        public String getContent() {
            return content;
        }
    }
}
