/*
 * Loads and shows the data behind the home communication screen: system-message counts, the IM
 * login, and the recent-conversation list, with group, profile and enterprise actions alongside.
 * Results go into the fragment's view data and back to the fragment through refreshAllView,
 * imInfoResult, setSession and joinGroupOnSuccess. The two conversation builders share a
 * per-contact disk cache keyed by contact id. Fetched user and team profiles are stored there as
 * JSON, then read back and overlaid with each recent contact's unread count, preview text, tag and
 * time. Picking an enterprise saves the choice and reruns init, which reloads the counts and the
 * IM login for it.
 */
package com.sellevo.signedblock.view_model;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.droidlover.xdroidmvp.cache.DiskCache;
import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.net.NetError;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.hjq.toast.Toaster;
import com.netease.nim.demo.NimUtils;
import com.netease.nim.demo.contact.helper.UserUpdateHelper;
import com.netease.nim.demo.session.extension.GuessAttachment;
import com.netease.nim.demo.session.extension.LiveAttachment;
import com.netease.nim.demo.session.extension.RTSAttachment;
import com.netease.nim.demo.session.extension.ShareVideoAttachment;
import com.netease.nim.demo.session.extension.SnapChatAttachment;
import com.netease.nim.demo.session.extension.StickerAttachment;
import com.netease.nim.demo.session.extension.StickerCollectAttachment;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.helper.TeamNotificationHelper;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.lanbenia.im.BaseApplication;
import com.lanbenia.im.cache.UserCache;
import com.lanbenia.im.entity.CreateGroupEntity;
import com.lanbenia.im.entity.LoginResult;
import com.lanbenia.im.entity.StatusEntity;
import com.lanbenia.im.entity.UserInfo;
import com.lanbenia.im.entity.UserInfoEntity;
import com.lanbenia.im.net.API;
import com.lanbenia.im.net.ApiResponse;
import com.lanbenia.im.net.TokenManager;
import com.lanbenia.im.net.request.BaseService;
import com.lanbenia.im.net.request.IMService;
import com.lanbenia.im.utils.GsonUtils;
import com.lanbenia.im.utils.TalkUtil;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.bean.result.HomeSystemMessageBean;
import com.sellevo.signedblock.bean.result.LoginImRequestParamResult;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.sign.SignMainBody;
import com.sellevo.signedblock.callback.ResultCallback;
import com.sellevo.signedblock.dialog.IosStyleDialog;
import com.sellevo.signedblock.dialog.TheirEnterpriseDialog;
import com.sellevo.signedblock.fragment.HomeCommunicateFragment;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.YqlUtils;
import com.sellevo.signedblock.view_data.HomeCommunicateViewData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import me.leolin.shortcutbadger.ShortcutBadger;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class HomeCommunicateViewModel {

    /**
     * Every method reaches the screen through this fragment. Many paths check getLifecycleActivity
     * for null first, because network and SDK callbacks can arrive when there is no activity, and
     * the cache, badge and dialog calls all need one.
     */
    HomeCommunicateFragment mFragment;
    String TAG="HomeCommunicateViewModel";

    public HomeCommunicateViewModel(HomeCommunicateFragment fragment){
        this.mFragment=fragment;
    }

    /**
     * Starts two independent requests; neither waits for the other, so the counts and the IM login
     * can finish in either order. Also rerun after a new enterprise is picked in
     * showSelectTheirEnterprise.
     */
    public void init(){
        getSystemMessageData();
        getLoginImRequest();
    }
    /**
     * 获取IM登录参数并登录IM
     */
    public void getLoginImRequest() {
        // Queues the work on the single-thread pool, which only posts straight back to the UI
        // thread. The request is therefore ordered behind earlier pool tasks, and it is subscribed
        // on the main thread, where the activity check and the RxCallback construction run.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
            // Drops the request when the activity is gone or destroyed, since both
            // RxUtil.schedulers and RxCallback are given that activity.
            if(mFragment.getLifecycleActivity()==null||mFragment.getLifecycleActivity().isDestroyed()){
                return;
            }
            RxManager.getMethod()
                    .getLoginImRequestParam()
                    .compose(RxUtil.schedulers(mFragment.getLifecycleActivity()))
                    .subscribe(new RxCallback<LoginImRequestParamResult>(mFragment.getLifecycleActivity()) {
                        @Override
                        public void onStart() {
                            super.onStart();
                        }
                        @Override
                        public void onSuccess(LoginImRequestParamResult model, String message) {
                            // Hands the whole parameter result on; the IM login and the saving of
                            // the login data happen in nimLogin.
                            nimLogin(model);
                            Logger.d(TAG, "getLoginImRequest onSuccess");
                        }
                        @Override
                        public void onFailure(String msg) {
                            // Keeps RxCallback's default failure handling; no retry is made and
                            // the IM stays logged out.
                            super.onFailure(msg);
                            Logger.d(TAG, "getLoginImRequest onFailure");
                        }
                    });
        }));

    }
    /**
     * 网易IM
     */
    private static NimUtils globalManager;

    /**
     * The helper is created lazily with the current activity. Because the field is static, every
     * later call and every other instance reuses that first helper. On success the token,
     * password, nickname and app-info code are copied into a LoginResult, which is stored in view
     * data, saved under user_info in shared preferences and set on the UserInfo singleton. On
     * failure that key is removed and the singleton is cleared, so an earlier login is not left
     * behind.
     */
    public void nimLogin(LoginImRequestParamResult loginImRequestParamResult) {
        if (globalManager == null) {
            globalManager = NimUtils.getInstance(mFragment.getLifecycleActivity());
        }
        globalManager.login(loginImRequestParamResult.getEasemob_username(), loginImRequestParamResult.getEasemob_password(), 0, success -> {
            if (success) {
                // Saves nothing if CommonUtils.isEmpty judges the parameter result empty, even
                // though the login itself reported success.
                if(CommonUtils.isEmpty(loginImRequestParamResult))
                    return;
                LoginResult loginResult = new LoginResult();
                loginResult.token = loginImRequestParamResult.getToken();
                loginResult.easemob_password = loginImRequestParamResult.getEasemob_password();
                loginResult.easemob_nickname = loginImRequestParamResult.getEasemob_nickname();
                loginResult.appinfo_code = loginImRequestParamResult.getAppinfo_code();

                // View data must hold the new LoginResult before imInfoResult runs, because the
                // fragment is notified right after it.
                mFragment.getViewData().loginResult = loginResult;
                mFragment.imInfoResult();

                Logger.d("nimLogin LoginImRequestParamResult loginResult!=null", "000000");
                SharedPref.getInstance(mFragment.getLifecycleActivity()).put("user_info",  loginResult);
                UserInfo.get().setUserInfo(loginResult);

            } else {
                // Clearing both the stored copy and the in-memory singleton keeps them in step, so
                // neither still holds an old login after a failed one.
                SharedPref.getInstance(mFragment.getLifecycleActivity()).remove("user_info");
                UserInfo.get().setUserInfo(null);
                LogUtils.d("nimLogin", "LoginImRequestParamResult loginResult false");
            }
        });
    }

    /**
     * 查询最近会话并刷新会话列表
     *
     */
    public void getRecentList(boolean isCache) {
        // The blocking query returns on this thread, so rcs is complete before the loop. It may be
        // null or empty, and then the loop and the badge update are skipped.
        final List<RecentContact> rcs = NIMClient.getService(MsgService.class)
                .queryRecentContactsBlock();
        final List<UserCache> userCaches = new ArrayList<>();
        final List<String> ids = new ArrayList<>();
        if (rcs != null && rcs.size() > 0) {
            // userCaches was created just above, so nothing is cleared here. The same helper
            // empties the list in the callback before it is refilled.
            userCachesClear( userCaches);
            int unreadCount = 0;
            for (RecentContact rc : rcs) {
                if (rc.getSessionType() == SessionTypeEnum.Team) {
                    Team team = NimUIKit.getTeamProvider().getTeamById(rc.getContactId());
                    if (team != null && team.isMyTeam()) {
                    }
                }
                // Starts from the profile cached under the contact id, so the row keeps its nick,
                // face and other display data. If the lookup yields null, a blank UserCache is
                // used, which has no contact id set.
                UserCache userCache = GsonUtils.fromJson(DiskCache.getInstance(mFragment.getLifecycleActivity()).get(rc.getContactId()), UserCache.class);
                // Every contact id is collected, team ids included, and fetchUserInfo below is
                // sent the whole list.
                ids.add(rc.getContactId());
                if (userCache == null) {
                    userCache = new UserCache();
                }
                // Each contact's unread count goes on the row and into the badge total. Example:
                // three contacts with 2, 0 and 5 unread give unreadCount 7.
                userCache.setUnRead(rc.getUnreadCount());
                unreadCount = unreadCount + rc.getUnreadCount();
                // Notification messages get their text from the team notification helper. Other
                // messages show the guess attachment's description, a fixed bracketed label for
                // the listed custom attachment types, or the raw content otherwise.
                if (rc.getMsgType() == MsgTypeEnum.notification) {
                    userCache.setMessage(TeamNotificationHelper.getTeamNotificationText(rc.getContactId(), rc.getFromAccount(), (NotificationAttachment) rc.getAttachment()));
                } else {
                    if ((rc.getAttachment()) instanceof GuessAttachment) {
                        userCache.setMessage(((GuessAttachment) rc.getAttachment()).getValue().getDesc());
                    } else if (rc.getAttachment() instanceof RTSAttachment) {
                        userCache.setMessage("[白板]");
                    } else if (rc.getAttachment() instanceof StickerAttachment) {
                        userCache.setMessage("[贴图]");
                    } else if (rc.getAttachment() instanceof SnapChatAttachment) {
                        userCache.setMessage("[阅后即焚]");
                    } else if (rc.getAttachment() instanceof StickerCollectAttachment) {
                        userCache.setMessage("[动画表情]");
                    } else {
                        userCache.setMessage(rc.getContent());
                    }
                }
                // Tag, session type and time always come from the recent contact, overwriting
                // whatever the cached profile held.
                userCache.setTag(rc.getTag());
                userCache.setType(rc.getSessionType());
                userCache.setTime(rc.getTime());


                userCaches.add(userCache);
            }
            Logger.d(TAG, "setSession size ========== " + userCaches.size());
            Logger.d(TAG, "setSession json ========== " + GsonUtils.toJson(userCaches));
            // The IM unread sum is stored on BaseApplication before the badge is drawn. The badge
            // adds the app's own message and notification counts to it. Example: 4 messages, 7
            // unread and 1 notification give a badge of 12.
            if(mFragment.getLifecycleActivity()!=null){
                BaseApplication.getInstance().setmUnreadCount(unreadCount);
                int totalCount = BaseApplication.getInstance().getmMessCount() + unreadCount + BaseApplication.getInstance().getmNotifyCount();
                ShortcutBadger.applyCount(mFragment.getLifecycleActivity(), totalCount);
            }
        }

        // Network mode: the list built above is not shown here; only the two callbacks below show
        // lists.
        if (!isCache){
            //获取用户信息
            NIMClient.getService(UserService.class).fetchUserInfo(ids).setCallback(new RequestCallback<List<NimUserInfo>>() {
                @Override
                public void onSuccess(List<NimUserInfo> param) {
                    Logger.d(TAG, "NIMClient List" + param);
                    Iterator<NimUserInfo> iterator = param.iterator();
                    while (iterator.hasNext()) {
                        NimUserInfo nimUserInfo = iterator.next();
                        UserCache userCache = new UserCache();
                        userCache.setContactId(nimUserInfo.getAccount());
                        if (nimUserInfo.getAvatar() != null) {
                            userCache.setFace(nimUserInfo.getAvatar());
                        } else {
                            userCache.setFace(" ");
                        }
                        userCache.setNick(StringUtil.isEmpty(nimUserInfo.getName()) ? nimUserInfo.getAccount() : nimUserInfo.getName());
                        userCache.setPhone(nimUserInfo.getMobile());
                        userCache.setType(SessionTypeEnum.P2P);
                        if(mFragment.getLifecycleActivity()!=null){
                            DiskCache.getInstance(mFragment.getLifecycleActivity()).put(nimUserInfo.getAccount(), GsonUtils.toJson(userCache));
                        }
                    }
                    // Rebuilds the list from the updated cache. Unlike the first pass, a P2P
                    // contact with no cache entry is left out, while a team contact with no entry
                    // gets a minimal record holding only its id.
                    if(rcs!=null&&mFragment.getLifecycleActivity()!=null){
                        // Empties the list built in the first pass, which this callback captured,
                        // so rows are not doubled before it is refilled.
                        userCachesClear( userCaches);

                        for (RecentContact rc : rcs) {
                            UserCache userCache = GsonUtils.fromJson(DiskCache.getInstance(mFragment.getLifecycleActivity()).get(rc.getContactId()), UserCache.class);
                            if (rc.getSessionType() == SessionTypeEnum.Team && userCache == null) {
                                userCache = new UserCache();
                                userCache.setContactId(rc.getContactId());
                            }
                            if (userCache != null) {
                                userCache.setUnRead(rc.getUnreadCount());
                                if (rc.getMsgType() == MsgTypeEnum.notification) {
                                    userCache.setMessage(TeamNotificationHelper.getTeamNotificationText(rc.getContactId(), rc.getFromAccount(), (NotificationAttachment) rc.getAttachment()));
                                } else {
                                    if ((rc.getAttachment()) instanceof GuessAttachment) {
                                        userCache.setMessage(((GuessAttachment) rc.getAttachment()).getValue().getDesc());
                                    } else if (rc.getAttachment() instanceof RTSAttachment) {
                                        userCache.setMessage("[白板]");
                                    } else if (rc.getAttachment() instanceof StickerAttachment) {
                                        userCache.setMessage("[贴图]");
                                    } else if (rc.getAttachment() instanceof SnapChatAttachment) {
                                        userCache.setMessage("[阅后即焚]");
                                    } else if (rc.getAttachment() instanceof StickerCollectAttachment) {
                                        userCache.setMessage("[动画表情]");
                                    }  else {
                                        userCache.setMessage(rc.getContent());
                                    }
                                }
                                userCache.setTag(rc.getTag());
                                userCache.setType(rc.getSessionType());
                                userCache.setTime(rc.getTime());
                                userCaches.add(userCache);
                            }
                        }
                    }
                    // Shown only if the activity still exists; otherwise this rebuilt list is
                    // discarded.
                    if(mFragment.getLifecycleActivity() != null){
                        mFragment.setSession(userCaches);
                        Logger.d(TAG, "setSession" + param);
                    }

                }

                // Failures and exceptions are ignored, so the fragment keeps whatever list it last
                // received.
                @Override
                public void onFailed(int code) {

                }

                @Override
                public void onException(Throwable exception) {

                }
            });

            //获取群组信息
            NIMClient.getService(TeamService.class).queryTeamList()
                    .setCallback(new RequestCallback<List<Team>>() {
                        // Caches each team under its id as a Team profile, with the id as nick
                        // when the name is empty. The put is wrapped so that one failing entry is
                        // printed and skipped instead of ending the loop.
                        @Override
                        public void onSuccess(List<Team> param) {
                            for (Team team : param) {
                                UserCache userCache = new UserCache();
                                userCache.setContactId(team.getId());
                                userCache.setFace(team.getIcon());
                                userCache.setNick(StringUtil.isEmpty(team.getName()) ? team.getId() : team.getName());
                                userCache.setType(SessionTypeEnum.Team);
                                userCache.setInfo(team.getIntroduce());
                                if(mFragment.getLifecycleActivity()!=null && userCache.getContactId()!=null && GsonUtils.toJson(userCache)!=null && DiskCache.getInstance(mFragment.getLifecycleActivity())!=null){
                                    try {
                                        DiskCache.getInstance(mFragment.getLifecycleActivity()).put(userCache.getContactId(), GsonUtils.toJson(userCache));
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            }

                            // Re-enters in cache mode so the list is rebuilt from the team entries
                            // just written, without new network requests. Passing false here would
                            // start the same two requests again and never stop.
                            getRecentList(true);

                        }

                        @Override
                        public void onFailed(int code) {

                        }

                        @Override
                        public void onException(Throwable exception) {

                        }
                    });
        } else {
            // Cache mode ends here: the list from the loop above, or an empty list when there were
            // no recent contacts, goes straight to the fragment.
            if(mFragment.getLifecycleActivity()!=null){
                mFragment.setSession(userCaches);

            }
            Logger.d(TAG, "setSession 2222");
        }
    }
    /**
     * Empties the list in place and leaves it alone when null or already empty. Callers keep the
     * same list reference and later pass it to setSession.
     */
    private void userCachesClear(List<UserCache> userCaches) {
        if(userCaches!=null&&userCaches.size()>0){
            userCaches.clear();
        }
    }
    /**
     * 查询最近会话并刷新会话列表
     *
     */
    public void getRecentList2(boolean iscache) {
        final List<RecentContact> rcs = NIMClient.getService(MsgService.class)
                .queryRecentContactsBlock();
        final List<UserCache> userCaches = new ArrayList<>();
        final List<String> ids = new ArrayList<>();
        // The activity is checked up front because the disk cache lookup in the loop is given it;
        // with no activity, cache mode shows an empty list.
        if (rcs != null&&mFragment.getLifecycleActivity()!=null&& rcs.size() > 0) {
            Logger.d(TAG, "setSession getRecentList2");
            userCachesClear( userCaches);
            int unreadCount = 0;
            for (RecentContact rc : rcs) {
                if (rc.getSessionType() == SessionTypeEnum.Team) {
                    Team team = NimUIKit.getTeamProvider().getTeamById(rc.getContactId());
                    if (team != null && team.isMyTeam()) {
                    }
                }
                UserCache userCache = GsonUtils.fromJson(DiskCache.getInstance(mFragment.getLifecycleActivity()).get(rc.getContactId()), UserCache.class);
                ids.add(rc.getContactId());

                if (userCache == null) {
                    userCache = new UserCache();
                }
                userCache.setUnRead(rc.getUnreadCount());
                unreadCount = unreadCount + rc.getUnreadCount();
                if (rc.getMsgType() == MsgTypeEnum.notification) {
                    userCache.setMessage(TeamNotificationHelper.getTeamNotificationText(rc.getContactId(), rc.getFromAccount(), (NotificationAttachment) rc.getAttachment()));
                } else {
                    if ((rc.getAttachment()) instanceof GuessAttachment) {
                        userCache.setMessage(((GuessAttachment) rc.getAttachment()).getValue().getDesc());
                    } else if (rc.getAttachment() instanceof RTSAttachment) {
                        userCache.setMessage("[白板]");
                    } else if (rc.getAttachment() instanceof StickerAttachment) {
                        userCache.setMessage("[贴图]");
                    } else if (rc.getAttachment() instanceof SnapChatAttachment) {
                        userCache.setMessage("[阅后即焚]");
                    } else if (rc.getAttachment() instanceof LiveAttachment) {
                        userCache.setMessage("[分享直播]");
                    } else if (rc.getAttachment() instanceof StickerCollectAttachment) {
                        userCache.setMessage("[动画表情]");
                    } else if (rc.getAttachment() instanceof ShareVideoAttachment) {
                        userCache.setMessage("[分享短视频]");
                    }  else {
                        userCache.setMessage(rc.getContent());
                    }
                }
                userCache.setTag(rc.getTag());
                userCache.setType(rc.getSessionType());
                userCache.setTime(rc.getTime());
                userCaches.add(userCache);
                Logger.d(TAG, "setSession getRecentList 11111");
            }
            if(mFragment.getLifecycleActivity()!=null){
                BaseApplication.getInstance().setmUnreadCount(unreadCount);
                int totalCount = BaseApplication.getInstance().getmMessCount() + unreadCount + BaseApplication.getInstance().getmNotifyCount();
                ShortcutBadger.applyCount(mFragment.getLifecycleActivity(), totalCount);
            }
        }
        // Network mode: the user-profile and team-list requests run side by side, and either
        // callback may finish first.
        if (!iscache) {
            //获取用户信息
            NIMClient.getService(UserService.class).fetchUserInfo(ids).setCallback(new RequestCallback<List<NimUserInfo>>() {
                @Override
                public void onSuccess(List<NimUserInfo> param) {
                    Iterator<NimUserInfo> iterator = param.iterator();
                    while (iterator.hasNext()) {
                        NimUserInfo nimUserInfo = iterator.next();
                        UserCache userCache = new UserCache();
                        userCache.setContactId(nimUserInfo.getAccount());
                        userCache.setFace(nimUserInfo.getAvatar());
                        userCache.setNick(StringUtil.isEmpty(nimUserInfo.getName()) ? nimUserInfo.getAccount() : nimUserInfo.getName());
                        userCache.setPhone(nimUserInfo.getMobile());
                        userCache.setType(SessionTypeEnum.P2P);
                        // Users with a null account are not written to the cache, so no entry is
                        // stored under a null key.
                        if(mFragment.getLifecycleActivity()!= null && mFragment.getLifecycleActivity()!=null && nimUserInfo.getAccount()!=null){
                            DiskCache.getInstance(mFragment.getLifecycleActivity()).put(nimUserInfo.getAccount(), GsonUtils.toJson(userCache));
                        }
                    }

                    // The rebuilt list reaches the fragment only when recent contacts were read;
                    // with a null rcs this callback shows nothing.
                    if(rcs!=null&&mFragment.getLifecycleActivity()!=null){
                        userCachesClear( userCaches);

                        for (RecentContact rc : rcs) {
                            UserCache userCache = GsonUtils.fromJson(DiskCache.getInstance(mFragment.getLifecycleActivity()).get(rc.getContactId()), UserCache.class);
                            if (rc.getSessionType() == SessionTypeEnum.Team && userCache == null) {
                                userCache = new UserCache();
                                userCache.setContactId(rc.getContactId());
                            }
                            if (userCache != null) {
                                userCache.setUnRead(rc.getUnreadCount());
                                if (rc.getMsgType() == MsgTypeEnum.notification) {
                                    userCache.setMessage(TeamNotificationHelper.getTeamNotificationText(rc.getContactId(), rc.getFromAccount(), (NotificationAttachment) rc.getAttachment()));
                                } else {
                                    if ((rc.getAttachment()) instanceof GuessAttachment) {
                                        userCache.setMessage(((GuessAttachment) rc.getAttachment()).getValue().getDesc());
                                    } else if (rc.getAttachment() instanceof RTSAttachment) {
                                        userCache.setMessage("[白板]");
                                    } else if (rc.getAttachment() instanceof StickerAttachment) {
                                        userCache.setMessage("[贴图]");
                                    } else if (rc.getAttachment() instanceof SnapChatAttachment) {
                                        userCache.setMessage("[阅后即焚]");
                                    } else if (rc.getAttachment() instanceof LiveAttachment) {
                                        userCache.setMessage("[分享直播]");
                                    } else if (rc.getAttachment() instanceof StickerCollectAttachment) {
                                        userCache.setMessage("[动画表情]");
                                    } else if (rc.getAttachment() instanceof ShareVideoAttachment) {
                                        userCache.setMessage("[分享短视频]");
                                    } else {
                                        userCache.setMessage(rc.getContent());
                                    }
                                }
                                userCache.setTag(rc.getTag());
                                userCache.setType(rc.getSessionType());
                                userCache.setTime(rc.getTime());
                                userCaches.add(userCache);
                            }
                        }

                        if(mFragment.getLifecycleActivity()!=null){
                            mFragment.setSession(userCaches);
                        }
                    }

                }

                @Override
                public void onFailed(int code) {

                }

                @Override
                public void onException(Throwable exception) {

                }
            });

            //获取群组信息
            NIMClient.getService(TeamService.class).queryTeamList()
                    .setCallback(new RequestCallback<List<Team>>() {
                        @Override
                        public void onSuccess(List<Team> param) {
                            for (Team team : param) {
                                UserCache userCache = new UserCache();
                                userCache.setContactId(team.getId());
                                // A null team icon is stored as a single space, matching how
                                // getRecentList stores a missing user avatar.
                                if (team.getIcon() != null) {
                                    userCache.setFace(team.getIcon());
                                } else {
                                    userCache.setFace(" ");
                                }
                                userCache.setNick(StringUtil.isEmpty(team.getName()) ? team.getId() : team.getName());
                                userCache.setType(SessionTypeEnum.Team);
                                userCache.setInfo(team.getIntroduce());
                                if(mFragment.getLifecycleActivity()!=null && userCache.getContactId()!=null){
                                    try {
                                        DiskCache.getInstance(mFragment.getLifecycleActivity()).put(userCache.getContactId(), GsonUtils.toJson(userCache));
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Refreshes from the cache through this same method, so live-share
                            // and short-video sessions keep their bracketed labels.
                            getRecentList2(true);
                        }

                        @Override
                        public void onFailed(int code) {

                        }

                        @Override
                        public void onException(Throwable exception) {

                        }
                    });
        } else {
            // Cache mode: passes on the list built above, which is empty when there were no recent
            // contacts or no activity.
            if(mFragment.getLifecycleActivity()!=null){
                mFragment.setSession(userCaches);
            }
        }
    }


    /**
     * 提交，创建群
     */
    @AfterPermissionGranted(2)
    public void submitCreatGroup(String groupname, String groupavatar) {
        // Creating a group needs fine location permission. If it is permanently denied, a toast
        // asks the user to enable it in settings and the method stops. If it is simply missing, it
        // is requested with code 2 and the method returns. The group is created only on a call
        // made while the permission is held.
        ArrayList<String> perms = new ArrayList<>();
        perms.add(Manifest.permission.ACCESS_FINE_LOCATION);
        // Only the first entry of perms is checked and requested; the list form is what
        // somePermissionPermanentlyDenied takes.
        if (EasyPermissions.hasPermissions(mFragment.getLifecycleActivity(), perms.get(0))) {
            //有权限
        } else {
            // 没有权限
            if (EasyPermissions.somePermissionPermanentlyDenied(mFragment.getLifecycleActivity(), perms)) {
                Toaster.showShort("位置权限已被关闭，请在系统设置中手动开启");
                return;
            }
            EasyPermissions.requestPermissions(
                    mFragment.getLifecycleActivity(),
                    "创建群聊需要以下权限:\n\n1.获取您的位置",
                    2,
                    perms.get(0));
            return;
        }

        // TokenManager supplies the sign and token for this endpoint path, and they are passed to
        // addGroup with the chosen name and avatar.
        TokenManager.request("apicloud/Community/addgroup", (sign, token) ->
                API.assembleComponent(
                        API.prepare(IMService.class).addGroup(sign, token, groupname, groupavatar)
                        , new ApiResponse<CreateGroupEntity>() {
                            @Override
                            protected void onSuccess(CreateGroupEntity data) {
                                // On success it first sends a profile update with the current
                                // nickname and sex, an empty signature, no tags and the group
                                // avatar. Once that edit succeeds, updateChatUserInfo sets the IM
                                // avatar to that same image.
                                mFragment.getViewModel().updateChatUserInfo(mFragment.getViewData().nikeName, mFragment.getViewData().sex, "", null, groupavatar);

                                // The server group id and the IM id are kept apart: group_id goes
                                // into the result intent, while the IM id opens the group chat.
                                String groupid = data.data.id;
                                String yunxinid = data.data.yunxin_id;
                                final Intent intent = new Intent();
                                intent.putExtra("group_id", groupid);
                                intent.putExtra("group_type", 0);
                                //弹出创建成功提示
                                if(mFragment.getLifecycleActivity()!=null){
                                    // The success dialog appears only while the activity exists.
                                    // Its cancel button only closes it, with no result set and no
                                    // chat opened.
                                    new IosStyleDialog(mFragment.getLifecycleActivity()).builder()
                                            .setTitle("")
                                            .setMsg("" + mFragment.getLifecycleActivity().getString(R.string.create_group_success_tips_info))
                                            .setPositiveButton(mFragment.getLifecycleActivity().getString(R.string.look_create_group), new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // RESULT_OK hands group_id and group_type 0 back to the
                                                    // caller.
                                                    mFragment.getLifecycleActivity().setResult(Activity.RESULT_OK, intent);
                                                    //创建会话
                                                    TalkUtil.talkGroup(mFragment.getLifecycleActivity(), yunxinid);
                                                }
                                            })
                                            .setNegativeButton(mFragment.getLifecycleActivity().getString(R.string.cancel), new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                }
                                            }).show();
                                }
                            }
                        }
                )
                , null
        );

    }
    /**
     * 获取首页系统消息及各类未读数量
     */
    public void getSystemMessageData(){
        // Uses the same queue-then-UI-thread step as getLoginImRequest. On success it copies the
        // system, contract and work-report counts plus the newest system message into view data,
        // then redraws the whole view. Failures fall back to RxCallback's default handling and
        // leave the old values in place.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
            if(mFragment.getLifecycleActivity()==null||mFragment.getLifecycleActivity().isDestroyed()){
                return;
            }
            RxManager.getMethod()
                    .getHomeSystemMessage()
                    .compose(RxUtil.schedulers(mFragment.getLifecycleActivity()))
                    .subscribe(new RxCallback<HomeSystemMessageBean>(mFragment.getLifecycleActivity()) {
                        @Override
                        public void onSuccess(HomeSystemMessageBean data, String msg) {
                            mFragment.getViewData().systemMessageCount =data.getSystemCount();
                            mFragment.getViewData().contractCount =data.getContractCount();
                            mFragment.getViewData().workReportCount =data.getWorkReportCount();
                            mFragment.getViewData().homeSystemMessageChildBean =data.getNewSystem();
                            mFragment.refreshAllView();
                        }
                    });


        }));

    }
    /**
     * 获取签约主体列表
     */
    private void getNetSignMainList() {
        // The view data reference is taken before the thread hop, so the result lands in this
        // object even if the fragment's view data changes later.
        HomeCommunicateViewData viewData =mFragment.getViewData();

        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            // The request body is built and encrypted on the pool thread, off the UI thread; only
            // the subscription runs back on the UI thread.
            GlobalBody body = CustomEncryptUtil.customEncrypt(new SignMainBody("1.0", 1));
            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                if(mFragment.getLifecycleActivity()==null||mFragment.getLifecycleActivity().isDestroyed()){
                    return;
                }
                RxManager.getMethod()
                        .signMain(body)
                        .compose(RxUtil.schedulers(mFragment.getLifecycleActivity()))
                        .subscribe(new RxCallback<List<SignMainBean>>(mFragment.getLifecycleActivity()) {
                            @Override
                            public void onSuccess(List<SignMainBean> list, String msg) {
                                    // Stores the list that showSelectTheirEnterprise later filters
                                    // and marks.
                                    viewData.mSignMainList =list;
                                    mFragment.refreshAllView();
                                    if(viewData.mSignMainList.isEmpty()){
                                    }
                            }
                        });
            });
        });
    }

    /**
     * Offers the enterprises among the sign-main entries in a picker. It returns when that list is
     * null or empty, and it shows a toast when no entry has type 2.
     */
    public void showSelectTheirEnterprise() {
        HomeCommunicateViewData viewData =mFragment.getViewData();
        if (viewData.mSignMainList == null||viewData.mSignMainList.size()==0) {
            return;
        }
        //当前选中的企业
        String selectCorId =null;
        // Always true here, since the empty case returned above; selectCorId becomes the stored
        // company id, which may be null.
        if (viewData.mSignMainList.size() > 0) {
            selectCorId = viewData.companyId ;
        }
        //对企业列表做处理 判断谁是选中对象
        List<SignMainBean> enterpriseList = null;
        for (int i = 0; i < viewData.mSignMainList.size(); i++) {
            SignMainBean signMainBean = viewData.mSignMainList.get(i);
            // Only type-2 entries are offered. isSelected is set on the beans themselves, so the
            // flag also changes in viewData.mSignMainList. Example: with companyId "a" and type-2
            // entries "a" and "b", only "a" is marked; with no companyId, neither is.
            if (signMainBean.type == 2) {
                if (enterpriseList == null) {
                    enterpriseList = new ArrayList<>();
                }
                if (TextUtils.isEmpty(selectCorId)) {
                    signMainBean.isSelected = false;
                } else {
                    signMainBean.isSelected = selectCorId.equals(signMainBean.getId());
                    Logger.d("isSelected11111", "curSelectId" + selectCorId);
                    Logger.d("isSelected2222", "signMainBean.getId()" + signMainBean.getId());
                }
                enterpriseList.add(signMainBean);
            }
        }
        //判断是否有安心联
        if (enterpriseList == null || enterpriseList.size() == 0) {
            Toaster.showShort(R.string.error_not_their_enterprise);
            return;
        }
        //显示对话框
        new TheirEnterpriseDialog(mFragment.getLifecycleActivity(), enterpriseList, new ResultCallback<SignMainBean>() {
            @Override
            public void onSuccess(SignMainBean bean) {

                // The choice is written to SPUtils first and then read back into view data, so
                // storage and memory hold the same name, id and logo.
                SPUtils.getInstance().put("home_communicate_company_name", bean.name);
                SPUtils.getInstance().put("home_communicate_company_id", bean.id);
                SPUtils.getInstance().put("home_communicate_company_logo", bean.logoUrl);

                viewData.companyName =SPUtils.getInstance().getString("home_communicate_company_name");
                viewData.companyId =SPUtils.getInstance().getString("home_communicate_company_id");
                viewData.companyLogo =SPUtils.getInstance().getString("home_communicate_company_logo");

                // Reloads the system-message counts and the IM login after the switch. Both
                // requests are asynchronous, so the arrow reset below runs before their refreshes.
                init();

                viewData.arrowDownOrUp = 0;

            }

        }).showDialog();

    }


    /**
     * 更新用户信息，成功后同步IM头像
     */
    public void updateChatUserInfo(String nickName, String sex, String signature, TreeSet<Integer> tagIds, String avatar) {
        // Sends the profile edit to the backend. Only after it succeeds is the IM avatar set to
        // the same value, so a failed edit leaves the IM profile unchanged. Nickname, sex,
        // signature and tags go only to the backend.
        TokenManager.request("apicloud/MemberInfo/editprofile",
                (sign, token) -> API.assembleComponent(
                API.prepare(BaseService.class)
                        .editUserInfo(token, sign, nickName, sex, signature, tagIds, avatar)
                ,new ApiResponse<StatusEntity>(){
                    @Override
                    protected void onSuccess(StatusEntity data) {
                        update(UserInfoFieldEnum.AVATAR, avatar);
                        Logger.d("updateChatUserInfo ","AVATAR"+avatar);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                    }
                })
        ,null);
    }


    /**
     * Passes one field and value to UserUpdateHelper with no callback, so the outcome is not
     * reported back here.
     */
    public void update(final UserInfoFieldEnum field, final Object value) {
        UserUpdateHelper.update(field, value, null);
    }
    /**
     * 请求加入群
     */
    public void joinGroup(String id) {
        // Joins without a completion callback; the fragment is still notified on success.
        joinGroup(id, null);
    }

    public void joinGroup(final String id, final Runnable callback) {
        String key = "V1.";
        // Uses the request form that takes an extra key, "V1.", and passes "v1" as the first API
        // argument. On success the fragment is told which group was joined, but only while its
        // activity exists.
        TokenManager.request("apicloud/Group/inter_group", key, (sign, token) ->
                API.assembleComponent(API.prepare(
                        IMService.class).joinGroup("v1", sign, token, id)
                        , new ApiResponse<StatusEntity>() {
                            @Override
                            protected void onSuccess(StatusEntity data) {
                                if(mFragment.getLifecycleActivity()!=null){
                                    mFragment.joinGroupOnSuccess( id);
                                }
                            }
                        })
                , null);
    }
    /**
     *获取用户昵称
     */
    public void getNikeName() {
        // Reads the backend profile. A non-empty user_name is saved in SPUtils under "nike_name "
        // with a trailing space, so any reader must use that exact key. An empty name or a failed
        // request builds a nickname locally instead.
        TokenManager.request("apicloud/MemberInfo/readprofile", (sign, token) ->
                API.assembleComponent(API.prepare(
                        BaseService.class).userInfo(token, sign)
                        , new ApiResponse<UserInfoEntity>(null) {
                            @Override
                            protected void onSuccess(UserInfoEntity data) {
                                // A null response does nothing at all: it neither saves a name nor
                                // falls back to the local nickname.
                                if (data!=null) {
                                    if (!CommonUtils.isEmpty(data.data.user_name)) {
                                        SPUtils.getInstance().put("nike_name ", data.data.user_name);
                                        Logger.d(TAG,"getNikeName a"
                                        );
                                    } else {
                                        setDefaultNikeName();
                                        Logger.d(TAG,"getNikeName b"
                                        );
                                    }
                                }
                            }
                            @Override
                            protected void onFail(NetError error) {
                                super.onFail(error);
                                setDefaultNikeName();
                            }
                        })
                , null);
    }
    /**
     * Sets the view-data nickname from the real name when YqlUtils returns a non-empty one.
     * Otherwise it uses the mobile with its fourth to seventh characters masked. Example:
     * 12345678901 becomes 123****8901. A mobile shorter than seven characters makes substring
     * throw; that is caught and printed, and the nickname stays as it was. With no user, nothing
     * changes.
     */
    final void setDefaultNikeName(){
        try {
            if(UserManager.getInstance()==null||UserManager.getInstance().getUser()==null){
                return;
            }
            String mobile = UserManager.getInstance().getUser().getUserMobile();
            String realName = YqlUtils.getRealName(UserManager.getInstance().getUser().getRealName());
            if(CommonUtils.isEmpty(realName)){
                if (!CommonUtils.isEmpty(mobile) && mobile != null) {
                    String mobileHead = mobile.substring(0, 3);
                    //修改手机号码显示 把第4到7位替换为****
                    String mask = "****";
                    String mobileTail = mobile.substring(7, mobile.length());
                    mFragment.getViewData().nikeName = mobileHead + mask + mobileTail;
                }
            }else {
                mFragment.getViewData().nikeName = YqlUtils.getRealName(UserManager.getInstance().getUser().getRealName());
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void updateLocation() {
    }
}
