/*
 * Shows the current user's account header and the group's administrator list, with a "n/10" count.
 * The list reloads on every onResume, so returning from AdministratorAddActivity shows the new
 * administrators. The add row opens that activity with the slots still free, and swiping a row
 * reveals a delete button that calls cancelManager for that member.
 */
package com.lanbenia.im.activity

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.daimajia.swipe.SwipeLayout
import com.netease.nim.demo.DemoCache
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.common.ui.imageview.HeadImageView
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import com.lanbenia.im.R
import com.lanbenia.im.entity.ApplicatListResponse
import com.lanbenia.im.entity.GroupMemberEntity
import com.lanbenia.im.fragment.BaseListFragment
import com.lanbenia.im.presenter.IMPresenter
import com.lanbenia.im.view.IMView
import com.lanbenia.im.widget.VH

class AdministratorManageFragment : BaseListFragment<GroupMemberEntity, IMPresenter>(), IMView<GroupMemberEntity> {
    var groupId: String? = ""
    /**
     * It is assigned in initData, and setData writes to it, so results must arrive after initData.
     */
    private lateinit var tvManageCount: TextView

    override fun newP(): IMPresenter {
        return IMPresenter()
    }

    override fun getHeadView(): Int {
        return R.layout.header_administrator_manage
    }

    override fun getItemLayoutRes(): Int {
        return R.layout.item_administrator_manage
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The cast throws if the provider returns null or a type other than NimUserInfo for the
        // current account.
        val userInfo = NimUIKit.getUserInfoProvider().getUserInfo(DemoCache.getAccount()) as NimUserInfo
        headView.findViewById<TextView>(R.id.tv_account).text = userInfo.name

        val headImageView = headView.findViewById<HeadImageView>(R.id.hiv_head)
        headImageView.loadBuddyAvatar(DemoCache.getAccount())

        tvManageCount = headView.findViewById<TextView>(R.id.tv_manage_count)
        headView.findViewById<LinearLayout>(R.id.ll_add_administrator).setOnClickListener {
            val intent = Intent(appContext, AdministratorAddActivity::class.java)
            intent.putExtra("group_id", groupId)
            // Free slots are 10 minus the rows shown, so 4 administrators give remain_count 6.
            intent.putExtra("remain_count",10 - itemCount)
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        getP().getAdministratorList(groupId)
    }

    override fun setData(dataList: MutableList<GroupMemberEntity>?) {
        // Every result replaces the whole list, with no paging.
        cleanData()
        fillData(dataList)
        // For example, 3 rows show "管理员(3/10)", and a null list shows 0.
        tvManageCount.text = "管理员(" + (dataList?.size ?: "0") + "/10)"
    }

    override fun setApplicatListData(entity: ApplicatListResponse.ApplicatListBean?) {
        TODO("not implemented")
    }

    fun setGroupID(group_id: String?) {
        groupId = group_id
    }

    override fun bindView(vh: VH, i: Int, item: GroupMemberEntity) {
        vh.setText(R.id.tv_name, item.user_name)
        val headImageView = vh.getView(R.id.hiv_head) as HeadImageView
        headImageView.loadBuddyAvatar(item.easemob_username)

        val swipe = vh.itemView as SwipeLayout
        //set show mode.
        swipe.showMode = SwipeLayout.ShowMode.PullOut
        //add drag edge.
        var deleteView = vh.getView<android.view.View>(R.id.tv_delete)
        // The delete view is revealed by dragging the row from its left edge.
        swipe.addDrag(SwipeLayout.DragEdge.Left, deleteView)
        deleteView.setOnClickListener {
            val member = ArrayList<String>()
            member.add(item.easemob_username)
            // The single username is sent in the same list-string form as setManager, for example
            // "[name]".
            getP().cancelManager(groupId, member.toString())
        }
    }
}
