/*
 * Checks the shared screen frame with Robolectric. A screen's title goes in the frame's title
 * view, and its own layout is the single child of the content container. The back arrow finishes
 * the activity. On the registration screen, the right-hand text view is shown and finishes that
 * screen when clicked.
 */
package com.sellevo.signedblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sellevo.signedblock.login.ForgotPasswordActivity;
import com.sellevo.signedblock.login.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * S2: a screen's layout sits in the shared frame, under its title, and the back arrow closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameTest {

    @Test
    public void frameShowsTitleAndBackArrowCloses() {
        // setup() drives the activity through create, start and resume, so the frame and the
        // screen's layout are already inflated when the views are looked up.
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        TextView title = activity.findViewById(R.id.base_tv_title);
        assertEquals("找回密码", title.getText().toString());
        FrameLayout content = activity.findViewById(R.id.content_container);
        // Exactly one child means the screen's layout was added to the container once.
        assertEquals(1, content.getChildCount());

        View back = activity.findViewById(R.id.base_iv_back);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertTrue(activity.isFinishing());

        // A screen that names the right text shows it there, and the registration's closes it.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        TextView login = register.findViewById(R.id.base_tv_more);
        assertEquals("登录", login.getText().toString());
        // isShown is true only if the view and every ancestor are visible, so this also proves the
        // frame did not hide the area holding the text.
        assertTrue(login.isShown());
        login.performClick();
        assertTrue(register.isFinishing());
    }
}
