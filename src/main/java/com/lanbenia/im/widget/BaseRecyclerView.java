/*
 * A thin subclass that only forwards the XML constructor, so layouts in the IM package can name
 * this class; it adds no behaviour of its own.
 */
package com.lanbenia.im.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The IM module's vertical list: the app's BaseRecyclerView.
 */
public class BaseRecyclerView extends com.sellevo.signedblock.view.BaseRecyclerView {

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
