package com.sensetime.liveness.motion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Stand-in for SenseTime's motion liveness screen (a camera SDK that can't be had here). The face
 * in front of the camera is the image the run puts in the app's external files folder as
 * liveness_face.jpg: it passes when the image is there and the intent asks for at least one
 * motion (extra_sequences). The SDK then leaves the face image as face.jpg in the external cache
 * and finishes with RESULT_OK; with no face it is canceled.
 */
public class MotionLivenessActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File face = new File(getExternalFilesDir(null), "liveness_face.jpg");
        int[] sequences = getIntent().getIntArrayExtra("extra_sequences");
        boolean passed = false;
        if (face.isFile() && sequences != null && sequences.length > 0) {
            try {
                Files.copy(face.toPath(), new File(getExternalCacheDir(), "face.jpg").toPath(),
                        StandardCopyOption.REPLACE_EXISTING);
                passed = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        setResult(passed ? RESULT_OK : RESULT_CANCELED, passed ? new Intent() : null);
        finish();
    }
}
