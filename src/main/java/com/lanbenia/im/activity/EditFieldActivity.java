/*
 * Reuses one screen for four fields. onCreate reveals only the widget matching the type. save
 * validates that widget's input and sends the type back with RESULT_OK, so the caller knows which
 * field changed. Invalid input shows a toast and keeps the screen open.
 */
package com.lanbenia.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.toast.Toaster;
import com.lanbenia.im.R;
import com.lanbenia.im.entity.CreateGroupLabelBean;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * Edits one profile field and hands it back: type 1 nickname, 2 gender (1 male, 2 female),
 * 3 e-mail, 4 hobby tags (the ids chosen).
 */
public class EditFieldActivity extends AppCompatActivity {

    private int type;
    private EditText content;
    private RadioGroup gender;
    private final ArrayList<CheckBox> boxes = new ArrayList<>();
    private ArrayList<CreateGroupLabelBean.DataBean> labels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_field);
        Intent intent = getIntent();
        setTitle(intent.getStringExtra("key_word"));
        // Defaults to 0 when the extra is absent. Type 0, or any value outside 1 to 4, shows no
        // input, and save then returns only the type.
        type = intent.getIntExtra("type", 0);
        content = findViewById(R.id.et_content);
        gender = findViewById(R.id.rg_gender);
        if (type == 1 || type == 3) {
            content.setVisibility(View.VISIBLE);
            // Type 1 prefills from the nickeName extra and type 3 from email; these key spellings
            // must match the caller's.
            content.setText(intent.getStringExtra(type == 1 ? "nickeName" : "email"));
        } else if (type == 2) {
            gender.setVisibility(View.VISIBLE);
        } else if (type == 4) {
            labels = intent.getParcelableArrayListExtra("labels");
            LinearLayout list = findViewById(R.id.ll_labels);
            // A null labels extra is replaced by an empty list, so no check boxes are built.
            for (CreateGroupLabelBean.DataBean label : labels == null ? new ArrayList<CreateGroupLabelBean.DataBean>() : labels) {
                CheckBox box = new CheckBox(this);
                box.setText(label.tagname);
                box.setChecked(label.isChecked);
                list.addView(box);
                // boxes is filled in the same order as labels, so index i in one matches index i
                // in the other when saving.
                boxes.add(box);
            }
        }
        findViewById(R.id.btn_save).setOnClickListener(v -> save());
    }

    private void save() {
        Intent data = new Intent().putExtra("type", type);
        if (type == 1 || type == 3) {
            String text = content.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                Toaster.showShort("请输入内容");
                return;
            }
            data.putExtra("data", text);
        } else if (type == 2) {
            int checked = gender.getCheckedRadioButtonId();
            if (checked == View.NO_ID) {
                Toaster.showShort("请选择性别");
                return;
            }
            // Any checked button other than rb_male maps to 2.
            data.putExtra("gender", checked == R.id.rb_male ? 1 : 2);
        } else if (type == 4) {
            // A TreeSet drops duplicate ids and keeps them in ascending order; for example,
            // checked ids 7, 2 and 7 give [2, 7].
            TreeSet<Integer> ids = new TreeSet<>();
            for (int i = 0; i < boxes.size(); i++) {
                if (boxes.get(i).isChecked()) {
                    ids.add(labels.get(i).id);
                }
            }
            // Accepts one to three picks. With none, or with four or more checked, the toast shows
            // and nothing is returned.
            if (ids.isEmpty() || ids.size() > 3) {
                Toaster.showShort("请选择1-3个爱好");
                return;
            }
            data.putExtra("labels", ids);
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
