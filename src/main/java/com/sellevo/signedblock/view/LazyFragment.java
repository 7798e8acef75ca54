/*
 * Base fragment: onCreateView inflates getLayout(), binds ButterKnife views and calls initView
 * before returning the view. onResume calls fetchData once for each created view, and
 * onDestroyView unbinds and resets that once-only flag. Subclasses therefore see bound views in
 * both hooks.
 */
package com.sellevo.signedblock.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: inflates getLayout(), binds its views, runs initView at once and
 * fetchData the first time the fragment is shown.
 */
public abstract class LazyFragment extends Fragment {

    protected LazyFragment mFragment = this;
    protected Context mContext;

    private Unbinder mUnbinder;
    private boolean mDataFetched;

    protected abstract int getLayout();

    protected abstract void initView(View view, Bundle savedInstanceState);

    public abstract void fetchData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stays null until the fragment is attached.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initView(view, savedInstanceState);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume after the view is created fetches data; coming back from another
        // screen does not fetch again.
        if (!mDataFetched) {
            mDataFetched = true;
            fetchData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so that a view rebuilt later, such as from the back stack, fetches again on its
        // next resume.
        mDataFetched = false;
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * The activity that hosts this fragment.
     */
    public FragmentActivity getLifecycleActivity() {
        // Returns getActivity(), so it is null while the fragment is detached.
        return getActivity();
    }
}
