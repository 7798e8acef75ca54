/*
 * Checks under Robolectric that the splash screen starts the login screen, and that the login
 * screen's tab bar has two labelled tabs bound to its pager. The intent the splash screen starts
 * is passed on to build the login activity, so the login screen gets the same extras it would get
 * in the app.
 */
package com.sellevo.signedblock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.sellevo.signedblock.login.LoginActivity;
import com.sellevo.signedblock.login.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * S1: the launcher hands on to the login screen, which shows its two tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensLoginWithBothTabs() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Gives the first intent the splash activity started during setup(). If none was started
        // it is null, and the next line fails with a NullPointerException rather than an
        // assertion.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        SlidingTabLayout tabs = login.findViewById(R.id.tablayout);
        assertEquals(2, tabs.getChildCount());
        // The tab labels are read as the first two direct children of the view found by
        // R.id.tablayout, so each child must be a TextView for these casts to hold.
        assertEquals("验证码登录", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("密码登录", ((TextView) tabs.getChildAt(1)).getText().toString());

        ViewPager pager = login.findViewById(R.id.view_pager);
        // Robolectric runs the click at once, so the pager must already be on page index 1
        // afterwards, which shows the tab bar is bound to this ViewPager.
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
    }
}
