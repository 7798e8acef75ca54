/*
 * Shows the paged notification list. Pull-to-refresh reloads page 1 and load-more asks for the
 * next page; each page that arrives either replaces the rows or is appended, depending on page.
 * Every non-empty page is reported back as read by sending its ids to the presenter. Rows change
 * layout by content.type: type 2 shows an amount and a take time, other types show checked text,
 * cost and any refund, and type 3 swaps the ads block for a share-credit block.
 */
package com.lanbenia.im.activity

import android.os.Bundle
import android.view.View

import com.lanbenia.im.R
import com.lanbenia.im.entity.NotificationListEntity
import com.lanbenia.im.utils.DoubleClickUtil
import com.lanbenia.im.fragment.BaseListFragment
import com.lanbenia.im.widget.VH
import com.lanbenia.im.widget.pullrefresh.PullToRefreshView

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class NotificationFragment : BaseListFragment<NotificationListEntity, NotificationPresenter>(),
    NotificationView {

    override fun newP(): NotificationPresenter = NotificationPresenter()
    override fun enablePullRefresh(): Boolean = true
    override fun enableLoadMore(): Boolean = true

    /**
     * Formats timestamps in the device's time zone and locale. bindView multiplies the
     * second-based values by 1000 first.
     */
    private val format =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    /**
     * Reset to 1 on refresh and incremented on load-more once the page brought rows. It selects
     * replace or append in setList.
     */
    private var page = 1

    override fun setList(data: List<NotificationListEntity>) {
        // Page 1 means a refresh or the first load, so old rows are cleared before filling.
        if (page == 1) {
            cleanData()
        }
        fillData(data)
        refreshComplete()
        if (data.isNotEmpty()){
            // Joins the page's ids. For ids 3 and 7 the loop yields "3,7,", and the trailing comma
            // is cut so "3,7" is sent.
            var ids = ""
            data.forEach {
                ids += it.id.toString() + ","
            }
            if ("," == ids[ids.length-1].toString()){
                ids = ids.substring(0, ids.length-1)
            }
            p.setAnnounceRead(ids)
        }
    }

    override fun getItemLayoutRes(): Int = R.layout.item_notification_layout

    override fun bindView(vh: VH?, i: Int, item: NotificationListEntity) {
        // The publisher row is shown only when is_checker is 1.
        vh?.setVisible(R.id.ll_user_name, item.is_checker == 1)
        vh?.setText(R.id.tv_user_name, item.publisher_name)
        vh?.setText(R.id.tv_time1, format.format(Date(1000*item.addtime)))
        vh?.setText(R.id.tv_title, item.content?.type_text)
        vh?.setText(R.id.tv_content, item.title)
        vh?.setText(R.id.tv_content2, if (item.content?.type == 2) item.content.data.money else item.content.data.checked_text)
        vh?.setText(R.id.tv_time2, format.format(Date(1000*if (item.content?.type == 2) item.content.data.take_time.toLong() else item.content.data.addtime.toLong())))
        // Cost shows for every type except 2. Refund also needs a nonzero amount, so a 0.0 refund
        // hides its row.
        vh?.setVisible(R.id.ll_cost, item.content.type != 2)
        if (item.content.type != 2) {
            vh?.setText(R.id.tv_cost, item.content.data.redpage_money + "元")
        }
        vh?.setVisible(R.id.ll_return, item.content.type != 2 && item.content.data.refund_money != 0.0)
        if (item.content.type != 2 && item.content.data.refund_money != 0.0) {
            vh?.setText(R.id.tv_return, item.content.data.refund_money.toString() + "元")
        }
        vh?.setText(R.id.tv_share_credit, "成功分享新用户" + item.content.data.tj_user_name + "，奖励您" + item.content.data.money + "元抵用金")
        if (item.content.type == 3) {
            vh?.setVisible(R.id.ll_ads, false)
            vh?.setVisible(R.id.ll_credit, true)
        } else {
            vh?.setVisible(R.id.ll_ads, true)
            vh?.setVisible(R.id.ll_credit, false)
        }
        vh?.setOnClickListener(R.id.rl_detail) { view: View? ->
            if (DoubleClickUtil.isDoubleClick(1000)) {
                return@setOnClickListener
            }
        }
    }

    override fun pullRefresh(view: PullToRefreshView) {
        page = 1
        p.getAnnounces(page)
    }

    /**
     * With 10 rows per page, after page 1 brought 10 rows, 10 > 0 moves to page 2. If page 2 then
     * brought nothing, the count stays 10, 10 > 10 fails, and page 2 is requested again.
     */
    override fun pushLoadMore(view: PullToRefreshView) {
        // The next page is asked only once this one brought rows: a failed load asks it again.
        if (getItemCount() > (page - 1) * 10) ++page
        p.getAnnounces(page)
    }

    override fun initData(savedInstanceState: Bundle?) {
        refreshView.setBackgroundResource(R.color.bc3)
        // The first load asks for page 1 directly. Since page already starts at 1, setList clears
        // the list before filling it.
        p.getAnnounces(1)
    }
}
