package com.draranix.video.bean

/**
 * One episode of a video.
 */
class PlotListInfo(val episode: Int, val title: String?)
