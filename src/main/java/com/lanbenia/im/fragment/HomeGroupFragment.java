/*
 * onResume and a pull-down both reload the recent group sessions and page 1 of the current kind. A
 * kind button sets type and reloads page 1, and load-more asks for page + 1. The groups and
 * sessions lists are owned here and shared by reference with their adapters, so each change is
 * followed by notifyDataSetChanged. page advances only when a load succeeds. A tap on a group the
 * user has not joined joins it before opening the chat.
 */
package com.lanbenia.im.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.droidlover.xdroidmvp.cache.DiskCache;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.lanbenia.im.BaseApplication;
import com.lanbenia.im.R;
import com.lanbenia.im.activity.AddGroupFriendActivity;
import com.lanbenia.im.activity.NotificationActivity;
import com.lanbenia.im.adapter.BaseNormalRecyclerViewAdapter;
import com.lanbenia.im.entity.BaseArrayResult;
import com.lanbenia.im.entity.GroupEntity;
import com.lanbenia.im.net.API;
import com.lanbenia.im.net.ApiResponse;
import com.lanbenia.im.net.TokenManager;
import com.lanbenia.im.net.request.IMService;
import com.lanbenia.im.presenter.MainPresenter;
import com.lanbenia.im.utils.Image;
import com.lanbenia.im.utils.TalkUtil;
import com.lanbenia.im.widget.BaseRecyclerView;
import com.lanbenia.im.widget.VH;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The IM module's group home: the city, the user's group chats (the IM SDK's recent sessions) and
 * the groups of one kind from the IM API (hot, net-famous, near, dynamics, mine), ten a page. A tap
 * on a group opens its chat, joining it first when the user is not in it.
 */
public class HomeGroupFragment extends Fragment {
    TextView tv_home_city;
    ImageView iv_home_add;
    BaseRecyclerView rv_classify_group;
    BaseRecyclerView rv_immsg;
    SmartRefreshLayout refreshLayout;
    TextView system_msg_red_dot;
    LinearLayout ll_msg_empty;

    private Unbinder unbinder;
    private final List<GroupEntity> groups = new ArrayList<>();
    private final List<RecentContact> sessions = new ArrayList<>();
    /**
     * The kind sent as type to group_list; showKind changes it.
     */
    private String type = "hot";
    /**
     * The last page that loaded successfully.
     */
    private int page = 1;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_group, container, false);
        unbinder = ButterKnife.bind(this, view);
        rv_classify_group.setAdapter(new BaseNormalRecyclerViewAdapter<GroupEntity>(getActivity(), groups) {
            @Override
            protected int getLayoutRes() {
                return R.layout.item_frient_layout;
            }

            @Override
            protected void bind(VH vh, int position, GroupEntity group) {
                vh.setText(R.id.item_friend_name, group.name);
                // The member count followed by 人.
                vh.setText(R.id.item_friend_last_msg, group.member_count + "人");
                // The label follows is_member, which openGroup sets after a join.
                vh.setText(R.id.item_friend_last_time, group.is_member ? "已加入" : "加入");
                // Group rows have no unread badge.
                vh.setVisible(R.id.item_tv_circle, false);
                Image.load(vh.getView(R.id.item_friend_img), group.avatar);
                vh.setOnClickListener(R.id.rl_content, v -> openGroup(group));
            }
        });
        rv_immsg.setAdapter(new BaseNormalRecyclerViewAdapter<RecentContact>(getActivity(), sessions) {
            @Override
            protected int getLayoutRes() {
                return R.layout.item_frient_layout;
            }

            @Override
            protected void bind(VH vh, int position, RecentContact session) {
                // The team's display name, looked up by the session's contact id.
                vh.setText(R.id.item_friend_name, UserInfoHelper.getUserTitleName(session.getContactId(), SessionTypeEnum.Team));
                vh.setText(R.id.item_friend_last_msg, session.getContent());
                vh.setVisible(R.id.item_tv_circle, session.getUnreadCount() > 0);
                // With 150 unread the badge shows +99, and with 7 it shows 7; at 0 the badge is
                // hidden.
                vh.setText(R.id.item_tv_circle, session.getUnreadCount() > 99 ? "+99" : String.valueOf(session.getUnreadCount()));
                vh.setOnClickListener(R.id.rl_content, v -> TalkUtil.talkGroup(getActivity(), session.getContactId()));
            }
        });
        refreshLayout.setOnRefreshListener(layout -> {
            showSessions();
            loadGroups(1);
        });
        // Asks for page + 1; page changes only in onSuccess, so after a failure the same page is
        // asked for again.
        refreshLayout.setOnLoadMoreListener(layout -> loadGroups(page + 1));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        String city = DiskCache.getInstance(getActivity()).get("city");
        // With no cached city, null or empty, the label shows 定位中.
        tv_home_city.setText(TextUtils.isEmpty(city) ? "定位中" : city);
        int notices = BaseApplication.getInstance().getmNotifyCount();
        system_msg_red_dot.setVisibility(notices > 0 ? View.VISIBLE : View.GONE);
        // With 120 notices the dot shows 99+; at 0 the dot is hidden.
        system_msg_red_dot.setText(notices > 99 ? "99+" : String.valueOf(notices));
        showSessions();
        loadGroups(1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /** The group chats among the recent sessions, or the empty notice. */
    private void showSessions() {
        sessions.clear();
        // The SDK's synchronous query, so the list is complete before the adapter is notified.
        for (RecentContact contact : NIMClient.getService(MsgService.class).queryRecentContactsBlock()) {
            // Sessions of any other type are left out.
            if (contact.getSessionType() == SessionTypeEnum.Team) {
                sessions.add(contact);
            }
        }
        ll_msg_empty.setVisibility(sessions.isEmpty() ? View.VISIBLE : View.GONE);
        rv_immsg.setVisibility(sessions.isEmpty() ? View.GONE : View.VISIBLE);
        rv_immsg.getAdapter().notifyDataSetChanged();
    }

    /** Page 1 replaces the list, later pages add to it; a full page of 10 allows the next. */
    private void loadGroups(int wanted) {
        // Read on every call, so each page uses the city cached at that moment.
        String city = DiskCache.getInstance(getActivity()).get("city");
        // TokenManager.request hands sign and token to the lambda, which builds the group_list
        // call for the current type, the city and the wanted page.
        TokenManager.request("apicloud/Group/group_list", "V1.", (sign, token) -> API.assembleComponent(API.prepare(IMService.class)
                .getGroupList("v1", sign, token, type, city, wanted), new ApiResponse<BaseArrayResult<GroupEntity>>() {
            @Override
            protected void onSuccess(BaseArrayResult<GroupEntity> result) {
                // A null refreshLayout ends the callback before any list or view is touched.
                if (refreshLayout == null) {
                    return;
                }
                // The spinners stop first, whatever the result holds.
                finishLoading();
                page = wanted;
                // Page 1 bringing 10 groups turns load-more on; page 2 bringing 4 leaves 14 in the
                // list and turns load-more off.
                if (wanted == 1) {
                    groups.clear();
                }
                if (result.data != null) {
                    groups.addAll(result.data);
                }
                // A null data counts as a short page.
                refreshLayout.setEnableLoadMore(result.data != null && result.data.size() >= 10);
                rv_classify_group.getAdapter().notifyDataSetChanged();
            }

            @Override
            protected void onFail(NetError error) {
                // ApiResponse's own failure handling runs first; the spinners then stop so the
                // user can pull again.
                super.onFail(error);
                finishLoading();
            }
        }), null);
    }

    private void finishLoading() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    private void openGroup(GroupEntity group) {
        if (group.is_member) {
            TalkUtil.talkGroup(getActivity(), group.yunxin_id);
            return;
        }
        // Joins through MainPresenter and opens the chat only in the callback; is_member is set
        // there, so the row shows the joined label on its next bind.
        MainPresenter.joinGroup(group.yunxin_id, () -> {
            group.is_member = true;
            // The fragment may have left its activity before the join finishes.
            if (getActivity() != null) {
                TalkUtil.talkGroup(getActivity(), group.yunxin_id);
            }
        });
    }

    private void showKind(String kind) {
        // A new kind always starts from page 1, which clears the old groups once the page arrives.
        type = kind;
        loadGroups(1);
    }

    /** The groups of the shown city. */
    void tv_home_city(View view) {
        // The same kind as ll_near_group.
        showKind("near");
    }

    void iv_home_add(View view) {
        Router.newIntent(getActivity()).to(AddGroupFriendActivity.class).launch();
    }

    void iv_system_msg(View view) {
        Router.newIntent(getActivity()).to(NotificationActivity.class).launch();
    }

    void ll_hot_group(View view) {
        showKind("hot");
    }

    void ll_netfamous_group(View view) {
        showKind("famous");
    }

    void ll_near_group(View view) {
        showKind("near");
    }

    void ll_dynamics_group(View view) {
        showKind("dynamics");
    }

    void ll_my_group(View view) {
        showKind("mine");
    }

    void ll_search(View view) {
        Router.newIntent(getActivity()).to(AddGroupFriendActivity.class).launch();
    }

    /** The next page of the shown kind. */
    void tv_group_more(View view) {
        // Triggers the layout's load-more, which runs the listener set in onCreateView and asks
        // for page + 1.
        refreshLayout.autoLoadMore();
    }
}
