/*
 * Hosts the login screen, where a tab strip and a pager switch between a verification-code login
 * page and a password login page. A user already logged in according to UserManager is sent on to
 * MainActivity, and this activity finishes. The optional "tab" extra picks the page shown first.
 * On every resume it finishes any live MainActivity, resets the launcher badge to zero and shows
 * the default server URL if one is stored. Back closes every activity rather than returning to an
 * earlier screen.
 */
package com.sellevo.signedblock.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.hjq.toast.Toaster;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.utils.BadgeUtils;
import com.sellevo.signedblock.utils.UserSPUtils;

import java.util.ArrayList;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.tablayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_login)
    TextView tvLogin;

    /**
     * Holds two entries, and only its size is read: getCount uses it, while getItem creates its
     * own instances.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Filled from R.array.array_login in initView and indexed by page position in getPageTitle.
     */
    private String[] mTitles = null;

    /**
     * Pager index opened first: 0 is verification-code login and 1 is password login, matching
     * getItem.
     */
    private int mTab = 0;

    public static void open(Context context) {
        Intent loginIntent = new Intent(context, LoginActivity.class);
        context.startActivity(loginIntent);
    }

    @Override
    public void beforeOnCreate(Bundle savedInstanceState) {
        // Only redirects when already logged in; otherwise nothing happens here and the login UI
        // is built as usual.
        if (UserManager.getInstance().isLogin()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login22;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseIvBack.setVisibility(View.GONE);

        mTitles = getResources().getStringArray(R.array.array_login);
        // An absent extra falls back to 0, the verification-code page; a value of 1 opens the
        // password page.
        mTab = getIntent().getIntExtra("tab", 0);
        mFragments.add(new VerificationCodeLoginFragment());
        mFragments.add(new LoginFragment());
        // getCount comes from mFragments (two entries), but getItem builds its own fragment for
        // each position.
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        // Must follow setAdapter, because the pager can only move to a page its adapter reports.
        viewPager.setCurrentItem(mTab);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        findViewById(R.id.tv_login).setOnClickListener(this::onLoginClick);
    }

    private void onLoginClick(View view) {
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // array_login must have at least as many entries as mFragments, or this index is out of
            // bounds.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Position 1 yields password login and every other position yields verification-code
            // login, which keeps the page order aligned with mFragments and the titles.
            if (position == 1) {
                return new LoginFragment();
            } else {
                return new VerificationCodeLoginFragment();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Clears the whole task, so pressing back on the login screen leaves the app.
        ActivityUtils.finishAllActivities();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A MainActivity kept through its static instance is finished here, so it does not stay
        // behind the login screen.
        MainActivity instance = MainActivity.getInstance();
        if (instance != null) {
            instance.finish();
        }

        // Zero resets the app's launcher badge whenever the login screen comes to the front.
        BadgeUtils.setBadgeCount(this, 0);
        // The toast appears only when a non-empty default server URL is stored.
        if (!TextUtils.isEmpty(UserSPUtils.getInstance().getDefaultServerUrl())) {
            Toaster.showShort(UserSPUtils.getInstance().getDefaultServerUrl());
        }
    }
}
