package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.List;

/**
 * Stand-in for LoadSir's LoadService (not served by the registry): puts a frame in the target's
 * place, holding the target and, while a state is shown, that state's view on top of it.
 */
public class LoadService {

    private final FrameLayout container;
    private final View target;
    private final List<Callback> callbacks;
    private View stateView;

    LoadService(View target, List<Callback> callbacks, Callback.OnReloadListener onReloadListener) {
        this.target = target;
        this.callbacks = callbacks;
        container = new FrameLayout(target.getContext());
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            parent.addView(container, index, params);
        }
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.setOnClickListener(v -> {
            if (stateView != null && onReloadListener != null) {
                onReloadListener.onReload(v);
            }
        });
    }

    /**
     * A class that was never added is silently ignored here, while LoadSir throws
     * IllegalArgumentException for a callback that is not registered.
     */
    public void showCallback(Class<? extends Callback> callbackClass) {
        for (Callback callback : callbacks) {
            if (callback.getClass() == callbackClass) {
                showSuccess();
                stateView = callback.getView(container.getContext());
                container.addView(stateView);
                return;
            }
        }
    }

    public void showSuccess() {
        if (stateView != null) {
            container.removeView(stateView);
            stateView = null;
        }
        target.setVisibility(View.VISIBLE);
    }

    public FrameLayout getLoadLayout() {
        return container;
    }
}
