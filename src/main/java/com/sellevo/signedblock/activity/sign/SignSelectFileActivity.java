package com.sellevo.signedblock.activity.sign;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.fragment.SelectAllFileFragment;
import com.sellevo.signedblock.view_data.SignSelectFileViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a file on the device for signing. jumpPage 0 uploads it and goes on (SignSettingActivity,
 * group signing or opening it, by signingOrder); 49 and 50 hand the picked file back to the caller
 * as the result (filePath, contractFileName).
 */
public class SignSelectFileActivity extends BaseActivity {
    private final SignSelectFileViewData mViewData = new SignSelectFileViewData();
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

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(SelectAllFileFragment.newInstance(0));
        ViewPager pager = findViewById(R.id.select_file_view_pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }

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
