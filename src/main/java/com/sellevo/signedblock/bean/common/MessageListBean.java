/*
 * One page of a list call. messageCount is the unread total, so it can differ from
 * messageList.size(). messageList stays null if the answer lacks it.
 */
package com.sellevo.signedblock.bean.common;

import java.util.List;

/**
 * One page of messages and the user's unread count.
 */
public class MessageListBean {
    public int messageCount;
    public List<MessageBean> messageList;
}
