package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Luban 1.x (image compression; the served fork has other listener signatures).
 * Files the filter refuses, or not over ignoreBy KB, are handed back as they are; others are
 * decoded with a power-of-two sample size (long side near 1280) and written as JPEG (quality 60)
 * into the target directory. Work runs on a thread; the listener is called on the main thread.
 */
public class Luban {
    private final Context context;
    private final List<String> paths = new ArrayList<>();
    private int ignoreBy = 100;
    private String targetDir;
    private CompressionPredicate predicate;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(List<String> list) {
        paths.addAll(list);
        return this;
    }

    public Luban ignoreBy(int size) {
        ignoreBy = size;
        return this;
    }

    public Luban setTargetDir(String dir) {
        targetDir = dir;
        return this;
    }

    /**
     * The argument is ignored in this stub, so output is always JPEG; in Luban, focusAlpha set to
     * true keeps the alpha channel by writing PNG instead.
     */
    public Luban setFocusAlpha(boolean focusAlpha) {
        return this;
    }

    public Luban filter(CompressionPredicate predicate) {
        this.predicate = predicate;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        Handler main = new Handler(Looper.getMainLooper());
        for (String path : paths) {
            main.post(listener::onStart);
            new Thread(() -> {
                try {
                    File file = compress(path);
                    main.post(() -> listener.onSuccess(file));
                } catch (Exception e) {
                    main.post(() -> listener.onError(e));
                }
            }).start();
        }
    }

    private File compress(String path) throws Exception {
        File source = new File(path);
        if (!source.exists()) {
            throw new java.io.FileNotFoundException(path);
        }
        if ((predicate != null && !predicate.apply(path)) || source.length() <= ignoreBy * 1024L) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        while (longSide / (options.inSampleSize * 2) >= 1280) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IllegalArgumentException("not an image: " + path);
        }
        // With no target directory, the output goes straight into the app's cache directory; Luban
        // uses a luban_disk_cache folder inside that directory.
        File dir = new File(targetDir == null ? context.getCacheDir().getPath() : targetDir);
        dir.mkdirs();
        File out = new File(dir, System.currentTimeMillis() + "_" + source.getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
        }
        return out;
    }
}
