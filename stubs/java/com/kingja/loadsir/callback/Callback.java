package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for LoadSir's state callback (not served by the registry): a state is a layout that
 * covers the target view while the state is shown.
 */
public abstract class Callback {

    public interface OnReloadListener {
        void onReload(View v);
    }

    protected abstract int onCreateView();

    public View getView(Context context) {
        return View.inflate(context, onCreateView(), null);
    }
}
