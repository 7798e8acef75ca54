/*
 * Runs the report screen. initData asks the presenter for complaint categories, and they come back
 * through setDataToTag to be shown as tappable tags. Tapping a tag stores its index in position.
 * On submit, the title, description, group id and type are gathered, and the index is mapped into
 * the presenter's data list to get the category id. The presenter then sends either a member
 * report or a group report.
 */
package com.lanbenia.im.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.lanbenia.im.BaseActivity
import com.lanbenia.im.R
import com.lanbenia.im.entity.ComplaintEntity
import com.lanbenia.im.widget.flowlayout.FlowLayout
import com.lanbenia.im.widget.flowlayout.TagAdapter
import com.lanbenia.im.widget.flowlayout.TagFlowLayout

class ComplaintActivity : BaseActivity<ComplaintPresenter>(), ComplaintView {

    /**
     * -1 means no tag is chosen. Otherwise it is an index into the list given to the tag adapter,
     * which is the same list the presenter keeps in data.
     */
    var position = -1

    override fun newP(): ComplaintPresenter {
        return ComplaintPresenter()
    }

    override fun bgColor(): Int {
        return R.drawable.tn_button_shape9
    }

    override fun setDataToTag(data: List<ComplaintEntity.Entity>) {
        findViewById<TagFlowLayout>(R.id.tagLayout).adapter = object : TagAdapter<ComplaintEntity.Entity>(data) {
            override fun getView(parent: FlowLayout?, position: Int, t: ComplaintEntity.Entity?): View {
                val textView = LayoutInflater.from(this@ComplaintActivity).inflate(R.layout.item_comment_tag, parent, false)
                        as TextView
                textView.text = t?.name
                return textView
            }
        }
        findViewById<TagFlowLayout>(R.id.tagLayout).setOnSelectListener { selectPosSet ->
            if (selectPosSet.isNotEmpty()) {
                // The first element the selected-index set yields becomes the choice. An empty set
                // leaves the previous choice in place.
                position = selectPosSet.first()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_complaint
    }

    override fun title(): String {
        return "举报"
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The categories load first, so p.data exists before any tag can be tapped.
        p.category()

        findViewById<Button>(R.id.submit).setOnClickListener {
            val title = findViewById<EditText>(R.id.complaintTitle).text.toString()
            val desc = findViewById<EditText>(R.id.complaintContent).text.toString()

            val gid = intent?.extras?.getString("group_id")
            // Bundle.getInt gives 0 for a missing key, so type is null only when there are no
            // extras at all. A missing "type" therefore leads to a group report.
            val type: Int? = intent?.extras?.getInt("type")

            // the chosen category, "" when none is chosen
            val categoryId = if (position < 0) "" else p.data[position].id
            // type 1 reports a member, anything else reports the group
            if (type != null && type == 1){
                p.submitMemberReport(title,desc,categoryId,gid!!)
            }else{
                p.submitGroupReport(title,desc,categoryId,gid!!)
            }
        }
    }

}
