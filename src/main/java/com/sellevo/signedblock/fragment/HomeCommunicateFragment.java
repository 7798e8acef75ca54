/*
 * Shows the messaging home tab: a list of recent chats with an extra "service notice" row on top,
 * a pull-to-refresh control and a location upload. The view model fills the list by calling
 * setSession, and refreshAllView or setSession place the system row through addSystemRow.
 * imMsgData and imMsgRecyclerViewAdapter are the shared state; dealImMsgData builds both again on
 * every resume, so setSession and refreshAllView only act once a resume has run. Taps on a row
 * open a chat or the notification screen; a long press opens a dialog to pin or delete the chat.
 * The IM observers are registered on resume and removed on pause.
 */
package com.sellevo.signedblock.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.DiskCache;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nim.demo.NimUtils;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.lanbenia.im.BaseApplication;
import com.lanbenia.im.activity.NotificationActivity;
import com.lanbenia.im.adapter.BaseNormalRecyclerViewAdapter;
import com.lanbenia.im.cache.UserCache;
import com.lanbenia.im.entity.IsBusinessGroupEntity;
import com.lanbenia.im.entity.UserInfo;
import com.lanbenia.im.event.Event;
import com.lanbenia.im.net.API;
import com.lanbenia.im.net.ApiResponse;
import com.lanbenia.im.net.TokenManager;
import com.lanbenia.im.net.request.BaseService;
import com.lanbenia.im.utils.DoubleClickUtil;
import com.lanbenia.im.utils.TalkUtil;
import com.lanbenia.im.widget.RecentSessionDialog;
import com.lanbenia.im.widget.VH;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.MessageBean;
import com.sellevo.signedblock.bean.common.UserBean;
import com.sellevo.signedblock.bean.result.HomeSystemMessageBean;
import com.sellevo.signedblock.bean.event.MsgEventBean;
import com.sellevo.signedblock.event_processor.HomeCommunicateFragmentEventProcessor;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.utils.AmapLocationUtil;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.ImageLoader;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.YqlUtils;
import com.sellevo.signedblock.view.BaseRecyclerView;
import com.sellevo.signedblock.view.LazyFragment;
import com.sellevo.signedblock.view_data.HomeCommunicateViewData;
import com.sellevo.signedblock.view_model.HomeCommunicateViewModel;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeCommunicateFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "HomeCommunicateFragment";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_home_add)
    ImageView iv_home_add;
    @BindView(R.id.ll_msg_empty)
    LinearLayout ll_msg_empty;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rv_immsg)
    BaseRecyclerView rv_immsg;

    /**
     * Null until the first resume; dealImMsgData then replaces it with a fresh list bound to a
     * fresh adapter, so any reference held from before a resume points at a list the adapter no
     * longer shows.
     */
    List<UserCache> imMsgData;//最新消息数据
    BaseNormalRecyclerViewAdapter imMsgRecyclerViewAdapter;
    /**
     * Contact ids of teams whose member limit is at least 2000, filled asynchronously by
     * setSession; bind draws the VIP icon for any row whose contact id is in this list.
     */
    ArrayList<String> vipTeams = new ArrayList<>();

    HomeCommunicateViewModel mViewModel;
    HomeCommunicateViewData mViewData;
    private HomeCommunicateFragmentEventProcessor mProcessor;

    public HomeCommunicateViewModel getViewModel() {
        return mViewModel;
    }

    public HomeCommunicateViewData getViewData() {
        return mViewData;
    }

    public HomeCommunicateFragmentEventProcessor getProcessor() {
        return mProcessor;
    }

    /**
     * The view model, view data and event processor are each handed this fragment, and reach back
     * to it through the three getters above.
     */
    public HomeCommunicateFragment() {
        mViewModel = new HomeCommunicateViewModel(this);
        mViewData = new HomeCommunicateViewData();
        mProcessor = new HomeCommunicateFragmentEventProcessor(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_home_communicate;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Pads the toolbar for the status bar and uses dark status-bar icons, since the bar sits
        // over a light background.
        ImmersionBar.with(this).titleBar(toolbar)
                .statusBarDarkFont(true)
                .init();
        view.findViewById(R.id.tv_home_scan).setOnClickListener(mProcessor);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void fetchData() {
        mViewModel.init();
        // The pull-to-refresh listener is attached only here, so pulling does nothing before
        // fetchData has run.
        refreshLayout.setOnRefreshListener(this);
        uploadLocation();
        System.out.println("----------fetchData数据--------");
    }

    @Override
    public void onRefresh() {
        // The server location update is skipped while no user info is loaded.
        mViewModel.init();
        if (UserInfo.get().getUserInfo() != null) {
            getViewModel().updateLocation();
        }
        // The spinner is stopped at once rather than when the reloads finish.
        refreshLayout.setRefreshing(false);
    }

    /**
     * Shows the message-centre counts: the newest system message and the unread system count make
     * the service-notice row at the top of the list, and the contract and work-report counts join
     * the launcher badge.
     */
    public void refreshAllView() {
        // Set before the null check, so the counts held for the launcher badge stay current even
        // before the list exists.
        BaseApplication.getInstance().setmMessCount(mViewData.contractCount + mViewData.workReportCount);
        if (imMsgData == null) {
            return;
        }
        addSystemRow();
        setMsgEmptyLayout(!CommonUtils.isEmpty(imMsgData));
        imMsgRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void addSystemRow() {
        // Walks backwards so removing an item does not shift the items still to be checked; any
        // old system rows are dropped and at most one is added again below.
        for (int i = imMsgData.size() - 1; i >= 0; i--) {
            if (imMsgData.get(i).getType() == SessionTypeEnum.System) {
                imMsgData.remove(i);
            }
        }
        HomeSystemMessageBean.HomeSystemMessageChildBean newest = mViewData.homeSystemMessageChildBean;
        // No system row is shown when there is neither a newest message nor any unread count; a
        // count of 3 with no newest message still gives a row with unread 3 and no text or time.
        if (newest == null && mViewData.systemMessageCount == 0) {
            return;
        }
        UserCache row = new UserCache();
        row.setType(SessionTypeEnum.System);
        row.setUnRead(mViewData.systemMessageCount);
        if (newest != null) {
            row.setMessage(newest.getTitle());
            row.setTime(newest.getCreateTime());
        }
        // Index 0 keeps the notice row above the sorted chats, whatever their pin state or time.
        imMsgData.add(0, row);
    }

    //处理IM最近消息的数据
    private void dealImMsgData() {
        setMsgEmptyLayout(!CommonUtils.isEmpty(imMsgData));
        // The empty-layout call above still sees the old list; the list shown afterwards is new
        // and empty until setSession fills it.
        imMsgData = new ArrayList<>();
        // Each row is bound from a UserCache; the System type is the synthetic notice row, P2P is
        // a one-to-one chat, and other types are treated as groups for avatars and clicks.
        imMsgRecyclerViewAdapter = new BaseNormalRecyclerViewAdapter<UserCache>(getLifecycleActivity(), imMsgData) {
            @Override
            protected int getLayoutRes() {
                return R.layout.item_frient_layout;
            }

            @Override
            protected void bind(VH vh, int i, UserCache cache) {
                vh.setText(R.id.item_friend_last_msg, cache.getMessage());
                vh.setText(R.id.item_friend_last_time, TimeUtil.getTimeShowString(cache.getTime(), true));
                vh.setTextColorRes(R.id.item_friend_last_msg, R.color.tc3);
                if (cache.getType() == SessionTypeEnum.System) {
                    vh.setText(R.id.item_friend_name, "服务通知");
                    vh.setImageResource(R.id.item_friend_img, R.mipmap.ic_notification);
                    // Binding the notice row also updates the launcher badge, so the badge changes
                    // whenever this row is drawn.
                    BaseApplication.getInstance().setmNotifyCount(cache.getUnRead()); //系统通知
                    // Badge total is the unread chat count plus the message-centre count plus the
                    // notice row's unread; for example 2 + 5 + 3 gives 10.
                    int unReadCount = BaseApplication.getInstance().getmUnreadCount() + BaseApplication.getInstance().getmMessCount() + cache.getUnRead();
                    //设置角标
                    ShortcutBadger.applyCount(getLifecycleActivity(), unReadCount);
                } else {
                    if (cache.getType() == SessionTypeEnum.P2P) {
                        vh.setText(R.id.item_friend_name, UserInfoHelper.getUserTitleName(cache.getContactId(), cache.getType()));
                        ImageLoader.loadImage(vh.getView(R.id.item_friend_img), cache.getFace(), R.mipmap.default_head);
                    } else if (cache.getType() == SessionTypeEnum.Team) {//群
                        vh.setText(R.id.item_friend_name, UserInfoHelper.getUserTitleName(cache.getContactId(), cache.getType()));
                        // A group with its own picture falls back to the group icon while it
                        // loads; one without a picture shows the discussion-group icon.
                        if (!CommonUtils.isEmpty(cache.getFace())) {
                            ImageLoader.loadImage(vh.getView(R.id.item_friend_img), cache.getFace(), R.mipmap.icon_chat_group);
                        } else {
                            ImageLoader.loadImage(vh.getView(R.id.item_friend_img), cache.getFace(), R.mipmap.icon_chat_talk_about_group);
                        }
                    } else {
                        vh.setText(R.id.item_friend_name, UserInfoHelper.getUserTitleName(cache.getContactId(), cache.getType()));
                        if (!CommonUtils.isEmpty(cache.getFace())) {
                            ImageLoader.loadImage(vh.getView(R.id.item_friend_img), cache.getFace(), R.mipmap.default_head);
                        } else {
                            ImageLoader.loadImage(vh.getView(R.id.item_friend_img), cache.getFace(), R.mipmap.icon_chat_talk_about_group);
                        }
                    }
                }
                TextView textView = vh.getView(R.id.item_friend_name);
                // Both branches set the drawable because rows are recycled; without clearing, a
                // reused view would keep a VIP icon from another row.
                if (vipTeams.contains(cache.getContactId())) {
                    Drawable drawable = ContextCompat.getDrawable(getLifecycleActivity(), R.mipmap.ic_group_vip);
                    // setCompoundDrawables draws with the drawable's current bounds, so they are
                    // set to its minimum size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textView.setCompoundDrawables(drawable, null, null, null);
                } else {
                    textView.setCompoundDrawables(null, null, null, null);
                }
                // Zero or negative unread hides the circle; counts above 99 show "+99", so 150
                // shows "+99" and 42 shows "42".
                if (cache.getUnRead() <= 0) {
                    vh.setVisible(R.id.item_tv_circle, false);
                } else {
                    vh.setVisible(R.id.item_tv_circle, true);
                    vh.setText(R.id.item_tv_circle, cache.getUnRead() > 99 ? "+99" : String.valueOf(cache.getUnRead()));
                }

                // 置顶//列表背景//置顶的背景颜色
                if ((cache.getTag() & RecentContactsFragment.RECENT_TAG_STICKY) == 0) {
                    // Pinned rows, those with the RECENT_TAG_STICKY bit set in their tag, get the
                    // bc1 background; others get transparent, which also resets a recycled view.
                    vh.getConvertView().setBackgroundResource(R.color.transparent);
                } else {
                    vh.getConvertView().setBackgroundResource(R.color.bc1);
                }

                // item条目点击
                vh.setOnClickListener(R.id.rl_content, (View v) -> {
                    // A tap that DoubleClickUtil flags with a window of 1000 is dropped, so a
                    // quick second tap does not open the screen twice.
                    if (DoubleClickUtil.isDoubleClick(1000)) {
                        return;
                    }

                    if (cache != null) {
                        // The notice row opens the notification screen, a P2P row opens the
                        // one-to-one chat, and every other type takes the group path below.
                        if (cache.getType() == SessionTypeEnum.System) {
                            Router.newIntent(getLifecycleActivity()).to(NotificationActivity.class).launch();
                        } else if (cache.getType() == SessionTypeEnum.P2P) {
                            TalkUtil.talkAssistant(getLifecycleActivity(), cache.getContactId());
                        } else {//群
                            LogUtils.d("qqqqqqqq====" + cache.getContactId());

                            // Before a group opens, the server is asked whether it is a business
                            // group. A business group sets the cached flag and opens with 1; an
                            // ordinary group, or a failed check, removes the flag and opens with 0.
                            TokenManager.request("apicloud/Community/findGroup", (String sign, String token) -> {
                                return API.assembleComponent(API.prepare(BaseService.class)
                                        .isBusinessGroup(token, sign, cache.getContactId()), new ApiResponse<IsBusinessGroupEntity>(null) {
                                    @Override
                                    protected void onSuccess(IsBusinessGroupEntity entity) {
                                        if (entity.data.flag) {
                                            DiskCache.getInstance(mFragment.getLifecycleActivity()).put("is_business_Group", "1");
                                            TalkUtil.talkGroup(mFragment.getLifecycleActivity(), cache.getContactId(), 1);
                                        } else {
                                            DiskCache.getInstance(mFragment.getLifecycleActivity()).remove("is_business_Group");
                                            TalkUtil.talkGroup(mFragment.getLifecycleActivity(), cache.getContactId(), 0);
                                        }
                                    }

                                    @Override
                                    protected void onFail(NetError error) {
                                        super.onFail(error);
                                        DiskCache.getInstance(mFragment.getLifecycleActivity()).remove("is_business_Group");
                                        TalkUtil.talkGroup(mFragment.getLifecycleActivity(), cache.getContactId(), 0);
                                    }
                                });
                            }, null);
                        }
                    }
                });

                // item条置顶删除
                vh.setOnLongClickListener(R.id.rl_content, (View v) -> {
                    // The notice row has no long-press menu; returning false lets the press fall
                    // through.
                    if (cache != null && cache.getType() != SessionTypeEnum.System) {
                        if (cache.getType() == SessionTypeEnum.P2P) {
                            // The recent contact is looked up when the long press happens, and the
                            // dialog callbacks keep using that lookup.
                            RecentContact recentContact = NIMClient.getService(MsgService.class).queryRecentContact(cache.getContactId(), SessionTypeEnum.P2P);
                            // A missing recent contact counts as not pinned.
                            boolean isTag = (recentContact != null && CommonUtil.isTagSet(recentContact, RecentContactsFragment.RECENT_TAG_STICKY));

                            RecentSessionDialog dialog = new RecentSessionDialog(cache, isTag);
                            dialog.setOnPublishClickListener(new RecentSessionDialog.OnClickListener() {
                                @Override
                                public void onStick(UserCache item, boolean flag) {
                                    // flag is the pinned state passed into the dialog: true unpins
                                    // the existing contact; false pins it.
                                    if (flag) {
                                        if (recentContact != null) {
                                            CommonUtil.removeTag(recentContact, RecentContactsFragment.RECENT_TAG_STICKY);
                                            NIMClient.getService(MsgService.class).updateRecentAndNotify(recentContact);
                                        }
                                    } else {
                                        if (recentContact == null) {
                                            // With no recent contact yet, an empty one is created
                                            // that already carries the sticky tag, stamped with
                                            // the current time.
                                            NIMClient.getService(MsgService.class).createEmptyRecentContact(cache.getContactId(),
                                                    SessionTypeEnum.P2P, RecentContactsFragment.RECENT_TAG_STICKY, System.currentTimeMillis(), true);
                                        } else {
                                            CommonUtil.addTag(recentContact, RecentContactsFragment.RECENT_TAG_STICKY);
                                            NIMClient.getService(MsgService.class).updateRecentAndNotify(recentContact);
                                        }
                                    }
                                }

                                @Override
                                public void onDelete(UserCache item, boolean flag) {
                                    // The row is removed only when the SDK holds a recent contact.
                                    // It is removed as itself, since rows may have moved since
                                    // this listener was bound.
                                    if (recentContact != null) {
                                        // Deletes both the local recent session and its
                                        // server-side roaming copy, then updates the list in place
                                        // without waiting for a reload.
                                        NIMClient.getService(MsgService.class).deleteRecentContact2(item.getContactId(), SessionTypeEnum.P2P);
                                        NIMClient.getService(MsgService.class).deleteRoamingRecentContact(item.getContactId(), SessionTypeEnum.P2P);
                                        imMsgData.remove(item);
                                        imMsgRecyclerViewAdapter.notifyDataSetChanged();
                                        setMsgEmptyLayout(!CommonUtils.isEmpty(imMsgData));
                                    }
                                }
                            });
                            dialog.BottomDialog(getLifecycleActivity());
                        } else {
                            // Same pin and delete handling as the P2P branch, but every non-P2P
                            // type is looked up and changed as a Team session.
                            RecentContact recentContact = NIMClient.getService(MsgService.class).queryRecentContact(cache.getContactId(), SessionTypeEnum.Team);
                            boolean isTag = (recentContact != null && CommonUtil.isTagSet(recentContact, RecentContactsFragment.RECENT_TAG_STICKY));

                            RecentSessionDialog dialog = new RecentSessionDialog(cache, isTag);
                            dialog.setOnPublishClickListener(new RecentSessionDialog.OnClickListener() {
                                @Override
                                public void onStick(UserCache item, boolean flag) {
                                    if (flag) {
                                        if (recentContact != null) {
                                            CommonUtil.removeTag(recentContact, RecentContactsFragment.RECENT_TAG_STICKY);
                                            NIMClient.getService(MsgService.class).updateRecentAndNotify(recentContact);
                                        }
                                    } else {
                                        if (recentContact == null) {
                                            NIMClient.getService(MsgService.class).createEmptyRecentContact(cache.getContactId(),
                                                    SessionTypeEnum.Team, RecentContactsFragment.RECENT_TAG_STICKY, System.currentTimeMillis(), true);

                                        } else {
                                            CommonUtil.addTag(recentContact, RecentContactsFragment.RECENT_TAG_STICKY);
                                            NIMClient.getService(MsgService.class).updateRecentAndNotify(recentContact);
                                        }
                                    }
                                }

                                @Override
                                public void onDelete(UserCache item, boolean flag) {
                                    if (recentContact != null) {
                                        NIMClient.getService(MsgService.class).deleteRecentContact2(item.getContactId(), SessionTypeEnum.Team);
                                        NIMClient.getService(MsgService.class).deleteRoamingRecentContact(item.getContactId(), SessionTypeEnum.Team);
                                        imMsgData.remove(item);
                                        imMsgRecyclerViewAdapter.notifyDataSetChanged();
                                        setMsgEmptyLayout(!CommonUtils.isEmpty(imMsgData));
                                    }
                                }
                            });
                            dialog.BottomDialog(getLifecycleActivity());
                        }
                        // Consumed, so the release does not also open the chat.
                        return true;
                    }
                    return false;
                });

            }
        };
        // A new adapter is set each resume, so the RecyclerView always shows the list created just
        // above.
        rv_immsg.setAdapter(imMsgRecyclerViewAdapter);
    }

    /**
     * 根据最新消息数量决定显示暂无消息布局还是最近消息列表
     */
    final void setMsgEmptyLayout(boolean haveMessage) {
        // Exactly one of the empty-state layout and the list is visible at a time.
        if (haveMessage) {
            ll_msg_empty.setVisibility(View.GONE);
            rv_immsg.setVisibility(View.VISIBLE);
            LogUtils.d(TAG, "setMsgEmptyLayout GONE");
        } else {
            ll_msg_empty.setVisibility(View.VISIBLE);
            rv_immsg.setVisibility(View.GONE);
            LogUtils.d(TAG, "setMsgEmptyLayout VISIBLE");
        }
    }

    @OnClick({R.id.iv_home_add, R.id.ll_msg_empty})
    public void click(View view) {
        // Both the add icon and the empty-state layout hand their clicks to the event processor.
        mProcessor.onClick(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // All list, observer and cache setup runs on every resume, not only once.
        resumeInit();
    }

    private void resumeInit() {
        // The nickname is read from preferences, or requested from the view model when none is
        // stored; updateChatUserInfo later reads mViewData.nikeName.
        if (CommonUtils.isEmpty(SPUtils.getInstance().getString("nike_name "))) {
            getViewModel().getNikeName();
        } else {
            mViewData.nikeName = SPUtils.getInstance().getString("nike_name ");
        }
        // Must run before the recent-list requests below, because setSession fills the list and
        // adapter this call creates.
        dealImMsgData();
        updateChatUserInfo();

        //删除群组缓存
        DiskCache.getInstance(mFragment.getLifecycleActivity()).remove("owner_groups");
        // Every resume clears these six cached group lists.
        DiskCache.getInstance(mFragment.getLifecycleActivity()).remove("owner_join_groups");
        DiskCache.getInstance(mFragment.getLifecycleActivity()).remove("owner_manage_groups");
        DiskCache.getInstance(mFragment.getLifecycleActivity()).remove("group_owner_groups");
        DiskCache.getInstance(mFragment.getLifecycleActivity()).remove("group_owner_join_groups");
        DiskCache.getInstance(mFragment.getLifecycleActivity()).remove("group_owner_manage_groups");

        //获取IM系统消息数据
        getViewModel().getSystemMessageData();
        //注册IM最近消息监听
        NimUtils.setRecentContactChangedObserver(() -> {
            // Any change to recent contacts reloads the recent list through the view model.
            mViewModel.getRecentList(false);
        });
        //启用IM最近消息监听
        NimUtils.registerRecentContactChangedObserver(true);
        // 注册系统消息监听
        NIMClient.getService(SystemMessageObserver.class).observeReceiveSystemMsg(systemMessageObserver, true);

        // The initial load runs after the observers are registered, so changes from then on also
        // trigger a reload.
        mViewModel.getRecentList2(false);
    }


    private void updateChatUserInfo() {
        // Nothing is fetched while no user is logged in.
        if (!UserManager.getInstance().isLogin()) return;
        // The task is queued on the single-thread pool and then posted straight back to the UI
        // thread, where the request is started.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
            // The activity may be gone by the time the posted task runs, and the request is bound
            // to it.
            if (mFragment.getLifecycleActivity()==null ||mFragment.getLifecycleActivity().isDestroyed()) {
                return;
            }
            //获取用户信息
            RxManager.getMethod().userInfo().compose(RxUtil.schedulers(mFragment.getLifecycleActivity())).subscribe(new RxCallback<UserBean>(mFragment.getLifecycleActivity()) {
                @Override
                public void onSuccess(UserBean userBean, String msg) {
                    // A missing user body leaves the chat profile unchanged.
                    if (userBean == null) return;

                    Logger.d("updateChatUserInfo", "userPic=" + YqlUtils.getRealUrl(userBean.getUserPic()));
                    Logger.d("updateChatUserInfo", "nikeName=" + mViewData.nikeName);

                    mViewData.userPic = YqlUtils.getRealUrl(userBean.getUserPic());
                    int sex = userBean.getSex();
                    // A sex of 0 is sent as "1"; any other value, such as 2, is sent as it is.
                    sex = (sex == 0 ? 1 : sex);
                    mViewModel.updateChatUserInfo(mViewData.nikeName, sex + "", "", null, YqlUtils.getRealUrl(userBean.getUserPic()));
                }
            });
        }));
    }

    public void imInfoResult() {
        // Called when IM info has been loaded; it runs the same location upload as fetchData.
        uploadLocation();
    }

    private AmapLocationUtil amapLocationUtil;

    private void uploadLocation() {
        //初始化高德定位
        if (amapLocationUtil == null) {
            // One location helper is kept for the fragment's life and reused on later calls.
            amapLocationUtil = new AmapLocationUtil(getLifecycleActivity());
        }
        // Each call initialises and starts locating again and replaces the callback, so only the
        // latest listener receives results.
        amapLocationUtil.initLocation();
        amapLocationUtil.startLocation();
        amapLocationUtil.setOnCallBackListener(new AmapLocationUtil.onCallBackListener() {
            @Override
            public void onCallBack(double latitude, double longitude, AMapLocation location, boolean isSuccess, String error) {
                // On success the address parts and coordinates are cached as strings; on failure
                // locating is simply started again.
                if (isSuccess) {
                    /**高德定位成功**/
                    System.out.println("---------定位位置更新-onLocationChanged city=" + location.getCity());
                    System.out.println("---------amapLocation" + location);

                    DiskCache.getInstance(mContext).put("city", location.getCity());
                    DiskCache.getInstance(mContext).put("province", location.getProvince());
                    DiskCache.getInstance(mContext).put("area", location.getDistrict());
                    DiskCache.getInstance(mContext).put("street", location.getStreet());
                    DiskCache.getInstance(mContext).put("latitude", location.getLatitude() + "");
                    DiskCache.getInstance(mContext).put("longitude", location.getLongitude() + "");
                    // The coordinates are stored twice, under latitude/longitude and under
                    // lat/lng, so readers of either key pair find them.
                    DiskCache.getInstance(mContext).put("lat", location.getLatitude() + "");
                    DiskCache.getInstance(mContext).put("lng", location.getLongitude() + "");
                    //发送通知刷新地址列表
                    Event.sendEvent(Event.REFRESH_LOCATION);

                    // The server is told of the new location only when user info is loaded.
                    if (UserInfo.get().getUserInfo() != null) {
                        getViewModel().updateLocation();
                    }
                    //发送通知刷新地址列表
                    Event.sendEvent(Event.REFRESH_LOCATION);
                    LogUtils.d("amapLocation info", location);
                } else {
                    amapLocationUtil.startLocation();
                    LogUtils.d("amapLocation 定位失败，重试定位");
                }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    private Disposable disposable;

    private static Comparator<UserCache> recentContactComparator = (t0, t1) -> {
        // Masks each tag to its sticky bit; a positive difference means t0 is pinned and t1 is
        // not.
        long sticky = (t0.getTag() & RecentContactsFragment.RECENT_TAG_STICKY) - (t1.getTag() & RecentContactsFragment.RECENT_TAG_STICKY);
        if (sticky != 0) {
            // Pinned contacts sort first; when the pin state matches, the later time comes first.
            return sticky > 0 ? -1 : 1;
        } else {
            // Times 200 and 100 give 100, which returns -1, so the newer contact is placed before
            // the older.
            long time = t0.getTime() - t1.getTime();
            return time == 0 ? 0 : (time > 0 ? -1 : 1);
        }
    };

    public void setSession(List<UserCache> list) {
        // Locks on the fragment so two calls cannot clear and refill imMsgData at once.
        synchronized (this) {
            if (list == null || list.size() == 0) {
                // A null or empty input becomes an empty list, so only the notice row, if any, is
                // shown.
                list = new ArrayList<>();
            }
            // The input is sorted in place before it is copied into the shown list.
            sortRecentContacts(list);

            if (imMsgData != null && imMsgData.size() > 0) {
                // The shown list is cleared and refilled, not replaced, because the adapter holds
                // this same list object; it must already exist from dealImMsgData.
                imMsgData.clear();
            }
            if (!CommonUtils.isEmpty(list)) {
                imMsgData.addAll(list);
            }
            // The notice row is added after the chats so it ends up at index 0 above them.
            addSystemRow();

            LogUtils.d("HomeCommunicateFragmentimMsgData=" + GsonUtils.toJson(imMsgData));

            if (list != null && list.size() > 0) {
                for (UserCache cache : list) {
                    // Each team row triggers an asynchronous team lookup; the VIP icon appears
                    // when rows are bound after the callback has added the id.
                    if (cache.getType() == SessionTypeEnum.Team) {
                        NIMClient.getService(TeamService.class)
                                .searchTeam(cache.getContactId())
                                .setCallback(new RequestCallback<Team>() {
                                    @Override
                                    public void onSuccess(Team team) {
                                        // A member limit of 2000 or more marks the team as VIP;
                                        // 1999 does not.
                                        if (team.getMemberLimit() >= 2000) {
                                            vipTeams.add(cache.getContactId());
                                        }
                                    }

                                    @Override
                                    public void onFailed(int code) {
                                    }

                                    @Override
                                    public void onException(Throwable exception) {
                                    }
                                });
                    }
                }
            }

            setMsgEmptyLayout(!CommonUtils.isEmpty(imMsgData));
            imMsgRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    private void sortRecentContacts(List<UserCache> list) {
        // An empty list skips sorting.
        if (list.size() == 0) {
            return;
        }
        Collections.sort(list, recentContactComparator);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mProcessor.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(MsgEventBean msgEventBean) {
        Logger.d(TAG, "系统通知 messageEvent:" + msgEventBean.type);
        // Only a type 1 event whose payload is a MessageBean of type 1 reloads the system-message
        // data; any other event is only logged.
        if (msgEventBean.type == 1) {
            if (msgEventBean.obj instanceof MessageBean) {
                MessageBean message = (MessageBean) msgEventBean.obj;
                if (message.getType() == 1) {
                    mViewModel.getSystemMessageData();
                }
            }
        }
    }


    // 好友请求监听
    Observer<SystemMessage> systemMessageObserver = message -> {
        //与好友相关的系统消息
        if (message.getType() == SystemMessageType.AddFriend) {
            AddFriendNotify attachData = (AddFriendNotify) message.getAttachObject();
            if (attachData != null) {
                // 对方直接添加你为好友(你不需要二次验证的情况);对方通过了你的好友验证请求;对方拒绝了你的好友验证请求
                if (attachData.getEvent() == AddFriendNotify.Event.RECV_ADD_FRIEND_DIRECT ||
                        attachData.getEvent() == AddFriendNotify.Event.RECV_AGREE_ADD_FRIEND ||
                        attachData.getEvent() == AddFriendNotify.Event.RECV_REJECT_ADD_FRIEND) {

                } else {
                    if (attachData.getEvent() == AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST) {
                        //收到好友的验证请求
                    }
                }
            }
        }
    };

    public void joinGroupOnSuccess(String fromId) {
        // Opens the group chat and then closes the hosting activity.
        TalkUtil.talkGroup(mFragment.getLifecycleActivity(), fromId);
        mFragment.getLifecycleActivity().finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Locating stops whenever the fragment leaves the foreground; the next resume does not
        // start it again by itself.
        if (amapLocationUtil != null) {
            amapLocationUtil.stopLocation();
        }
        // Registered again by the next resume.
        NimUtils.registerRecentContactChangedObserver(false);
        NIMClient.getService(SystemMessageObserver.class).observeReceiveSystemMsg(systemMessageObserver, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; the location helper is destroyed as well.
        EventBus.getDefault().unregister(this);
        if (amapLocationUtil != null) {
            amapLocationUtil.destroyLocation();
        }
    }
}
