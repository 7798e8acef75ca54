package com.sellevo.signedblock.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.callback.ResultCallback;

import java.util.List;

/**
 * Lets the user pick one of the enterprises (the selected one is checked); the pick goes to the
 * callback.
 */
public class TheirEnterpriseDialog {

    private final Context context;
    private final List<SignMainBean> list;
    private final ResultCallback<SignMainBean> callback;

    public TheirEnterpriseDialog(Context context, List<SignMainBean> list, ResultCallback<SignMainBean> callback) {
        this.context = context;
        this.list = list;
        this.callback = callback;
    }

    public void showDialog() {
        String[] names = new String[list.size()];
        int checked = -1;
        for (int i = 0; i < names.length; i++) {
            names[i] = list.get(i).getName();
            if (list.get(i).isSelected) {
                checked = i;
            }
        }
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    dialog.dismiss();
                    callback.onSuccess(list.get(which));
                })
                .show();
    }
}
