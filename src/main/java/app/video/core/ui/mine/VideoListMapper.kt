/*
 * toMutableList copies, so the adapter may change the result without touching the response list;
 * each VideoList already is a MultiItemEntity.
 */
package app.video.core.ui.mine

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.draranix.video.bean.VideoQueryInfo

/**
 * Turns a page of videos into list items; a missing list gives none.
 */
object VideoListMapper {
    fun convert(list: List<VideoQueryInfo.VideoList>?): MutableList<MultiItemEntity> = list.orEmpty().toMutableList()
}
