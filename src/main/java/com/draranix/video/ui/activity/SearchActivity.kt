/*
 * Runs a keyword search for videos and shows the results in a two-column grid that loads further
 * pages on scroll. A search starts either from a keyword passed in the launch intent or from the
 * keyboard's search action, and both paths go through searchKeyWord. searchKeyWord records the
 * keyword in the LitePal history table and then, unless MainActivity reports tab 1, requests a
 * page from netViewModel. Mapped results go to loadMoreHelper, which feeds the adapter and calls
 * back into searchKeyWord with the remembered keyword for later pages.
 */
package com.draranix.video.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.base.extensions.obtainViewModel
import app.base.extensions.toast
import app.video.core.databinding.ActivitySearchBinding
import app.base.BaseBindingActivity
import app.video.core.ui.mine.VideoListMapper
import app.video.core.ui.widget.LoadMoreHelper
import app.video.core.ui.widget.LoadMoreView
import app.video.core.user.UserManager
import app.ads.net.NetViewModel
import com.draranix.video.R
import com.draranix.video.bean.VideoQueryInfo
import com.draranix.video.db.SearchHisDB
import com.draranix.video.ui.adapter.PlateListRvAdapter
import kotlinx.android.synthetic.main.activity_search.*
import org.litepal.LitePal

class SearchActivity : BaseBindingActivity<ActivitySearchBinding>() {
    private var keyword: String? = null


    private lateinit var mViewModel: NetViewModel
    private lateinit var plateListRvAdapter: PlateListRvAdapter
    private val loadMoreHelper = LoadMoreHelper()
    /**
     * Keyword of the latest search; load-more requests reuse it so later pages belong to the query
     * last submitted.
     */
    private var currentKeyword: String = ""
    override fun getLayoutId() = R.layout.activity_search
    /**
     * History is saved before the tab check, so a keyword is recorded even when no request is
     * sent. The page number is read from loadMoreHelper, which the editor action resets to 1
     * before a new query.
     */
    private fun searchKeyWord(keyword: String) {
        currentKeyword = keyword

        //保存搜索记录
        saveSearchHistory(keyword)

        val currentTab = MainActivity.currentTab()
        if (currentTab == 1) {
            return
        }
        netViewModel.search(null, keyword, loadMoreHelper.page, loadMoreHelper.pageSize)
            .observe(this, Observer {
                // A code of 1 counts as success and data is then taken as non-null; the mapped
                // list's own size is passed as the count, so the helper sees exactly as many items
                // as were mapped.
                if (it.code == 1) {
                    val data = it.data!!
                    val list = VideoListMapper.convert(data.list)
                    loadMoreHelper.addData(list, list.size)
                } else {
                    loadMoreHelper.loadFailed()
                }
            })

    }

    /**
     * Keeps one history row per user token and keyword: repeating a search only refreshes the
     * timestamp of the first matching row instead of adding a duplicate.
     */
    private fun saveSearchHistory(keyword: String) {
        val oldHis = LitePal
            .where("userToken = ? and searchText = ?", UserManager.User.token, keyword)
            .find(SearchHisDB::class.java)
        if (oldHis.isEmpty()) {
            SearchHisDB().apply {
                searchText = keyword
                searchTime = System.currentTimeMillis()
                userToken = UserManager.User.token
                save()
            }
        } else {
            oldHis[0].apply {
                searchTime = System.currentTimeMillis()
                update(id)
            }
        }
    }

    private fun focusSearchInput() {
        et_search.isFocusable = true
        et_search.isFocusableInTouchMode = true
        et_search.requestFocus()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    /**
     * A missing or empty keyword extra opens the screen ready for typing; otherwise the field is
     * prefilled and the search runs at once.
     */
    override fun initData() {
        keyword = intent.extras?.getString("keyword")
        if (TextUtils.isEmpty(keyword)) {
            focusSearchInput()
        } else {
            et_search.setText(keyword)
            searchKeyWord(keyword!!)
        }
    }

    override fun initView() {
        mViewModel = obtainViewModel(NetViewModel::class.java)
        plateListRvAdapter = PlateListRvAdapter(mutableListOf())
        // Every item whose view type is not TYPE_VIDEO spans both columns, so only video cards sit
        // side by side.
        val manager = GridLayoutManager(this, 2)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val itemType = plateListRvAdapter.getItemViewType(position)
                return if (itemType != PlateListRvAdapter.TYPE_VIDEO) {
                    2
                } else {
                    1
                }
            }
        }
        mRecyclerView.layoutManager = manager
        mRecyclerView.adapter = plateListRvAdapter
        // Any child click casts the item at that position to a video entry and opens its detail
        // screen.
        plateListRvAdapter.setOnItemChildClickListener { adapter, view, position ->
            val data = adapter.data[position] as VideoQueryInfo.VideoList
            VideoDetailActivity.start(this@SearchActivity, data)
        }

        plateListRvAdapter.loadMoreModule.apply {
            loadMoreView = LoadMoreView()
        }
        mMultiStatusView.showContent()

        tv_cancel.setOnClickListener { finish() }

        // Only the search action is consumed (returns true); other actions fall through. Input
        // that is blank after trimming shows a toast instead of searching.
        et_search.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val s = et_search.text.toString().trim()
                if (TextUtils.isEmpty(s)) {
                    toast(getString(R.string.search_empty_toast))
                } else {
                    val mInputMethodManager =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    mInputMethodManager.showSoftInput(et_search, InputMethodManager.SHOW_FORCED)
                    mInputMethodManager.hideSoftInputFromWindow(et_search.windowToken, 0)

                    // A new search starts again from the first page.
                    loadMoreHelper.page = 1
                    searchKeyWord(s)
                }
                true
            } else {
                false
            }
        }
        // Load-more uses the stored keyword rather than the text box, so unsubmitted edits do not
        // change the query being paged.
        loadMoreHelper.setup(plateListRvAdapter, null, object : LoadMoreHelper.OnLoadMoreListener {
            override fun onLoadMore() {
                searchKeyWord(currentKeyword)
            }

        })
    }

    override fun onBackPressed() {
        finish()
    }

    companion object Launcher {
        /**
         * With a transition view, its transition name must be set (it is asserted non-null) and
         * the screen opens with a shared-element animation from that view; without one it opens
         * normally. Either way the keyword travels in the "keyword" extra read by initData.
         */
        fun start(activity: Activity, keyword: String?, transitionView: View?) {
            if (transitionView != null) {
                val name = ViewCompat.getTransitionName(transitionView)!!
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity,
                    transitionView,
                    name
                )
                val intent = Intent(activity, SearchActivity::class.java)
                intent.putExtra("keyword", keyword)
                ActivityCompat.startActivity(activity, intent, options.toBundle())
            } else {
                val intent = Intent(activity, SearchActivity::class.java)
                intent.putExtra("keyword", keyword)
                activity.startActivity(intent)
            }
        }

    }
}
