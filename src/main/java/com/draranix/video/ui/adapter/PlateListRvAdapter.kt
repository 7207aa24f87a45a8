/*
 * Multi-type adapter with one registered type; implementing LoadMoreModule gives it the
 * loadMoreModule that LoadMoreHelper drives.
 */
package com.draranix.video.ui.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draranix.video.R
import com.draranix.video.bean.VideoQueryInfo

/**
 * A list of videos (view type TYPE_VIDEO); a tap on a video's title is an item-child click.
 */
class PlateListRvAdapter(data: MutableList<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data), LoadMoreModule {

    init {
        addItemType(TYPE_VIDEO, R.layout.item_video)
        // Taps on tv_title reach the item-child click listener set by the adapter's user, not the
        // item click listener.
        addChildClickViewIds(R.id.tv_title)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        // Items of other classes are left unbound; only VideoList has a title to set.
        if (item is VideoQueryInfo.VideoList) {
            holder.setText(R.id.tv_title, item.title)
        }
    }

    companion object {
        const val TYPE_VIDEO = 2
    }
}
