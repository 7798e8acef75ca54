package com.sensetime.sample.common.idcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Stand-in for SenseTime's ID-card scanner screen (a camera SDK that can't be had here). The card
 * in front of the camera is the image the run puts in the app's external files folder:
 * idcard_front.jpg (portrait side) and idcard_back.jpg (emblem side). What the card shows is read
 * from text lines "key=value" inside the image's data (name, number, sex, nation, birthday,
 * address on the front; authority, timelimit on the back).
 * Button 1 (shoot) returns each side found as the SDK does: the read fields as extra_key, the card
 * image saved as front.jpg/back.jpg in the external cache and its path as
 * extra_front/back_result_image. Button 2 (album) returns the picked photo's path unread:
 * choose_photo_front_or_back "1" and extra_front_image_source (or extra_back_image_source when only
 * the back is there). Back or no card: canceled.
 */
public class IdCardActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(button(android.R.id.button1, "拍摄"));
        layout.addView(button(android.R.id.button2, "相册"));
        setContentView(layout);
        findViewById(android.R.id.button1).setOnClickListener(v -> shoot());
        findViewById(android.R.id.button2).setOnClickListener(v -> album());
    }

    private Button button(int id, String text) {
        Button button = new Button(this);
        button.setId(id);
        button.setText(text);
        return button;
    }

    private File card(String side) {
        return new File(getExternalFilesDir(null), "idcard_" + side + ".jpg");
    }

    private void shoot() {
        Intent result = new Intent();
        boolean found = false;
        for (String side : new String[]{"front", "back"}) {
            File card = card(side);
            if (!card.isFile()) {
                continue;
            }
            try {
                File saved = new File(getExternalCacheDir(), side + ".jpg");
                Files.copy(card.toPath(), saved.toPath(), StandardCopyOption.REPLACE_EXISTING);
                for (String line : new String(Files.readAllBytes(card.toPath()), StandardCharsets.UTF_8).split("\n")) {
                    if (line.matches("[a-z]+=.*")) {
                        int eq = line.indexOf('=');
                        result.putExtra("extra_" + line.substring(0, eq), line.substring(eq + 1).trim());
                    }
                }
                result.putExtra("extra_" + side + "_result_image", saved.getPath());
                found = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        finishWith(found ? result : null);
    }

    private void album() {
        String side = card("front").isFile() ? "front" : card("back").isFile() ? "back" : null;
        if (side == null) {
            finishWith(null);
            return;
        }
        Intent result = new Intent();
        result.putExtra("choose_photo_front_or_back", "1");
        result.putExtra("extra_" + side + "_image_source", card(side).getPath());
        finishWith(result);
    }

    @Override
    public void onBackPressed() {
        finishWith(null);
    }

    private void finishWith(Intent result) {
        setResult(result == null ? RESULT_CANCELED : RESULT_OK, result);
        finish();
    }
}
