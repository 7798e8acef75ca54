/*
 * Prefills an EditText from key_word. On save, it returns the trimmed text with type 5 and
 * RESULT_OK. Unlike EditFieldActivity it accepts empty text, so a blank signature can be returned.
 */
package com.lanbenia.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.lanbenia.im.R;

/**
 * Edits the personal signature (passed in as key_word) and hands it back as type 5.
 */
public class EditSignatureActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_signature);
        setTitle("个性签名");
        EditText sign = findViewById(R.id.et_sign);
        sign.setText(getIntent().getStringExtra("key_word"));
        // Leaving with the back button sets no result, so the caller sees RESULT_CANCELED.
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("type", 5).putExtra("data", sign.getText().toString().trim()));
            finish();
        });
    }
}
