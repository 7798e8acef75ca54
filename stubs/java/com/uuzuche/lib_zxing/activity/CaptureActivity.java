package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for lib_zxing's CaptureActivity (library not served; it scans with the camera, which
 * can't be had): a plain screen that ends with no result (RESULT_CANCELED). A scan answers
 * RESULT_OK with the extras result_type (1 = decoded) and result_string.
 */
public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
