/*
 * A LoadSir state; LoadSir inflates its view from layout_loading whenever this state is shown.
 */
package com.sellevo.signedblock.callback.loadsir;

import com.kingja.loadsir.callback.Callback;
import com.sellevo.signedblock.R;

/**
 * Loading state: a spinner over the content.
 */
public class LoadingCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_loading;
    }
}
