package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.util.ArrayList;

/**
 * Stand-in for BGAPhotoPicker's preview screen (library not served): shows one of the photos
 * (a tap on it shows the next), with a box that keeps it in or takes it out of the selection;
 * leaving the screen hands the selection back (RESULT_OK).
 */
public class BGAPhotoPickerPreviewActivity extends Activity {

    private static final String EXTRA_PREVIEW_PHOTOS = "EXTRA_PREVIEW_PHOTOS";
    private static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    private static final String EXTRA_CURRENT_POSITION = "EXTRA_CURRENT_POSITION";

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPickerPreviewActivity.class);
        }

        public IntentBuilder previewPhotos(ArrayList<String> photos) {
            intent.putStringArrayListExtra(EXTRA_PREVIEW_PHOTOS, photos);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> photos) {
            intent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, photos);
            return this;
        }

        /**
         * The count is dropped in this stub, so its checkbox can select every previewed photo; in
         * the library the selection is capped at this count.
         */
        public IntentBuilder maxChooseCount(int count) {
            return this;
        }

        public IntentBuilder currentPosition(int position) {
            intent.putExtra(EXTRA_CURRENT_POSITION, position);
            return this;
        }

        public IntentBuilder isFromTakePhoto(boolean fromTakePhoto) {
            return this;
        }

        public Intent build() {
            return intent;
        }
    }

    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        return intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
    }

    private ArrayList<String> photos;
    private ArrayList<String> selected;
    private int position;
    private ImageView image;
    private CheckBox chosen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photos = getIntent().getStringArrayListExtra(EXTRA_PREVIEW_PHOTOS);
        ArrayList<String> given = getIntent().getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        selected = given == null ? new ArrayList<>() : new ArrayList<>(given);
        position = getIntent().getIntExtra(EXTRA_CURRENT_POSITION, 0);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        image = new ImageView(this);
        chosen = new CheckBox(this);
        chosen.setText("选择");
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(chosen);
        setContentView(root);
        image.setOnClickListener(v -> show((position + 1) % photos.size()));
        chosen.setOnClickListener(v -> {
            String photo = photos.get(position);
            if (chosen.isChecked() && !selected.contains(photo)) {
                // keep the order of the preview
                int at = 0;
                while (at < selected.size() && photos.indexOf(selected.get(at)) < position) {
                    at++;
                }
                selected.add(at, photo);
            } else if (!chosen.isChecked()) {
                selected.remove(photo);
            }
        });
        show(position);
    }

    private void show(int at) {
        position = at;
        String photo = photos.get(at);
        image.setImageURI(photo.startsWith("content://") ? Uri.parse(photo) : Uri.fromFile(new File(photo)));
        chosen.setChecked(selected.contains(photo));
    }

    @Override
    public void finish() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selected));
        super.finish();
    }
}
