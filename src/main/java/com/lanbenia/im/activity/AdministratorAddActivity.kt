/*
 * Hosts AdministratorAddFragment and gives it the group id and the remaining administrator slots
 * from the intent. It also makes the title bar's right button submit the fragment's selection
 * through setManager.
 */
package com.lanbenia.im.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.lanbenia.im.BaseActivity
import com.lanbenia.im.R
import com.lanbenia.im.presenter.IMPresenter

class AdministratorAddActivity : BaseActivity<IMPresenter>() {

    override fun newP(): IMPresenter {
        return IMPresenter()
    }

    override fun title(): String {
        return "设置管理员"
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_administrator_add
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The cast throws if no fragment with this tag exists in the layout when initData runs.
        val administratorAddFragment: AdministratorAddFragment = supportFragmentManager.findFragmentByTag("administrator_add_fragment") as AdministratorAddFragment
        administratorAddFragment.setGroupID(intent.getStringExtra("group_id"))
        // If the caller gives no "remain_count" extra, up to 10 selections are allowed.
        administratorAddFragment.remainCount = intent.getIntExtra("remain_count", 10)

        findViewById<TextView>(R.id.right_btn).visibility = View.VISIBLE
        findViewById<TextView>(R.id.right_btn).text = "确定"
        findViewById<TextView>(R.id.right_btn).setOnClickListener {
            administratorAddFragment.setManager()
        }
    }
}
