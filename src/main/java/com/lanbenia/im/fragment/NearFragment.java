/*
 * Lists nearby users in a pull-to-refresh list and lets the user add those who are not yet
 * friends. initData and onRefresh ask IMPresenter.nearFriend for page 1, onLoadMore asks for the
 * next page, and the presenter answers through setData. setData stops both refresh animations,
 * enables load-more only when a page brings 10 or more entries, and clears the list before filling
 * page 1, otherwise appending. bindView draws each row of the item layout.
 */
package com.lanbenia.im.fragment;

import android.os.Bundle;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.imageloader.GlideLoader;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.netease.nim.uikit.common.util.string.StringUtil;
import com.lanbenia.im.R;
import com.lanbenia.im.R2;
import com.lanbenia.im.cache.UserCache;
import com.lanbenia.im.presenter.IMPresenter;
import com.lanbenia.im.view.IMView;
import com.lanbenia.im.widget.VH;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class NearFragment extends BaseListFragment<UserCache, IMPresenter> implements IMView<UserCache>, OnRefreshListener, OnLoadMoreListener {
    @Override
    public int getLayoutId() {
        return R.layout.layout_near;
    }

    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Number of the last requested page; setData reads it to decide between replacing and
     * appending.
     */
    private int page = 1;


    @Override
    protected int getItemLayoutRes() {
        return R.layout.item_near3;
    }

    @Override
    protected void bindView(VH holder, int position, UserCache item) {
        // Falls back to the phone number when the nickname is empty.
        holder.setText(R.id.item_group_name, StringUtil.isEmpty(item.getNick()) ? item.getPhone() : item.getNick());
        // A coordinate equal to the zero string on either axis masks the distance, e.g. lat
        // "0.000000000000" shows "***" whatever getDistance returns.
        if ("0.000000000000".equals(item.getLat()) || "0.000000000000".equals(item.getLng())) {
            holder.setText(R.id.item_group_distance, "***");
        } else {
            holder.setText(R.id.item_group_distance, item.getDistance());
        }
        ILoader.Options options = ILoader.Options.defaultOptions();
        options.loadErrorResId = R.mipmap.ic_avatar_default;
        new GlideLoader().loadCorner(item.getFace(), holder.getView(R.id.item_near_img), 200, options);
        // is_friend 2 shows an active add button whose click calls addFriend with this user's id;
        // every other value shows the already-added style.
        if (item.getIs_friend() == 2) {
            holder.setText(R.id.add_friend, "添加");
            holder.setTextColorRes(R.id.add_friend, R.color.blue);
            holder.setBackgroundRes(R.id.add_friend, R.drawable.tn_button_shape13);
            holder.setOnClickListener(R.id.add_friend, view -> getP().addFriend(item.getId()));
        } else {
            holder.setText(R.id.add_friend, "已添加");
            holder.setTextColorRes(R.id.add_friend, R.color.color_999999);
            holder.setBackgroundRes(R.id.add_friend, R.drawable.shape_add_friend_alreadly);

        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more starts disabled and is only enabled once a returned page proves full.
        refreshLayout.setEnableLoadMore(false);
        page = 1;
        getP().nearFriend(page);
    }

    @Override
    public IMPresenter newP() {
        return new IMPresenter();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number is advanced before the request so setData treats the reply as an append.
        page++;
        getP().nearFriend(page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getP().nearFriend(page);
    }

    @Override
    public void setData(List<UserCache> nearbyPeople) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // 10 is the fullness threshold: a page of 10 enables load-more, a page of 7 or a null list
        // disables it as the last page.
        if (null != nearbyPeople && nearbyPeople.size() >= 10) {
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
        if (page == 1) {
            cleanData();
        }
        fillData(nearbyPeople);
    }
}
