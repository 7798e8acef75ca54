/*
 * Shows a paged, searchable list of group members from which new administrators are picked. Typing
 * a search, pulling to refresh and loading more all call getMemberList(groupId, keyword, page),
 * and setData merges each page into the list. The chosen members' usernames collect in
 * checkedList, which remainCount caps. setManager, called from the hosting activity's button,
 * sends that selection.
 */
package com.lanbenia.im.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.hjq.toast.Toaster
import com.netease.nim.uikit.common.ui.imageview.HeadImageView
import com.lanbenia.im.R
import com.lanbenia.im.entity.ApplicatListResponse
import com.lanbenia.im.entity.GroupMemberEntity
import com.lanbenia.im.fragment.BaseListFragment
import com.lanbenia.im.presenter.IMPresenter
import com.lanbenia.im.view.IMView
import com.lanbenia.im.widget.VH
import com.lanbenia.im.widget.pullrefresh.PullToRefreshView

class AdministratorAddFragment : BaseListFragment<GroupMemberEntity, IMPresenter>(), IMView<GroupMemberEntity> {

    var groupId: String? = ""
    /**
     * This is the upper bound on checkedList.size, set by the hosting activity before the user can
     * select anyone.
     */
    var remainCount = 10
    var keyword: String? = ""
    var page = 1
    /**
     * It holds easemob_username values and is never cleared, so selections persist across searches
     * and pages.
     */
    private val checkedList: MutableList<String> = mutableListOf()

    override fun newP(): IMPresenter {
        return IMPresenter()
    }

    override fun getHeadView(): Int {
        return R.layout.header_administrator_add
    }

    override fun getItemLayoutRes(): Int {
        return R.layout.item_administrator_add
    }

    override fun enablePullRefresh(): Boolean {
        return true
    }

    override fun enableLoadMore(): Boolean {
        return true
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        this.headView.findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The footer is turned back on because an earlier short page may have disabled
                // load-more.
                refreshView?.setFooterEnabled(enableLoadMore())
                // Every text change restarts at page 1, so setData replaces the list instead of
                // appending to it.
                page = 1
                keyword = s.toString()
                getP().getMemberList(groupId, keyword, page)

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        getP().getMemberList(groupId, keyword, page)
    }

    override fun setData(dataList: MutableList<GroupMemberEntity>?) {
        refreshComplete()

        // A page shorter than 10 rows, or an empty one, is taken as the last one, so load-more
        // stops; an empty page 1 shows an empty list.
        if (dataList == null || dataList.size < 10) {
            disableLoadMore()
        }
        // Page 1 replaces the current rows, and any later page is appended below them.
        if (page == 1) {
            cleanData()
        }
        fillData(dataList)
    }

    override fun setApplicatListData(entity: ApplicatListResponse.ApplicatListBean?) {
        TODO("not implemented")
    }

    override fun pullRefresh(view: PullToRefreshView?) {
        refreshView?.setFooterEnabled(enableLoadMore())
        page = 1
        getP().getMemberList(groupId, keyword, page)
    }

    override fun pushLoadMore(view: PullToRefreshView?) {
        // The page number is raised before the request, so setData sees page > 1 and appends.
        page++
        getP().getMemberList(groupId, keyword, page)
    }

    fun setGroupID(group_id: String?) {
        groupId = group_id
    }

    override fun bindView(vh: VH, i: Int, item: GroupMemberEntity) {
        vh.setText(R.id.tv_name, item.user_name)
        val headImageView = vh.getView(R.id.hiv_head) as HeadImageView
        headImageView.loadBuddyAvatar(item.easemob_username)

        // The check icon is rebuilt from checkedList on every bind because row views are reused
        // for other members.
        vh.setImageResource(R.id.iv_is_checked, if (checkedList.contains(item.easemob_username)) R.mipmap.ic_checked else R.mipmap.ic_unchecked)
        vh.setOnClickListener(R.id.v_click) {
            if (checkedList.contains(item.easemob_username)) {
                checkedList.remove(item.easemob_username)
                vh.setImageResource(R.id.iv_is_checked, R.mipmap.ic_unchecked)
            } else if (remainCount > checkedList.size) {

                checkedList.add(item.easemob_username)
                vh.setImageResource(R.id.iv_is_checked, R.mipmap.ic_checked)
            } else {
                Toaster.showShort("管理员人数超过10位")
            }
        }
    }

    fun setManager() {
        // Nothing is sent while the selection is empty.
        if (checkedList.size == 0) {
            Toaster.showShort("请选择一位用户")
        } else {
            // The list is sent as its Kotlin string form, for example "[a, b]".
            getP().setManager(groupId, checkedList.toString())
        }
    }
}
