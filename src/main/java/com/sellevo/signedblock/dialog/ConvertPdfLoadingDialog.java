/*
 * A WaitDialog whose text starts as the convert-PDF message; setInfo can still change it later.
 */
package com.sellevo.signedblock.dialog;

import android.app.Activity;

import com.sellevo.signedblock.R;

/**
 * Shown while a picked file is uploaded, converted to PDF by the server and downloaded again.
 */
public class ConvertPdfLoadingDialog extends WaitDialog {

    public ConvertPdfLoadingDialog(Activity activity) {
        super(activity, activity.getString(R.string.convert_pdf_loading));
    }
}
