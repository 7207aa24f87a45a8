/*
 * Reads the id and title that start puts in the intent. initView shows the title, and initData
 * asks the API for the detail and fills the episode list.
 */
package com.draranix.video.ui.activity

import android.app.Activity
import android.content.Intent
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.Observer
import app.base.BaseBindingActivity
import app.video.core.databinding.ActivityVideoDetailBinding
import com.draranix.video.R
import com.draranix.video.bean.VideoQueryInfo

/**
 * A video's title and its episodes.
 */
class VideoDetailActivity : BaseBindingActivity<ActivityVideoDetailBinding>() {

    override fun getLayoutId() = R.layout.activity_video_detail

    override fun initView() {
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra(EXTRA_TITLE)
    }

    override fun initData() {
        // The observer gets one Resource per request; a failed request has null data, which gives
        // an empty list.
        netViewModel.videoDetail(intent.getStringExtra(EXTRA_VIDEO_ID)).observe(this, Observer {
            val episodes = it.data.orEmpty().map { episode -> episode.title }
            findViewById<ListView>(R.id.lv_episodes).adapter =
                ArrayAdapter(this, android.R.layout.simple_list_item_1, episodes)
        })
    }

    companion object {
        private const val EXTRA_VIDEO_ID = "videoId"
        private const val EXTRA_TITLE = "title"

        /**
         * Either extra may be null, and it then reaches the title view or the API call as null.
         */
        fun start(activity: Activity, video: VideoQueryInfo.VideoList) {
            activity.startActivity(
                Intent(activity, VideoDetailActivity::class.java)
                    .putExtra(EXTRA_VIDEO_ID, video.videoId)
                    .putExtra(EXTRA_TITLE, video.title)
            )
        }
    }
}
