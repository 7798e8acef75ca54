/*
 * Message status request. type and the message id come from the constructor, while subVersion is
 * always 1.0.
 */
package com.sellevo.signedblock.body;

public class SetMsgStatusBody {

    /**
     * type : 4
     * messageId : 3033
     * subVersion : 1.0
     */

    private String subVersion = "1.0";
    public int type;
    public String messageId;

    public SetMsgStatusBody(int type, String messageId) {
        this.type = type;
        this.messageId = messageId;
    }
}
