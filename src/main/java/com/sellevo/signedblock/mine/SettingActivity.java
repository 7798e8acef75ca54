/*
 * Shows the settings entries as a one-column list. initView builds four SimpleItemBean rows, each
 * keyed by an R.id value and titled from a string resource, and puts them in a BaseQuickAdapter
 * whose rows show only the title. initEvent then hands item clicks to SettingEventProcessor. The
 * processor and SettingViewModel are both built with this activity and reach the list through
 * getAdapter and getViewModel. initEvent uses mAdapter, so it relies on initView having run first.
 */
package com.sellevo.signedblock.mine;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.setting.SimpleItemBean;
import com.sellevo.signedblock.event_processor.setting.SettingEventProcessor;
import com.sellevo.signedblock.view_model.setting.SettingViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置: notify settings, personal info, account safety and cancelling the account.
 */
public class SettingActivity extends BaseActivity {

    /**
     * Created at field initialisation, before onCreate, with this activity as its owner.
     */
    private SettingViewModel mViewModel = new SettingViewModel(this);
    /**
     * Receives the adapter's item clicks; it is set as the listener in initEvent.
     */
    private SettingEventProcessor mProcessor = new SettingEventProcessor(this);
    private BaseQuickAdapter<SimpleItemBean, BaseViewHolder> mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.setting);
        List<SimpleItemBean> items = new ArrayList<>();
        // Each row carries an R.id value as its key, so a click handler can tell the rows apart
        // without relying on their position. The order of the add calls is the order on screen.
        items.add(new SimpleItemBean(R.id.notify_setting, getString(R.string.notify_setting)));
        items.add(new SimpleItemBean(R.id.personal_info_setting, getString(R.string.personal_info_setting)));
        items.add(new SimpleItemBean(R.id.account_safe, getString(R.string.account_safe)));
        items.add(new SimpleItemBean(R.id.cancle_acount, getString(R.string.cancle_acount)));
        mAdapter = new BaseQuickAdapter<SimpleItemBean, BaseViewHolder>(R.layout.item_simple, items) {
            @Override
            protected void convert(BaseViewHolder helper, SimpleItemBean item) {
                // Only the title is bound, so the row id affects nothing that is shown.
                helper.setText(R.id.tv_title, item.title);
            }
        };
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
        // Needs mAdapter, which exists only once initView has built it.
        mAdapter.setOnItemClickListener(mProcessor);
    }

    /**
     * Gives the processor and view model the adapter holding the four rows.
     */
    public BaseQuickAdapter<SimpleItemBean, BaseViewHolder> getAdapter() {
        return mAdapter;
    }

    public SettingViewModel getViewModel() {
        return mViewModel;
    }
}
