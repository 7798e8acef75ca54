/*
 * Turns the company list into names for a single-choice AlertDialog. mChecked holds the index of
 * the checked entry; it starts from the list's isSelected flag and changes on each tap. The
 * positive button hands list.get(mChecked) to the callback.
 */
package com.sellevo.signedblock.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.callback.ResultCallback;

import java.util.List;

/**
 * Lets the user pick one of his companies; the entry marked isSelected starts checked. Confirming
 * hands the checked entry to the callback; confirming with none checked does nothing.
 */
public class TheirEnterpriseDialog {

    /**
     * The callback in the form some callers write it.
     */
    public interface CallBack extends ResultCallback<SignMainBean> {
        void doSureBackData(SignMainBean sureSignMainBean);

        @Override
        default void onSuccess(SignMainBean data) {
            doSureBackData(data);
        }
    }

    private final AlertDialog mDialog;
    /**
     * -1 means nothing is checked, which setSingleChoiceItems also shows as no selection.
     */
    private int mChecked = -1;

    public TheirEnterpriseDialog(Context context, List<SignMainBean> list, ResultCallback<SignMainBean> callback) {
        String[] names = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            names[i] = list.get(i).getName();
            // If several entries are marked, the last one wins: with flags false, true, true,
            // mChecked ends at 2.
            if (list.get(i).isSelected) {
                mChecked = i;
            }
        }
        // A tap in the list only records the index; nothing reaches the callback until the
        // positive button.
        mDialog = new AlertDialog.Builder(context)
                .setTitle(R.string.select_enterprise)
                .setSingleChoiceItems(names, mChecked, (dialog, which) -> mChecked = which)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.sure, (dialog, which) -> {
                    if (mChecked >= 0) {
                        callback.onSuccess(list.get(mChecked));
                    }
                })
                .create();
    }

    public void showDialog() {
        mDialog.show();
    }
}
