/*
 * Holds the page counter and the adapter that setup binds. The adapter's load-more module calls
 * the listener, which fetches page and passes the result to addData or loadFailed.
 */
package app.video.core.ui.widget

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Pages a list: page is the next page to ask for. Page 1 replaces the list, later pages add to
 * it, and a page shorter than pageSize ends the loading.
 */
class LoadMoreHelper {
    var page = 1
    val pageSize = 10
    private var adapter: BaseQuickAdapter<MultiItemEntity, *>? = null

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    fun setup(adapter: BaseQuickAdapter<MultiItemEntity, *>, view: View?, listener: OnLoadMoreListener) {
        this.adapter = adapter
        adapter.loadMoreModule.setOnLoadMoreListener { listener.onLoadMore() }
    }

    fun addData(list: MutableList<MultiItemEntity>, count: Int) {
        // Before setup nothing happens, and page stays as it was.
        val adapter = adapter ?: return
        // Example: page 1 with 10 items calls setList, page becomes 2 and more may load. A
        // following page of 4 items is added, page becomes 3, and loading ends since 4 < 10.
        if (page == 1) {
            adapter.setList(list)
        } else {
            adapter.addData(list)
        }
        page++
        if (count < pageSize) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    /**
     * page is left unchanged, so a retry asks for the same page.
     */
    fun loadFailed() {
        adapter?.loadMoreModule?.loadMoreFail()
    }
}
