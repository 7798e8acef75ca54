/*
 * Lets the user pick a device file from three tabbed pages: all files, Word and PDF. The launch
 * extras are kept in fields and mViewData, and the pages read them through the getters. A search
 * button, shown only on the Word and PDF pages, posts an EventBus message with the current page
 * index. A file chosen in a search that reports back through onActivityResult is passed straight
 * on to this screen's caller.
 */
package com.sellevo.signedblock.activity.sign;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.event.MsgEventBean;
import com.sellevo.signedblock.fragment.SelectAllFileFragment;
import com.sellevo.signedblock.fragment.SelectPdfFileFragment;
import com.sellevo.signedblock.fragment.SelectWordFileFragment;
import com.sellevo.signedblock.view_data.SignSelectFileViewData;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Picks a file on the device for signing. jumpPage 0 uploads it and goes on (SignSettingActivity,
 * group signing or opening it, by signingOrder); 49 and 50 hand the picked file back to the caller
 * as the result (filePath, contractFileName).
 */
public class SignSelectFileActivity extends BaseActivity {
    /**
     * Holds the signing order and signing body from the launch extras; the pages reach it through
     * getViewData.
     */
    private final SignSelectFileViewData mViewData = new SignSelectFileViewData();
    /**
     * Defaults to 0 when the caller passes no "jumpPage" extra.
     */
    private int jumpPage;
    private String uploadType;
    private String folderId;
    private boolean onlyScanWxFile;

    @Override
    protected int getLayout() {
        return R.layout.activity_sign_select_file;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.select_file_title);
        jumpPage = getIntent().getIntExtra("jumpPage", 0);
        uploadType = getIntent().getStringExtra("upload_type");
        folderId = getIntent().getStringExtra("folderId");
        onlyScanWxFile = getIntent().getBooleanExtra("isOnlyScanWxFile", false);
        mViewData.signingOrder = getIntent().getIntExtra("signingOrder", 0);
        mViewData.mSignMainBean = getIntent().getParcelableExtra("SignMainBean");

        // The page index is the data type the page lists: 0 all, 1 Word, 2 PDF
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(SelectAllFileFragment.newInstance(0));
        fragments.add(SelectWordFileFragment.newInstance(0));
        fragments.add(new SelectPdfFileFragment());
        String[] titles = getResources().getStringArray(R.array.select_file_tabs);
        ViewPager pager = findViewById(R.id.select_file_view_pager);
        // The same three fragment instances are handed out for their positions. With this
        // behaviour only the page on screen is resumed; the others stay started.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((SlidingTabLayout) findViewById(R.id.select_file_tab)).setViewPager(pager);
        // The Word and PDF pages search the whole device for their type (event 35, obj = type)
        mBaseTvMore.setText(R.string.select_file_search);
        // Hidden at first because the pager opens on page 0, and onPageSelected is not called for
        // that starting page.
        mBaseTvMore.setVisibility(View.GONE);
        mBaseTvMore.setOnClickListener(v -> {
            // obj is the current page index, which is always 1 or 2 here since the button is
            // hidden on page 0.
            MsgEventBean search = new MsgEventBean(35);
            search.obj = pager.getCurrentItem();
            EventBus.getDefault().post(search);
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mBaseTvMore.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A file picked in the device-wide search goes back to the caller like a listed one
        if (resultCode == RESULT_OK && data != null && data.hasExtra("filePath")) {
            // Any request code qualifies. A result without "filePath" leaves this screen open for
            // another pick.
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }

    /**
     * These getters expose the launch extras read in initView, so the pages can decide what to do
     * with a picked file.
     */
    public SignSelectFileViewData getViewData() {
        return mViewData;
    }

    public int getJumpPage() {
        return jumpPage;
    }

    public String getUploadType() {
        return uploadType;
    }

    public String getFolderId() {
        return folderId;
    }

    public boolean isOnlyScanWxFile() {
        return onlyScanWxFile;
    }
}
