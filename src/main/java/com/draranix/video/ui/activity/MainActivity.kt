/*
 * Sets up the two tabs in initView and selects tab 0 in initData. The tab state lives in the
 * companion, so currentTab can be read from anywhere, and every new MainActivity resets it to 0.
 */
package com.draranix.video.ui.activity

import android.view.View
import app.mine.MineFragment
import app.video.core.databinding.ActivityMainBinding
import app.base.BaseBindingActivity
import com.draranix.video.R

/**
 * Two tabs: 0 holds the search entry, 1 the Mine page.
 */
class MainActivity : BaseBindingActivity<ActivityMainBinding>() {

    override fun getLayoutId() = R.layout.activity_main

    override fun initView() {
        findViewById<View>(R.id.tv_search).setOnClickListener { SearchActivity.start(this, null, it) }
        findViewById<View>(R.id.tab_home).setOnClickListener { selectTab(0) }
        findViewById<View>(R.id.tab_mine).setOnClickListener { selectTab(1) }
        // replace keeps at most one MineFragment in fl_mine, even when the activity is created
        // again.
        supportFragmentManager.beginTransaction().replace(R.id.fl_mine, MineFragment.newInstance()).commit()
    }

    override fun initData() {
        selectTab(0)
    }

    private fun selectTab(tab: Int) {
        selectedTab = tab
        // Tab 1 hides tv_search and shows fl_mine; any value other than 0 or 1 hides both.
        findViewById<View>(R.id.tv_search).visibility = if (tab == 0) View.VISIBLE else View.GONE
        findViewById<View>(R.id.fl_mine).visibility = if (tab == 1) View.VISIBLE else View.GONE
    }

    companion object {
        private var selectedTab = 0

        fun currentTab() = selectedTab
    }
}
