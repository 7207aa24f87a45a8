/*
 * list may be null, and total can exceed the size of list when more pages follow.
 */
package com.draranix.video.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.draranix.video.ui.adapter.PlateListRvAdapter

/**
 * One page of videos; total counts all that match.
 */
class VideoQueryInfo(val list: List<VideoList>?, val total: Int) {

    /**
     * Every VideoList reports TYPE_VIDEO, the one view type the adapter registers.
     */
    class VideoList(val videoId: String?, val title: String?) : MultiItemEntity {
        override val itemType: Int
            get() = PlateListRvAdapter.TYPE_VIDEO
    }
}
