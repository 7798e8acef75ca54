/*
 * Subclasses supply the layout id, the presenter factory and initData. onCreateView inflates and
 * binds the views, onActivityCreated registers on the bus and then runs initData, and
 * onDestroyView undoes the view side. onDestroy detaches the presenter, so the presenter can
 * outlive a view that is recreated.
 */
package com.lanbenia.im.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lanbenia.im.view.BaseView;
import com.lanbenia.im.widget.VH;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.droidlover.xdroidmvp.mvp.XPresent;

/**
 * Base of the IM module's fragments: inflates the fragment's layout and binds its views (also
 * through mHolder), attaches its presenter, joins the event bus when asked and starts initData
 * once the host activity is created, so the host can hand over its arguments first.
 */
public abstract class BaseFragment<P extends XPresent> extends Fragment implements BaseView<P> {

    protected VH mHolder;
    private P p;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract P newP();

    public abstract void initData(Bundle savedInstanceState);

    /**
     * Override to return true in fragments that subscribe; EventBus.register throws when the class
     * has no subscriber method.
     */
    protected boolean onBindEvent() {
        return false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        mHolder = new VH(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The check skips registering when the fragment is already registered, which EventBus
        // would reject with an exception.
        if (onBindEvent() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData(savedInstanceState);
    }

    public P getP() {
        // Created on the first call and attached to this view; a null from newP is returned as is,
        // and newP is tried again on the next call.
        if (p == null) {
            p = newP();
            if (p != null) {
                p.attachV(this);
            }
        }
        return p;
    }

    @Override
    public Activity getAppContext() {
        return getActivity();
    }

    /** Loading is shown by the host screen when it is an IM screen. */
    @Override
    public void showLoading() {
        if (getActivity() instanceof BaseView) {
            ((BaseView<?>) getActivity()).showLoading();
        }
    }

    @Override
    public void dismissLoading() {
        if (getActivity() instanceof BaseView) {
            ((BaseView<?>) getActivity()).dismissLoading();
        }
    }

    @Override
    public void onDestroyView() {
        // Paired with the registration in onActivityCreated, which runs again when the view is
        // recreated, so no event reaches a fragment whose views are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Null when onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Null when getP was never called.
        if (p != null) {
            p.detachV();
        }
        super.onDestroy();
    }
}
