/*
 * Result handler for the home tab's signing-body request. It stores the list in the home view
 * data, then has HomeFgViewModel process it, then redraws the fragment, so processing always sees
 * the new list.
 */
package com.sellevo.signedblock.view_model;

import android.app.Activity;

import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.view_data.HomeFgViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the home tab's signing bodies and shows the company to work for.
 */
class SignMainCallback extends RxCallback<List<SignMainBean>> {

    final HomeFgViewModel viewModel;
    final HomeFgViewData viewData;

    SignMainCallback(HomeFgViewModel viewModel, Activity activity, HomeFgViewData viewData) {
        super(activity);
        this.viewModel = viewModel;
        this.viewData = viewData;
    }

    @Override
    public void onSuccess(List<SignMainBean> list, String msg) {
        // A null response becomes an empty list, so processing never gets null.
        viewData.mSignMainList = list == null ? new ArrayList<>() : list;
        viewModel.processSignMainList();
        viewModel.mFragment.refreshView();
    }
}
