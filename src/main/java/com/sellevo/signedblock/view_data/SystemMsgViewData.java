/*
 * Paging and loading state for the system message list, read and written directly as public
 * fields.
 */
package com.sellevo.signedblock.view_data;

import com.sellevo.signedblock.bean.common.MessageBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * State of the system message list. mDatas is the adapter's own list; isRequest is true while a
 * page is loading, mRefreshing while a pull-to-refresh runs.
 */
public class SystemMsgViewData {
    public List<MessageBean> mDatas = new ArrayList<>();
    public int pageSize = 10;
    public boolean isRequest;
    /**
     * Declared final, so the same flag object lasts as long as the holder; change it with set or
     * compareAndSet rather than by reassigning it.
     */
    public final AtomicBoolean mRefreshing = new AtomicBoolean();
}
