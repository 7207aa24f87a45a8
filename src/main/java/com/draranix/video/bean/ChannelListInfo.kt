/*
 * One channel, with its numeric id and a display name that may be null.
 */
package com.draranix.video.bean

class ChannelListInfo(val id: Long, val name: String?)
