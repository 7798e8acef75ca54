/*
 * Builds the tabbed home of the IM module. A ViewPager adapter maps each page index to a freshly
 * created fragment. The SlidingTabLayout is bound to the pager only after the adapter is set, so
 * it reads the page count and titles from that adapter.
 */
package com.lanbenia.im;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanbenia.im.fragment.HomeGroupFragment;
import com.lanbenia.im.fragment.MineFragment;
import com.lanbenia.im.fragment.NearFragment;
import com.lanbenia.im.presenter.MainPresenter;

/**
 * The IM module's main screen: the group home, nearby people and the IM mine tab, one page each
 * over a tab bar.
 */
public class MainActivity extends BaseActivity<MainPresenter> {

    /**
     * The order here fixes the page order: index 0 is the group home, 1 is nearby and 2 is mine.
     * getCount takes its value from this array's length.
     */
    private static final String[] TITLES = {"群组", "附近", "我的"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_im_main;
    }

    @Override
    public MainPresenter newP() {
        return new MainPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ViewPager pager = findViewById(R.id.im_main_pager);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed; the other
        // pages stay at STARTED.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Any index past 1 yields MineFragment, so a longer TITLES array would repeat that
                // page.
                return position == 0 ? new HomeGroupFragment() : position == 1 ? new NearFragment() : new MineFragment();
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((SlidingTabLayout) findViewById(R.id.im_main_tabs)).setViewPager(pager);
    }
}
