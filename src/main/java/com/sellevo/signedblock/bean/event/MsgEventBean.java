/*
 * With the no-argument constructor, type stays 0, and obj stays null unless assigned.
 */
package com.sellevo.signedblock.bean.event;

/**
 * EventBus message between screens: type says what happened, obj carries its data (may be null).
 */
public class MsgEventBean {

    public int type;
    public Object obj;

    public MsgEventBean() {
    }

    public MsgEventBean(int type) {
        this.type = type;
    }
}
