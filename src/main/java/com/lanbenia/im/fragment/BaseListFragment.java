/*
 * Keeps the items in one list that survives view recreation and feeds them through an inner
 * adapter that puts the optional header at position 0. Each time the last item is bound at a new
 * list length, it asks the refresh view for the next page. Subclasses load in pullRefresh and
 * pushLoadMore, then use cleanData, fillData, disableLoadMore and refreshComplete to show the
 * result.
 */
package com.lanbenia.im.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbenia.im.R;
import com.lanbenia.im.widget.VH;
import com.lanbenia.im.widget.pullrefresh.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import cn.droidlover.xdroidmvp.mvp.XPresent;

/**
 * A fragment showing one list: an optional header row (getHeadView), one row layout per item
 * (bindView), pull down to refresh and, when the last row shows, the next page (pullRefresh /
 * pushLoadMore, each ended by refreshComplete).
 */
public abstract class BaseListFragment<T, P extends XPresent> extends BaseFragment<P> {

    protected View headView;
    protected PullToRefreshView refreshView;
    protected RecyclerView recyclerView;
    private final List<T> data = new ArrayList<>();
    private final RecyclerView.Adapter<VH> adapter = new ListAdapter();
    // The list length at which the next page was last asked for
    private int askedAt = -1;

    protected abstract int getItemLayoutRes();

    protected abstract void bindView(VH vh, int position, T item);

    /** The header row's layout; 0 for none. */
    protected int getHeadView() {
        return 0;
    }

    protected boolean enablePullRefresh() {
        return false;
    }

    protected boolean enableLoadMore() {
        return false;
    }

    protected void pullRefresh(PullToRefreshView view) {
    }

    protected void pushLoadMore(PullToRefreshView view) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The header is inflated with recyclerView as parent for its layout params but not
        // attached; the adapter attaches it as the first row.
        if (getHeadView() != 0) {
            headView = inflater.inflate(getHeadView(), recyclerView, false);
        }
        refreshView = view.findViewById(R.id.refresh_view);
        // A layout without refresh_view gets no pull-down, no footer and no automatic next page.
        if (refreshView != null) {
            refreshView.setEnabled(enablePullRefresh());
            refreshView.setFooterEnabled(enableLoadMore());
            // Method references, so the subclass overrides are the ones called.
            refreshView.setOnHeaderRefreshListener(this::pullRefresh);
            refreshView.setOnFooterRefreshListener(this::pushLoadMore);
        }
        return view;
    }

    /** No further pages: the last row no longer asks for one. */
    public void disableLoadMore() {
        if (refreshView != null) {
            refreshView.setFooterEnabled(false);
        }
    }

    public void refreshComplete() {
        if (refreshView != null) {
            // Both ends are closed, because one call serves a refresh and a next page alike.
            refreshView.onHeaderRefreshComplete();
            refreshView.onFooterRefreshComplete();
        }
    }

    public void cleanData() {
        data.clear();
        // Reset so that the first page filled afterwards can ask for the next one again.
        askedAt = -1;
        adapter.notifyDataSetChanged();
    }

    public void fillData(List<T> list) {
        // A null list adds nothing but still notifies the adapter.
        if (list != null) {
            data.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    /** The number of items, not counting the header. */
    public int getItemCount() {
        return data.size();
    }

    private class ListAdapter extends RecyclerView.Adapter<VH> {

        private int offset() {
            return headView == null ? 0 : 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 is the header and type 0 an item row.
            return position < offset() ? 1 : 0;
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 1) {
                // The same headView instance every time, so the header has a single holder.
                return new VH(headView);
            }
            return new VH(LayoutInflater.from(parent.getContext()).inflate(getItemLayoutRes(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            // The header is never bound.
            if (position < offset()) {
                return;
            }
            // With a header, position 5 is item 4.
            int index = position - offset();
            bindView(holder, index, data.get(index));
            // Asks only when the last item is bound at a list length not yet asked at. With 10
            // items, binding item 9 sets askedAt to 10, so scrolling up and down again asks no
            // more. After fillData grows the list to 20, binding item 19 asks again, and a page
            // that adds nothing never repeats the ask.
            if (index == data.size() - 1 && data.size() != askedAt && refreshView != null) {
                askedAt = data.size();
                // Posted so the load, and any fillData it leads to, runs after the bind pass,
                // since RecyclerView rejects adapter changes while it computes a layout.
                recyclerView.post(refreshView::footerRefreshing);
            }
        }

        @Override
        public int getItemCount() {
            return data.size() + offset();
        }
    }
}
