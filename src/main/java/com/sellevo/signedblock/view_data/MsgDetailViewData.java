/*
 * Holds the one message the detail screen displays; null until set.
 */
package com.sellevo.signedblock.view_data;

import com.sellevo.signedblock.bean.common.MessageBean;

/**
 * The message shown on the detail screen.
 */
public class MsgDetailViewData {
    public MessageBean mMessageBean;
}
