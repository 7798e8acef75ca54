/*
 * Hosts four tab fragments in one container and swaps them with show and hide, so each keeps its
 * state; the tab labels are coloured to mark the current tab. A static reference to the live
 * instance is kept, and the unread count is fetched from the server on every resume and pushed to
 * both the badge label and the launcher icon. initView must swap in any fragments restored by the
 * FragmentManager before its first selectTab call.
 */
package com.sellevo.signedblock.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.fragment.app.Fragment;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.result.HomeSystemMessageBean;
import com.sellevo.signedblock.fragment.ContractListFragment;
import com.sellevo.signedblock.fragment.HomeCommunicateFragment;
import com.sellevo.signedblock.fragment.HomeFragment;
import com.sellevo.signedblock.fragment.MineFragment;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.utils.BadgeUtils;

/**
 * The main screen, reached after login: the home, contract, communicate and mine tabs over a
 * bottom bar.
 * The unread message count shows on the mine tab and on the launcher icon.
 */
public class MainActivity extends BaseActivity {

    /**
     * Set in initView and cleared in onDestroy only if it still points to this instance, so an
     * older instance's destruction can't wipe a newer one. It is null when no MainActivity is
     * alive.
     */
    private static MainActivity sInstance;

    /**
     * The bottom-bar label ids, in the same order as mTabs, so index i means the same tab in both
     * arrays.
     */
    private static final int[] TAB_IDS = {R.id.main_tv_tab_home, R.id.main_tv_tab_contract, R.id.main_tv_tab_communicate,
            R.id.main_tv_tab_mine};

    /**
     * The tab fragments in bar order: home, contract, communicate, mine.
     */
    private final Fragment[] mTabs = {new HomeFragment(), new ContractListFragment(), new HomeCommunicateFragment(), new MineFragment()};
    /**
     * Stays -1 until the first selectTab, so selecting tab 0 in initView isn't skipped by the
     * same-tab check.
     */
    private int mCurrentTab = -1;
    private TextView mTvMsgCount;
    /**
     * The last count passed to setMsgCount; getMsgCount reads it back.
     */
    private int mMsgCount;

    public static MainActivity getInstance() {
        return sInstance;
    }

    public static void open(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        sInstance = this;
        mBaseToolbar.setVisibility(View.GONE);
        mTvMsgCount = findViewById(R.id.main_tv_msg_count);
        // Tabs restored with the activity are reused rather than added again.
        FragmentManager manager = getSupportFragmentManager();
        for (int i = 0; i < mTabs.length; i++) {
            // The tags from tabTag let fragments recreated after a restore be found. Without this
            // step, new instances would be added on top of the restored ones.
            Fragment restored = manager.findFragmentByTag(tabTag(i));
            if (restored != null) {
                mTabs[i] = restored;
            }
            int index = i;
            // Copied to a final local because the lambda can't capture the changing loop variable.
            findViewById(TAB_IDS[i]).setOnClickListener(v -> selectTab(index));
        }
        selectTab(0);
    }

    @Override
    protected void initData() {
    }

    /**
     * Counted each time the screen shows, so messages read or deleted elsewhere are reflected.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshUnreadMsgCount();
    }

    @Override
    protected void initEvent() {
    }

    /**
     * Shows the tab at this index, adding its fragment the first time.
     */
    public void selectTab(int index) {
        // Selecting the tab that is already current does nothing.
        if (index == mCurrentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mTabs.length; i++) {
            Fragment fragment = mTabs[i];
            if (i == index) {
                // Fragments are added lazily the first time their tab is chosen, under their tag,
                // so initView can find them after a restore.
                if (!fragment.isAdded()) {
                    transaction.add(R.id.main_fl_container, fragment, tabTag(i));
                }
                transaction.show(fragment);
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
            ((TextView) findViewById(TAB_IDS[i])).setTextColor(
                    ContextCompat.getColor(this, i == index ? R.color.theme_color : R.color.c_999999));
        }
        // commitNow applies the transaction immediately, so the fragments and mCurrentTab agree
        // when this method returns.
        transaction.commitNow();
        mCurrentTab = index;
    }

    private static String tabTag(int index) {
        return "main_tab_" + index;
    }

    /**
     * Shows the unread message count: on the mine tab ("99+" past 99, hidden at 0) and on the
     * launcher icon.
     */
    public void setMsgCount(int count) {
        mMsgCount = count;
        // Example: 150 shows "99+" and 7 shows "7". A negative count also hides the label, and the
        // launcher badge is clamped to 0.
        mTvMsgCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        mTvMsgCount.setText(count > 99 ? "99+" : String.valueOf(count));
        BadgeUtils.setBadgeCount(this, Math.max(count, 0));
    }

    public int getMsgCount() {
        return mMsgCount;
    }

    /**
     * Asks the server for the unread system and contract messages and shows their sum.
     */
    public void refreshUnreadMsgCount() {
        // When logged out no request is made, and the count keeps its previous value.
        if (!UserManager.getInstance().isLogin()) {
            return;
        }
        RxManager.getMethod().getHomeSystemMessage()
                .compose(RxUtil.schedulers(this))
                .subscribe(new RxCallback<HomeSystemMessageBean>(this) {
                    @Override
                    public void onSuccess(HomeSystemMessageBean bean, String msg) {
                        // The answer can arrive after the activity is gone; the isDestroyed check
                        // skips touching views in that case.
                        if (bean != null && !isDestroyed()) {
                            // Example: 3 system messages plus 2 contract messages show 5.
                            setMsgCount(bean.getSystemCount() + bean.getContractCount());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sInstance == this) {
            sInstance = null;
        }
    }
}
