/*
 * Handles input for the contract search screen: back and clear taps, the keyboard search action,
 * list item taps, load-more paging and re-running the search after message events. State is kept
 * in the activity's SearchContractViewData. mInputContent follows the edit text as the user types,
 * while mSearchKeyword holds the trimmed text of the last submitted search. Paging and refreshes
 * use mSearchKeyword, not whatever is currently typed. onMessageEvent has no @Subscribe
 * annotation, so it runs only when other code calls it.
 */
package com.sellevo.signedblock.event_processor;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.Toaster;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.unuse.SearchContractActivity;
import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.bean.common.MessageBean;
import com.sellevo.signedblock.bean.event.MsgEventBean;
import com.sellevo.signedblock.listener.SimpleTextChangedListener;
import com.sellevo.signedblock.view_data.contract.SearchContractViewData;

public class SearchContractEventProcessor implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener
        , TextView.OnEditorActionListener, BaseQuickAdapter.RequestLoadMoreListener {
    private String TAG = "SearchContractEventProcessor";

    private SearchContractActivity mActivity;

    public SearchContractEventProcessor(SearchContractActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                mActivity.finish();
                break;
            case R.id.search_iv_clear:
                // Clears only the stored input; the activity then updates the field from it. The
                // last keyword is kept, so paging still uses it.
                mActivity.getViewData().mInputContent = null;
                mActivity.updateInputContent();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Copies the screen's filters (main body, type, query type, status) onto the tapped item,
        // so the view model gets them together with the contract.
        final ContractListBean item = mActivity.getAdapter().getItem(position);
        item.setMainId(mActivity.getViewData().mainBodyId);
        item.setType(mActivity.getViewData().type);
        item.setQueryType(mActivity.getViewData().queryType);
        item.setStatus(mActivity.getViewData().status);
        mActivity.getViewModel().clickContract(item);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Empty input shows a toast and returns true, which consumes the action. After a search
        // starts, and for any other action, the method returns false so default editor handling
        // still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {//键盘的搜索键
            if (TextUtils.isEmpty(mActivity.getViewData().mInputContent)) {
                Toaster.showShort(R.string.please_input_contract_name);
                return true;
            }
            // Paging is reset before page 1 is requested, so the new result set starts over.
            mActivity.resetLoadMore();
            mActivity.getViewData().mSearchKeyword = mActivity.getViewData().mInputContent.trim();
            mActivity.getViewModel().search(mActivity.getViewData().mSearchKeyword, 1);
        }
        return false;
    }

    @Override
    public void onLoadMoreRequested() {
        SearchContractViewData viewData = mActivity.getViewData();
        String searchStr = viewData.mSearchKeyword;
        // The next page is derived from how many items are loaded. With pageSize 10, 25 items give
        // 25/10+1 = 3. With 7 items the result is 1, which means the first page was not full.
        // pageSize must be nonzero.
        int currentPageIndex = viewData.mDatas.size() / viewData.pageSize + 1;
        // A result of 1 means there is no further page to fetch, and an empty keyword means no
        // search was made, so load-more is ended in both cases.
        if (TextUtils.isEmpty(searchStr) || currentPageIndex == 1) {
            mActivity.loadMoreEnd(true);
            return;
        }
        mActivity.getViewModel().search(searchStr, currentPageIndex);
    }

    public void onMessageEvent(MsgEventBean msgEventBean) {
        switch (msgEventBean.type) {
            case 2:
                // Type 2 triggers a refresh only when it carries a MessageBean whose own type is
                // 2. Types 4 to 9 always refresh.
                if (msgEventBean.obj != null && msgEventBean.obj instanceof MessageBean && ((MessageBean) msgEventBean.obj).getType() == 2) {
                    searchAgain();
                }
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                searchAgain();
                break;
            default:
                break;
        }
    }

    /**
     * Re-runs the last submitted keyword from page 1, ignoring current unsubmitted input. Before
     * any search has been made it does nothing.
     */
    private void searchAgain() {
        String searchKeyword = mActivity.getViewData().mSearchKeyword;
        if (TextUtils.isEmpty(searchKeyword)) {
            return;
        }
        mActivity.getViewModel().search(searchKeyword, 1);
    }

    public void setTextChangedListener(final EditText et, final ImageView ivSearch) {
        et.addTextChangedListener(new SimpleTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                String str = s.toString();
                // setText fires this listener again with the trimmed text, which is then stored;
                // returning avoids storing the untrimmed value. Inner and trailing spaces are
                // kept while typing; the search trims the keyword.
                if (str.startsWith(" ")) {
                    String trim = str.trim();
                    et.setText(trim);
                    et.setSelection(trim.length());
                    return;
                }
                // Input without a leading space is stored as typed, and the clear and search icons
                // are shown opposite to each other: clear when there is text, search when the
                // field is empty.
                SearchContractViewData viewData = mActivity.getViewData();
                viewData.mInputContent = str;
                int length = str.length();
                viewData.mClearVisibility = length > 0 ? View.VISIBLE : View.GONE;
                ivSearch.setVisibility(length > 0 ? View.GONE : View.VISIBLE);
                mActivity.updateClearStatus();
            }
        });

    }
}
