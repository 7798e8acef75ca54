/*
 * Dispatches taps on the main settings list by each item's id field, compared against resource
 * ids. The targets are notification settings, personal info, account safety and the
 * account-cancellation check. The back button goes through onClick, which is not an interface
 * override, so it runs only when the activity calls it.
 */
package com.sellevo.signedblock.event_processor.setting;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.NotifySettingActivity;
import com.sellevo.signedblock.activity.setting.PersonalInfoSettingActivity;
import com.sellevo.signedblock.bean.setting.SimpleItemBean;
import com.sellevo.signedblock.mine.AccountSafeActivity;
import com.sellevo.signedblock.mine.SettingActivity;

/**
 * 设置页面事件处理器
 */
public class SettingEventProcessor implements BaseQuickAdapter.OnItemClickListener {

    private SettingActivity mActivity;

    public SettingEventProcessor(SettingActivity activity) {
        this.mActivity = activity;
    }


    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            mActivity.finish();
        }
    }

    /**
     * 列表子项点击事件处理
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        SimpleItemBean itemBean = mActivity.getAdapter().getItem(position);
        // The id compared here is the value stored in the bean, not the tapped view's id. Items
        // with any other id do nothing.
        switch (itemBean.id) {
            case R.id.notify_setting:
                mActivity.startActivity(new Intent(mActivity, NotifySettingActivity.class));
                break;
            case R.id.personal_info_setting:
                mActivity.startActivity(new Intent(mActivity, PersonalInfoSettingActivity.class));
                break;
            case R.id.account_safe:
                AccountSafeActivity.open(mActivity);
                break;
            case R.id.cancle_acount:
                // Cancellation opens no screen directly and is handed to the view model instead.
                mActivity.getViewModel().isCanCanleAccount();
                break;
        }
    }
}
