/*
 * Unlike the other BaseDialogs, sets its content in the constructor, so the photo is decoded when
 * the dialog is created, not when it is shown.
 */
package com.sellevo.signedblock.dialog;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.sellevo.signedblock.R;

/**
 * Shows the photo just taken before sealing: retake (1) or use the seal (2).
 */
public class ShowImgDialog extends BaseDialog {

    public interface SelectCallback {
        void selectCallbackType(int type);
    }

    public ShowImgDialog(Activity activity, String path, SelectCallback callback) {
        super(activity);
        // The next line decodes the file at full size; decodeFile returns null for an unreadable
        // path, which leaves the image empty.
        setContentView(R.layout.dialog_show_img);
        ((ImageView) findViewById(R.id.iv_show_img)).setImageBitmap(BitmapFactory.decodeFile(path));
        findViewById(R.id.btn_retake).setOnClickListener(v -> {
            // Both buttons close the dialog before reporting the choice.
            dismiss();
            callback.selectCallbackType(1);
        });
        findViewById(R.id.btn_use_seal).setOnClickListener(v -> {
            dismiss();
            callback.selectCallbackType(2);
        });
    }

    public void showDialog() {
        show();
    }
}
