/*
 * Starts the app under Robolectric against a BackendStub for a look at the screen the launcher
 * ends on. The stub's URL and public key are written into the UserSPUtils singleton before any
 * activity exists, so the launcher's first requests reach it. SplashActivity is built first, then
 * each intent the newest screen starts is built into the next activity until a screen starts
 * nothing. The final decor view is walked for its texts and then drawn into a PNG. The stub is
 * stopped only at the very end.
 */
package com.sellevo.signedblock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellevo.signedblock.login.SplashActivity;
import com.sellevo.signedblock.stub.BackendStub;
import com.sellevo.signedblock.utils.UserSPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app in its host (not a test; run by name, see README): the back-end stand-in on
 * 127.0.0.1, the server-address setting pointed at it, then the launcher and the screens it hands
 * on to. Prints the texts on the last screen and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendStub server = BackendStub.start();
        UserSPUtils.getInstance().setDefaultServerUrl(server.url());
        UserSPUtils.getInstance().setServerPublicKey(server.publicKeyHex());

        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next;
        // getNextStartedActivity removes the intent it returns, so the loop ends once the newest
        // screen has started nothing. Robolectric only records starts, so each screen is built
        // here by hand from its intent's explicit component class name.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = (Activity) Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        // Runs the tasks posted during the last setup, so the printed texts and the drawing show
        // the settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());

        View root = activity.getWindow().getDecorView();
        // The size comes from Robolectric's layout pass, and NATIVE graphics mode makes draw
        // produce real pixels. A zero width or height makes createBitmap throw. PNG is lossless,
        // so the quality 100 has no effect.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or the stream cannot be opened.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
        server.stop();
    }

    /**
     * Depth-first in child order. A view that is not VISIBLE is skipped together with its whole
     * subtree. A TextView prints its text, or its hint in brackets when the text is empty, for
     * example "  [Phone]", and prints nothing when it has neither.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text.length() > 0) {
                System.out.println("  " + text);
            } else if (hint != null) {
                System.out.println("  [" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
